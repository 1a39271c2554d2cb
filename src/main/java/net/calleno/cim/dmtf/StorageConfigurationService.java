/*
 * Declares the contract for a storage configuration service as one outer interface that extends
 * Service and groups its operations into nested interfaces, one per operation. Each nested
 * interface pairs the operation's name string with its numeric return codes, any coded input
 * values, and a single method signature. Every method takes the target CxInstance first, returns
 * an UnsignedInt32 status code, and can also throw Exception. Results other than the status, such
 * as a job, a created element or a size, come back through CxOutParameter arguments. There is no
 * shared state; all fields are interface constants, so they are implicitly public, static and
 * final.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface StorageConfigurationService
	extends Service
{
	/**
	 * Class name string for this service, kept beside the per-operation name strings so callers
	 * can address both the class and its methods by text.
	 */
	String CIM_STORAGE_CONFIGURATION_SERVICE = "CIM_StorageConfigurationService";

	/**
	 * Operation that attaches a replica or changes an existing attachment; its codes match
	 * MethodAttachReplica, and it adds ReplicaName and Goal inputs.
	 */
	public interface MethodAttachOrModifyReplica
	{
		String ATTACH_OR_MODIFY_REPLICA = "AttachOrModifyReplica";

		/**
		 * Return codes here follow the pattern most nested interfaces share: 0 success, 1 not
		 * supported, 2 unspecified, 3 timeout, 4 failed, 5 invalid parameter, 6 in use, and 4096
		 * meaning the parameters were checked and a job was started.
		 */
		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_INVALID_PARAMETER = new UnsignedInt32(5L); 

		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0L); 

		/**
		 * Code 4096 signals asynchronous completion, so a caller receiving it should look to the
		 * Job out parameter rather than treat the call as finished.
		 */
		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_NOT_SUPPORTED = new UnsignedInt32(1L); 

		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 ATTACH_OR_MODIFY_REPLICA_UNSPECIFIED_ERROR = new UnsignedInt32(2L); 

		/**
		 * CopyType values run from 2 to 5 with no constant for 0 or 1; the same four values appear
		 * again in MethodAttachReplica and MethodCreateReplica, and each interface builds its own
		 * instances.
		 */
		UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16(2); 

		UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16(3); 

		UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16(4); 

		UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16(5); 

		/**
		 * Returns one of the status constants above; Job is filled only where the implementation
		 * starts a job, and a thrown Exception is a separate failure path from a nonzero code.
		 */
		public UnsignedInt32 AttachOrModifyReplica(
				CxInstance CxInstance,
				CxOutParameter Job,
				CxInstance SystemElement,
				CxInstance Replica,
				UnsignedInt16 CopyType, String ReplicaName,
				CxInstance Goal)
				throws Exception;
	}

	/**
	 * Attaches an existing Replica to SystemElement with the given CopyType, with the same status
	 * codes as MethodAttachOrModifyReplica but without a name or Goal.
	 */
	public interface MethodAttachReplica
	{
		String ATTACH_REPLICA = "AttachReplica";

		UnsignedInt32 ATTACH_REPLICA_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 ATTACH_REPLICA_INVALID_PARAMETER = new UnsignedInt32(5L); 

		UnsignedInt32 ATTACH_REPLICA_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 ATTACH_REPLICA_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0L); 

		UnsignedInt32 ATTACH_REPLICA_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 ATTACH_REPLICA_NOT_SUPPORTED = new UnsignedInt32(1L); 

		UnsignedInt32 ATTACH_REPLICA_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 ATTACH_REPLICA_UNSPECIFIED_ERROR = new UnsignedInt32(2L); 

		/**
		 * Because each interface builds its own UnsignedInt16 instances, COPY_TYPE_SYNC here and
		 * in MethodCreateReplica are separate objects with equal values; a reference comparison
		 * with == between them is false.
		 */
		UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16(2); 

		UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16(3); 

		UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16(4); 

		UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16(5); 

		public UnsignedInt32 AttachReplica(
				CxInstance CxInstance,
				CxOutParameter Job,
				CxInstance SystemElement,
				CxInstance Replica,
				UnsignedInt16 CopyType)
				throws Exception;
	}

	/**
	 * Builds or modifies an element from the supplied InElements, returning the result in
	 * TheElement and possibly a Job and Size.
	 */
	public interface MethodCreateOrModifyElementFromElements
	{
		String CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS = "CreateOrModifyElementFromElements";

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_FAILED = new UnsignedInt32(
				4L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_IN_USE = new UnsignedInt32(
				6L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		/**
		 * 4097 is specific to the create-or-modify operations in this interface family and reports
		 * that the requested size could not be met; Size is also passed as a CxOutParameter.
		 */
		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_SIZE_NOT_SUPPORTED = new UnsignedInt32(
				4097L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_TIMEOUT = new UnsignedInt32(
				3L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_ELEMENTS_UNKNOWN = new UnsignedInt32(
				2L); 

		/**
		 * ElementType codes for this operation put logical disk at 5 and storage pool at 4, while
		 * 0 is unknown and 1 is reserved.
		 */
		UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16(5); 

		UnsignedInt16 ELEMENT_TYPE_RESERVED = new UnsignedInt16(1); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_EXTENT = new UnsignedInt16(3); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_POOL = new UnsignedInt16(4); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16(2); 

		UnsignedInt16 ELEMENT_TYPE_UNKNOWN = new UnsignedInt16(0); 

		/**
		 * InElements is an untyped Object array, so the compiler does not check what it holds; the
		 * implementation must handle each entry's type.
		 */
		public UnsignedInt32 CreateOrModifyElementFromElements(
				CxInstance CxInstance,
				String ElementName,
				UnsignedInt16 ElementType,
				CxOutParameter TheElement,
				CxInstance Goal,
				CxOutParameter Job,
				Object[] InElements,
				CxOutParameter Size)
				throws Exception;
	}

	/**
	 * Creates or modifies an element drawn from the Pool instance, with the same status codes as
	 * MethodCreateOrModifyElementFromElements, including 4097 for size.
	 */
	public interface MethodCreateOrModifyElementFromStoragePool
	{
		String CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL = "CreateOrModifyElementFromStoragePool";

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_FAILED = new UnsignedInt32(
				4L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_IN_USE = new UnsignedInt32(
				6L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_SIZE_NOT_SUPPORTED = new UnsignedInt32(
				4097L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_TIMEOUT = new UnsignedInt32(
				3L); 

		UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_UNKNOWN = new UnsignedInt32(
				2L); 

		/**
		 * In this interface logical disk is 4, not 5 as in MethodCreateOrModifyElementFromElements
		 * and MethodGetElementsBasedOnUsage, and there is no storage pool type, so element type
		 * codes must not be reused across interfaces.
		 */
		UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16(4); 

		UnsignedInt16 ELEMENT_TYPE_RESERVED = new UnsignedInt16(1); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_EXTENT = new UnsignedInt16(3); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16(2); 

		UnsignedInt16 ELEMENT_TYPE_UNKNOWN = new UnsignedInt16(0); 

		/**
		 * Job and Goal share a line in the parameter list, but the order is ElementName,
		 * ElementType, TheElement, Pool, Job, Goal, Size; positional callers must follow it
		 * exactly.
		 */
		public UnsignedInt32 CreateOrModifyElementFromStoragePool(
				CxInstance CxInstance,
				String ElementName,
				UnsignedInt16 ElementType,
				CxOutParameter TheElement,
				CxInstance Pool,
				CxOutParameter Job, CxInstance Goal,
				CxOutParameter Size)
				throws Exception;
	}

	/**
	 * Creates or modifies a replication pipe between the SourceGroups and TargetGroups arrays,
	 * identified by PipeName and ReplicationPipeId.
	 */
	public interface MethodCreateOrModifyReplicationPipe
	{
		String CREATE_OR_MODIFY_REPLICATION_PIPE = "CreateOrModifyReplicationPipe";

		/**
		 * Unlike most interfaces here, 4096 means busy rather than job started, and there are no
		 * in-use or size codes, so a generic 4096 handler would misread this result.
		 */
		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_BUSY = new UnsignedInt32(
				4096L); 

		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_FAILED = new UnsignedInt32(
				4L); 

		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_SUCCESS = new UnsignedInt32(
				0L); 

		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_TIMEOUT = new UnsignedInt32(
				3L); 

		UnsignedInt32 CREATE_OR_MODIFY_REPLICATION_PIPE_UNSPECIFIED_ERROR = new UnsignedInt32(
				2L); 

		/**
		 * Both group lists are untyped Object arrays; Job is the only out parameter, so any
		 * created pipe is not returned through the signature.
		 */
		public UnsignedInt32 CreateOrModifyReplicationPipe(
				CxInstance CxInstance,
				String PipeName,
				CxInstance TheElement,
				CxInstance Goal,
				Object[] SourceGroups,
				Object[] TargetGroups,
				String ReplicationPipeId,
				CxOutParameter Job)
				throws Exception;
	}

	/**
	 * Creates or modifies a storage pool from InPools and InExtents, returning it in TheElement,
	 * with size failures reported as 4097.
	 */
	public interface MethodCreateOrModifyStoragePool
	{
		String CREATE_OR_MODIFY_STORAGE_POOL = "CreateOrModifyStoragePool";

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_FAILED = new UnsignedInt32(
				4L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_IN_USE = new UnsignedInt32(
				6L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_SIZE_NOT_SUPPORTED = new UnsignedInt32(
				4097L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_TIMEOUT = new UnsignedInt32(
				3L); 

		UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_UNKNOWN = new UnsignedInt32(
				2L); 

		/**
		 * The two input arrays are separate, so a pool may be built from other pools, from
		 * extents, or both, as the implementation allows; Size comes back as an out parameter.
		 */
		public UnsignedInt32 CreateOrModifyStoragePool(
				CxInstance CxInstance,
				String ElementName,
				CxOutParameter TheElement,
				CxInstance Goal,
				CxOutParameter Job,
				Object[] InPools,
				Object[] InExtents,
				CxOutParameter Size)
				throws Exception;
	}

	/**
	 * Creates a replica of SourceElement named ElementName, optionally into TargetPool or onto
	 * TargetElement, with the copy relation given by CopyType.
	 */
	public interface MethodCreateReplica
	{
		String CREATE_REPLICA = "CreateReplica";

		UnsignedInt32 CREATE_REPLICA_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 CREATE_REPLICA_INVALID_PARAMETER = new UnsignedInt32(5L); 

		UnsignedInt32 CREATE_REPLICA_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 CREATE_REPLICA_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 CREATE_REPLICA_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 CREATE_REPLICA_NOT_SUPPORTED = new UnsignedInt32(1L); 

		UnsignedInt32 CREATE_REPLICA_TIMEOUT = new UnsignedInt32(3L); 

		/**
		 * Code 2 is named unknown here where the attach operations call it unspecified error; the
		 * value is the same.
		 */
		UnsignedInt32 CREATE_REPLICA_UNKNOWN = new UnsignedInt32(2L); 

		UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16(2); 

		UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16(3); 

		UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16(4); 

		UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16(5); 

		/**
		 * The new replica is returned through TheElement, while SourceElement, TargetPool and
		 * TargetElement are plain inputs.
		 */
		public UnsignedInt32 CreateReplica(
				CxInstance CxInstance,
				String ElementName,
				CxOutParameter TheElement,
				CxInstance SourceElement,
				CxOutParameter Job,
				CxInstance TargetPool,
				CxInstance TargetElement,
				UnsignedInt16 CopyType)
				throws Exception;
	}

	/**
	 * Creates a replication buffer for SystemElement from Pool, shaped by Goal, and returns it
	 * through the Buffer out parameter.
	 */
	public interface MethodCreateReplicationBuffer
	{
		String CREATE_REPLICATION_BUFFER = "CreateReplicationBuffer";

		UnsignedInt32 CREATE_REPLICATION_BUFFER_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_TIMEOUT = new UnsignedInt32(
				3L); 

		UnsignedInt32 CREATE_REPLICATION_BUFFER_UNSPECIFIED_ERROR = new UnsignedInt32(
				2L); 

		public UnsignedInt32 CreateReplicationBuffer(
				CxInstance CxInstance,
				CxOutParameter Buffer,
				CxInstance SystemElement,
				CxInstance Goal,
				CxInstance Pool,
				CxOutParameter Job)
				throws Exception;
	}

	/**
	 * Deletes the given Pool; code 6 reports that the pool is in use.
	 */
	public interface MethodDeleteStoragePool
	{
		String DELETE_STORAGE_POOL = "DeleteStoragePool";

		UnsignedInt32 DELETE_STORAGE_POOL_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 DELETE_STORAGE_POOL_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 DELETE_STORAGE_POOL_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 DELETE_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 DELETE_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 DELETE_STORAGE_POOL_NOT_SUPPORTED = new UnsignedInt32(1L); 

		UnsignedInt32 DELETE_STORAGE_POOL_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 DELETE_STORAGE_POOL_UNKNOWN = new UnsignedInt32(2L); 

		/**
		 * Takes only the service instance, a Job out parameter and the Pool, so there is no
		 * element returned on success.
		 */
		public UnsignedInt32 DeleteStoragePool(
				CxInstance CxInstance,
				CxOutParameter Job,
				CxInstance Pool)
				throws Exception;
	}

	/**
	 * Looks up elements by type and usage within Scope and returns them through ElementFeatures;
	 * it has no job-started code, so results come back synchronously or as an error.
	 */
	public interface MethodGetElementsBasedOnUsage
	{
		/**
		 * Criteria codes skip 1: 0 unknown, 2 all, 3 available only, 4 in use only.
		 */
		UnsignedInt16 CRITERIA_ALL = new UnsignedInt16(2); 

		UnsignedInt16 CRITERIA_AVAILABLE_ONLY = new UnsignedInt16(3); 

		UnsignedInt16 CRITERIA_IN_USE_ONLY = new UnsignedInt16(4); 

		UnsignedInt16 CRITERIA_UNKNOWN = new UnsignedInt16(0); 

		/**
		 * Element type codes here match MethodCreateOrModifyElementFromElements, with logical disk
		 * 5 and storage pool 4, but there is no reserved value 1.
		 */
		UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16(5); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_EXTENT = new UnsignedInt16(3); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_POOL = new UnsignedInt16(4); 

		UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16(2); 

		UnsignedInt16 ELEMENT_TYPE_UNKNOWN = new UnsignedInt16(0); 

		String GET_ELEMENTS_BASED_ON_USAGE = "GetElementsBasedOnUsage";

		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		/**
		 * Code 6 is reserved here instead of meaning in use as in most other interfaces.
		 */
		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_DMTF_RESERVED = new UnsignedInt32(
				6L); 

		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_FAILED = new UnsignedInt32(
				4L); 

		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_TIMEOUT = new UnsignedInt32(
				3L); 

		UnsignedInt32 GET_ELEMENTS_BASED_ON_USAGE_UNKNOWN = new UnsignedInt32(
				2L); 

		public UnsignedInt32 GetElementsBasedOnUsage(
				CxInstance CxInstance,
				UnsignedInt16 ElementType,
				UnsignedInt16 ElementUsage,
				UnsignedInt16 Criteria,
				CxInstance Scope,
				CxOutParameter ElementFeatures)
				throws Exception;
	}

	/**
	 * Changes the state of a synchronization on SynchronizedElement using one Operation code,
	 * possibly through a job.
	 */
	public interface MethodModifySynchronization
	{
		String MODIFY_SYNCHRONIZATION = "ModifySynchronization";

		UnsignedInt32 MODIFY_SYNCHRONIZATION_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 MODIFY_SYNCHRONIZATION_UNSPECIFIED_ERROR = new UnsignedInt32(
				2L); 

		/**
		 * Operation codes 0 and 1 are both reserved, so valid operations run from 2 (detach) to 13
		 * (stop copy).
		 */
		UnsignedInt16 OPERATION_DETACH = new UnsignedInt16(2); 

		UnsignedInt16 OPERATION_DMTF_RESERVED = new UnsignedInt16(0); 

		/**
		 * The trailing dollar sign keeps this name distinct from OPERATION_DMTF_RESERVED, since
		 * both describe reserved values and a Java field name must be unique.
		 */
		UnsignedInt16 OPERATION_DMTF_RESERVED$ = new UnsignedInt16(1); 

		UnsignedInt16 OPERATION_FRACTURE = new UnsignedInt16(3); 

		UnsignedInt16 OPERATION_PREPARE = new UnsignedInt16(6); 

		UnsignedInt16 OPERATION_QUIESCE = new UnsignedInt16(8); 

		UnsignedInt16 OPERATION_RESET_TO_ASYNC = new UnsignedInt16(11); 

		UnsignedInt16 OPERATION_RESET_TO_SYNC = new UnsignedInt16(10); 

		UnsignedInt16 OPERATION_RESTORE_FROM_REPLICA = new UnsignedInt16(5); 

		UnsignedInt16 OPERATION_RESYNC_REPLICA = new UnsignedInt16(4); 

		UnsignedInt16 OPERATION_START_COPY = new UnsignedInt16(12); 

		UnsignedInt16 OPERATION_STOP_COPY = new UnsignedInt16(13); 

		UnsignedInt16 OPERATION_UNPREPARE = new UnsignedInt16(7); 

		UnsignedInt16 OPERATION_UNQUIESCE = new UnsignedInt16(9); 

		/**
		 * Operation is the only selector, so one method drives every transition from detach
		 * through stop copy; the codes are not grouped by pairs in numeric order, for example
		 * quiesce 8 and unquiesce 9 but prepare 6 and unprepare 7.
		 */
		public UnsignedInt32 ModifySynchronization(
				CxInstance CxInstance,
				UnsignedInt16 Operation,
				CxOutParameter Job,
				CxInstance SynchronizedElement)
				throws Exception;
	}

	/**
	 * Requests a change of usage on ChangeElement, either setting NewUsage or, with operation 3,
	 * changing only UsageDescription.
	 */
	public interface MethodRequestUsageChange
	{
		UnsignedInt16 OPERATION_MODIFY__OTHER__DESCRIPTION_ONLY = new UnsignedInt16(
				3); 

		UnsignedInt16 OPERATION_SET = new UnsignedInt16(2); 

		String REQUEST_USAGE_CHANGE = "RequestUsageChange";

		UnsignedInt32 REQUEST_USAGE_CHANGE_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 REQUEST_USAGE_CHANGE_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 REQUEST_USAGE_CHANGE_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 REQUEST_USAGE_CHANGE_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		/**
		 * Here code 6 means not authorized, unlike in use elsewhere, so a shared handler for 6
		 * must check which interface produced it.
		 */
		UnsignedInt32 REQUEST_USAGE_CHANGE_NOT_AUTHORIZED = new UnsignedInt32(
				6L); 

		UnsignedInt32 REQUEST_USAGE_CHANGE_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 REQUEST_USAGE_CHANGE_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 REQUEST_USAGE_CHANGE_UNKNOWN = new UnsignedInt32(2L); 

		/**
		 * UsageDescription is the text changed by operation 3; NewUsage is the value set by
		 * operation 2.
		 */
		public UnsignedInt32 RequestUsageChange(
				CxInstance CxInstance,
				UnsignedInt16 Operation,
				UnsignedInt16 NewUsage,
				String UsageDescription,
				CxOutParameter Job,
				CxInstance ChangeElement)
				throws Exception;
	}

	/**
	 * Returns an element to TargetPool; 6 reports that it is in use.
	 */
	public interface MethodReturnToStoragePool
	{
		String RETURN_TO_STORAGE_POOL = "ReturnToStoragePool";

		UnsignedInt32 RETURN_TO_STORAGE_POOL_FAILED = new UnsignedInt32(4L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_INVALID_PARAMETER = new UnsignedInt32(
				5L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_IN_USE = new UnsignedInt32(6L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_NOT_SUPPORTED = new UnsignedInt32(
				1L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 RETURN_TO_STORAGE_POOL_UNKNOWN = new UnsignedInt32(2L); 

		/**
		 * TheElement is typed as a CxOutParameter here, while most other methods take the element
		 * to act on as a CxInstance.
		 */
		public UnsignedInt32 ReturnToStoragePool(
				CxInstance CxInstance,
				CxOutParameter TheElement,
				CxInstance TargetPool)
				throws Exception;
	}

	/**
	 * Scans for SCSI targets and logical units over one ConnectionType from the given Initiator,
	 * narrowed by the target, unit and option arrays.
	 */
	public interface MethodScsiScan
	{
		/**
		 * Connection type codes run from 1 (other) to 9 with no constant for 0.
		 */
		UnsignedInt16 CONNECTION_TYPE_ADT = new UnsignedInt16(9); 

		UnsignedInt16 CONNECTION_TYPE_FIBRE_CHANNEL = new UnsignedInt16(2); 

		UnsignedInt16 CONNECTION_TYPE_IEEE_1394 = new UnsignedInt16(5); 

		UnsignedInt16 CONNECTION_TYPE_I_SCSI = new UnsignedInt16(7); 

		UnsignedInt16 CONNECTION_TYPE_OTHER = new UnsignedInt16(1); 

		UnsignedInt16 CONNECTION_TYPE_PARALLEL_SCSI = new UnsignedInt16(3); 

		UnsignedInt16 CONNECTION_TYPE_RDMA = new UnsignedInt16(6); 

		UnsignedInt16 CONNECTION_TYPE_SAS = new UnsignedInt16(8); 

		UnsignedInt16 CONNECTION_TYPE_SSA = new UnsignedInt16(4); 

		String SCSI_SCAN = "ScsiScan";

		UnsignedInt32 SCSI_SCAN_FAILED = new UnsignedInt32(4L); 

		/**
		 * The 4096 to 4100 codes are scan-specific failures rather than a job-started signal: bad
		 * connection type, bad initiator, no target, no logical unit, and a block from the name
		 * binding configuration.
		 */
		UnsignedInt32 SCSI_SCAN_INVALID_CONNECTION_TYPE = new UnsignedInt32(
				4096L); 

		UnsignedInt32 SCSI_SCAN_INVALID_INITIATOR = new UnsignedInt32(4097L); 

		UnsignedInt32 SCSI_SCAN_INVALID_PARAMETER = new UnsignedInt32(5L); 

		UnsignedInt32 SCSI_SCAN_NOT_SUPPORTED = new UnsignedInt32(1L); 

		UnsignedInt32 SCSI_SCAN_NO_MATCHING_L_US_FOUND = new UnsignedInt32(4099L); 

		UnsignedInt32 SCSI_SCAN_NO_MATCHING_TARGET_FOUND = new UnsignedInt32(
				4098L); 

		UnsignedInt32 SCSI_SCAN_PROHIBITED_BY_NAME_BINDING_CONFIGURATION = new UnsignedInt32(
				4100L); 

		UnsignedInt32 SCSI_SCAN_SUCCESS = new UnsignedInt32(0L); 

		UnsignedInt32 SCSI_SCAN_TIMEOUT = new UnsignedInt32(3L); 

		UnsignedInt32 SCSI_SCAN_UNKNOWN = new UnsignedInt32(2L); 

		/**
		 * TargetsToScan, LUsToScan and ScanOptions are untyped Object arrays, and Job is the only
		 * out parameter, so discovered devices are not returned through the signature.
		 */
		public UnsignedInt32 ScsiScan(
				CxInstance CxInstance,
				CxOutParameter Job,
				UnsignedInt16 ConnectionType,
				String Initiator,
				Object[] TargetsToScan,
				Object[] LUsToScan,
				Object[] ScanOptions)
				throws Exception;
	}
}
