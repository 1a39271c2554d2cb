/*
 * Gathers the CIM_FCPort class name, four property names and the 16-bit code sets for FC-4 types,
 * classes of service and port types, so Fibre Channel port code fills and compares properties
 * through named constants. FCPort extends NetworkPort, so the constants declared up that interface
 * chain can also be reached through this interface. Each Active code set mirrors its Supported set
 * value for value. A code read from an active property can therefore be matched against the
 * supported constants, and the other way round.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface FCPort extends NetworkPort {
	static final String CIM_FC_PORT = "CIM_FCPort";

	/**
	 * These four property names pair with the code sets below by name prefix: ActiveFC4Types with
	 * ACTIVE_FC4_TYPES_*, SupportedCOS with SUPPORTED_COS_*, and so on.
	 */
	static final String ACTIVE_COS = "ActiveCOS";
	static final String ACTIVE_FC4_TYPES = "ActiveFC4Types";
	static final String SUPPORTED_COS = "SupportedCOS";
	static final String SUPPORTED_FC4_TYPES = "SupportedFC4Types";
	
	 /**
	  * FC-4 type codes are written in hex and span 0x0 (unknown) to 0xFF (vendor unique), so every
	  * value fits in one byte although the type is 16-bit. For example, 0x52 is 82 and 0xFF is
	  * 255.
	  */
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_BBL_802_3_ENCAPSULATED_LAN_PDU = new UnsignedInt16(0x52);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_BBL_CONTROL = new UnsignedInt16(0x50);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_BBL_FDDI_ENCAPSULATED_LAN_PDU = new UnsignedInt16(0x51);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_CP_IPI___3_MASTER = new UnsignedInt16(0x15);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_CP_IPI___3_PEER = new UnsignedInt16(0x17);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_CP_IPI___3_SLAVE = new UnsignedInt16(0x16);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FC_SB_2_CHANNEL = new UnsignedInt16(0x1B);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FC_SB_2_CONTROL_UNIT = new UnsignedInt16(0x1C);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FC_SW = new UnsignedInt16(0x22);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FC___AV = new UnsignedInt16(0x60);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FC___SNMP = new UnsignedInt16(0x24);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FC___VI = new UnsignedInt16(0x58);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_FIBRE_CHANNEL_SERVICES__FC_GS__FC_GS_2__FC_GS_3_ = new UnsignedInt16(0x20);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_HIPPI___FP = new UnsignedInt16(0x40);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_IPI___3_MASTER = new UnsignedInt16(0x11);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_IPI___3_PEER = new UnsignedInt16(0x13);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_IPI___3_SLAVE = new UnsignedInt16(0x12);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_IP_OVER_FC = new UnsignedInt16(0x5);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_ISO_IEC_8802___2_LLC = new UnsignedInt16(0x4);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_OTHER = new UnsignedInt16(0x1);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_SBCCS_CHANNEL = new UnsignedInt16(0x19);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_SBCCS_CONTROL_UNIT = new UnsignedInt16(0x1A);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_SCSI___FCP = new UnsignedInt16(0x8);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_SCSI___GPP = new UnsignedInt16(0x9);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_UNKNOWN = new UnsignedInt16(0x0);
	 static final UnsignedInt16 ACTIVE_FC4_TYPES_VENDOR_UNIQUE = new UnsignedInt16(0xFF);

	 /**
	  * This set holds the same codes as the ACTIVE_FC4_TYPES set, one for one. Changing a value in
	  * one set without the other would break matching between the active and supported lists.
	  */
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_BBL_802_3_ENCAPSULATED_LAN_PDU = new UnsignedInt16(0x52);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_BBL_CONTROL = new UnsignedInt16(0x50);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_BBL_FDDI_ENCAPSULATED_LAN_PDU = new UnsignedInt16(0x51);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_CP_IPI___3_MASTER = new UnsignedInt16(0x15);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_CP_IPI___3_PEER = new UnsignedInt16(0x17);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_CP_IPI___3_SLAVE = new UnsignedInt16(0x16);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FC_SB_2_CHANNEL = new UnsignedInt16(0x1B);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FC_SB_2_CONTROL_UNIT = new UnsignedInt16(0x1C);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FC_SW = new UnsignedInt16(0x22);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FC___AV = new UnsignedInt16(0x60);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FC___SNMP = new UnsignedInt16(0x24);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FC___VI = new UnsignedInt16(0x58);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_FIBRE_CHANNEL_SERVICES__FC_GS__FC_GS_2__FC_GS_3_ = new UnsignedInt16(0x20);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_HIPPI___FP = new UnsignedInt16(0x40);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_IPI___3_MASTER = new UnsignedInt16(0x11);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_IPI___3_PEER = new UnsignedInt16(0x13);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_IPI___3_SLAVE = new UnsignedInt16(0x12);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_IP_OVER_FC = new UnsignedInt16(0x5);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_ISO_IEC_8802___2_LLC = new UnsignedInt16(0x4);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_OTHER = new UnsignedInt16(0x1);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_SBCCS_CHANNEL = new UnsignedInt16(0x19);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_SBCCS_CONTROL_UNIT = new UnsignedInt16(0x1A);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_SCSI___FCP = new UnsignedInt16(0x8);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_SCSI___GPP = new UnsignedInt16(0x9);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_UNKNOWN = new UnsignedInt16(0x0);
	 static final UnsignedInt16 SUPPORTED_FC4_TYPES_VENDOR_UNIQUE = new UnsignedInt16(0xFF);

	 /**
	  * Class-of-service codes run 0 to 7: 0 is unknown, 1 to 6 are the numbered classes, and class
	  * F takes 7, the value after 6.
	  */
	 static final UnsignedInt16 ACTIVE_COS_1 = new UnsignedInt16(0x1);
	 static final UnsignedInt16 ACTIVE_COS_2 = new UnsignedInt16(0x2);
	 static final UnsignedInt16 ACTIVE_COS_3 = new UnsignedInt16(0x3);
	 static final UnsignedInt16 ACTIVE_COS_4 = new UnsignedInt16(0x4);
	 static final UnsignedInt16 ACTIVE_COS_5 = new UnsignedInt16(0x5);
	 static final UnsignedInt16 ACTIVE_COS_6 = new UnsignedInt16(0x6);
	 static final UnsignedInt16 ACTIVE_COS_F = new UnsignedInt16(0x7);
	 static final UnsignedInt16 ACTIVE_COS_UNKNOWN = new UnsignedInt16(0x0);

	 /**
	  * Supported class-of-service codes are identical in value to the ACTIVE_COS set, including F
	  * as 7.
	  */
	 static final UnsignedInt16 SUPPORTED_COS_1 = new UnsignedInt16(0x1);
	 static final UnsignedInt16 SUPPORTED_COS_2 = new UnsignedInt16(0x2);
	 static final UnsignedInt16 SUPPORTED_COS_3 = new UnsignedInt16(0x3);
	 static final UnsignedInt16 SUPPORTED_COS_4 = new UnsignedInt16(0x4);
	 static final UnsignedInt16 SUPPORTED_COS_5 = new UnsignedInt16(0x5);
	 static final UnsignedInt16 SUPPORTED_COS_6 = new UnsignedInt16(0x6);
	 static final UnsignedInt16 SUPPORTED_COS_F = new UnsignedInt16(0x7);
	 static final UnsignedInt16 SUPPORTED_COS_UNKNOWN = new UnsignedInt16(0x0);
	 
	 /**
	  * Port type codes are 0 for unknown and 1 for other, then the Fibre Channel kinds. These are
	  * listed alphabetically, not numerically: N is 10, NL 11, F_NL 12, NX 13, E 14, F 15, FL 16,
	  * B 17 and G 18. Look codes up by name rather than by position.
	  */
	 static final UnsignedInt16 PORT_TYPE_B = new UnsignedInt16(17);
	 static final UnsignedInt16 PORT_TYPE_E = new UnsignedInt16(14);
	 static final UnsignedInt16 PORT_TYPE_F = new UnsignedInt16(15);
	 static final UnsignedInt16 PORT_TYPE_FL = new UnsignedInt16(16);
	 static final UnsignedInt16 PORT_TYPE_F_NL = new UnsignedInt16(12);
	 static final UnsignedInt16 PORT_TYPE_G = new UnsignedInt16(18);
	 static final UnsignedInt16 PORT_TYPE_N = new UnsignedInt16(10);
	 static final UnsignedInt16 PORT_TYPE_NL = new UnsignedInt16(11);
	 static final UnsignedInt16 PORT_TYPE_NX = new UnsignedInt16(13);
	 static final UnsignedInt16 PORT_TYPE_OTHER = new UnsignedInt16(1);
	 static final UnsignedInt16 PORT_TYPE_UNKNOWN = new UnsignedInt16(0);
}
