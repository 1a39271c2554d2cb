/*
 * Defines the replication service contract as seven nested interfaces. Each one pairs a CIM
 * method-name string, any input enumeration codes, the Java signature an implementer provides and
 * that method's return codes. Every signature takes the target instance first as cim and reads its
 * inputs. Where a signature has CxOutParameter holders, results are written through them, and
 * every signature returns an UnsignedInt32 code. Each code set holds 0 to 6 plus 4096, so the
 * values are not contiguous and cannot index an array sized by their count. The service interface
 * itself adds only its CIM class name.
 */
package com.hp.cim.eva;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.Service;

public interface StorageRemoteReplicationService extends Service
{
	public static final String HPEVA_STORAGE_REMOTE_REPLICATION_SERVICE = "HPEVA_StorageRemoteReplicationService";

	/**
	 * Replica creation contract: copy-type codes, a ten-parameter signature with two
	 * CxOutParameter holders, and its return codes.
	 */
	public interface MethodCreateReplica
	{
		public static final String CREATE_REPLICA = "CreateReplica";
		/**
		 * Copy-type codes run from 2 to 5 with no constant for 0 or 1, so a value outside 2 to 5
		 * matches none of them.
		 */
		public static final UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16( 2 );
		public static final UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16( 3 );
		public static final UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16( 4 );
		public static final UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16( 5 );

		/**
		 * Arguments are positional. arg2 and arg4 are the output holders the implementer fills,
		 * and arg7 is the only UnsignedInt16 input. arg8 is a Boolean object, so null is a
		 * possible value distinct from false.
		 */
		public UnsignedInt32 CreateReplica( CxInstance cim,
				String elementName,
				String arg1,
				CxOutParameter arg2,
				CxInstance arg3,
				CxOutParameter arg4,
				CxInstance arg5,
				CxInstance arg6,
				UnsignedInt16 arg7,
				Boolean arg8 )
		throws Exception;
		
		/**
		 * Codes 0 to 6 are contiguous, but the job-started code jumps to 4096, leaving 7 to 4095
		 * unassigned here.
		 */
		public static final UnsignedInt32 CREATE_REPLICA_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 CREATE_REPLICA_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 CREATE_REPLICA_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 CREATE_REPLICA_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 CREATE_REPLICA_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 CREATE_REPLICA_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 CREATE_REPLICA_IN_USE = new UnsignedInt32( 6 );
		public static final UnsignedInt32 CREATE_REPLICA_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32( 4096 );
	}

	/**
	 * Consistency-set deletion contract: besides cim, it takes one String input, one
	 * CxOutParameter holder and one instance argument, and it uses the same 0 to 6 plus 4096 code
	 * set.
	 */
	public interface MethodDeleteConsistencySet
	{
		public static final String DELETE_CONSISTENCY_SET = "DeleteConsistencySet";

		public UnsignedInt32 DeleteConsistencySet( CxInstance cim,
				String arg0,
				CxOutParameter arg1,
				CxInstance arg2 )
		throws Exception;
		
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_IN_USE = new UnsignedInt32( 6 );
		public static final UnsignedInt32 DELETE_CONSISTENCY_SET_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32( 4096 );
	}

	/**
	 * Consistency-set creation contract with the longest signature here, thirteen parameters.
	 * Three of them are Object arrays whose element types the signature does not fix, so
	 * implementers must check and cast each element.
	 */
	public interface MethodCreateConsistencySet
	{
		public static final String CREATE_CONSISTENCY_SET = "CreateConsistencySet";

		/**
		 * arg1 and arg2 are the outputs. The five trailing String parameters are interchangeable
		 * to the compiler, so swapping two at a call site compiles without complaint.
		 */
		public UnsignedInt32 CreateConsistencySet( CxInstance cim,
				String elementName,
				CxOutParameter arg1,
				CxOutParameter arg2,
				String arg3,
				Object[] arg4,
				Object[] arg5,
				Object[] arg6,
				String arg7,
				String arg8,
				String arg9,
				String arg10,
				String arg11 )
		throws Exception;
		
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_IN_USE = new UnsignedInt32( 6 );
		public static final UnsignedInt32 CREATE_CONSISTENCY_SET_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32( 4096 );
	}

	/**
	 * Consistency-set modification contract: operation codes plus a nine-parameter signature.
	 */
	public interface MethodModifyConsistencySet
	{
		public static final String MODIFY_CONSISTENCY_SET = "ModifyConsistencySet";
		/**
		 * Operation codes cover 0, 1 and 2, and arg6 is the signature's only UnsignedInt16 input.
		 */
		public static final UnsignedInt16 OPERATION_HP_RESERVED = new UnsignedInt16( 0 );
		public static final UnsignedInt16 OPERATION_ADD = new UnsignedInt16( 1 );
		public static final UnsignedInt16 OPERATION_REMOVE = new UnsignedInt16( 2 );

		/**
		 * Takes four CxInstance inputs besides cim, with arg1 as the single output holder. arg5 is
		 * a Boolean object, so null is possible and differs from false.
		 */
		public UnsignedInt32 ModifyConsistencySet( CxInstance cim,
				String arg0,
				CxOutParameter arg1,
				CxInstance arg2,
				CxInstance arg3,
				String arg4,
				Boolean arg5,
				UnsignedInt16 arg6,
				CxInstance arg7 )
		throws Exception;
		
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_IN_USE = new UnsignedInt32( 6 );
		public static final UnsignedInt32 MODIFY_CONSISTENCY_SET_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32( 4096 );
	}

	/**
	 * Synchronization-change contract: operation codes 0 to 5, and arg1 as the UnsignedInt16 input
	 * that precedes the output holder arg2.
	 */
	public interface MethodModifySynchronization
	{
		public static final String MODIFY_SYNCHRONIZATION = "ModifySynchronization";
		/**
		 * These two names differ only by a doubled underscore while holding 0 and 1, so a typo
		 * selects the other value.
		 */
		public static final UnsignedInt16 OPERATION__DMTF_RESERVED = new UnsignedInt16( 0 );
		public static final UnsignedInt16 OPERATION_DMTF_RESERVED = new UnsignedInt16( 1 );
		public static final UnsignedInt16 OPERATION_DETACH = new UnsignedInt16( 2 );
		public static final UnsignedInt16 OPERATION_FRACTURE = new UnsignedInt16( 3 );
		public static final UnsignedInt16 OPERATION_RESYNC_REPLICA = new UnsignedInt16( 4 );
		public static final UnsignedInt16 OPERATION_RESTORE_FROM_REPLICA = new UnsignedInt16( 5 );

		public UnsignedInt32 ModifySynchronization( CxInstance cim,
				String arg0,
				UnsignedInt16 arg1,
				CxOutParameter arg2,
				CxInstance arg3 )
		throws Exception;
		
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_IN_USE = new UnsignedInt32( 6 );
		public static final UnsignedInt32 MODIFY_SYNCHRONIZATION_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32( 4096 );
	}

	/**
	 * Failover contract: takes cim, one String and one instance, with no output holder, so every
	 * result comes back only as the return code.
	 */
	public interface MethodFailover
	{
		public static final String FAILOVER = "Failover";

		public UnsignedInt32 Failover( CxInstance cim,
				String arg0,
				CxInstance arg1 )
		throws Exception;
		
		public static final UnsignedInt32 FAILOVER_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 FAILOVER_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 FAILOVER_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 FAILOVER_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 FAILOVER_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 FAILOVER_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 FAILOVER_IN_USE = new UnsignedInt32( 6 );
		/**
		 * 4096 appears here under an IGNORE1 name rather than the job-started name the other
		 * nested interfaces use. Code that matches on constant names must allow for both.
		 */
		public static final UnsignedInt32 FAILOVER_IGNORE1 = new UnsignedInt32( 4096 );
	}

	/**
	 * Fast failover contract: arg1 is an untyped Object array and arg2 the single output holder.
	 */
	public interface MethodFastFailOver
	{
		public static final String FAST_FAIL_OVER = "FastFailOver";

		public UnsignedInt32 FastFailOver( CxInstance cim,
				String arg0,
				Object[] arg1,
				CxOutParameter arg2 )
		throws Exception;
		
		public static final UnsignedInt32 FAST_FAIL_OVER_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32( 0 );
		public static final UnsignedInt32 FAST_FAIL_OVER_NOT_SUPPORTED = new UnsignedInt32( 1 );
		public static final UnsignedInt32 FAST_FAIL_OVER_UNKNOWN = new UnsignedInt32( 2 );
		public static final UnsignedInt32 FAST_FAIL_OVER_TIMEOUT = new UnsignedInt32( 3 );
		public static final UnsignedInt32 FAST_FAIL_OVER_FAILED = new UnsignedInt32( 4 );
		public static final UnsignedInt32 FAST_FAIL_OVER_INVALID_PARAMETER = new UnsignedInt32( 5 );
		public static final UnsignedInt32 FAST_FAIL_OVER_IN_USE = new UnsignedInt32( 6 );
		/**
		 * Same 4096 value under the IGNORE1 naming used in the failover contract.
		 */
		public static final UnsignedInt32 FAST_FAIL_OVER_IGNORE1 = new UnsignedInt32( 4096 );
	}
}
