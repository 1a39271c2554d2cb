package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedService;

/**
 * This interface represents the HPEVA_HostedLunMaskPrivilegeService in the MOF.
 */
public interface HostedLunMaskPrivilegeService extends HostedService {
  /**
   * The name for this class.
   */
  String HPEVA_HOSTED_LUN_MASK_PRIVILEGE_SERVICE = "HPEVA_HostedLunMaskPrivilegeService";
}
