package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/**
 * Property names and values of CIM_StorageHardwareID.
 */
public interface StorageHardwareID extends Identity {

    //
    // Constants
    //

    // Name of the class being represented.
    public static final String CIM_STORAGE_HARDWARE_ID = "CIM_StorageHardwareID";

    /**
     * String representations of the constants for the following properties:
     * IDType
     */
    public static final String ID_TYPE = // Uint16
            "IDType";
    public static final UnsignedInt16 ID_TYPE_HOSTNAME = new UnsignedInt16(4);
    public static final UnsignedInt16 ID_TYPE_I_SCSI_NAME = new UnsignedInt16(5);
    public static final UnsignedInt16 ID_TYPE_NODE_WWN = new UnsignedInt16(3);
    public static final UnsignedInt16 ID_TYPE_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 ID_TYPE_PORT_WWN = new UnsignedInt16(2);
    public static final UnsignedInt16 ID_TYPE_SWITCH_WWN = new UnsignedInt16(6);

    public static final String OTHER_ID_TYPE = // String
            "OtherIDType";
    public static final String STORAGE_ID = // String
            "StorageID";
}
