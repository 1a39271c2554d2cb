/*
 * Names the CIM_SCSIProtocolEndpoint class and its properties, with UnsignedInt16 codes for Role
 * and ConnectionType; further constants come from ProtocolEndpoint.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface SCSIProtocolEndpoint extends ProtocolEndpoint
{
 public static final String CIM_SCSI_PROTOCOL_ENDPOINT = "CIM_SCSIProtocolEndpoint";
 public static final String ROLE = "Role";
 /**
  * Role has no code 1: the constants are 0, 2, 3 and 4, so a read value of 1 matches none of them.
  */
 public static final UnsignedInt16 ROLE_UNKNOWN = new UnsignedInt16(0);
 public static final UnsignedInt16 ROLE_INITIATOR = new UnsignedInt16(2);
 public static final UnsignedInt16 ROLE_TARGET = new UnsignedInt16(3);
 public static final UnsignedInt16 ROLE_BOTH_INITIATOR_AND_TARGET = new UnsignedInt16(4);
 public static final String CONNECTION_TYPE = "ConnectionType";
 /**
  * ConnectionType codes run from 1 to 9, and no 0 is defined here.
  */
 public static final UnsignedInt16 CONNECTION_TYPE_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 CONNECTION_TYPE_FIBRE_CHANNEL = new UnsignedInt16(2);
 public static final UnsignedInt16 CONNECTION_TYPE_PARALLEL_SCSI = new UnsignedInt16(3);
 public static final UnsignedInt16 CONNECTION_TYPE_SSA = new UnsignedInt16(4);
 public static final UnsignedInt16 CONNECTION_TYPE_IEEE_1394 = new UnsignedInt16(5);
 public static final UnsignedInt16 CONNECTION_TYPE_RDMA = new UnsignedInt16(6);
 public static final UnsignedInt16 CONNECTION_TYPE_I_SCSI = new UnsignedInt16(7);
 public static final UnsignedInt16 CONNECTION_TYPE_SAS = new UnsignedInt16(8);
 public static final UnsignedInt16 CONNECTION_TYPE_ADT = new UnsignedInt16(9);
 public static final String OTHER_CONNECTION_TYPE = "OtherConnectionType";
 /**
  * This is a property name only; no codes are defined for it.
  */
 public static final String TARGET_RELATIVE_PORT_NUMBER = "TargetRelativePortNumber";

}
