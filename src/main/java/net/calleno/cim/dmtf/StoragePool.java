package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * A collection of storage from which new elements may be allocated.
 * <P>
 * Compared to LogicalElement, StoragePool adds properties describing its managed space and usage, and methods that
 * return supported element sizes and available extents.
 */
public interface StoragePool extends LogicalElement {
    String CIM_STORAGE_POOL = "CIM_StoragePool";

    /**
     * The inherited InstanceID, an opaque key for the StoragePool.
     */
    String INSTANCE_ID = "InstanceID";

    String PRIMORDIAL = "Primordial";

    /**
     * An enumeration that indicates the current use of the StoragePool.
     */
    String USAGE = "Usage";

    /**
     * A string describing the &quot;other&quot; usage when the &quot;Usage&quot; property indicates 1.
     */
    String OTHER_USAGE_DESCRIPTION = "OtherUsageDescription";

    /**
     * An array of Usage values that may be set by a client application.
     */
    String CLIENT_SETTABLE_USAGE = "ClientSettableUsage";

    /**
     * The sum of all of the StorageExtents which are defined to be in this StoragePool. This value is in bytes.
     */
    String TOTAL_MANAGED_SPACE = "TotalManagedSpace";

    /**
     * The sum of all remaining space in the StoragePool that is not consumed in allocated StorageExtents.
     * This value is in bytes.
     */
    String REMAINING_MANAGED_SPACE = "RemainingManagedSpace";

    /**
     * The storage space threshold, as a percentage of the remaining space, below which a warning should be
     * generated. A value of 0 indicates that the low space warning should be suppressed.
     */
    String LOW_SPACE_WARNING_THRESHOLD = "LowSpaceWarningThreshold";

    /**
     * Identifies the StoragePool within the storage system that produced it.
     */
    String POOL_ID = "PoolID";

    /**
     * The GetSupportedSizes method; the ElementType parameter selects the kind of element whose sizes are returned.
     */
    interface MethodGetSupportedSizes {
        String GET_SUPPORTED_SIZES = "GetSupportedSizes";
        UnsignedInt16 ELEMENT_TYPE_STORAGE_POOL = new UnsignedInt16(2);
        UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16(3);
        UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16(4);
        UnsignedInt32 GET_SUPPORTED_SIZES_METHOD_COMPLETED_OK = new UnsignedInt32(0);
        UnsignedInt32 GET_SUPPORTED_SIZES_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);
        UnsignedInt32 GET_SUPPORTED_SIZES_USE_GET_SUPPORTED_SIZE_RANGE_INSTEAD = new UnsignedInt32(2);

        /**
         * <P>Returns an array of digital values that represent the supported sizes of 
         * StorageVolumes (&quot;ElementType&quot; = 3) or LogicalDisks (&quot;ElementType&quot; = 4) that may be created from 
         * this StoragePool.
         *
         * @param sizes array of digital values that represent the supported sizes of StorageVolumes or LogicalDisks
         *              from this pool
         */
        UnsignedInt32 GetSupportedSizes(CxInstance service, UnsignedInt16 elementType, CxInstance pool,
                                        CxOutParameter sizes) throws Exception;
    }

    interface MethodGetSupportedSizeRange {
        String GET_SUPPORTED_SIZE_RANGE = "GetSupportedSizeRange";
        UnsignedInt16 ELEMENT_TYPE_STORAGE_POOL = new UnsignedInt16(2);
        UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16(3);
        UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16(4);
        UnsignedInt32 GET_SUPPORTED_SIZE_RANGE_METHOD_COMPLETED_OK = new UnsignedInt32(0);
        UnsignedInt32 GET_SUPPORTED_SIZE_RANGE_METHOD_NOT_SUPPORTED = new UnsignedInt32(1);
        UnsignedInt32 GET_SUPPORTED_SIZE_RANGE_USE_GET_SUPPORTED_SIZES_INSTEAD = new UnsignedInt32(2);

        UnsignedInt32 GetSupportedSizeRange(
                CxInstance service,
                UnsignedInt16 elementType,
                CxInstance pool,
                CxOutParameter minimumSize,
                CxOutParameter maximumSize,
                CxOutParameter sizeDivisor)
                throws Exception;
    }

    /**
     * <P>Fetches the storage extents of this pool that are still available for allocation.
     */
    interface MethodGetAvailableExtents {
        String GET_AVAILABLE_EXTENTS = "GetAvailableExtents";
        UnsignedInt32 GET_AVAILABLE_EXTENTS_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0);
        UnsignedInt32 GET_AVAILABLE_EXTENTS_NOT_SUPPORTED = new UnsignedInt32(1);
        UnsignedInt32 GET_AVAILABLE_EXTENTS_UNKNOWN = new UnsignedInt32(2);
        UnsignedInt32 GET_AVAILABLE_EXTENTS_TIMEOUT = new UnsignedInt32(3);
        UnsignedInt32 GET_AVAILABLE_EXTENTS_FAILED = new UnsignedInt32(4);
        UnsignedInt32 GET_AVAILABLE_EXTENTS_INVALID_PARAMETER = new UnsignedInt32(5);
        UnsignedInt32 GET_AVAILABLE_EXTENTS_IN_USE = new UnsignedInt32(6);

        /**
         * Fetch information regarding storage extents that are available.
         */
        UnsignedInt32 GetAvailableExtents(CxInstance service, CxInstance pool, CxOutParameter extents) throws Exception;
    }

    /**
     * Values of the Usage property.
     */
    UnsignedInt16 USAGE_OTHER = new UnsignedInt16(1);
    UnsignedInt16 USAGE_UNRESTRICTED = new UnsignedInt16(2);
    UnsignedInt16 USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_ = new UnsignedInt16(3);
    UnsignedInt16 USAGE_RESERVED_AS_A_DELTA_REPLICA_CONTAINER = new UnsignedInt16(4);
    UnsignedInt16 USAGE_RESERVED_FOR_MIGRATION_SERVICES = new UnsignedInt16(5);
    UnsignedInt16 USAGE_RESERVED_FOR_LOCAL_REPLICATION_SERVICES = new UnsignedInt16(6);
    UnsignedInt16 USAGE_RESERVED_FOR_REMOTE_REPLICATION_SERVICES = new UnsignedInt16(7);
    UnsignedInt16 USAGE_RESERVED_FOR_SPARING = new UnsignedInt16(8);
}
