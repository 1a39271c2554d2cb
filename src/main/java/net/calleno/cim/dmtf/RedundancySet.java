/*
 * Supplies the CIM_RedundancySet class name, the names of the properties it adds to
 * SystemSpecificCollection, and UnsignedInt16 codes for RedundancyStatus, TypeOfSet and
 * LoadBalanceAlgorithm. The nested MethodFailover adds the Failover method's name, its
 * UnsignedInt32 return codes and the signature a provider implements. Implementing RedundancySet
 * alone does not require Failover.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/// <remarks>
///  A RedundancySet is a collection of tightly coupled LogicalElements that collectively represent redundancy. This includes RAID sets, ports on an HBA, etc. 
/// </remarks>
public interface RedundancySet
    extends SystemSpecificCollection
{
    public static final String CIM_REDUNDANCY_SET = "CIM_RedundancySet";

    public static final String REDUNDANCY_STATUS = "RedundancyStatus";

    /**
     * Status codes run from 0 to 5: 1 is reserved, and 2 to 5 go from full redundancy down to
     * overall failure.
     */
    public static final UnsignedInt16 REDUNDANCY_STATUS_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 REDUNDANCY_STATUS_DMTF_RESERVED = new UnsignedInt16(1);
    public static final UnsignedInt16 REDUNDANCY_STATUS_FULLY_REDUNDANT = new UnsignedInt16(2);
    public static final UnsignedInt16 REDUNDANCY_STATUS_DEGRADED_REDUNDANCY = new UnsignedInt16(3);
    public static final UnsignedInt16 REDUNDANCY_STATUS_REDUNDANCY_LOST = new UnsignedInt16(4);
    public static final UnsignedInt16 REDUNDANCY_STATUS_OVERALL_FAILURE = new UnsignedInt16(5);

    public static final String TYPE_OF_SET = "TypeOfSet";

    /**
     * Set type codes run from 0 to 5; OTHER, at 1, pairs by name with the OtherTypeOfSet property
     * below.
     */
    public static final UnsignedInt16 TYPE_OF_SET_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 TYPE_OF_SET_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 TYPE_OF_SET_N_1 = new UnsignedInt16(2);
    public static final UnsignedInt16 TYPE_OF_SET_LOAD_BALANCED = new UnsignedInt16(3);
    public static final UnsignedInt16 TYPE_OF_SET_SPARING = new UnsignedInt16(4);
    public static final UnsignedInt16 TYPE_OF_SET_LIMITED_SPARING = new UnsignedInt16(5);

    public static final String VENDOR_IDENTIFYING_INFO = "VendorIdentifyingInfo";
    public static final String MIN_NUMBER_NEEDED = "MinNumberNeeded";
    public static final String MAX_NUMBER_SUPPORTED = "MaxNumberSupported";
    public static final String OTHER_TYPE_OF_SET = "OtherTypeOfSet";
    public static final String LOAD_BALANCE_ALGORITHM = "LoadBalanceAlgorithm";

    /**
     * Algorithm codes run from 0 to 7: 7 marks a product-specific algorithm, and 1 pairs by name
     * with OtherLoadBalanceAlgorithm below.
     */
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_NO_LOAD_BALANCING = new UnsignedInt16(2);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_ROUND_ROBIN = new UnsignedInt16(3);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_LEAST_BLOCKS = new UnsignedInt16(4);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_LEAST_IO = new UnsignedInt16(5);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_ADDRESS_REGION = new UnsignedInt16(6);
    public static final UnsignedInt16 LOAD_BALANCE_ALGORITHM_PRODUCT_SPECIFIC = new UnsignedInt16(7);

    public static final String OTHER_LOAD_BALANCE_ALGORITHM = "OtherLoadBalanceAlgorithm";

    public interface MethodFailover
    {
        public static final String FAILOVER = "Failover";
        /**
         * Failover defines only codes 0 to 4, with 0 meaning completed with no error. Unlike the
         * access methods in PrivilegeManagementService, it has no codes from 16000 up.
         */
        public static final UnsignedInt32 FAILOVER_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0L);
        public static final UnsignedInt32 FAILOVER_NOT_SUPPORTED = new UnsignedInt32(1L);
        public static final UnsignedInt32 FAILOVER_UNKNOWN_UNSPECIFIED_ERROR = new UnsignedInt32(2L);
        public static final UnsignedInt32 FAILOVER_BUSY_IN_USE = new UnsignedInt32(3L);
        public static final UnsignedInt32 FAILOVER_PARAMTER_ERROR = new UnsignedInt32(4L);
    
        /**
         * Takes three CxInstance arguments and no out parameter, so the UnsignedInt32 status is
         * its only result. Any exception propagates to the caller, as the signature declares
         * throws Exception.
         */
        public UnsignedInt32 Failover(CxInstance cxPath,
                                      CxInstance foInfo,
                                      CxInstance cxReturnPath)
            throws Exception;

    }
}
