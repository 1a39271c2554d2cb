/*
 * Supplies a class-name constant and extends this package's own ElementCapabilities type, adding
 * no methods.
 */
package com.hp.cim.eva;

public interface StorageConfigurationElementCapabilities extends ElementCapabilities
{
    public static final String HPEVA_STORAGE_CONFIGURATION_ELEMENT_CAPABILITIES = "HPEVA_StorageConfigurationElementCapabilities";

}
