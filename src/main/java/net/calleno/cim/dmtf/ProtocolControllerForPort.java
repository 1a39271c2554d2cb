package net.calleno.cim.dmtf;

/// <remarks>
///  A ProtocolControllerForPort associates a ProtocolController with a NetworkPort that has the ability to concurrently access the logical devices exported by the ProtocolController. 
/// </remarks>
public interface ProtocolControllerForPort
    extends ProtocolControllerForDevice
{
    public static final String CIM_PROTOCOL_CONTROLLER_FOR_PORT = "CIM_ProtocolControllerForPort";
}
