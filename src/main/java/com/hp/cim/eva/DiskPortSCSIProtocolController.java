package com.hp.cim.eva;

import net.calleno.cim.dmtf.SCSIProtocolController;

/**
 * This interface represents the HPEVA_DiskPortSCSIProtocolController in the MOF.
 */
public interface DiskPortSCSIProtocolController extends SCSIProtocolController {
  /**
   * The name for this class.
   */
  String HPEVA_DISK_PORT_SCSI_PROTOCOL_CONTROLLER = "HPEVA_DiskPortSCSIProtocolController";

  /**
   * This indicates the LoopID for this device.
   */
  String LOOP_ID = "LoopID";

}
