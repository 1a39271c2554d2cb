package com.hp.cim.eva;

import net.calleno.cim.dmtf.SoftwareIdentity;

/**
 * This interface represents the HPEVA_ControllerSoftwareElement in the MOF.
 */
public interface ControllerSoftwareElement extends SoftwareIdentity {
  /**
   * The name for this class.
   */
  String HPEVA_CONTROLLER_SOFTWARE_ELEMENT = "HPEVA_ControllerSoftwareElement";
}
