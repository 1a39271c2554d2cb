package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/// <remarks>
///  A ProtocolControllerForDevice indicates which StorageDevices are being exposed by which ProtocolControllers. The reference to the StorageDevice may point to an entire Array or it may point to a discrete portion of a Disk Drive as represented by a StorageExtent. 
/// </remarks>
public interface ProtocolControllerForDevice
    extends Dependency
{
    public static final String CIM_PROTOCOL_CONTROLLER_FOR_DEVICE = "CIM_ProtocolControllerForDevice";

    public static final String ACCESS_PRIORITY = "AccessPriority";
    public static final String ACCESS_STATE = "AccessState";

    public static final UnsignedInt16 ACCESS_STATE_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 ACCESS_STATE_ACTIVE = new UnsignedInt16(2);
    public static final UnsignedInt16 ACCESS_STATE_INACTIVE = new UnsignedInt16(3);
    public static final UnsignedInt16 ACCESS_STATE_REPLICATION_IN_PROGRESS = new UnsignedInt16(4);
    public static final UnsignedInt16 ACCESS_STATE_MAPPING_INCONSISTENCY = new UnsignedInt16(5);

    public static final String DEVICE_NUMBER = "DeviceNumber";
}
