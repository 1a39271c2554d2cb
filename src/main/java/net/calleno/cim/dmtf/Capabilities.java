/*
 * Gives the CIM_Capabilities class name and the InstanceID property name. A nested interface adds
 * the CreateGoalSettings method name, its status codes 0 to 6, and the signature a provider
 * implements for it.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;

import javax.wbem.cim.UnsignedInt16;

public interface Capabilities extends ManagedElement {
    public static final String INSTANCE_ID = "InstanceID";


    public static final String CIM_CAPABILITIES = "CIM_Capabilities";



	public interface MethodCreateGoalSettings {

		public static final String CREATE_GOAL_SETTINGS = "CreateGoalSettings";

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_SUCCESS = new UnsignedInt16(
				0);

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_NOT_SUPPORTED = new UnsignedInt16(
				1);

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_UNKNOWN = new UnsignedInt16(
				2);

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_TIMEOUT = new UnsignedInt16(
				3);

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_FAILED = new UnsignedInt16(
				4);

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_INVALID_PARAMETER = new UnsignedInt16(
				5);

		public static final UnsignedInt16 CREATE_GOAL_SETTINGS_ALTERNATIVE_PROPOSED = new UnsignedInt16(
				6);

		/**
		 * Takes the target instance, the input arguments as an untyped Object array, and an out
		 * parameter for results. The declared UnsignedInt16 return type is the same type as the
		 * codes above.
		 */
		public UnsignedInt16 CreateGoalSettings(CxInstance thisInstance,
				Object[] params, CxOutParameter outParam) throws Exception;

	}

}
