/*
 * Collects, as interface constants, the CIM class name and the property names of a storage extent,
 * plus the UnsignedInt16 codes for each enumerated property. Each code set follows the
 * property-name string whose prefix it shares. Names with no codes after them carry no value set
 * here. Only fields are declared, so implementers inherit them with no shared state and no call
 * order.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/**
 * StorageExtent describes the underlying storage that is used to
 * construct LogicalDisks or StorageVolumes. In some cases, this
 * extent equals the LogicalDisk (i.e. no underlying redundancy is
 * applied to the extent). In other cases the LogicalDisk or 
 * StorageVolume is constructed from an extent that has redundancy
 * in its implementation (RAID or other means).
 * */
public interface StorageExtent extends LogicalDevice {

    // Properties Defined in Model
    // -------------------------------
    public static final String ACCESS = "Access";
    /**
     * Access codes run from 0 to 4, with UNKNOWN at 0. Because the constants are declared by
     * suffix, READ_WRITE_SUPPORTED (3) comes before UNKNOWN (0). Each code is a separate object
     * created with new, so matching must compare values, not references.
     */
    public static final UnsignedInt16 ACCESS_READABLE = new UnsignedInt16(1);
    public static final UnsignedInt16 ACCESS_READ_WRITE_SUPPORTED = new UnsignedInt16(3);
    public static final UnsignedInt16 ACCESS_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 ACCESS_WRITEABLE = new UnsignedInt16(2);
    public static final UnsignedInt16 ACCESS_WRITE_ONCE = new UnsignedInt16(4);
    /**
     * BlockSize, ClientSettableUsage and ConsumableBlocks are plain property names with no code
     * constants. Nothing in this interface gives a set of values to check them against.
     */
    public static final String BLOCK_SIZE = "BlockSize";
    public static final String CLIENT_SETTABLE_USAGE = "ClientSettableUsage";
    public static final String CONSUMABLE_BLOCKS = "ConsumableBlocks";
    public static final String DATA_ORGANIZATION = "DataOrganization";
    /**
     * DataOrganization reverses the usual pairing: OTHER is 0 and UNKNOWN is 1. NameFormat and
     * NameNamespace put UNKNOWN at 0 and OTHER at 1. A 0 therefore maps to a different constant
     * depending on the property it was read from.
     */
    public static final UnsignedInt16 DATA_ORGANIZATION_COUNT_KEY_DATA = new UnsignedInt16(4);
    public static final UnsignedInt16 DATA_ORGANIZATION_FIXED_BLOCK = new UnsignedInt16(2);
    public static final UnsignedInt16 DATA_ORGANIZATION_OTHER = new UnsignedInt16(0);
    public static final UnsignedInt16 DATA_ORGANIZATION_UNKNOWN = new UnsignedInt16(1);
    public static final UnsignedInt16 DATA_ORGANIZATION_VARIABLE_BLOCK = new UnsignedInt16(3);
    public static final String DATA_REDUNDANCY = "DataRedundancy";
    public static final String DELTA_RESERVATION = "DeltaReservation";
    public static final String ERROR_METHODOLOGY = "ErrorMethodology";
    public static final String EXTENT_STATUS = "ExtentStatus";
    /**
     * ExtentStatus codes cover 0 to 17 without gaps. For example, 11 matches REBUILD, 13 matches
     * SPARE_IN_USE, and 17, the largest, matches EXPORTED.
     */
    public static final UnsignedInt16 EXTENT_STATUS_BROKEN = new UnsignedInt16(3);
    public static final UnsignedInt16 EXTENT_STATUS_DATA_LOST = new UnsignedInt16(4);
    public static final UnsignedInt16 EXTENT_STATUS_DYNAMIC_RECONFIG = new UnsignedInt16(5);
    public static final UnsignedInt16 EXTENT_STATUS_EXPORTED = new UnsignedInt16(17);
    public static final UnsignedInt16 EXTENT_STATUS_EXPOSED = new UnsignedInt16(6);
    public static final UnsignedInt16 EXTENT_STATUS_FRACTIONALLY_EXPOSED = new UnsignedInt16(7);
    public static final UnsignedInt16 EXTENT_STATUS_IMPORTED = new UnsignedInt16(16);
    public static final UnsignedInt16 EXTENT_STATUS_IN_BAND_ACCESS_GRANTED = new UnsignedInt16(15);
    public static final UnsignedInt16 EXTENT_STATUS_NONE_NOT_APPLICABLE = new UnsignedInt16(2);
    public static final UnsignedInt16 EXTENT_STATUS_OTHER = new UnsignedInt16(0);
    public static final UnsignedInt16 EXTENT_STATUS_PARTIALLY_EXPOSED = new UnsignedInt16(8);
    public static final UnsignedInt16 EXTENT_STATUS_PROTECTION_DISABLED = new UnsignedInt16(9);
    public static final UnsignedInt16 EXTENT_STATUS_READYING = new UnsignedInt16(10);
    public static final UnsignedInt16 EXTENT_STATUS_REBUILD = new UnsignedInt16(11);
    public static final UnsignedInt16 EXTENT_STATUS_RECALCULATE = new UnsignedInt16(12);
    public static final UnsignedInt16 EXTENT_STATUS_SPARE_IN_USE = new UnsignedInt16(13);
    public static final UnsignedInt16 EXTENT_STATUS_UNKNOWN = new UnsignedInt16(1);
    public static final UnsignedInt16 EXTENT_STATUS_VERIFY_IN_PROGRESS = new UnsignedInt16(14);
    public static final String IS_BASED_ON_UNDERLYING_REDUNDANCY = "IsBasedOnUnderlyingRedundancy";
    public static final String NAME_FORMAT = "NameFormat";
    /**
     * NameFormat codes run from 0 to 12. NameFormat and NameNamespace share some suffixes but not
     * always numbers: NODE_WWN is 8 here and 6 in NameNamespace, while SNVM is 7 in both.
     */
    public static final UnsignedInt16 NAME_FORMAT_EUI64 = new UnsignedInt16(10);
    public static final UnsignedInt16 NAME_FORMAT_NAA = new UnsignedInt16(9);
    public static final UnsignedInt16 NAME_FORMAT_NODE_WWN = new UnsignedInt16(8);
    public static final UnsignedInt16 NAME_FORMAT_OS_DEVICE_NAME = new UnsignedInt16(12);
    public static final UnsignedInt16 NAME_FORMAT_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 NAME_FORMAT_SNVM = new UnsignedInt16(7);
    public static final UnsignedInt16 NAME_FORMAT_T10_VID = new UnsignedInt16(11);
    public static final UnsignedInt16 NAME_FORMAT_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_NAA5 = new UnsignedInt16(3);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_NAA6 = new UnsignedInt16(2);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_TYPE0 = new UnsignedInt16(6);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_TYPE1 = new UnsignedInt16(5);
    public static final UnsignedInt16 NAME_FORMAT_VPD83_TYPE2 = new UnsignedInt16(4);
    public static final String NAME_NAMESPACE = "NameNamespace";
    /**
     * NameNamespace codes run from 0 to 8. Its VPD83 entries count down as the number rises
     * (TYPE3=2, TYPE2=3, TYPE1=4), and NameFormat does the same (TYPE2=4, TYPE1=5, TYPE0=6).
     */
    public static final UnsignedInt16 NAME_NAMESPACE_NODE_WWN = new UnsignedInt16(6);
    public static final UnsignedInt16 NAME_NAMESPACE_OS_DEVICE_NAMESPACE = new UnsignedInt16(8);
    public static final UnsignedInt16 NAME_NAMESPACE_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 NAME_NAMESPACE_SNVM = new UnsignedInt16(7);
    public static final UnsignedInt16 NAME_NAMESPACE_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD80 = new UnsignedInt16(5);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD83_TYPE1 = new UnsignedInt16(4);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD83_TYPE2 = new UnsignedInt16(3);
    public static final UnsignedInt16 NAME_NAMESPACE_VPD83_TYPE3 = new UnsignedInt16(2);
    public static final String NO_SINGLE_POINT_OF_FAILURE = "NoSinglePointOfFailure";
    public static final String NUMBER_OF_BLOCKS = "NumberOfBlocks";
    /**
     * OtherNameFormat, OtherNameNamespace and OtherUsageDescription are free-form property names
     * with no codes. The interface does not tie them to the OTHER codes of any set.
     */
    public static final String OTHER_NAME_FORMAT = "OtherNameFormat";
    public static final String OTHER_NAME_NAMESPACE = "OtherNameNamespace";
    public static final String OTHER_USAGE_DESCRIPTION = "OtherUsageDescription";
    public static final String PACKAGE_REDUNDANCY = "PackageRedundancy";
    public static final String PRIMORDIAL = "Primordial";
    public static final String PURPOSE = "Purpose";
    public static final String SEQUENTIAL_ACCESS = "SequentialAccess";
    public static final String USAGE = "Usage";
    /**
     * Usage codes 1 to 3 use the same numbering as ClientSettableElementUsage in
     * StorageConfigurationCapabilities, with OTHER=1, UNRESTRICTED=2 and the block-server
     * reservation at 3.
     */
    public static final UnsignedInt16 USAGE_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ = new UnsignedInt16(3);
    /**
     * The class-name constant that follows omits public. Because it is declared in an interface,
     * it is still public, static and final like every other field here.
     */
    public static final UnsignedInt16 USAGE_UNRESTRICTED = new UnsignedInt16(2);

    // Constants
    static final String CIM_STORAGE_EXTENT = "CIM_StorageExtent";

}
