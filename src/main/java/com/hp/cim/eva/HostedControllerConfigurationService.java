package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedService;

/**
 * This interface represents the HPEVA_HostedControllerConfigurationService in the MOF.
 */
public interface HostedControllerConfigurationService extends HostedService {
  /**
   * The name for this class.
   */
  String HPEVA_HOSTED_CONTROLLER_CONFIGURATION_SERVICE = "HPEVA_HostedControllerConfigurationService";
}
