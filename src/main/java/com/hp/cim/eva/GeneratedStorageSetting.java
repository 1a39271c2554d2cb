package com.hp.cim.eva;

/**
 * This class represents the HPEVA_GeneratedStorageSetting in the MOF.
 */
public interface GeneratedStorageSetting extends net.calleno.cim.dmtf.StorageSetting {
  /**
   * This is the name of the corresponding CIM class.
   */
  String HPEVA_GENERATED_STORAGE_SETTING = "HPEVA_GeneratedStorageSetting";
}
