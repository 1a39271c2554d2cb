/*
 * Supplies a class-name constant for a StorageClientSettingData subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface StorageClientSettingData extends net.calleno.cim.dmtf.StorageClientSettingData
{
    public static final String HPEVA_STORAGE_CLIENT_SETTING_DATA = "HPEVA_StorageClientSettingData";


}
