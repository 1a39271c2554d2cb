package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ControllerConfigurationService in the MOF.
 */
public interface ControllerConfigurationService extends
  net.calleno.cim.dmtf.ControllerConfigurationService {
  /**
   * The name for this class.
   */
  String HPEVA_CONTROLLER_CONFIGURATION_SERVICE = "HPEVA_ControllerConfigurationService";
}
