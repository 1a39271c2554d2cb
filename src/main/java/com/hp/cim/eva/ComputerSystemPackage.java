package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ComputerSystemPackage in the MOF.
 */
public interface ComputerSystemPackage extends net.calleno.cim.dmtf.ComputerSystemPackage {
  /**
   * The name for this class.
   */
  String HPEVA_COMPUTER_SYSTEM_PACKAGE = "HPEVA_ComputerSystemPackage";
}
