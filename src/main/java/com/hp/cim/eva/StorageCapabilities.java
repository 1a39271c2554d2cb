/*
 * Supplies a class-name constant for a StorageCapabilities subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface StorageCapabilities extends net.calleno.cim.dmtf.StorageCapabilities
{
    public static final String HPEVA_STORAGE_CAPABILITIES = "HPEVA_StorageCapabilities";


}
