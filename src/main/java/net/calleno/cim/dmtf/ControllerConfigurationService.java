/*
 * Describes the method interface of a CIM_ControllerConfigurationService provider as Java types
 * and constants, with no executable logic. The outer interface adds the class name to Service and
 * nests eight interfaces, one per method. Each nested interface pairs a method-name string with
 * the UnsignedInt32 result codes that method can return, and declares one abstract method that
 * takes a CxInstance named CimObject first and throws Exception. Every method shares codes 0 to 5:
 * success, not supported, unspecified error, timeout, failed and invalid parameter. Codes from
 * 4096 up are defined per method and reuse the same numbers with different meanings.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * Declares no methods of its own, so a class implementing only this interface takes on Service's
 * obligations and none of the eight methods. Each method comes from implementing the matching
 * nested interface, and a provider may implement any subset of them.
 */
public interface ControllerConfigurationService extends Service
{
  /**
   * Holds the CIM class name, separate from the per-method name strings kept in each nested
   * interface.
   */
  public static final String  CIM_CONTROLLER_CONFIGURATION_SERVICE = "CIM_ControllerConfigurationService";
/**
 * Its method-specific codes run from 4096 to 4098, with busy last at 4098. Delete and Detach put
 * busy at 4097 and Attach at 4100, so test for busy only through this interface's own constant.
 */
public interface MethodCreateProtocolControllerWithPorts {

    /**
     * Equals the Java method name below letter for letter; renaming either side alone breaks that
     * match.
     */
    public final static String CREATE_PROTOCOL_CONTROLLER_WITH_PORTS = "CreateProtocolControllerWithPorts";

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_BUSY = new javax.wbem.cim.UnsignedInt32(
            4098);

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    /**
     * Code 4097 means this null-Ports condition only for this method. The same number from
     * DeleteProtocolController means busy, and from AttachDevice it means a device number
     * conflict.
     */
    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_HARDWARE_IMPLEMENTATION_REQUIRES_NULL_PORTS_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_ID_PARAMETER_MISSING_OR_NOT_UNIQUE = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    /**
     * Each constant is its own object, so a result built elsewhere with value 0 is not the same
     * reference; compare by value, not identity.
     */
    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

    /**
     * Values for the Protocol argument below. They are UnsignedInt16 while every result code is
     * UnsignedInt32, so the compiler keeps the two families apart.
     */
    public static final javax.wbem.cim.UnsignedInt16 PROTOCOL_OTHER = new javax.wbem.cim.UnsignedInt16(1);

    public static final javax.wbem.cim.UnsignedInt16 PROTOCOL_SCSI = new javax.wbem.cim.UnsignedInt16(2);

    public static final javax.wbem.cim.UnsignedInt16 PROTOCOL_UNKNOWN = new javax.wbem.cim.UnsignedInt16(0);

        /**
         * Callers read the outcome from the returned UnsignedInt32, matched against the constants
         * above. Ports is an Object[], so the compiler checks neither element types nor length,
         * and null and an empty array reach the implementation as different inputs.
         */
        public UnsignedInt32
                CreateProtocolControllerWithPorts(final CxInstance CimObject,
                                                  final java.lang.String ElementName,
                                                  final java.lang.Object[] Ports,
                                                  final UnsignedInt16 Protocol,
                                                  final CxInstance Privilege,
                                                  final CxInstance Identity,
                                                  final CxOutParameter ProtocolController)
                        throws java.lang.Exception;
 }
/**
 * The semicolon after each nested interface is an empty declaration that Java allows; it has no
 * effect.
 */
;
/**
 * Defines two codes past 4095: 4096 when logical devices tied to other protocol controllers were
 * not deleted, and 4097 for busy.
 */
public interface MethodDeleteProtocolController {

    public final static String DELETE_PROTOCOL_CONTROLLER = "DeleteProtocolController";

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_BUSY = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_LOGICAL_DEVICES_ASSOCIATED_TO_OTHER_PROTOCOL_CONTROLLERS_NOT_DELETED = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 DELETE_PROTOCOL_CONTROLLER_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        /**
         * ForceDeletion and DeleteChildren are Boolean wrappers, so either one may arrive as null
         * as well as true or false. Unboxing a null without a check throws NullPointerException.
         */
        public UnsignedInt32
                DeleteProtocolController(final CxInstance CimObject,
                                         final CxInstance Device,
                                         final java.lang.Boolean ForceDeletion,
                                         final java.lang.Boolean DeleteChildren)
                        throws java.lang.Exception;
 }
;
/**
 * Uses 4096 to 4100, with busy last. Three of these codes concern DeviceNumber: 4097 for a
 * conflict, 4098 when it must be provided, and 4099 when the hardware requires it to be null.
 */
public interface MethodAttachDevice {

    public final static String ATTACH_DEVICE = "AttachDevice";

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_BUSY = new javax.wbem.cim.UnsignedInt32(
            4100);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_DEVICE_NUMBER_CONFLICT = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_DEVICE_NUMBER_PARAMETER_MUST_BE_PROVIDED = new javax.wbem.cim.UnsignedInt32(
            4098);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_HARDWARE_IMPLEMENTATION_REQUIRES_NULL_DEVICE_NUMBER = new javax.wbem.cim.UnsignedInt32(
            4099);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_INVALID_LOGICAL_DEVICE_INSTANCE = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 ATTACH_DEVICE_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        /**
         * ProtocolController and Device are both CxInstance, so the compiler cannot tell them
         * apart, and swapping the two arguments still compiles.
         */
        public UnsignedInt32
                AttachDevice(final CxInstance CimObject,
                             final CxInstance ProtocolController,
                             final CxInstance Device,
                             final CxOutParameter DeviceNumber)
                        throws java.lang.Exception;
 }
;
/**
 * Besides busy at 4097, defines one specific code: 4096, when the device is not associated with
 * the controller.
 */
public interface MethodDetachDevice {

    public final static String DETACH_DEVICE = "DetachDevice";

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_BUSY = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_LOGICAL_DEVICE_INSTANCE_NOT_ASSOCIATED_WITH_CONTROLLER = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 DETACH_DEVICE_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        /**
         * As with AttachDevice, the two CxInstance arguments share a type, so their order is not
         * checked at compile time.
         */
        public UnsignedInt32
                DetachDevice(final CxInstance CimObject,
                             final CxInstance ProtocolController,
                             final CxInstance Device)
                        throws java.lang.Exception;
 }
;
/**
 * Declares its own DEVICE_ACCESSES constants with the same values as MethodExposeDefaultLUs. A
 * class implementing both nested interfaces must qualify these names, because an unqualified
 * reference would be ambiguous in Java.
 */
public interface MethodExposePaths {

    /**
     * Values for elements of the DeviceAccesses array; the declared values are 0, 2, 3 and 4.
     */
    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_NO_ACCESS = new javax.wbem.cim.UnsignedInt16(
            4);

    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_READ_ONLY = new javax.wbem.cim.UnsignedInt16(
            3);

    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_READ_WRITE = new javax.wbem.cim.UnsignedInt16(
            2);

    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_UNKNOWN = new javax.wbem.cim.UnsignedInt16(
            0);

    public final static String EXPOSE_PATHS = "ExposePaths";

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_INVALID_INITIATOR_PORT_ID = new javax.wbem.cim.UnsignedInt32(
            4098);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_INVALID_LOGICAL_UNIT_ID = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_INVALID_PERMISSION = new javax.wbem.cim.UnsignedInt32(
            4100);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_INVALID_TARGET_PORT_ID = new javax.wbem.cim.UnsignedInt32(
            4099);

    /**
     * 4103 is the highest code in this file. ExposePaths spans 4096 to 4103 and, like the other
     * three path and LU interfaces, defines no busy code.
     */
    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_MAXIMUM_MAP_COUNT_EXCEEDED = new javax.wbem.cim.UnsignedInt32(
            4103);

    /**
     * Named for a started job, this code pairs with the Job out parameter below. A caller that
     * treats every non-zero code as failure will misread it.
     */
    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_REQUESTED_LOGICAL_UNIT_NUMBER_IN_USE = new javax.wbem.cim.UnsignedInt32(
            4102);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_TARGET_INITIATOR_COMBINATION_ALREADY_EXPOSED = new javax.wbem.cim.UnsignedInt32(
            4101);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_PATHS_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        /**
         * All five array arguments are untyped Object[], so the compiler checks neither element
         * types nor lengths. ExposedPaths and Job are declared as CxOutParameter.
         */
        public UnsignedInt32
                ExposePaths(final CxInstance CimObject,
                            final CxOutParameter ExposedPaths,
                            final java.lang.Object[] InitiatorPortIDs,
                            final java.lang.Object[] TargetPortIDs,
                            final java.lang.Object[] LUNs,
                            final java.lang.Object[] DeviceAccesses,
                            final java.lang.Object[] ExposeDeviceNumbers,
                            final CxOutParameter Job)
                        throws java.lang.Exception;
 }
;
/**
 * Keeps the numbers 4096 to 4099 that ExposePaths uses for the same conditions, but 4100 differs.
 * Here 4100 means the target and initiator combination is not exposed; in ExposePaths it means an
 * invalid permission.
 */
public interface MethodHidePaths {

    public final static String HIDE_PATHS = "HidePaths";

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_INVALID_INITIATOR_PORT_ID = new javax.wbem.cim.UnsignedInt32(
            4098);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_INVALID_LOGICAL_UNIT_ID = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_INVALID_TARGET_PORT_ID = new javax.wbem.cim.UnsignedInt32(
            4099);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_TARGET_INITIATOR_COMBINATION_NOT_EXPOSED = new javax.wbem.cim.UnsignedInt32(
            4100);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_PATHS_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        /**
         * Has the same shape as ExposePaths, minus the DeviceAccesses and ExposeDeviceNumbers
         * arrays.
         */
        public UnsignedInt32
                HidePaths(final CxInstance CimObject,
                          final CxOutParameter HiddenPaths,
                          final java.lang.Object[] InitiatorPortIDs,
                          final java.lang.Object[] TargetPortIDs,
                          final java.lang.Object[] LUNs,
                          final CxOutParameter Job)
                        throws java.lang.Exception;
 }
;
/**
 * Without initiator ports, the codes shift down: target port 4098, permission 4099, LUN in use
 * 4100 and map count 4101. ExposePaths uses 4099, 4100, 4102 and 4103 for these, so codes must not
 * be compared across the two interfaces.
 */
public interface MethodExposeDefaultLUs {

    /**
     * Duplicates the values in MethodExposePaths; see the note there on ambiguous names when both
     * interfaces are implemented.
     */
    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_NO_ACCESS = new javax.wbem.cim.UnsignedInt16(
            4);

    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_READ_ONLY = new javax.wbem.cim.UnsignedInt16(
            3);

    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_READ_WRITE = new javax.wbem.cim.UnsignedInt16(
            2);

    public static final javax.wbem.cim.UnsignedInt16 DEVICE_ACCESSES_UNKNOWN = new javax.wbem.cim.UnsignedInt16(
            0);

    public final static String EXPOSE_DEFAULT_L_US = "ExposeDefaultLUs";

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_INVALID_LOGICAL_UNIT_ID = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_INVALID_PERMISSION = new javax.wbem.cim.UnsignedInt32(
            4099);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_INVALID_TARGET_PORT_ID = new javax.wbem.cim.UnsignedInt32(
            4098);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_MAXIMUM_MAP_COUNT_EXCEEDED = new javax.wbem.cim.UnsignedInt32(
            4101);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_REQUESTED_LOGICAL_UNIT_NUMBER_IN_USE = new javax.wbem.cim.UnsignedInt32(
            4100);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 EXPOSE_DEFAULT_L_US_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        /**
         * Like ExposePaths without InitiatorPortIDs; the untyped Object[] caution applies to all
         * four arrays.
         */
        public UnsignedInt32
                ExposeDefaultLUs(final CxInstance CimObject,
                                 final CxOutParameter ExposedLUs,
                                 final java.lang.Object[] TargetPortIDs,
                                 final java.lang.Object[] LUNs,
                                 final java.lang.Object[] DeviceAccesses,
                                 final java.lang.Object[] ExposeDeviceNumbers,
                                 final CxOutParameter Job)
                        throws java.lang.Exception;
 }
;
/**
 * The map count code here is 4099 and named ERROR, while ExposeDefaultLUs uses 4101 and names it
 * EXCEEDED.
 */
public interface MethodHideDefaultLUs {

    public final static String HIDE_DEFAULT_L_US = "HideDefaultLUs";

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_FAILED = new javax.wbem.cim.UnsignedInt32(
            4);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_INVALID_LOGICAL_UNIT_ID = new javax.wbem.cim.UnsignedInt32(
            4097);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_INVALID_PARAMETER = new javax.wbem.cim.UnsignedInt32(
            5);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_INVALID_TARGET_PORT_ID = new javax.wbem.cim.UnsignedInt32(
            4098);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_MAXIMUM_MAP_COUNT_ERROR = new javax.wbem.cim.UnsignedInt32(
            4099);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new javax.wbem.cim.UnsignedInt32(
            4096);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_NOT_SUPPORTED = new javax.wbem.cim.UnsignedInt32(
            1);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_SUCCESS = new javax.wbem.cim.UnsignedInt32(
            0);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_TIMEOUT = new javax.wbem.cim.UnsignedInt32(
            3);

    public static final javax.wbem.cim.UnsignedInt32 HIDE_DEFAULT_L_US_UNSPECIFIED_ERROR = new javax.wbem.cim.UnsignedInt32(
            2);

        public UnsignedInt32
                HideDefaultLUs(final CxInstance CimObject,
                               final CxOutParameter HiddenLUs,
                               final java.lang.Object[] TargetPortIDs,
                               final java.lang.Object[] LUNs,
                               final CxOutParameter Job)
                        throws java.lang.Exception;
 }
;
}
