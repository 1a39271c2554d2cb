package com.hp.cim.eva;

import net.calleno.cim.dmtf.DeviceSAPImplementation;

/**
 * This interface represents the FC ports on the device side of the enclosure.
 */
public interface DeviceSAPImplementationForFCPort extends DeviceSAPImplementation {
  /**
   * This is the name of the class.
   */
  String HPEVA_DEVICE_SAP_IMPLEMENTATION_FOR_FC_PORT = "HPEVA_DeviceSAPImplementationForFCPort";
}
