package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ElementSettingData in the MOF.
 */
public interface ElementSettingData extends net.calleno.cim.dmtf.ElementSettingData {
  /**
   * The name for this class.
   */
  String HPEVA_ELEMENT_SETTING_DATA = "HPEVA_ElementSettingData";
}
