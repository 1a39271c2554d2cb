package com.hp.cim.eva;

import net.calleno.cim.dmtf.Realizes;

/**
 * This interface represents the HPEVA_DiskModuleRealizes in the MOF.
 */
public interface DiskModuleRealizes extends Realizes {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_MODULE_REALIZES = "HPEVA_DiskModuleRealizes";
}
