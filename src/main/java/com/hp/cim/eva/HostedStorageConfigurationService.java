package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedService;

/**
 * This interface represents the HPEVA_HostedStorageConfigurationService in the MOF.
 */
public interface HostedStorageConfigurationService extends HostedService {
  /**
   * The name for this class.
   */
  String HPEVA_HOSTED_STORAGE_CONFIGURATION_SERVICE = "HPEVA_HostedStorageConfigurationService";
}
