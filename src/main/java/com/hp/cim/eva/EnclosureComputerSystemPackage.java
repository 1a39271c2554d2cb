package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_EnclosureComputerSystemPackage in the MOF.
 */
public interface EnclosureComputerSystemPackage extends net.calleno.cim.dmtf.ComputerSystemPackage {
  /**
   * The name for this class.
   */
  String HPEVA_ENCLOSURE_COMPUTER_SYSTEM_PACKAGE = "HPEVA_EnclosureComputerSystemPackage";
}
