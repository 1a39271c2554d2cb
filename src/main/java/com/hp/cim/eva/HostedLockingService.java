package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedService;

/**
 * This interface represents the HPEVA_HostedLockingService in the MOF.
 */
public interface HostedLockingService extends HostedService {
  /**
   * The name for this class.
   */
  String HPEVA_HOSTED_LOCKING_SERVICE = "HPEVA_HostedLockingService";
}
