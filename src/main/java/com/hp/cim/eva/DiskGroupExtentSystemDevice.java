package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

/**
 * This interface represents the HPEVA_DiskGroupExtentSystemDevice in the MOF.
 */
public interface DiskGroupExtentSystemDevice extends SystemDevice {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_GROUP_EXTENT_SYSTEM_DEVICE = "HPEVA_DiskGroupExtentSystemDevice";
}
