/*
 * Holds the CIM class name and property names of ProtocolControllerMaskingCapabilities, adding
 * them to those of Capabilities. It also gives UnsignedInt16 value codes for the two properties
 * that are enumerations here, PortsPerView and ValidHardwareIdTypes. Nothing is computed: the
 * strings name properties, and the codes are values a property may hold.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/// <remarks>
///  A ProtocolControllerMaskingCapabilities describes how a system can limit (via view filtering) the LogicalDevice(s) that are exposed through its ProtocolControllers. 
/// </remarks>
public interface ProtocolControllerMaskingCapabilities
    extends Capabilities
{
    public static final String CIM_PROTOCOL_CONTROLLER_MASKING_CAPABILITIES = "CIM_ProtocolControllerMaskingCapabilities";

    public static final String PORTS_PER_VIEW = "PortsPerView";

    /**
     * PortsPerView codes start at 2, and 0 and 1 have no constant here. Code that compares only
     * against these three constants covers only the values 2 to 4.
     */
    public static final UnsignedInt16 PORTS_PER_VIEW_ONE_PORT_PER_VIEW = new UnsignedInt16(2);
    public static final UnsignedInt16 PORTS_PER_VIEW_MULTIPLE_PORTS_PER_VIEW = new UnsignedInt16(3);
    public static final UnsignedInt16 PORTS_PER_VIEW_ALL_PORTS_SHARE_THE_SAME_VIEW = new UnsignedInt16(4);

    public static final String EXPOSE_PATHS_SUPPORTED = "ExposePathsSupported";
    public static final String VALID_HARDWARE_ID_TYPES = "ValidHardwareIdTypes";

    /**
     * Hardware ID type codes run from 1 to 5. OTHER, at 1, pairs by name with the
     * OtherValidHardwareIDTypes property named below.
     */
    public static final UnsignedInt16 VALID_HARDWARE_ID_TYPES_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 VALID_HARDWARE_ID_TYPES_PORT_WWN = new UnsignedInt16(2);
    public static final UnsignedInt16 VALID_HARDWARE_ID_TYPES_NODE_WWN = new UnsignedInt16(3);
    public static final UnsignedInt16 VALID_HARDWARE_ID_TYPES_HOST_NAME = new UnsignedInt16(4);
    public static final UnsignedInt16 VALID_HARDWARE_ID_TYPES_I_SCSI_NAME = new UnsignedInt16(5);

    /**
     * These property names carry no value constants in this interface, so nothing shown here
     * limits the values they may hold.
     */
    public static final String SPC_ALLOWS_NO_TARGETS = "SPCAllowsNoTargets";
    public static final String SPC_ALLOWS_NO_INITIATORS = "SPCAllowsNoInitiators";
    public static final String SPC_ALLOWS_NO_L_US = "SPCAllowsNoLUs";
    public static final String SPC_SUPPORTS_DEFAULT_VIEWS = "SPCSupportsDefaultViews";
    public static final String UNIQUE_UNIT_NUMBERS_PER_PORT = "UniqueUnitNumbersPerPort";
    public static final String CLIENT_SELECTABLE_DEVICE_NUMBERS = "ClientSelectableDeviceNumbers";
    public static final String ONE_HARDWARE_ID_PER_VIEW = "OneHardwareIDPerView";
    public static final String CREATE_PROTOCOL_CONTROLLER_SUPPORTED = "CreateProtocolControllerSupported";
    public static final String MAXIMUM_MAP_COUNT = "MaximumMapCount";
    public static final String OTHER_VALID_HARDWARE_ID_TYPES = "OtherValidHardwareIDTypes";
    public static final String PRIVILEGE_DENIED_SUPPORTED = "PrivilegeDeniedSupported";
    public static final String PROTOCOL_CONTROLLER_REQUIRES_AUTHORIZED_IDENTITY = "ProtocolControllerRequiresAuthorizedIdentity";
    public static final String PROTOCOL_CONTROLLER_SUPPORTS_COLLECTIONS = "ProtocolControllerSupportsCollections";
    public static final String ATTACH_DEVICE_SUPPORTED = "AttachDeviceSupported";
}
