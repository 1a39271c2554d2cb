package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedCollection;

/**
 * This interface represents the HPEVA_HostedDRGroupCollection in the MOF.
 */
public interface HostedDRGroupCollection extends HostedCollection {
  /**
   * The name for this class.
   */
  String HPEVA_HOSTED_DR_GROUP_COLLECTION = "HPEVA_HostedDRGroupCollection";
}
