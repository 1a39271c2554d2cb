/*
 * Defines the CIM_ManagedSystemElement class name, six property names, and the codes for
 * HealthState and OperationalStatus as UnsignedInt16 objects. Extending ManagedElement makes the
 * Caption, Description and ElementName names reachable here. LogicalElement, and through it Job,
 * build on this interface.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface ManagedSystemElement extends ManagedElement {

  public static final String CIM_MANAGED_SYSTEM_ELEMENT = "CIM_ManagedSystemElement";

  public static final String HEALTH_STATE = "HealthState";

  /**
   * HealthState codes step by five from UNKNOWN 0 through OK 5 to NON_RECOVERABLE_ERROR 30, and
   * the values in between have no names. Because the order is numeric, comparing numeric values
   * gives range tests; for example, 20 or more matches MAJOR_FAILURE, CRITICAL_FAILURE and
   * NON_RECOVERABLE_ERROR.
   */
  public static final UnsignedInt16 HEALTH_STATE_CRITICAL_FAILURE = new UnsignedInt16(25);

  public static final UnsignedInt16 HEALTH_STATE_DEGRADED_WARNING = new UnsignedInt16(10);

  public static final UnsignedInt16 HEALTH_STATE_MAJOR_FAILURE = new UnsignedInt16(20);

  public static final UnsignedInt16 HEALTH_STATE_MINOR_FAILURE = new UnsignedInt16(15);

  public static final UnsignedInt16 HEALTH_STATE_NON_RECOVERABLE_ERROR = new UnsignedInt16(30);

  public static final UnsignedInt16 HEALTH_STATE_OK = new UnsignedInt16(5);

  public static final UnsignedInt16 HEALTH_STATE_UNKNOWN = new UnsignedInt16(0);

  public static final String INSTALL_DATE = "InstallDate";

  public static final String NAME = "Name";

  public static final String OPERATIONAL_STATUS = "OperationalStatus";

  /**
   * OperationalStatus codes run without gaps from UNKNOWN 0 to POWER_MODE 18. Like every constant
   * here they are distinct objects, so match incoming values with equals rather than ==.
   */
  public static final UnsignedInt16 OPERATIONAL_STATUS_ABORTED = new UnsignedInt16(14);

  public static final UnsignedInt16 OPERATIONAL_STATUS_COMPLETED = new UnsignedInt16(17);

  public static final UnsignedInt16 OPERATIONAL_STATUS_DEGRADED = new UnsignedInt16(3);

  public static final UnsignedInt16 OPERATIONAL_STATUS_DORMANT = new UnsignedInt16(15);

  public static final UnsignedInt16 OPERATIONAL_STATUS_ERROR = new UnsignedInt16(6);

  public static final UnsignedInt16 OPERATIONAL_STATUS_IN_SERVICE = new UnsignedInt16(11);

  public static final UnsignedInt16 OPERATIONAL_STATUS_LOST_COMMUNICATION = new UnsignedInt16(13);

  public static final UnsignedInt16 OPERATIONAL_STATUS_NON_RECOVERABLE_ERROR = new UnsignedInt16(7);

  public static final UnsignedInt16 OPERATIONAL_STATUS_NO_CONTACT = new UnsignedInt16(12);

  public static final UnsignedInt16 OPERATIONAL_STATUS_OK = new UnsignedInt16(2);

  public static final UnsignedInt16 OPERATIONAL_STATUS_OTHER = new UnsignedInt16(1);

  public static final UnsignedInt16 OPERATIONAL_STATUS_POWER_MODE = new UnsignedInt16(18);

  public static final UnsignedInt16 OPERATIONAL_STATUS_PREDICTIVE_FAILURE = new UnsignedInt16(5);

  public static final UnsignedInt16 OPERATIONAL_STATUS_STARTING = new UnsignedInt16(8);

  public static final UnsignedInt16 OPERATIONAL_STATUS_STOPPED = new UnsignedInt16(10);

  public static final UnsignedInt16 OPERATIONAL_STATUS_STOPPING = new UnsignedInt16(9);

  public static final UnsignedInt16 OPERATIONAL_STATUS_STRESSED = new UnsignedInt16(4);

  public static final UnsignedInt16 OPERATIONAL_STATUS_SUPPORTING_ENTITY_IN_ERROR = new UnsignedInt16(16);

  public static final UnsignedInt16 OPERATIONAL_STATUS_UNKNOWN = new UnsignedInt16(0);

  public static final String STATUS = "Status";

  public static final String STATUS_DESCRIPTIONS = "StatusDescriptions";

}
