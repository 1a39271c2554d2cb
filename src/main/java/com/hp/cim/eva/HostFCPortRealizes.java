package com.hp.cim.eva;

import net.calleno.cim.dmtf.Realizes;

/**
 * This interface represents the HPEVA_HostFCPortRealizes in the MOF.
 */
public interface HostFCPortRealizes extends Realizes {
  /**
   * The name for this class.
   */
  String HPEVA_HOST_FC_PORT_REALIZES = "HPEVA_HostFCPortRealizes";
}
