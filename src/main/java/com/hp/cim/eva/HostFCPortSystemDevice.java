package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

/**
 * This interface represents the HPEVA_HostFCPortSystemDevice in the MOF.
 */
public interface HostFCPortSystemDevice extends SystemDevice {
  /**
   * The name for this class.
   */
  String HPEVA_HOST_FC_PORT_SYSTEM_DEVICE = "HPEVA_HostFCPortSystemDevice";
}
