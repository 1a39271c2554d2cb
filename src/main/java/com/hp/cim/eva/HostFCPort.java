package com.hp.cim.eva;

import javax.wbem.cim.UnsignedInt16;

import net.calleno.cim.dmtf.FCPort;

/**
 * This interface represents the HPEVA_HostFCPort in the MOF.
 */
public interface HostFCPort extends FCPort {
  /**
   * This is the name of the corresponding CIM class.
   */
  String HPEVA_HOST_FC_PORT = "HPEVA_HostFCPort";

  /**
   * The usage restriction for Host ports.
   */
  UnsignedInt16 USAGE_RESTRICTION_UNKNOWN = new UnsignedInt16(0);
  UnsignedInt16 USAGE_RESTRICTION_FRONT_END_ONLY = new UnsignedInt16(2);
  UnsignedInt16 USAGE_RESTRICTION_BACK_END_ONLY = new UnsignedInt16(3);
  UnsignedInt16 USAGE_RESTRICTION_NOT_RESTRICTED = new UnsignedInt16(4);
}
