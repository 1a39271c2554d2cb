package com.hp.cim.eva;

/**
 * This interface represents HPEVA_ComputerSystemPackageForChassis in the MOF.
 */
public interface ComputerSystemPackageForChassis extends
  net.calleno.cim.dmtf.ComputerSystemPackage {
  /**
   * This is the name of the class.
   */
  String                                    HPEVA_COMPUTER_SYSTEM_PACKAGE_FOR_CHASSIS = "HPEVA_ComputerSystemPackageForChassis";

}
