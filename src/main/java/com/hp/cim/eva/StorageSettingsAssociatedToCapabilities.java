/*
 * Extends the base settings-to-capabilities association with nothing beyond its own CIM class-name
 * constant.
 */
package com.hp.cim.eva;

public interface StorageSettingsAssociatedToCapabilities extends net.calleno.cim.dmtf.StorageSettingsAssociatedToCapabilities
{
	public static final String HPEVA_STORAGE_SETTINGS_ASSOCIATED_TO_CAPABILITIES = "HPEVA_StorageSettingsAssociatedToCapabilities";
}
