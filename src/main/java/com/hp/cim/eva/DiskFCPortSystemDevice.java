package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

/**
 * This interface represents the HPEVA_DiskFCPortSystemDevice in the MOF.
 */
public interface DiskFCPortSystemDevice extends SystemDevice {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_FC_PORT_SYSTEM_DEVICE = "HPEVA_DiskFCPortSystemDevice";
}
