package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedService;

/**
 * This interface represents the HPEVA_HostedRemoteReplicationService in the MOF.
 */
public interface HostedRemoteReplicationService extends HostedService {
  /**
   * The name for this class.
   */
  String HPEVA_HOSTED_REMOTE_REPLICATION_SERVICE = "HPEVA_HostedRemoteReplicationService";
}
