/*
 * Collects the CIM_EnabledLogicalElement class name, its property names and the 16-bit codes those
 * properties can hold, so code that builds or reads instances uses shared constants instead of
 * literals. The nested MethodRequestStateChange interface adds the RequestStateChange method name,
 * the states that method accepts, its 32-bit return codes and the method signature an implementer
 * supplies. The code sets overlap in number but not in meaning. A value must therefore be read
 * against the constants of the property it came from.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface EnabledLogicalElement extends LogicalElement{
	static final String CIM_ENABLED_LOGICAL_ELEMENT =
		"CIM_EnabledLogicalElement";

	/**
	 * EnabledDefault codes 2, 3, 5 and 6 match EnabledState in meaning. Code 7 differs: here it
	 * means no default, while EnabledState uses 7 for in test.
	 */
	static final String ENABLED_DEFAULT = "EnabledDefault";
	static final UnsignedInt16 ENABLED_DEFAULT_DISABLED = new UnsignedInt16(3);
	static final UnsignedInt16 ENABLED_DEFAULT_ENABLED = new UnsignedInt16(2);
	static final UnsignedInt16 ENABLED_DEFAULT_ENABLED_BUT_OFFLINE = new UnsignedInt16(6);
	static final UnsignedInt16 ENABLED_DEFAULT_NOT_APPLICABLE = new UnsignedInt16(5);
	static final UnsignedInt16 ENABLED_DEFAULT_NO_DEFAULT = new UnsignedInt16(7);
	  
	/**
	 * EnabledState codes run from 0 (unknown) to 10 (starting), with 1 for other. They are listed
	 * alphabetically, not in numeric order.
	 */
	static final String ENABLED_STATE = "EnabledState";
	static final UnsignedInt16 ENABLED_STATE_DEFERRED = new UnsignedInt16(8);
	static final UnsignedInt16 ENABLED_STATE_DISABLED = new UnsignedInt16(3);
	static final UnsignedInt16 ENABLED_STATE_ENABLED = new UnsignedInt16(2);
	static final UnsignedInt16 ENABLED_STATE_ENABLED_BUT_OFFLINE = new UnsignedInt16(6);
	static final UnsignedInt16 ENABLED_STATE_IN_TEST = new UnsignedInt16(7);
	static final UnsignedInt16 ENABLED_STATE_NOT_APPLICABLE = new UnsignedInt16(5);
	static final UnsignedInt16 ENABLED_STATE_OTHER = new UnsignedInt16(1);
	static final UnsignedInt16 ENABLED_STATE_QUIESCE = new UnsignedInt16(9);
	static final UnsignedInt16 ENABLED_STATE_SHUTTING_DOWN = new UnsignedInt16(4);
	static final UnsignedInt16 ENABLED_STATE_STARTING = new UnsignedInt16(10);
	static final UnsignedInt16 ENABLED_STATE_UNKNOWN = new UnsignedInt16(0);

	static final String OTHER_ENABLED_STATE = "OtherEnabledState";
	/**
	 * RequestedState reuses some numbers with different meanings. Here 5 means no change rather
	 * than not applicable, not applicable moves to 12, and 10 and 11 mean reboot and reset instead
	 * of starting.
	 */
	static final String REQUESTED_STATE = "RequestedState";
	static final UnsignedInt16 REQUESTED_STATE_DEFERRED = new UnsignedInt16(8);
	static final UnsignedInt16 REQUESTED_STATE_DISABLED = new UnsignedInt16(3);
	static final UnsignedInt16 REQUESTED_STATE_ENABLED = new UnsignedInt16(2);
	static final UnsignedInt16 REQUESTED_STATE_NOT_APPLICABLE = new UnsignedInt16(12);
	static final UnsignedInt16 REQUESTED_STATE_NO_CHANGE = new UnsignedInt16(5);
	static final UnsignedInt16 REQUESTED_STATE_OFFLINE = new UnsignedInt16(6);
	static final UnsignedInt16 REQUESTED_STATE_QUIESCE = new UnsignedInt16(9);
	static final UnsignedInt16 REQUESTED_STATE_REBOOT = new UnsignedInt16(10);
	static final UnsignedInt16 REQUESTED_STATE_RESET = new UnsignedInt16(11);
	static final UnsignedInt16 REQUESTED_STATE_SHUT_DOWN = new UnsignedInt16(4);
	static final UnsignedInt16 REQUESTED_STATE_TEST = new UnsignedInt16(7);

	static final String TIME_OF_LAST_STATE_CHANGE = "TimeOfLastStateChange";

	/**
	 * Lists the states a caller may pass to RequestStateChange. Each value matches the outer
	 * RequestedState constant of the same name, except that 8 is spelled DEFER here. The no-change
	 * (5) and not-applicable (12) codes have no constant in this set.
	 */
	public interface MethodRequestStateChange {
		static final String REQUEST_STATE_CHANGE = "RequestStateChange";
		
		public  static final UnsignedInt16 REQUESTED_STATE_DEFER = new UnsignedInt16(8);
	    public  static final UnsignedInt16 REQUESTED_STATE_DISABLED = new UnsignedInt16(3);
	    public  static final UnsignedInt16 REQUESTED_STATE_ENABLED = new UnsignedInt16(2);
	    public  static final UnsignedInt16 REQUESTED_STATE_OFFLINE = new UnsignedInt16(6);
	    public  static final UnsignedInt16 REQUESTED_STATE_QUIESCE = new UnsignedInt16(9);
	    public  static final UnsignedInt16 REQUESTED_STATE_REBOOT = new UnsignedInt16(10);
	    public  static final UnsignedInt16 REQUESTED_STATE_RESET = new UnsignedInt16(11);
	    public  static final UnsignedInt16 REQUESTED_STATE_SHUT_DOWN=new UnsignedInt16(4);
	    public  static final UnsignedInt16 REQUESTED_STATE_TEST = new UnsignedInt16(7);	
		
	    /**
	     * Return codes fall in two ranges. Codes 0 to 6 cover completed, not supported, unknown
	     * error, timeout, failed, invalid parameter and in use. Codes 4096 to 4099 cover job
	     * started, invalid transition, timeout unsupported and busy.
	     */
	    public  static final UnsignedInt32 REQUEST_STATE_CHANGE_METHOD_PARAMETERS_CHECKED___JOB_STARTED = new UnsignedInt32(4096);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_BUSY = new UnsignedInt32(4099);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_COMPLETED_WITH_NO_ERROR = new UnsignedInt32(0);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_FAILED = new UnsignedInt32(4);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_INVALID_PARAMETER = new UnsignedInt32(5);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_INVALID_STATE_TRANSITION= new UnsignedInt32(4097);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_IN_USE = new UnsignedInt32(6);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_NOT_SUPPORTED = new UnsignedInt32(1);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_UNKNOWN_OR_UNSPECIFIED_ERROR = new UnsignedInt32(2);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_USE_OF_TIMEOUT_PARAMETER_NOT_SUPPORTED = new UnsignedInt32(4098);
		public  static final UnsignedInt32 REQUEST_STATE_CHANGE_CANNOT_COMPLETE_WITHIN_TIMEOUT_PERIOD= new UnsignedInt32(3);

		/**
		 * Implemented per element type. object is the instance whose state is to change,
		 * RequestedState carries one of the codes above, Job is an out parameter and TimeoutPeriod
		 * is passed as a string. The return codes listed above are the result values this
		 * interface names, and any failure may also be thrown as an Exception.
		 */
		public UnsignedInt32 RequestStateChange(CxInstance object, UnsignedInt16 RequestedState,CxOutParameter  Job,String TimeoutPeriod) throws java.lang.Exception;
	}
}
