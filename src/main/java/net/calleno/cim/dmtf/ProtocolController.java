package net.calleno.cim.dmtf;

/// <remarks>
///  A ProtocolController represents a logical entity that uses the access protocol to expose one or more LogicalDevice(s) implementing storage or media services. Instances of the ProtocolControllerForDevice or ProtocolControllerForUnit associations refine the manner in which the ProtocolController is being used. The properties on the ProtocolController convey the maximum number of storage extents that can be exposed. 
/// </remarks>
public interface ProtocolController
    extends LogicalDevice
{
    public static final String CIM_PROTOCOL_CONTROLLER = "CIM_ProtocolController";

    public static final String MAX_UNITS_CONTROLLED = "MaxUnitsControlled";
}
