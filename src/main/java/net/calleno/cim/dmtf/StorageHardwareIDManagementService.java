/*
 * Declares the CIM_StorageHardwareIDManagementService contract as an interface that extends
 * AuthenticationService and groups each CIM method into its own nested interface. Each nested
 * interface bundles three things: the method's CIM name as a String, a Java signature that takes
 * the service instance first and returns an UnsignedInt32 status, and the status constants that
 * signature may return. Results other than the status come back through CxOutParameter arguments.
 * All fields are implicitly public static final, and the nested interfaces are implicitly public
 * static, so a provider can implement each method separately.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface StorageHardwareIDManagementService extends AuthenticationService {
    /**
     * CIM class name under which this service is registered or looked up.
     */
    String CIM_STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE = "CIM_StorageHardwareIDManagementService";

    /**
     * Contract for removing one hardware ID, passed as an instance alongside the service instance
     * it belongs to.
     */
    interface MethodDeleteStorageHardwareID {
		String DELETE_STORAGE_HARDWARE_ID = "DeleteStorageHardwareID";
	
		UnsignedInt32 DeleteStorageHardwareID(
				CxInstance service,
				CxInstance hardwareId) throws Exception;
	
		/**
		 * Codes 0 to 5 keep the same meaning and numbers in every nested interface here, while
		 * codes from 4096 up are specific to each method.
		 */
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_SUCCESS = new UnsignedInt32(0);
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_NOT_SUPPORTED = new UnsignedInt32(1);
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_UNSPECIFIED_ERROR = new UnsignedInt32(2);
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_TIMEOUT = new UnsignedInt32(3);
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_FAILED = new UnsignedInt32(4);
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_INVALID_PARAMETER = new UnsignedInt32(5);
		UnsignedInt32 DELETE_STORAGE_HARDWARE_ID_SPECIFIED_INSTANCE_NOT_FOUND = new UnsignedInt32(4096);
	}

	/**
	 * Contract for adding several hardware IDs to an existing collection; the IDs arrive as an
	 * untyped Object array.
	 */
	interface MethodAddHardwareIDsToCollection {
		String ADD_HARDWARE_I_DS_TO_COLLECTION = "AddHardwareIDsToCollection";
	
		UnsignedInt32 AddHardwareIDsToCollection(
				CxInstance service,
				Object[] hardwareIds,
				CxInstance collection) throws Exception;
	
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_SUCCESS = new UnsignedInt32(0);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_NOT_SUPPORTED = new UnsignedInt32(1);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_UNSPECIFIED_ERROR = new UnsignedInt32(2);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_TIMEOUT = new UnsignedInt32(3);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_FAILED = new UnsignedInt32(4);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_INVALID_PARAMETER = new UnsignedInt32(5);
		/**
		 * These method-specific codes are declared in the order 4096, 4098, 4097, so callers
		 * should match them by value rather than by their place in the list.
		 */
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_INVALID_LOGICAL_DEVICE_INSTANCE = new UnsignedInt32(4096);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_INPUT_DEVICES_CANNOT_BE_USED_IN_THIS_COLLECTION = new UnsignedInt32(4098);
		UnsignedInt32 ADD_HARDWARE_I_DS_TO_COLLECTION_IMPLEMENTATION_DOES_NOT_SUPPORT_DEVICE_COLLECTIONS = new UnsignedInt32(4097);
	}

	interface MethodCreateHardwareIDCollection {
		String CREATE_HARDWARE_ID_COLLECTION = "CreateHardwareIDCollection";
	
		/**
		 * On success, the reference to the new collection is handed back through collectionRef
		 * rather than through the UnsignedInt32 return value, which carries only the status.
		 */
		UnsignedInt32 CreateHardwareIDCollection(
				CxInstance service,
				String elementName,
				Object[] hardwareIds,
				CxOutParameter collectionRef) throws Exception;
	
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_SUCCESS = new UnsignedInt32(0);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_NOT_SUPPORTED = new UnsignedInt32(1);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_UNSPECIFIED_ERROR = new UnsignedInt32(2);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_TIMEOUT = new UnsignedInt32(3);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_FAILED = new UnsignedInt32(4);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_INVALID_PARAMETER = new UnsignedInt32(5);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_INVALID_HARDWARE_ID_INSTANCE = new UnsignedInt32(4096);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_INPUT_HARDWARE_I_DS_CANNOT_BE_USED_IN_SAME_COLLECTION = new UnsignedInt32(4098);
		UnsignedInt32 CREATE_HARDWARE_ID_COLLECTION_IMPLEMENTATION_DOES_NOT_SUPPORT_HARDWARE_ID_COLLECTIONS = new UnsignedInt32(4097);
	}

	interface MethodCreateGatewayPathID {
		String CREATE_GATEWAY_PATH_ID = "CreateGatewayPathID";
	
		/**
		 * Takes two type/value pairs, gatewayIdType with gatewayId and idType with id, plus a
		 * hardwareId string, and returns the created object's reference through gatewayPathIdRef.
		 */
		UnsignedInt32 CreateGatewayPathID(
				CxInstance service,
				String elementName,
				String instanceId,
				UnsignedInt16 gatewayIdType,
				String gatewayId,
				String hardwareId,
				UnsignedInt16 idType,
				String id,
				CxOutParameter gatewayPathIdRef) throws Exception;
	
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_SUCCESS = new UnsignedInt32(0);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_NOT_SUPPORTED = new UnsignedInt32(1);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_UNSPECIFIED_ERROR = new UnsignedInt32(2);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_TIMEOUT = new UnsignedInt32(3);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_FAILED = new UnsignedInt32(4);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_INVALID_PARAMETER = new UnsignedInt32(5);
		/**
		 * The method-specific codes here are 4096, 4097, 4099 and 4100, with no 4098.
		 */
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_ID_ALREADY_CREATED = new UnsignedInt32(4096);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_HARDWARE_IMPLEMENTATION_DOES_NOT_SUPPORT_SPECIFIED_ID_TYPE = new UnsignedInt32(4097);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_GATEWAY_PATH_ID_ALREADY_CREATED = new UnsignedInt32(4099);
		UnsignedInt32 CREATE_GATEWAY_PATH_ID_HARDWARE_IMPLEMENTATION_DOES_NOT_SUPPORT_SPECIFIED_GATEWAY_ID_TYPE = new UnsignedInt32(4100);
			/**
			 * Values for the idType argument; numbering starts at 1 and no constant is given for
			 * 0.
			 */
			UnsignedInt16 ID_TYPE_OTHER = new UnsignedInt16(1);
			UnsignedInt16 ID_TYPE_PORT_WWN = new UnsignedInt16(2);
			UnsignedInt16 ID_TYPE_NODE_WWN = new UnsignedInt16(3);
			UnsignedInt16 ID_TYPE_HOSTNAME = new UnsignedInt16(4);
			UnsignedInt16 ID_TYPE_I_SCSI_NAME = new UnsignedInt16(5);
		
			/**
			 * Values for the gatewayIdType argument, numbered exactly like the ID_TYPE constants
			 * above.
			 */
			UnsignedInt16 GATEWAY_ID_TYPE_OTHER = new UnsignedInt16(1);
			UnsignedInt16 GATEWAY_ID_TYPE_PORT_WWN = new UnsignedInt16(2);
			UnsignedInt16 GATEWAY_ID_TYPE_NODE_WWN = new UnsignedInt16(3);
			UnsignedInt16 GATEWAY_ID_TYPE_HOSTNAME = new UnsignedInt16(4);
			UnsignedInt16 GATEWAY_ID_TYPE_I_SCSI_NAME = new UnsignedInt16(5);
		
	}

	interface MethodCreateStorageHardwareID {
		String CREATE_STORAGE_HARDWARE_ID = "CreateStorageHardwareID";
	
		/**
		 * Contract for creating a hardware ID of a given idType and id for the supplied system
		 * instance, returning its reference through hardwareIdRef.
		 */
		UnsignedInt32 CreateStorageHardwareID(
				CxInstance service,
				String elementName,
				String instanceId,
				UnsignedInt16 idType,
				String id,
				CxInstance system,
				CxOutParameter hardwareIdRef) throws Exception;
	
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_SUCCESS = new UnsignedInt32(0);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_NOT_SUPPORTED = new UnsignedInt32(1);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_UNSPECIFIED_ERROR = new UnsignedInt32(2);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_TIMEOUT = new UnsignedInt32(3);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_FAILED = new UnsignedInt32(4);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_INVALID_PARAMETER = new UnsignedInt32(5);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_ID_ALREADY_CREATED = new UnsignedInt32(4096);
		UnsignedInt32 CREATE_STORAGE_HARDWARE_ID_HARDWARE_IMPLEMENTATION_DOES_NOT_SUPPORT_SPECIFIED_ID_TYPE = new UnsignedInt32(4097);
			/**
			 * These repeat the names and numbers of the ID_TYPE constants in
			 * MethodCreateGatewayPathID but are separate fields, so a class implementing both
			 * nested interfaces must qualify ID_TYPE_OTHER and the others with the interface name,
			 * because Java rejects an ambiguous simple-name reference.
			 */
			UnsignedInt16 ID_TYPE_OTHER = new UnsignedInt16(1);
			UnsignedInt16 ID_TYPE_PORT_WWN = new UnsignedInt16(2);
			UnsignedInt16 ID_TYPE_NODE_WWN = new UnsignedInt16(3);
			UnsignedInt16 ID_TYPE_HOSTNAME = new UnsignedInt16(4);
			UnsignedInt16 ID_TYPE_I_SCSI_NAME = new UnsignedInt16(5);
		
	}
}
