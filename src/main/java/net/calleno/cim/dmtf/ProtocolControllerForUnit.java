package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/// <remarks>
///  This subclass of ProtocolControllerForDevice conveys data that is unique between each ProtocolController and StorageExtent association, such as the DeviceAccess value. This allows a StorageVolume to be mapped differently to various ProtocolControllers that can share (access) it. 
/// </remarks>
public interface ProtocolControllerForUnit
    extends ProtocolControllerForDevice
{
    public static final String CIM_PROTOCOL_CONTROLLER_FOR_UNIT = "CIM_ProtocolControllerForUnit";

    public static final String DEVICE_ACCESS = "DeviceAccess";

    public static final UnsignedInt16 DEVICE_ACCESS_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 DEVICE_ACCESS_READ_WRITE = new UnsignedInt16(2);
    public static final UnsignedInt16 DEVICE_ACCESS_READ_ONLY = new UnsignedInt16(3);
    public static final UnsignedInt16 DEVICE_ACCESS_NO_ACCESS = new UnsignedInt16(4);
}
