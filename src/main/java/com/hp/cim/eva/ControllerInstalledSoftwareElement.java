package com.hp.cim.eva;

import net.calleno.cim.dmtf.InstalledSoftwareIdentity;

/**
 * This interface represents the HPEVA_ControllerInstalledSoftwareElement in the MOF.
 */
public interface ControllerInstalledSoftwareElement extends InstalledSoftwareIdentity {
  /**
   * The name for this class.
   */
  String HPEVA_CONTROLLER_INSTALLED_SOFTWARE_ELEMENT = "HPEVA_ControllerInstalledSoftwareElement";
}
