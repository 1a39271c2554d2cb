/*
 * Gives the CIM_ComputerSystem class name, its property names, and the numeric codes for three
 * enumerated properties as UnsignedInt16 constants, adding to the System constants it inherits. A
 * nested interface adds the SetPowerState method name, its power-state codes, and the signature a
 * provider implements. Property codes and power-state codes are separate lists with separate
 * types, and the same small numbers mean different things in each. Each constant is a distinct
 * object made by new, so == matches only that very object.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface ComputerSystem extends System {
    /**
     * Reset capability codes run from 1 to 5, and no constant is given for 0.
     */
    public static final String RESET_CAPABILITY = "ResetCapability";
    public static final UnsignedInt16 RESET_CAPABILITY_OTHER = new UnsignedInt16(1);
    public static final UnsignedInt16 RESET_CAPABILITY_UNKNOWN = new UnsignedInt16(2);
    public static final UnsignedInt16 RESET_CAPABILITY_DISABLED = new UnsignedInt16(3);
    public static final UnsignedInt16 RESET_CAPABILITY_ENABLED = new UnsignedInt16(4);
    public static final UnsignedInt16 RESET_CAPABILITY_NOT_IMPLEMENTED = new UnsignedInt16(5);

    public static final String POWER_MANAGEMENT_CAPABILITIES = "PowerManagementCapabilities";
    
    /**
     * Power management codes run from 0 to 7 with no gaps. Here 0 is unknown and 1 is not
     * supported, so neither value implies that the feature is merely switched off; that is code 2.
     */
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_UNKNOWN = new
            UnsignedInt16(0);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_NOT_SUPPORTED = new
            UnsignedInt16(1);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_DISABLED = new
            UnsignedInt16(2);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_ENABLED = new
            UnsignedInt16(3);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_POWER_SAVING_MODES_ENTERED_AUTOMATICALLY = new
            UnsignedInt16(4);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_POWER_STATE_SETTABLE = new
            UnsignedInt16(5);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_POWER_CYCLING_SUPPORTED = new
            UnsignedInt16(6);
    public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_TIMED_POWER_ON_SUPPORTED = new
            UnsignedInt16(7);
    
    public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";
    public static final String IDENTIFYING_DESCRIPTIONS = "IdentifyingDescriptions";
    
    public static final String DEDICATED = "Dedicated";
    /**
     * Here 0 means not dedicated, not unknown. Unknown is 1 and other is 2, and the specific roles
     * run on to 29 with no gaps. For example, a storage system is 3 and a NAS head is 24.
     */
    public static final UnsignedInt16 DEDICATED_NOT_DEDICATED = new UnsignedInt16(0);
    public static final UnsignedInt16 DEDICATED_UNKNOWN = new UnsignedInt16(1);
    public static final UnsignedInt16 DEDICATED_OTHER = new UnsignedInt16(2);
    public static final UnsignedInt16 DEDICATED_STORAGE = new UnsignedInt16(3);
    public static final UnsignedInt16 DEDICATED_ROUTER = new UnsignedInt16(4);
    public static final UnsignedInt16 DEDICATED_SWITCH = new UnsignedInt16(5);
    public static final UnsignedInt16 DEDICATED_LAYER_3_SWITCH = new UnsignedInt16(6);
    public static final UnsignedInt16 DEDICATED_CENTRAL_OFFICE_SWITCH = new UnsignedInt16(7);
    public static final UnsignedInt16 DEDICATED_HUB = new UnsignedInt16(8);
    public static final UnsignedInt16 DEDICATED_ACCESS_SERVER = new UnsignedInt16(9);
    public static final UnsignedInt16 DEDICATED_FIREWALL = new UnsignedInt16(10);
    public static final UnsignedInt16 DEDICATED_PRINT = new UnsignedInt16(11);
    public static final UnsignedInt16 DEDICATED_I_O = new UnsignedInt16(12);
    public static final UnsignedInt16 DEDICATED_WEB_CACHING = new UnsignedInt16(13);
    public static final UnsignedInt16 DEDICATED_MANAGEMENT = new UnsignedInt16(14);
    public static final UnsignedInt16 DEDICATED_BLOCK_SERVER = new UnsignedInt16(15);
    public static final UnsignedInt16 DEDICATED_FILE_SERVER = new UnsignedInt16(16);
    public static final UnsignedInt16 DEDICATED_MOBILE_USER_DEVICE = new UnsignedInt16(17);
    public static final UnsignedInt16 DEDICATED_REPEATER = new UnsignedInt16(18);
    public static final UnsignedInt16 DEDICATED_BRIDGE_EXTENDER = new UnsignedInt16(19);
    public static final UnsignedInt16 DEDICATED_GATEWAY = new UnsignedInt16(20);
    public static final UnsignedInt16 DEDICATED_STORAGE_VIRTUALIZER = new UnsignedInt16(21);
    public static final UnsignedInt16 DEDICATED_MEDIA_LIBRARY = new UnsignedInt16(22);
    public static final UnsignedInt16 DEDICATED_EXTENDER_NODE = new UnsignedInt16(23);
    public static final UnsignedInt16 DEDICATED_NAS_HEAD = new UnsignedInt16(24);
    public static final UnsignedInt16 DEDICATED_SELF_CONTAINED_NAS = new UnsignedInt16(25);
    public static final UnsignedInt16 DEDICATED_UPS = new UnsignedInt16(26);
    public static final UnsignedInt16 DEDICATED_IP_PHONE = new UnsignedInt16(27);
    public static final UnsignedInt16 DEDICATED_MANAGEMENT_CONTROLLER = new UnsignedInt16(28);
    public static final UnsignedInt16 DEDICATED_CHASSIS_MANAGER = new UnsignedInt16(29);
    
    public static final String OTHER_DEDICATED_DESCRIPTIONS = "OtherDedicatedDescriptions";
    
    public static final String CIM_COMPUTER_SYSTEM = "CIM_ComputerSystem";


	/**
	 * Groups the SetPowerState method name, its power-state codes and its signature, so they are
	 * referenced as ComputerSystem.MethodSetPowerState members.
	 */
	public interface MethodSetPowerState {
    public static final String SET_POWER_STATE = "SetPowerState";
    
    /**
     * These codes are UnsignedInt32, matching the type of the powerState parameter, while the
     * other code lists in this interface are UnsignedInt16. They start at 1, and none is defined
     * for 0.
     */
    public static final UnsignedInt32 POWER_STATE_FULL_POWER = new UnsignedInt32(1);
    public static final UnsignedInt32 POWER_STATE_POWER_SAVE___LOW_POWER_MODE = new UnsignedInt32(2);
    public static final UnsignedInt32 POWER_STATE_POWER_SAVE___STANDBY = new UnsignedInt32(3);
    public static final UnsignedInt32 POWER_STATE_POWER_SAVE___OTHER = new UnsignedInt32(4);
    public static final UnsignedInt32 POWER_STATE_POWER_CYCLE = new UnsignedInt32(5);
    public static final UnsignedInt32 POWER_STATE_POWER_OFF = new UnsignedInt32(6);
    public static final UnsignedInt32 POWER_STATE_HIBERNATE = new UnsignedInt32(7);
    public static final UnsignedInt32 POWER_STATE_SOFT_OFF = new UnsignedInt32(8);
    
    /**
     * Receives the target instance first, then the requested state and a time string. The
     * signature puts no format on time and returns an UnsignedInt32 status.
     */
    public UnsignedInt32 SetPowerState(CxInstance thisInstance, UnsignedInt32 powerState, String time)
    throws Exception;

}
}
