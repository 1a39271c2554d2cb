package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_DiskEnclosureModule in the MOF.
 */
public interface DiskEnclosureModule extends net.calleno.cim.dmtf.PackageInChassis {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_ENCLOSURE_MODULE = "HPEVA_DiskEnclosureModule";
}
