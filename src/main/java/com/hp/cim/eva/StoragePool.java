/*
 * Extends the base storage pool interface with a CIM class name, seven extra property-name keys
 * and a contract for a size-range query. Each property constant is a plain string key. The nested
 * interface groups four things for the query: its method name, its element-type codes, the Java
 * signature an implementer supplies, and the codes that signature returns.
 */
package com.hp.cim.eva;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface StoragePool extends net.calleno.cim.dmtf.StoragePool
{
	public static final String HPEVA_STORAGE_POOL = "HPEVA_StoragePool";

	public static final String ACTUAL_DISK_FAILURE_PROTECTION_LEVEL = "ActualDiskFailureProtectionLevel";

	public static final String REQUESTED_DISK_FAILURE_PROTECTION_LEVEL = "RequestedDiskFailureProtectionLevel";

	public static final String DISK_TYPE = "DiskType";

	public static final String COMMENT = "Comment";

	public static final String OCCUPANCY = "Occupancy";

	public static final String OCCUPANCY_ALARM_LEVEL = "OccupancyAlarmLevel";

	public static final String TOTAL_DISKS = "TotalDisks";

	/**
	 * Size-range query contract. The implementer receives the target instance as cim, reads
	 * argMethod and arg0, fills the three CxOutParameter holders and returns one of the
	 * UnsignedInt32 codes below.
	 */
	public interface MethodGetSupportedSizeRange
	{
		public static final String GET_SUPPORTED_SIZE_RANGE = "GetSupportedSizeRange";
		/**
		 * Element-type codes run contiguously from 2 to 5, and no constant is defined for 0 or 1.
		 */
		public static final UnsignedInt16 ELEMENT_TYPE_STORAGE_POOL = new UnsignedInt16( 2 );
		public static final UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16( 3 );
		public static final UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16( 4 );
		public static final UnsignedInt16 ELEMENT_TYPE_TUBDRIVE_STORAGE_POOL = new UnsignedInt16( 5 );

		public UnsignedInt32 GetSupportedSizeRange( CxInstance cim,
				UnsignedInt16 argMethod,
				CxInstance arg0,
				CxOutParameter arg1,
				CxOutParameter arg2,
				CxOutParameter arg3 )
		throws Exception;
		
		/**
		 * Return codes are 0, 1 and 2 only, so any other returned value matches none of these
		 * constants.
		 */
		public static final UnsignedInt32 GET_SUPPORTED_SIZE_RANGE_METHOD_COMPLETED_OK = new UnsignedInt32( 0 );
		public static final UnsignedInt32 GET_SUPPORTED_SIZE_RANGE_METHOD_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 GET_SUPPORTED_SIZE_RANGE_USE_GET_SUPPORTED_SIZES_INSTEAD = new UnsignedInt32( 2 );
	}
}
