/*
 * Collects the CIM_LogicalDevice property names, their coded values and seven device operations,
 * each operation in its own nested interface so that a class can implement any subset of them.
 * Every code is an UnsignedInt16 object. Every operation takes the target CxInstance first,
 * returns an UnsignedInt32 status and may throw any Exception. Whatever constants
 * EnabledLogicalElement declares are reachable through LogicalDevice too. No state is held and no
 * call order is imposed; the constants are fixed when the interface is initialised.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface LogicalDevice extends EnabledLogicalElement {

  /**
   * AdditionalAvailability uses exactly the same numbering as the Availability codes below, 1 to
   * 21 with no 0. The constants are still separate objects, so compare by value rather than by
   * reference across the two sets.
   */
  public static final String ADDITIONAL_AVAILABILITY = "AdditionalAvailability";

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_DEGRADED = new UnsignedInt16(10);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_INSTALL_ERROR = new UnsignedInt16(12);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_IN_TEST = new UnsignedInt16(5);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_NOT_APPLICABLE = new UnsignedInt16(6);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_NOT_CONFIGURED = new UnsignedInt16(20);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_NOT_INSTALLED = new UnsignedInt16(11);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_NOT_READY = new UnsignedInt16(19);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_OFF_DUTY = new UnsignedInt16(9);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_OFF_LINE = new UnsignedInt16(8);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_OTHER = new UnsignedInt16(1);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_PAUSED = new UnsignedInt16(18);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_POWER_CYCLE = new UnsignedInt16(16);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_POWER_OFF = new UnsignedInt16(7);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_POWER_SAVE___LOW_POWER_MODE = new UnsignedInt16(14);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_POWER_SAVE___STANDBY = new UnsignedInt16(15);

  /**
   * In both availability tables the power-save codes occupy 13 to 17, with POWER_CYCLE at 16
   * sitting between STANDBY 15 and WARNING 17. A range test of 13 to 17 therefore also matches the
   * power cycle.
   */
  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_POWER_SAVE___UNKNOWN = new UnsignedInt16(13);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_POWER_SAVE___WARNING = new UnsignedInt16(17);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_QUIESCED = new UnsignedInt16(21);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_RUNNING_FULL_POWER = new UnsignedInt16(3);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_UNKNOWN = new UnsignedInt16(2);

  public static final UnsignedInt16 ADDITIONAL_AVAILABILITY_WARNING = new UnsignedInt16(4);

  /**
   * Availability codes start at 1 for OTHER and 2 for UNKNOWN, with no 0. This differs from
   * LOCATION_INDICATOR and POWER_MANAGEMENT_CAPABILITIES, whose UNKNOWN is 0.
   */
  public static final String AVAILABILITY = "Availability";

  public static final UnsignedInt16 AVAILABILITY_DEGRADED = new UnsignedInt16(10);

  public static final UnsignedInt16 AVAILABILITY_INSTALL_ERROR = new UnsignedInt16(12);

  public static final UnsignedInt16 AVAILABILITY_IN_TEST = new UnsignedInt16(5);

  public static final UnsignedInt16 AVAILABILITY_NOT_APPLICABLE = new UnsignedInt16(6);

  public static final UnsignedInt16 AVAILABILITY_NOT_CONFIGURED = new UnsignedInt16(20);

  public static final UnsignedInt16 AVAILABILITY_NOT_INSTALLED = new UnsignedInt16(11);

  public static final UnsignedInt16 AVAILABILITY_NOT_READY = new UnsignedInt16(19);

  public static final UnsignedInt16 AVAILABILITY_OFF_DUTY = new UnsignedInt16(9);

  public static final UnsignedInt16 AVAILABILITY_OFF_LINE = new UnsignedInt16(8);

  public static final UnsignedInt16 AVAILABILITY_OTHER = new UnsignedInt16(1);

  public static final UnsignedInt16 AVAILABILITY_PAUSED = new UnsignedInt16(18);

  public static final UnsignedInt16 AVAILABILITY_POWER_CYCLE = new UnsignedInt16(16);

  public static final UnsignedInt16 AVAILABILITY_POWER_OFF = new UnsignedInt16(7);

  public static final UnsignedInt16 AVAILABILITY_POWER_SAVE___LOW_POWER_MODE = new UnsignedInt16(14);

  public static final UnsignedInt16 AVAILABILITY_POWER_SAVE___STANDBY = new UnsignedInt16(15);

  public static final UnsignedInt16 AVAILABILITY_POWER_SAVE___UNKNOWN = new UnsignedInt16(13);

  public static final UnsignedInt16 AVAILABILITY_POWER_SAVE___WARNING = new UnsignedInt16(17);

  public static final UnsignedInt16 AVAILABILITY_QUIESCED = new UnsignedInt16(21);

  public static final UnsignedInt16 AVAILABILITY_RUNNING_FULL_POWER = new UnsignedInt16(3);

  public static final UnsignedInt16 AVAILABILITY_UNKNOWN = new UnsignedInt16(2);

  public static final UnsignedInt16 AVAILABILITY_WARNING = new UnsignedInt16(4);

  public static final String CIM_LOGICAL_DEVICE = "CIM_LogicalDevice";

  public static final String CREATION_CLASS_NAME = "CreationClassName";

  public static final String DEVICE_ID = "DeviceID";

  public static final String ERROR_CLEARED = "ErrorCleared";

  /**
   * Job declares a constant with the same name and the same "ErrorDescription" value. A class
   * implementing both Job and LogicalDevice gets an ambiguous-reference compile error on an
   * unqualified ERROR_DESCRIPTION, so qualify it with either interface.
   */
  public static final String ERROR_DESCRIPTION = "ErrorDescription";

  public static final String IDENTIFYING_DESCRIPTIONS = "IdentifyingDescriptions";

  public static final String LAST_ERROR_CODE = "LastErrorCode";

  public static final String LOCATION_INDICATOR = "LocationIndicator";

  /**
   * LocationIndicator defines only 0, 2, 3 and 4, leaving 1 without a constant, so a table indexed
   * by consecutive codes from zero would have an empty slot.
   */
  public static final UnsignedInt16 LOCATION_INDICATOR_NOT_SUPPORTED = new UnsignedInt16(4);

  public static final UnsignedInt16 LOCATION_INDICATOR_OFF = new UnsignedInt16(3);

  public static final UnsignedInt16 LOCATION_INDICATOR_ON = new UnsignedInt16(2);

  public static final UnsignedInt16 LOCATION_INDICATOR_UNKNOWN = new UnsignedInt16(0);

  public static final String MAX_QUIESCE_TIME = "MaxQuiesceTime";

  public static final String OTHER_IDENTIFYING_INFO = "OtherIdentifyingInfo";

  public static final String POWER_MANAGEMENT_CAPABILITIES = "PowerManagementCapabilities";

  /**
   * PowerManagementCapabilities codes run without gaps from UNKNOWN 0 to TIMED_POWER_ON_SUPPORTED
   * 7.
   */
  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_DISABLED = new UnsignedInt16(2);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_ENABLED = new UnsignedInt16(3);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_NOT_SUPPORTED = new UnsignedInt16(1);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_POWER_CYCLING_SUPPORTED = new UnsignedInt16(6);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_POWER_SAVING_MODES_ENTERED_AUTOMATICALLY = new UnsignedInt16(4);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_POWER_STATE_SETTABLE = new UnsignedInt16(5);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_TIMED_POWER_ON_SUPPORTED = new UnsignedInt16(7);

  public static final UnsignedInt16 POWER_MANAGEMENT_CAPABILITIES_UNKNOWN = new UnsignedInt16(0);

  public static final String POWER_MANAGEMENT_SUPPORTED = "PowerManagementSupported";

  public static final String POWER_ON_HOURS = "PowerOnHours";

  public static final String STATUS_INFO = "StatusInfo";

  /**
   * StatusInfo codes cover 1 to 5, with ENABLED at 3 and DISABLED at 4, and nothing is defined for
   * 0.
   */
  public static final UnsignedInt16 STATUS_INFO_DISABLED = new UnsignedInt16(4);

  public static final UnsignedInt16 STATUS_INFO_ENABLED = new UnsignedInt16(3);

  public static final UnsignedInt16 STATUS_INFO_NOT_APPLICABLE = new UnsignedInt16(5);

  public static final UnsignedInt16 STATUS_INFO_OTHER = new UnsignedInt16(1);

  public static final UnsignedInt16 STATUS_INFO_UNKNOWN = new UnsignedInt16(2);

  public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";

  public static final String SYSTEM_NAME = "SystemName";

  public static final String TOTAL_POWER_ON_HOURS = "TotalPowerOnHours";

  /**
   * Each nested interface pairs an operation-name string, spelled exactly like its Java method,
   * with that method. Unlike MethodKillJob in Job, these interfaces declare no result-code
   * constants, so the returned UnsignedInt32 values are left entirely to the implementor.
   */
  public interface MethodRestoreProperties {
    public static final String RESTORE_PROPERTIES = "RestoreProperties";
    public UnsignedInt32 RestoreProperties(CxInstance instance) throws Exception;

  }

  public interface MethodSaveProperties {
    public static final String SAVE_PROPERTIES = "SaveProperties";
    public UnsignedInt32 SaveProperties(CxInstance instance) throws Exception;

  }

  public interface MethodQuiesceDevice {
    public static final String QUIESCE_DEVICE = "QuiesceDevice";
    /**
     * The Boolean parameter is an object. Unboxing a null attemptKill throws NullPointerException,
     * and the same holds for onlineChildren and enabled in the interfaces below.
     */
    public UnsignedInt32 QuiesceDevice(CxInstance instance, Boolean attemptKill) throws Exception;

  }

  public interface MethodOnlineDevice {
    public static final String ONLINE_DEVICE = "OnlineDevice";
    public UnsignedInt32 OnlineDevice(CxInstance instance, Boolean onlineChildren) throws Exception;

  }

  public interface MethodEnableDevice {
    public static final String ENABLE_DEVICE = "EnableDevice";
    public UnsignedInt32 EnableDevice(CxInstance instance, Boolean enabled) throws Exception;

  }

  public interface MethodReset {
    public static final String RESET = "Reset";
    public UnsignedInt32 Reset(CxInstance instance) throws Exception;

  }

  /**
   * Power-state codes run from FULL_POWER 1 to POWER_OFF 6, with no 0. They share the
   * UnsignedInt16 type of the powerState parameter, so one can be passed straight to
   * SetPowerState.
   */
  public interface MethodSetPowerState {
    public static final UnsignedInt16 POWER_STATE_FULL_POWER = new UnsignedInt16(1);
    public static final UnsignedInt16 POWER_STATE_POWER_CYCLE = new UnsignedInt16(5);
    public static final UnsignedInt16 POWER_STATE_POWER_OFF = new UnsignedInt16(6);
    public static final UnsignedInt16 POWER_STATE_POWER_SAVE___LOW_POWER_MODE = new UnsignedInt16(2);
    public static final UnsignedInt16 POWER_STATE_POWER_SAVE___OTHER = new UnsignedInt16(4);
    public static final UnsignedInt16 POWER_STATE_POWER_SAVE___STANDBY = new UnsignedInt16(3);
    public static final String SET_POWER_STATE = "SetPowerState";
    /**
     * Along with the power state, the caller passes a time as a String. The interface does no
     * parsing or checking of it.
     */
    public UnsignedInt32 SetPowerState(CxInstance instance, UnsignedInt16 powerState, String time) throws Exception;

  }

}
