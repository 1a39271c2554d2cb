/*
 * Gives the CIM_RemoteServiceAccessPoint class name, its property names, and UnsignedInt16 codes
 * for InfoFormat and AccessContext. Through ServiceAccessPoint it also inherits that interface's
 * system and creation class property names, so implementers see both sets of names.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface RemoteServiceAccessPoint extends ServiceAccessPoint
{
 public static final String CIM_REMOTE_SERVICE_ACCESS_POINT = "CIM_RemoteServiceAccessPoint";
 public static final String INFO_FORMAT = "InfoFormat";
 /**
  * InfoFormat codes are not contiguous. They run 1 to 13, resume at 100 to 104, and again at 200
  * to 205, so a loop or array indexed by code would hit gaps; for example, 14 through 99 have no
  * constant here.
  */
 public static final UnsignedInt16 INFO_FORMAT_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 INFO_FORMAT_HOST_NAME = new UnsignedInt16(2);
 public static final UnsignedInt16 INFO_FORMAT_I_PV4_ADDRESS = new UnsignedInt16(3);
 public static final UnsignedInt16 INFO_FORMAT_I_PV6_ADDRESS = new UnsignedInt16(4);
 public static final UnsignedInt16 INFO_FORMAT_IPX_ADDRESS = new UnsignedInt16(5);
 public static final UnsignedInt16 INFO_FORMAT_DE_CNET_ADDRESS = new UnsignedInt16(6);
 public static final UnsignedInt16 INFO_FORMAT_SNA_ADDRESS = new UnsignedInt16(7);
 public static final UnsignedInt16 INFO_FORMAT_AUTONOMOUS_SYSTEM_NUMBER = new UnsignedInt16(8);
 public static final UnsignedInt16 INFO_FORMAT_MPLS_LABEL = new UnsignedInt16(9);
 public static final UnsignedInt16 INFO_FORMAT_I_PV4_SUBNET_ADDRESS = new UnsignedInt16(10);
 public static final UnsignedInt16 INFO_FORMAT_I_PV6_SUBNET_ADDRESS = new UnsignedInt16(11);
 public static final UnsignedInt16 INFO_FORMAT_I_PV4_ADDRESS_RANGE = new UnsignedInt16(12);
 public static final UnsignedInt16 INFO_FORMAT_I_PV6_ADDRESS_RANGE = new UnsignedInt16(13);
 /**
  * The second block of InfoFormat codes starts here at 100, after 13, the last code of the first
  * block.
  */
 public static final UnsignedInt16 INFO_FORMAT_DIAL_STRING = new UnsignedInt16(100);
 public static final UnsignedInt16 INFO_FORMAT_ETHERNET_ADDRESS = new UnsignedInt16(101);
 public static final UnsignedInt16 INFO_FORMAT_TOKEN_RING_ADDRESS = new UnsignedInt16(102);
 public static final UnsignedInt16 INFO_FORMAT_ATM_ADDRESS = new UnsignedInt16(103);
 public static final UnsignedInt16 INFO_FORMAT_FRAME_RELAY_ADDRESS = new UnsignedInt16(104);
 /**
  * The third block of InfoFormat codes runs from 200 to 205.
  */
 public static final UnsignedInt16 INFO_FORMAT_URL = new UnsignedInt16(200);
 public static final UnsignedInt16 INFO_FORMAT_FQDN = new UnsignedInt16(201);
 public static final UnsignedInt16 INFO_FORMAT_USER_FQDN = new UnsignedInt16(202);
 public static final UnsignedInt16 INFO_FORMAT_DER_ASN1_DN = new UnsignedInt16(203);
 public static final UnsignedInt16 INFO_FORMAT_DER_ASN1_GN = new UnsignedInt16(204);
 public static final UnsignedInt16 INFO_FORMAT_KEY_ID = new UnsignedInt16(205);
 public static final String OTHER_INFO_FORMAT_DESCRIPTION = "OtherInfoFormatDescription";
 /**
  * AccessInfo is a property name only; no codes are defined for it here.
  */
 public static final String ACCESS_INFO = "AccessInfo";
 public static final String ACCESS_CONTEXT = "AccessContext";
 /**
  * Unlike InfoFormat, AccessContext defines 0 as a code, and its codes run without gaps from 0 to
  * 6.
  */
 public static final UnsignedInt16 ACCESS_CONTEXT_UNKNOWN = new UnsignedInt16(0);
 public static final UnsignedInt16 ACCESS_CONTEXT_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 ACCESS_CONTEXT_DEFAULT_GATEWAY = new UnsignedInt16(2);
 public static final UnsignedInt16 ACCESS_CONTEXT_DNS_SERVER = new UnsignedInt16(3);
 public static final UnsignedInt16 ACCESS_CONTEXT_SNMP_TRAP_DESTINATION = new UnsignedInt16(4);
 public static final UnsignedInt16 ACCESS_CONTEXT_MPLS_TUNNEL_DESTINATION = new UnsignedInt16(5);
 public static final UnsignedInt16 ACCESS_CONTEXT_DHCP_SERVER = new UnsignedInt16(6);
 public static final String OTHER_ACCESS_CONTEXT = "OtherAccessContext";

}
