/*
 * Supplies a class-name constant for a StorageConfigurationCapabilities subtype and adds no
 * methods of its own.
 */
package com.hp.cim.eva;

public interface StorageConfigurationCapabilities extends net.calleno.cim.dmtf.StorageConfigurationCapabilities
{
    public static final String HPEVA_STORAGE_CONFIGURATION_CAPABILITIES = "HPEVA_StorageConfigurationCapabilities";


}
