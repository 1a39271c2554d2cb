/*
 * Names the CIM class CIM_StorageClientSettingData, its ClientTypes property with that property's
 * 16-bit enumeration values, and the OtherClientTypeDescriptions property name. It holds only
 * constants and inherits the rest of its members from SettingData.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface StorageClientSettingData extends SettingData {
    public static final String CIM_STORAGE_CLIENT_SETTING_DATA = "CIM_StorageClientSettingData";

    /**
     * The ClientTypes values run from 0 through 18 with no gaps. Each constant is a separately
     * constructed UnsignedInt16, so a value read from an instance should be compared with these by
     * numeric value rather than by reference.
     */
    public static final String CLIENT_TYPES="ClientTypes";
    public static final UnsignedInt16 CLIENT_TYPES_UNKNOWN=new UnsignedInt16(0);
    public static final UnsignedInt16 CLIENT_TYPES_OTHER=new UnsignedInt16(1);
    public static final UnsignedInt16 CLIENT_TYPES_STANDARD=new UnsignedInt16(2);
    public static final UnsignedInt16 CLIENT_TYPES_SOLARIS=new UnsignedInt16(3);
    public static final UnsignedInt16 CLIENT_TYPES_HPUX=new UnsignedInt16(4);
    public static final UnsignedInt16 CLIENT_TYPES_OPEN_VMS=new UnsignedInt16(5);
    public static final UnsignedInt16 CLIENT_TYPES_TRU64=new UnsignedInt16(6);
    public static final UnsignedInt16 CLIENT_TYPES_NETWARE=new UnsignedInt16(7);
    public static final UnsignedInt16 CLIENT_TYPES_SEQUENT=new UnsignedInt16(8);
    public static final UnsignedInt16 CLIENT_TYPES_AIX=new UnsignedInt16(9);
    public static final UnsignedInt16 CLIENT_TYPES_DGUX=new UnsignedInt16(10);
    public static final UnsignedInt16 CLIENT_TYPES_DYNIX=new UnsignedInt16(11);
    public static final UnsignedInt16 CLIENT_TYPES_IRIX=new UnsignedInt16(12);
    public static final UnsignedInt16 CLIENT_TYPES_CISCO_I_SCSI_STORAGE_ROUTER=new UnsignedInt16(13);
    public static final UnsignedInt16 CLIENT_TYPES_LINUX=new UnsignedInt16(14);
    public static final UnsignedInt16 CLIENT_TYPES_MICROSOFT_WINDOWS=new UnsignedInt16(15);
    public static final UnsignedInt16 CLIENT_TYPES_OS400=new UnsignedInt16(16);
    public static final UnsignedInt16 CLIENT_TYPES_TRESPASS=new UnsignedInt16(17);
    public static final UnsignedInt16 CLIENT_TYPES_HI_UX=new UnsignedInt16(18);

    /**
     * A bare property-name string; unlike ClientTypes, no value constants for it are declared
     * here.
     */
    public static final String OTHER_CLIENT_TYPE_DESCRIPTIONS="OtherClientTypeDescriptions";
}
