package com.hp.cim.eva;

import net.calleno.cim.dmtf.Realizes;

/**
 * This interface represents the HPEVA_DiskFCPortRealizes in the MOF.
 */
public interface DiskFCPortRealizes extends Realizes {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_FC_PORT_REALIZES = "HPEVA_DiskFCPortRealizes";
}
