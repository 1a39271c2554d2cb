/*
 * Names the CIM_ControlledBy class and its property names, and gives the AccessMode and
 * AccessState codes as shared constants, extending DeviceConnection.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface ControlledBy extends DeviceConnection
  {
    public static final String CIM_CONTROLLED_BY = "CIM_ControlledBy";
    /**
     * AccessMode codes are 2 to 4 but declared out of order: read-write is 2, no access is 4 and
     * read-only is 3. The hex literals equal the decimals, and nothing is named for 0 or 1, unlike
     * AccessState, which starts at 0.
     */
    public static final UnsignedInt16 ACCESS_MODE_READ_WRITE = new UnsignedInt16(0x0002);
    public static final UnsignedInt16 ACCESS_MODE_NO_ACCESS = new UnsignedInt16(0x0004);
    public static final UnsignedInt16 ACCESS_MODE_READ_ONLY = new UnsignedInt16(0x0003);
    public static final UnsignedInt16 ACCESS_STATE_UNKNOWN = new UnsignedInt16(0x0000);
    public static final UnsignedInt16 ACCESS_STATE_ACTIVE = new UnsignedInt16(0x0001);
    public static final UnsignedInt16 ACCESS_STATE_INACTIVE = new UnsignedInt16(0x0002);

    public static final String ACCESS_MODE = "AccessMode";
    public static final String TIME_OF_DEVICE_RESET = "TimeOfDeviceReset";
    public static final String ACCESS_PRIORITY = "AccessPriority";
    public static final String NUMBER_OF_HARD_RESETS = "NumberOfHardResets";
    public static final String ACCESS_STATE = "AccessState";
    public static final String NUMBER_OF_SOFT_RESETS = "NumberOfSoftResets";
    public static final String DEVICE_NUMBER = "DeviceNumber";
  }
