/*
 * Names the CIM_ProtocolControllerAccessesUnit association and two of its properties, adding them
 * to ProtocolControllerForDevice, and gives the UnsignedInt16 codes DeviceAccess may hold.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/// <remarks>
///  This association conveys specific information about the access of StorageExtents through ProtocolControllers. 
/// </remarks>
public interface ProtocolControllerAccessesUnit
    extends ProtocolControllerForDevice
{
    public static final String CIM_PROTOCOL_CONTROLLER_ACCESSES_UNIT = "CIM_ProtocolControllerAccessesUnit";

    public static final String DEVICE_ACCESS = "DeviceAccess";

    /**
     * No code 1 is defined: 0 is unknown, and 2 to 4 step down from read/write through read-only
     * to no access.
     */
    public static final UnsignedInt16 DEVICE_ACCESS_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 DEVICE_ACCESS_READ_WRITE = new UnsignedInt16(2);
    public static final UnsignedInt16 DEVICE_ACCESS_READ_ONLY = new UnsignedInt16(3);
    public static final UnsignedInt16 DEVICE_ACCESS_NO_ACCESS = new UnsignedInt16(4);

    public static final String TARGET_CONTROLLER_NUMBER = "TargetControllerNumber";
}
