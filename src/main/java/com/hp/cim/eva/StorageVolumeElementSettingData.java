/*
 * Adds just a volume-specific CIM class name to the base element-setting-data association.
 */
package com.hp.cim.eva;

public interface StorageVolumeElementSettingData extends net.calleno.cim.dmtf.ElementSettingData
{
	public static final String HPEVA_STORAGE_VOLUME_ELEMENT_SETTING_DATA = "HPEVA_StorageVolumeElementSettingData";
}
