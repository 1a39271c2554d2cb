/*
 * Supplies a class-name constant for an ElementSettingData subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface InitiatorElementSettingData extends net.calleno.cim.dmtf.ElementSettingData
{
    public static final String HPEVA_INITIATOR_ELEMENT_SETTING_DATA = "HPEVA_InitiatorElementSettingData";


}
