/*
 * Names the CIM_ConcreteJob class and its properties as string constants and gives the JobState
 * codes as shared UnsignedInt16 values. It extends Job, so names declared there are also reachable
 * through this type. Two nested interfaces describe the RequestStateChange and GetError methods,
 * and each carries its method name, its codes and one signature for an implementation to fill in.
 * A caller passes the target CxInstance, and the implementation answers with an UnsignedInt32
 * status code taken from the constants beside that method.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface ConcreteJob extends Job
  {
    public static final String CIM_CONCRETE_JOB = "CIM_ConcreteJob";
    public static final String JOB_STATE = "JobState";
    /**
     * JobState codes run without gaps from 2 to 12, and no constant is given for 0 or 1. Each
     * constant is a single object made with new, so == matches only that object, while a value
     * built elsewhere from the same number is a different object.
     */
    public static final UnsignedInt16 JOB_STATE_NEW = new UnsignedInt16(2);
    public static final UnsignedInt16 JOB_STATE_STARTING = new UnsignedInt16(3);
    public static final UnsignedInt16 JOB_STATE_RUNNING = new UnsignedInt16(4);
    public static final UnsignedInt16 JOB_STATE_SUSPENDED = new UnsignedInt16(5);
    public static final UnsignedInt16 JOB_STATE_SHUTTING_DOWN = new UnsignedInt16(6);
    public static final UnsignedInt16 JOB_STATE_COMPLETED = new UnsignedInt16(7);
    public static final UnsignedInt16 JOB_STATE_TERMINATED = new UnsignedInt16(8);
    public static final UnsignedInt16 JOB_STATE_KILLED = new UnsignedInt16(9);
    public static final UnsignedInt16 JOB_STATE_EXCEPTION = new UnsignedInt16(10);
    public static final UnsignedInt16 JOB_STATE_SERVICE = new UnsignedInt16(11);
    public static final UnsignedInt16 JOB_STATE_QUERY_PENDING = new UnsignedInt16(12);
    public static final String TIME_BEFORE_REMOVAL = "TimeBeforeRemoval";
    public static final String TIME_OF_LAST_STATE_CHANGE = "TimeOfLastStateChange";
    public static final String INSTANCE_ID = "InstanceID";

    public interface MethodRequestStateChange
      {
        public static final String REQUEST_STATE_CHANGE = "RequestStateChange";
        /**
         * Requested-state codes reuse small numbers that JobState also uses: 2 is
         * REQUESTED_STATE_START here but JOB_STATE_NEW above. A number must therefore be checked
         * against the set that belongs to its own property or argument.
         */
        public static final UnsignedInt16 REQUESTED_STATE_START = new UnsignedInt16(2);
        public static final UnsignedInt16 REQUESTED_STATE_SUSPEND = new UnsignedInt16(3);
        public static final UnsignedInt16 REQUESTED_STATE_TERMINATE = new UnsignedInt16(4);
        public static final UnsignedInt16 REQUESTED_STATE_KILL = new UnsignedInt16(5);
        public static final UnsignedInt16 REQUESTED_STATE_SERVICE = new UnsignedInt16(6);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_NOT_SUPPORTED = new UnsignedInt32(1);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_UNKNOWN_UNSPECIFIED_ERROR = new UnsignedInt32(2);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_CAN_NOT_COMPLETE_WITHIN_TIMEOUT_PERIOD = new UnsignedInt32(3);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_FAILED = new UnsignedInt32(4);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_INVALID_PARAMETER = new UnsignedInt32(5);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_IN_USE = new UnsignedInt32(6);
        /**
         * The 4096 block is declared out of numeric order, with 4097 listed before 4096, so
         * reading top to bottom does not give ascending codes.
         */
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_INVALID_STATE_TRANSITION = new UnsignedInt32(4097);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_METHOD_PARAMETERS_CHECKED___TRANSITION_STARTED = new UnsignedInt32(4096);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_USE_OF_TIMEOUT_PARAMETER_NOT_SUPPORTED = new UnsignedInt32(4098);
        public static final UnsignedInt32 REQUEST_STATE_CHANGE_BUSY = new UnsignedInt32(4099);
        /**
         * The outcome comes back as one of the UnsignedInt32 codes above, and the declared
         * Exception lets an implementation abort instead; timeout arrives as a String.
         */
        UnsignedInt32 RequestStateChange(CxInstance cxInstance, UnsignedInt16 requestedState, String timeout) throws Exception;
      }
    public interface MethodGetError
      {
        public static final String GET_ERROR = "GetError";
        public static final UnsignedInt32 GET_ERROR_SUCCESS = new UnsignedInt32(0);
        public static final UnsignedInt32 GET_ERROR_NOT_SUPPORTED = new UnsignedInt32(1);
        public static final UnsignedInt32 GET_ERROR_UNSPECIFIED_ERROR = new UnsignedInt32(2);
        public static final UnsignedInt32 GET_ERROR_TIMEOUT = new UnsignedInt32(3);
        public static final UnsignedInt32 GET_ERROR_FAILED = new UnsignedInt32(4);
        public static final UnsignedInt32 GET_ERROR_INVALID_PARAMETER = new UnsignedInt32(5);
        public static final UnsignedInt32 GET_ERROR_ACCESS_DENIED = new UnsignedInt32(6);
        /**
         * Error data leaves through the CxOutParameter, and the return value carries only a status
         * code from the list above.
         */
        UnsignedInt32 GetError(CxInstance cxInstance, CxOutParameter error) throws Exception;
      }
  }
