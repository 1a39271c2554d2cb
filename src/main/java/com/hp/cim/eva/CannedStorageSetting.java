package com.hp.cim.eva;

/**
 * This interface represents HPEVA_CannedStorageSetting in the MOF.
 */
public interface CannedStorageSetting extends net.calleno.cim.dmtf.StorageSetting {
  /**
   * The name for this class.
   */
  String HPEVA_CANNED_STORAGE_SETTING = "HPEVA_CannedStorageSetting";
}
