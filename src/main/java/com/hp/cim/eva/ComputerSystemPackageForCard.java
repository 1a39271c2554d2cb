package com.hp.cim.eva;

/**
 * This interface represents the PhysicalPackage representing a particular card in the enclosure.
 * 
 * This has a bunch of identifying information about the card, such as the vendor and product
 * identification, firmware revision, etc. It is used to get to information about specific types of
 * cards.
 * 
 * It is associated with the enclosure by ComputerSystemPackage.
 */
public interface ComputerSystemPackageForCard extends net.calleno.cim.dmtf.ComputerSystemPackage {
  /**
   * The name for this class.
   */
  String HPEVA_COMPUTER_SYSTEM_PACKAGE_FOR_CARD = "HPEVA_ComputerSystemPackageForCard";
}
