package com.hp.cim.eva;

import net.calleno.cim.dmtf.SoftwareIdentity;

/**
 * This interface represents the HPEVA_DiskSoftwareElement in the MOF.
 */
public interface DiskSoftwareElement extends SoftwareIdentity {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_SOFTWARE_ELEMENT = "HPEVA_DiskSoftwareElement";
}
