package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_HardwareIDElementSettingData in the MOF.
 */
public interface HardwareIDElementSettingData extends net.calleno.cim.dmtf.ElementSettingData {
  /**
   * The name for this class.
   */
  String HPEVA_HARDWARE_ID_ELEMENT_SETTING_DATA = "HPEVA_HardwareIDElementSettingData";
}
