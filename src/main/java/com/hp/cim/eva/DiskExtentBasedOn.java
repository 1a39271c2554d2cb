package com.hp.cim.eva;

import net.calleno.cim.dmtf.BasedOn;

/**
 * This interface represents the HPEVA_DiskExtentBasedOn in the MOF.
 */
public interface DiskExtentBasedOn extends BasedOn {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_EXTENT_BASED_ON = "HPEVA_DiskExtentBasedOn";
}
