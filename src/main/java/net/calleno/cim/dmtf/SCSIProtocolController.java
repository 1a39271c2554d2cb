/*
 * Names the CIM_SCSIProtocolController class and its NameFormat property, with UnsignedInt16 codes
 * 0 to 3, and inherits further constants from ProtocolController.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface SCSIProtocolController extends ProtocolController
{
 public static final String CIM_SCSI_PROTOCOL_CONTROLLER = "CIM_SCSIProtocolController";
 public static final String NAME_FORMAT = "NameFormat";
 public static final UnsignedInt16 NAME_FORMAT_UNKNOWN = new UnsignedInt16(0);
 public static final UnsignedInt16 NAME_FORMAT_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 NAME_FORMAT_FC_PORT_WWN = new UnsignedInt16(2);
 public static final UnsignedInt16 NAME_FORMAT_I_SCSI_NAME = new UnsignedInt16(3);
 /**
  * This is a separate property name, not a code, and no NameFormat constant stands for it.
  */
 public static final String OTHER_NAME_FORMAT = "OtherNameFormat";

}
