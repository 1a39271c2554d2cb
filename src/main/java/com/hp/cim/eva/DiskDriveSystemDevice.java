package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

/**
 * This interface represents the HPEVA_DiskDriveSystemDevice in the MOF.
 */
public interface DiskDriveSystemDevice extends SystemDevice {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_DRIVE_SYSTEM_DEVICE = "HPEVA_DiskDriveSystemDevice";
}
