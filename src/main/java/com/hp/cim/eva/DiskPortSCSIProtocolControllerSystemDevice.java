package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

/**
 * This interface represents the HPEVA_DiskPortSCSIProtocolControllerSystemDevice in the MOF.
 */
public interface DiskPortSCSIProtocolControllerSystemDevice extends SystemDevice {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_PORT_SCSI_PROTOCOL_CONTROLLER_SYSTEM_DEVICE =
    "HPEVA_DiskPortSCSIProtocolControllerSystemDevice";
}
