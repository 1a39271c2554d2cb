/*
 * Supplies a class-name constant and extends this package's own ElementCapabilities type.
 */
package com.hp.cim.eva;

public interface StorageBlockCapabilities extends ElementCapabilities
{
    public static final String HPEVA_STORAGE_BLOCK_CAPABILITIES = "HPEVA_StorageBlockCapabilities";


}
