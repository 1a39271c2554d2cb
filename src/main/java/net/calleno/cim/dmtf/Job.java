/*
 * Names the CIM_Job class, its property names and the numeric codes that those properties and the
 * KillJob method use, as constants that any implementing or importing class can reference.
 * Property names are plain strings. Coded values are wrapped in the javax.wbem.cim unsigned types
 * or in Byte, so each code has a fixed width and signedness. Extending LogicalElement makes the
 * ManagedSystemElement and ManagedElement constants reachable through Job as well. The nested
 * MethodKillJob interface is the one part that asks an implementor for behaviour: a KillJob method
 * together with its result codes.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt8;

public interface Job extends LogicalElement {

  /**
   * Each interface in this hierarchy declares its own class-name constant. Through Job, CIM_JOB
   * and the inherited CIM_LOGICAL_ELEMENT, CIM_MANAGED_SYSTEM_ELEMENT and CIM_MANAGED_ELEMENT are
   * all visible.
   */
  public static final String CIM_JOB = "CIM_Job";

  public static final String DELETE_ON_COMPLETION = "DeleteOnCompletion";

  public static final String ELAPSED_TIME = "ElapsedTime";

  public static final String ERROR_CODE = "ErrorCode";

  public static final String ERROR_DESCRIPTION = "ErrorDescription";

  public static final String JOB_RUN_TIMES = "JobRunTimes";

  public static final String JOB_STATUS = "JobStatus";

  public static final String LOCAL_OR_UTC_TIME = "LocalOrUtcTime";

  /**
   * LocalOrUtcTime has only these two codes, 1 for local and 2 for UTC, and no constant is defined
   * for 0.
   */
  public static final UnsignedInt16 LOCAL_OR_UTC_TIME_LOCAL_TIME = new UnsignedInt16(1);

  public static final UnsignedInt16 LOCAL_OR_UTC_TIME_UTC_TIME = new UnsignedInt16(2);

  public static final String NOTIFY = "Notify";

  public static final String OTHER_RECOVERY_ACTION = "OtherRecoveryAction";

  public static final String OWNER = "Owner";

  public static final String PERCENT_COMPLETE = "PercentComplete";

  public static final String PRIORITY = "Priority";

  public static final String RECOVERY_ACTION = "RecoveryAction";

  /**
   * RecoveryAction codes run without gaps from UNKNOWN 0 to RUN_RECOVERY_JOB 5.
   */
  public static final UnsignedInt16 RECOVERY_ACTION_CONTINUE_WITH_NEXT_JOB = new UnsignedInt16(3);

  public static final UnsignedInt16 RECOVERY_ACTION_DO_NOT_CONTINUE = new UnsignedInt16(2);

  public static final UnsignedInt16 RECOVERY_ACTION_OTHER = new UnsignedInt16(1);

  public static final UnsignedInt16 RECOVERY_ACTION_RE_RUN_JOB = new UnsignedInt16(4);

  public static final UnsignedInt16 RECOVERY_ACTION_RUN_RECOVERY_JOB = new UnsignedInt16(5);

  public static final UnsignedInt16 RECOVERY_ACTION_UNKNOWN = new UnsignedInt16(0);

  public static final String RUN_DAY = "RunDay";

  public static final String RUN_DAY_OF_WEEK = "RunDayOfWeek";

  /**
   * RunDayOfWeek codes are Byte, so they are signed and range from -128 to 127. Sunday is 1
   * through Saturday 7, and 0 is EXACT_DAY_OF_MONTH. Each is built with new Byte, which makes an
   * object separate from the cached Byte.valueOf or autoboxed value, so compare with equals or
   * byteValue rather than ==.
   */
  public static final Byte RUN_DAY_OF_WEEK_EXACT_DAY_OF_MONTH = new Byte((byte) 0);

  public static final Byte RUN_DAY_OF_WEEK_FRIDAY = new Byte((byte) 6);

  public static final Byte RUN_DAY_OF_WEEK_MONDAY = new Byte((byte) 2);

  public static final Byte RUN_DAY_OF_WEEK_SATURDAY = new Byte((byte) 7);

  public static final Byte RUN_DAY_OF_WEEK_SUNDAY = new Byte((byte) 1);

  public static final Byte RUN_DAY_OF_WEEK_THURSDAY = new Byte((byte) 5);

  public static final Byte RUN_DAY_OF_WEEK_TUESDAY = new Byte((byte) 3);

  public static final Byte RUN_DAY_OF_WEEK_WEDNESDAY = new Byte((byte) 4);

  /**
   * Each double-underscore name holds the negation of its single-underscore twin, for example
   * RUN_DAY_OF_WEEK__FRIDAY is -6 against RUN_DAY_OF_WEEK_FRIDAY at 6. The sign alone separates
   * the two sets, and Math.abs of either gives the same 1 to 7 weekday number.
   */
  public static final Byte RUN_DAY_OF_WEEK__FRIDAY = new Byte((byte) -6);

  public static final Byte RUN_DAY_OF_WEEK__MONDAY = new Byte((byte) -2);

  public static final Byte RUN_DAY_OF_WEEK__SATURDAY = new Byte((byte) -7);

  public static final Byte RUN_DAY_OF_WEEK__SUNDAY = new Byte((byte) -1);

  public static final Byte RUN_DAY_OF_WEEK__THURSDAY = new Byte((byte) -5);

  public static final Byte RUN_DAY_OF_WEEK__TUESDAY = new Byte((byte) -3);

  public static final Byte RUN_DAY_OF_WEEK__WEDNESDAY = new Byte((byte) -4);

  public static final String RUN_MONTH = "RunMonth";

  /**
   * RunMonth codes count from zero, January 0 through December 11, which lines up with
   * java.util.Calendar's zero-based MONTH field. Adding one gives the usual 1 to 12 month number.
   * Each UnsignedInt8 is built from a short.
   */
  public static final UnsignedInt8 RUN_MONTH_APRIL = new UnsignedInt8((short) 3);

  public static final UnsignedInt8 RUN_MONTH_AUGUST = new UnsignedInt8((short) 7);

  public static final UnsignedInt8 RUN_MONTH_DECEMBER = new UnsignedInt8((short) 11);

  public static final UnsignedInt8 RUN_MONTH_FEBRUARY = new UnsignedInt8((short) 1);

  public static final UnsignedInt8 RUN_MONTH_JANUARY = new UnsignedInt8((short) 0);

  public static final UnsignedInt8 RUN_MONTH_JULY = new UnsignedInt8((short) 6);

  public static final UnsignedInt8 RUN_MONTH_JUNE = new UnsignedInt8((short) 5);

  public static final UnsignedInt8 RUN_MONTH_MARCH = new UnsignedInt8((short) 2);

  public static final UnsignedInt8 RUN_MONTH_MAY = new UnsignedInt8((short) 4);

  public static final UnsignedInt8 RUN_MONTH_NOVEMBER = new UnsignedInt8((short) 10);

  public static final UnsignedInt8 RUN_MONTH_OCTOBER = new UnsignedInt8((short) 9);

  public static final UnsignedInt8 RUN_MONTH_SEPTEMBER = new UnsignedInt8((short) 8);

  public static final String RUN_START_INTERVAL = "RunStartInterval";

  public static final String SCHEDULED_START_TIME = "ScheduledStartTime";

  public static final String START_TIME = "StartTime";

  public static final String TIME_SUBMITTED = "TimeSubmitted";

  public static final String UNTIL_TIME = "UntilTime";

  /**
   * The result codes share the UnsignedInt32 type that KillJob returns, so an implementation can
   * return one directly. They cover 0 to 4, 6 and 7, and leave 5 without a constant. KILL_JOB is
   * spelled exactly like the Java method name.
   */
  public interface MethodKillJob {
    public static final String KILL_JOB = "KillJob";
    public static final UnsignedInt32 KILL_JOB_ACCESS_DENIED = new UnsignedInt32(6);
    public static final UnsignedInt32 KILL_JOB_FAILED = new UnsignedInt32(4);
    public static final UnsignedInt32 KILL_JOB_NOT_FOUND = new UnsignedInt32(7);
    public static final UnsignedInt32 KILL_JOB_NOT_SUPPORTED = new UnsignedInt32(1);
    public static final UnsignedInt32 KILL_JOB_SUCCESS = new UnsignedInt32(0);
    public static final UnsignedInt32 KILL_JOB_TIMEOUT = new UnsignedInt32(3);
    public static final UnsignedInt32 KILL_JOB_UNKNOWN = new UnsignedInt32(2);
    /**
     * Implementations receive the target CxInstance and a Boolean object. Unboxing a null
     * deleteOnKill throws NullPointerException.
     */
    public UnsignedInt32 KillJob(CxInstance instance, Boolean deleteOnKill) throws Exception;

  }

}
