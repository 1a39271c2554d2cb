package com.hp.cim.eva;

import net.calleno.cim.dmtf.StorageExtent;

/**
 * This interface represents HPEVA_DiskGroupExtent in the MOF.
 */
public interface DiskGroupExtent extends StorageExtent {

  /**
   * The name of this class.
   */
  String HPEVA_DISK_GROUP_EXTENT = "HPEVA_DiskGroupExtent";

  /**
   * This indicates the extent type of this storage extent in FC-100 block.
   */
  String EXTENT_TYPE = "ExtentType";
}
