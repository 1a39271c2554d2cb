/*
 * Extends the SCSI protocol controller interface with a CIM class name, three property-name keys
 * and a table of nineteen UnsignedInt16 OS-type codes. The codes are plain constants, and this
 * interface performs no lookup or validation with them.
 */
package com.hp.cim.eva;

import javax.wbem.cim.UnsignedInt16;

import net.calleno.cim.dmtf.SCSIProtocolController;

public interface ViewProtocolController extends SCSIProtocolController
{
	public static final String HPEVA_VIEW_PROTOCOL_CONTROLLER = "HPEVA_ViewProtocolController";

	public static final String WW_NS = "WWNs";

	/**
	 * The codes are declared out of numeric order but cover every value from 0 to 18 exactly once;
	 * for example, OTHER is 1, STANDARD is 2 and HI_UX is 18. A new code needs 19 or above to stay
	 * unique, and declaration order is not value order.
	 */
	public static final UnsignedInt16 OS_TYPE_DGUX = new UnsignedInt16( 10 );
	public static final UnsignedInt16 OS_TYPE_AIX = new UnsignedInt16( 9 );
	public static final UnsignedInt16 OS_TYPE_SOLARIS = new UnsignedInt16( 3 );
	public static final UnsignedInt16 OS_TYPE_HPUX = new UnsignedInt16( 4 );
	public static final UnsignedInt16 OS_TYPE_SEQUENT = new UnsignedInt16( 8 );
	public static final UnsignedInt16 OS_TYPE_HI_UX = new UnsignedInt16( 18 );
	public static final UnsignedInt16 OS_TYPE_IRIX = new UnsignedInt16( 12 );
	public static final UnsignedInt16 OS_TYPE_NETWARE = new UnsignedInt16( 7 );
	public static final UnsignedInt16 OS_TYPE_OS400 = new UnsignedInt16( 16 );
	public static final UnsignedInt16 OS_TYPE_OTHER = new UnsignedInt16( 1 );
	public static final UnsignedInt16 OS_TYPE_TRU64 = new UnsignedInt16( 6 );
	public static final UnsignedInt16 OS_TYPE_MICROSOFT_WINDOWS = new UnsignedInt16( 15 );
	public static final UnsignedInt16 OS_TYPE_OPEN_VMS = new UnsignedInt16( 5 );
	public static final UnsignedInt16 OS_TYPE_DYNIX = new UnsignedInt16( 11 );
	public static final UnsignedInt16 OS_TYPE_LINUX = new UnsignedInt16( 14 );
	public static final UnsignedInt16 OS_TYPE_CISCO_I_SCSI_STORAGE_ROUTER = new UnsignedInt16( 13 );
	public static final UnsignedInt16 OS_TYPE_TRESPASS = new UnsignedInt16( 17 );
	public static final UnsignedInt16 OS_TYPE_UNKNOWN = new UnsignedInt16( 0 );
	public static final UnsignedInt16 OS_TYPE_STANDARD = new UnsignedInt16( 2 );

	/**
	 * This key shares the OS_TYPE_ prefix with the codes above, but nothing in this interface
	 * checks that a stored value is one of them.
	 */
	public static final String OS_TYPE = "OSType";

	public static final String HOST_MODE = "HostMode";
}
