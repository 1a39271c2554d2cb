/*
 * Defines the contract for a storage configuration service on top of the dmtf base interface: one
 * class-name string plus one nested interface per operation. Each nested interface pairs a
 * method-name string, UnsignedInt32 return codes and UnsignedInt16 argument values with a single
 * method signature. Every method takes the target CxInstance first, hands results back through
 * CxOutParameter holders, returns a status code and may also throw Exception. The nested
 * interfaces share no state, only constants, and the same numeric code can mean different things
 * in different interfaces.
 */
package com.hp.cim.eva;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * An implementing class must satisfy both these nested method contracts it chooses to implement
 * and the dmtf parent interface; the fields here add to the parent, they do not replace it.
 */
public interface StorageConfigurationService extends
		net.calleno.cim.dmtf.StorageConfigurationService {

	/**
	 * Class-name string for this service; as an interface field it is implicitly public, static
	 * and final, so the explicit modifiers change nothing.
	 */
	public static final String HPEVA_STORAGE_CONFIGURATION_SERVICE = "HPEVA_StorageConfigurationService";

	/**
	 * Groups everything for one operation: its name string, its return codes, its ElementType
	 * values and its signature. A nested interface is implicitly static, so each constant is read
	 * as MethodCreateOrModifyElementFromStoragePool.NAME without any instance.
	 */
	public interface MethodCreateOrModifyElementFromStoragePool {
		/**
		 * Matches the Java method name declared below exactly, letter for letter.
		 */
		public final static String CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL = "CreateOrModifyElementFromStoragePool";

		/**
		 * Constants are listed alphabetically, not by value, so numbers are scattered. For
		 * example, 0 is a finished job, 4096 means parameters were checked and a job started, and
		 * 4097 is an unsupported size. Branch on these constants, not on literal numbers.
		 */
		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_NOT_SUPPORTED = new UnsignedInt32(
				1);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_SIZE_NOT_SUPPORTED = new UnsignedInt32(
				4097);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_UNKNOWN = new UnsignedInt32(
				2);

		/**
		 * Values for the ElementType argument: 0 to 4 run without gaps, and 32768 is the only one
		 * outside that range and the only one named for the EVA container type.
		 */
		public final static UnsignedInt16 ELEMENT_TYPE_EVA_CONTAINER = new UnsignedInt16(
				32768);

		public final static UnsignedInt16 ELEMENT_TYPE_LOGICAL_DISK = new UnsignedInt16(
				4);

		public final static UnsignedInt16 ELEMENT_TYPE_RESERVED = new UnsignedInt16(
				1);

		public final static UnsignedInt16 ELEMENT_TYPE_STORAGE_EXTENT = new UnsignedInt16(
				3);

		public final static UnsignedInt16 ELEMENT_TYPE_STORAGE_VOLUME = new UnsignedInt16(
				2);

		public final static UnsignedInt16 ELEMENT_TYPE_UNKNOWN = new UnsignedInt16(
				0);

		/**
		 * Returns one of the codes above but may also throw, so callers must handle both a failure
		 * code and an exception. Job, InExtents and storageVolume are passed as CxOutParameter
		 * holders rather than plain values.
		 */
		public UnsignedInt32 CreateOrModifyElementFromStoragePool(
				CxInstance instance, String ElementName,
				UnsignedInt16 ElementType, CxOutParameter Job,
				CxInstance Pool, CxOutParameter InExtents,
				CxInstance TheElement, CxOutParameter storageVolume)
				throws Exception;
	}

	/**
	 * Same layout as the element operation, with 4097 carrying the same size meaning. It adds 4098
	 * and 4099, which by name refuse InExtents and refuse modifying an existing pool for EVA.
	 */
	public interface MethodCreateOrModifyStoragePool {
		public final static String CREATE_OR_MODIFY_STORAGE_POOL = "CreateOrModifyStoragePool";

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_IN_EXTENTS_PARAMETER_IS_NOT_SUPPORTED_FOR_EVA = new UnsignedInt32(
				4098);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_NOT_SUPPORTED = new UnsignedInt32(
				1);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_SIZE_NOT_SUPPORTED = new UnsignedInt32(
				4097);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_STORAGE_POOL_MODIFICATION_IS_NOT_SUPPORTED_FOR_EVA = new UnsignedInt32(
				4099);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 CREATE_OR_MODIFY_STORAGE_POOL_UNKNOWN = new UnsignedInt32(
				2);

		/**
		 * createOptions and inPoolSetting are plain Object arrays, so the signature fixes neither
		 * their element type nor their length; any element may need a type check before use.
		 */
		public UnsignedInt32 CreateOrModifyStoragePool(CxInstance instance,
				String ElementName, CxOutParameter Job, CxInstance Goal,
				CxOutParameter InExtents, Object[] createOptions,
				Object[] inPoolSetting, CxOutParameter outPool) throws Exception;
	}

	/**
	 * Codes from 32768 up are defined per operation. Here 32768 means the source volume was not
	 * found, while in MethodModifySynchronization the same number means the operation is
	 * unavailable in the current state. A code is only meaningful beside its own interface's
	 * constants.
	 */
	public interface MethodCreateReplica {
		public final static String CREATE_REPLICA = "CreateReplica";

		/**
		 * CreateReplica uses 32768 through 32775 with no gaps. Because the list is alphabetical,
		 * check the values, not the positions, before picking a new code.
		 */
		public final static UnsignedInt32 CREATE_REPLICA_APPLIANCE_IS_DISABLED = new UnsignedInt32(
				32769);

		public final static UnsignedInt32 CREATE_REPLICA_CLONE_FAILED_PREVIOUS_CLONE_OPERTION_STILL_IN_PROGRESS_ = new UnsignedInt32(
				32775);

		public final static UnsignedInt32 CREATE_REPLICA_COPY_TYPE_RAID_TYPE_NOT_AVAILABLE = new UnsignedInt32(
				32771);

		public final static UnsignedInt32 CREATE_REPLICA_CV_CONNECTION_FAILED = new UnsignedInt32(
				32772);

		public final static UnsignedInt32 CREATE_REPLICA_ELEMENT_NAME_ALREADY_IN_USE = new UnsignedInt32(
				32773);

		public final static UnsignedInt32 CREATE_REPLICA_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 CREATE_REPLICA_INVALID_COPY_TYPE = new UnsignedInt32(
				32770);

		public final static UnsignedInt32 CREATE_REPLICA_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 CREATE_REPLICA_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 CREATE_REPLICA_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 CREATE_REPLICA_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 CREATE_REPLICA_NOT_SUPPORTED = new UnsignedInt32(
				1);

		public final static UnsignedInt32 CREATE_REPLICA_NO_SUCH_ELEMENT_EXCEPTION_FROM_CV = new UnsignedInt32(
				32774);

		public final static UnsignedInt32 CREATE_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND = new UnsignedInt32(
				32768);

		public final static UnsignedInt32 CREATE_REPLICA_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 CREATE_REPLICA_UNKNOWN = new UnsignedInt32(
				2);

		/**
		 * CopyType values 2 to 5. The same four values are repeated in MethodAttachReplica and,
		 * with a COPY_TYPES_ prefix, in MethodAttachReplicas. Each is a separate object made by
		 * its own new call, so reference comparison across interfaces never matches even when the
		 * numbers agree.
		 */
		public final static UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16(
				2);

		public final static UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16(
				3);

		public final static UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16(
				4);

		public final static UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16(
				5);

		/**
		 * SourceElement, TargetPool and SourceSystem arrive as CxInstance inputs, while
		 * TargetElement is the out holder; CopyType is expected to be one of the four values
		 * above.
		 */
		public UnsignedInt32 CreateReplica(CxInstance instance,
				String ElementName, CxOutParameter Job,
				CxInstance SourceElement, CxOutParameter TargetElement,
				CxInstance TargetPool, CxInstance SourceSystem,
				UnsignedInt16 CopyType) throws Exception;
	}

	/**
	 * Unlike CreateReplica, the target is an existing container passed in. Code 2 is named
	 * UNSPECIFIED_ERROR here rather than UNKNOWN, with the same number.
	 */
	public interface MethodAttachReplica {
		public final static String ATTACH_REPLICA = "AttachReplica";

		public final static UnsignedInt32 ATTACH_REPLICA_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 ATTACH_REPLICA_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 ATTACH_REPLICA_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 ATTACH_REPLICA_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 ATTACH_REPLICA_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 ATTACH_REPLICA_NOT_SUPPORTED = new UnsignedInt32(
				1);

		/**
		 * 32771 reports that the copy itself succeeded but the new replica's reference could not
		 * be fetched, so it should not be treated like a plain failure such as 4.
		 */
		public final static UnsignedInt32 ATTACH_REPLICA_REPLICA_OPERATION_SUCCESS_BUT_FAILED_TO_FETCH_A_REFERENCE_TO_NEWLY_CREATED_REPLICA_ = new UnsignedInt32(
				32771);

		public final static UnsignedInt32 ATTACH_REPLICA_SOURCE_OF_REPLICATION_MUST_BE_AN_ORIGINAL_VD_AND_TARGET_OF_REPLICATION_MUST_BE_A_CONTAINER = new UnsignedInt32(
				32770);

		public final static UnsignedInt32 ATTACH_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND = new UnsignedInt32(
				32768);

		public final static UnsignedInt32 ATTACH_REPLICA_TARGET_CONTAINER_COULD_NOT_BE_FOUND = new UnsignedInt32(
				32769);

		public final static UnsignedInt32 ATTACH_REPLICA_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 ATTACH_REPLICA_UNSPECIFIED_ERROR = new UnsignedInt32(
				2);

		public final static UnsignedInt16 COPY_TYPE_ASYNC = new UnsignedInt16(
				2);

		public final static UnsignedInt16 COPY_TYPE_SYNC = new UnsignedInt16(
				3);

		public final static UnsignedInt16 COPY_TYPE_UN_SYNC_ASSOC = new UnsignedInt16(
				4);

		public final static UnsignedInt16 COPY_TYPE_UN_SYNC_UN_ASSOC = new UnsignedInt16(
				5);

		/**
		 * Takes no ElementName and has no holder for the new replica; Job is the only out
		 * parameter.
		 */
		public UnsignedInt32 AttachReplica(CxInstance instance, CxOutParameter Job,
				CxInstance SourceElement, CxInstance TargetContainer, UnsignedInt16 CopyType)
				throws Exception;
	}

	/**
	 * Operation values run from 0 to 13 without gaps. Both 0 and 1 are reserved, named
	 * OPERATION_DMTF_RESERVED and OPERATION_DMTF_RESERVED$, so a new operation cannot reuse
	 * either.
	 */
	public interface MethodModifySynchronization {
		public final static String MODIFY_SYNCHRONIZATION = "ModifySynchronization";

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_NOT_SUPPORTED = new UnsignedInt32(
				1);

		/**
		 * 32768, 32769 and 32770 carry the same meanings in MethodModifyMultipleSynchronization,
		 * so the two operations report state, lookup and copy-type errors alike.
		 */
		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_SYNCHRONIZATION_REFERENCE_NOT_FOUND_ = new UnsignedInt32(
				32769);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_THIS_OPERATION_IS_NOT_AVAILABLE_IN_THE_CURRENT_STATE = new UnsignedInt32(
				32768);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_UNSPECIFIED_ERROR = new UnsignedInt32(
				2);

		public final static UnsignedInt32 MODIFY_SYNCHRONIZATION_UN_SUPPORTED_COPY_TYPE = new UnsignedInt32(
				32770);

		public final static UnsignedInt16 OPERATION_DETACH = new UnsignedInt16(
				2);

		public final static UnsignedInt16 OPERATION_DMTF_RESERVED = new UnsignedInt16(
				0);

		public final static UnsignedInt16 OPERATION_DMTF_RESERVED$ = new UnsignedInt16(
				1);

		public final static UnsignedInt16 OPERATION_FRACTURE = new UnsignedInt16(
				3);

		public final static UnsignedInt16 OPERATION_PREPARE = new UnsignedInt16(
				6);

		public final static UnsignedInt16 OPERATION_QUIESCE = new UnsignedInt16(
				8);

		public final static UnsignedInt16 OPERATION_RESET_TO_ASYNC = new UnsignedInt16(
				11);

		public final static UnsignedInt16 OPERATION_RESET_TO_SYNC = new UnsignedInt16(
				10);

		public final static UnsignedInt16 OPERATION_RESTORE_FROM_REPLICA = new UnsignedInt16(
				5);

		public final static UnsignedInt16 OPERATION_RESYNC_REPLICA = new UnsignedInt16(
				4);

		public final static UnsignedInt16 OPERATION_START_COPY = new UnsignedInt16(
				12);

		public final static UnsignedInt16 OPERATION_STOP_COPY = new UnsignedInt16(
				13);

		public final static UnsignedInt16 OPERATION_UNPREPARE = new UnsignedInt16(
				7);

		public final static UnsignedInt16 OPERATION_UNQUIESCE = new UnsignedInt16(
				9);

		/**
		 * Acts on the single Synchronization instance; the Operation value alone selects which
		 * change is made.
		 */
		public UnsignedInt32 ModifySynchronization(CxInstance instance,
				UnsignedInt16 Operation, CxOutParameter Job,
				CxInstance Synchronization) throws Exception;
	}

	/**
	 * Batch form of AttachReplica: it shares codes 32768 to 32771 with the same meanings and adds
	 * 32772 for a partly successful batch.
	 */
	public interface MethodAttachReplicas {
		public final static String ATTACH_REPLICAS = "AttachReplicas";

		public final static UnsignedInt32 ATTACH_REPLICAS_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 ATTACH_REPLICAS_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 ATTACH_REPLICAS_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 ATTACH_REPLICAS_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 ATTACH_REPLICAS_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 ATTACH_REPLICAS_NOT_SUPPORTED = new UnsignedInt32(
				1);

		/**
		 * Unlike the single-call form, a result here can mean some attachments went through and
		 * others did not, so a caller may need to inspect each source afterwards.
		 */
		public final static UnsignedInt32 ATTACH_REPLICAS_REPLICA_OPERATION_SUCCEEDED_PARTIALLY = new UnsignedInt32(
				32772);

		public final static UnsignedInt32 ATTACH_REPLICAS_REPLICA_OPERATION_SUCCESS_BUT_FAILED_TO_FETCH_A_REFERENCE_TO_NEWLY_CREATED_REPLICA_ = new UnsignedInt32(
				32771);

		public final static UnsignedInt32 ATTACH_REPLICAS_SOURCE_OF_REPLICATION_MUST_BE_AN_ORIGINAL_VD_AND_TARGET_OF_REPLICATION_MUST_BE_A_CONTAINER = new UnsignedInt32(
				32770);

		public final static UnsignedInt32 ATTACH_REPLICAS_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND = new UnsignedInt32(
				32768);

		public final static UnsignedInt32 ATTACH_REPLICAS_TARGET_CONTAINER_COULD_NOT_BE_FOUND = new UnsignedInt32(
				32769);

		public final static UnsignedInt32 ATTACH_REPLICAS_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 ATTACH_REPLICAS_UNSPECIFIED_ERROR = new UnsignedInt32(
				2);

		public final static UnsignedInt16 COPY_TYPES_ASYNC = new UnsignedInt16(
				2);

		public final static UnsignedInt16 COPY_TYPES_SYNC = new UnsignedInt16(
				3);

		public final static UnsignedInt16 COPY_TYPES_UN_SYNC_ASSOC = new UnsignedInt16(
				4);

		public final static UnsignedInt16 COPY_TYPES_UN_SYNC_UN_ASSOC = new UnsignedInt16(
				5);

		/**
		 * Sources, target container sets and copy type sets come as three Object arrays whose
		 * lengths the signature does not tie together. Force is a boxed Boolean and can therefore
		 * be null.
		 */
		public UnsignedInt32 AttachReplicas(CxInstance instance,
				Object[] SourceElements, Object[] TargetContainerSets,
				Object[] CopyTypeSets, Boolean Force, CxOutParameter Job) throws Exception;
	}

	/**
	 * Same return codes as MethodModifySynchronization. Operations 2 to 5 carry a MULTI_ prefix
	 * here, while 6 to 13 keep the single-call names and values.
	 */
	public interface MethodModifyMultipleSynchronization {
		public final static String MODIFY_MULTIPLE_SYNCHRONIZATION = "ModifyMultipleSynchronization";

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_FAILED = new UnsignedInt32(
				4);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_INVALID_PARAMETER = new UnsignedInt32(
				5);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_IN_USE = new UnsignedInt32(
				6);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_JOB_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(
				0);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(
				4096);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_NOT_SUPPORTED = new UnsignedInt32(
				1);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_SYNCHRONIZATION_REFERENCE_NOT_FOUND_ = new UnsignedInt32(
				32769);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_THIS_OPERATION_IS_NOT_AVAILABLE_IN_THE_CURRENT_STATE = new UnsignedInt32(
				32768);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_TIMEOUT = new UnsignedInt32(
				3);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_UNSPECIFIED_ERROR = new UnsignedInt32(
				2);

		public final static UnsignedInt32 MODIFY_MULTIPLE_SYNCHRONIZATION_UN_SUPPORTED_COPY_TYPE = new UnsignedInt32(
				32770);

		public final static UnsignedInt16 OPERATION_DMTF_RESERVED = new UnsignedInt16(
				0);

		public final static UnsignedInt16 OPERATION_DMTF_RESERVED$ = new UnsignedInt16(
				1);

		public final static UnsignedInt16 OPERATION_MULTI_DETACH = new UnsignedInt16(
				2);

		public final static UnsignedInt16 OPERATION_MULTI_FRACTURE = new UnsignedInt16(
				3);

		public final static UnsignedInt16 OPERATION_MULTI_RESTORE_FROM_REPLICA = new UnsignedInt16(
				5);

		public final static UnsignedInt16 OPERATION_MULTI_RESYNC_REPLICA = new UnsignedInt16(
				4);

		public final static UnsignedInt16 OPERATION_PREPARE = new UnsignedInt16(
				6);

		public final static UnsignedInt16 OPERATION_QUIESCE = new UnsignedInt16(
				8);

		public final static UnsignedInt16 OPERATION_RESET_TO_ASYNC = new UnsignedInt16(
				11);

		public final static UnsignedInt16 OPERATION_RESET_TO_SYNC = new UnsignedInt16(
				10);

		public final static UnsignedInt16 OPERATION_START_COPY = new UnsignedInt16(
				12);

		public final static UnsignedInt16 OPERATION_STOP_COPY = new UnsignedInt16(
				13);

		public final static UnsignedInt16 OPERATION_UNPREPARE = new UnsignedInt16(
				7);

		public final static UnsignedInt16 OPERATION_UNQUIESCE = new UnsignedInt16(
				9);

		/**
		 * Synchronizations is an untyped Object array; SynchronizationSet is a second out holder
		 * beside Job, and Force may be null as a boxed Boolean.
		 */
		public UnsignedInt32 ModifyMultipleSynchronization(CxInstance instance,
				UnsignedInt16 Operation, Object[] Synchronizations,
				Boolean Force, CxOutParameter Job,
				CxOutParameter SynchronizationSet) throws Exception;
	}

	/**
	 * Declares only a name string and a signature, with no return-code constants of its own. Its
	 * parameters mirror CreateOrModifyStoragePool in order, except that inTubList takes the place
	 * of createOptions.
	 */
	public interface MethodCreateOrModifyStoragePoolUsingTubDrive {
		public final static String CREATE_OR_MODIFY_STORAGE_POOL_USING_TUB_DRIVE = "CreateOrModifyStoragePoolUsingTubDrive";

		public UnsignedInt32 CreateOrModifyStoragePoolUsingTubDrive(
				CxInstance instance, String ElementName, CxOutParameter Job,
				CxInstance Goal, CxOutParameter InExtents, Object[] inTubList,
				Object[] inPoolSetting, CxOutParameter outPool)
				throws Exception;
	}
}
