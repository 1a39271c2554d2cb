package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

/**
 * This interface represents the HPEVA_DiskExtentSystemDevice in the MOF.
 */
public interface DiskExtentSystemDevice extends SystemDevice {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_EXTENT_SYSTEM_DEVICE = "HPEVA_DiskExtentSystemDevice";
}
