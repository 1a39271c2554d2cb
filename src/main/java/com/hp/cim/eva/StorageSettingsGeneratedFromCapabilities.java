/*
 * Extends the base settings-generated-from-capabilities association with only its own CIM
 * class-name constant.
 */
package com.hp.cim.eva;

public interface StorageSettingsGeneratedFromCapabilities extends net.calleno.cim.dmtf.StorageSettingsGeneratedFromCapabilities
{
	public static final String HPEVA_STORAGE_SETTINGS_GENERATED_FROM_CAPABILITIES = "HPEVA_StorageSettingsGeneratedFromCapabilities";
}
