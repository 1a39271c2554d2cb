package com.hp.cim.eva;

import net.calleno.cim.dmtf.StorageExtent;

/**
 * This interface represents HPEVA_DiskExtent in the MOF.
 */
public interface DiskExtent extends StorageExtent {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_EXTENT = "HPEVA_DiskExtent";

  /**
   * The disk group for this disk.
   */
  String DISK_GROUP = "DiskGroup";

  /**
   * This indicates the extent type in the FC-100 Block-size.
   */
  String EXTENT_TYPE = "ExtentType";

}
