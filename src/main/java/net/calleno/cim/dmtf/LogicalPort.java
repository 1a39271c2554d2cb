/*
 * Adds to the LogicalDevice constants the CIM_LogicalPort class name, its speed and port-type
 * property names, and the PortType and UsageRestriction codes as UnsignedInt16 objects.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface LogicalPort extends LogicalDevice {

  public static final String CIM_LOGICAL_PORT = "CIM_LogicalPort";

  public static final String MAX_SPEED = "MaxSpeed";

  public static final String OTHER_PORT_TYPE = "OtherPortType";

  public static final String PORT_TYPE = "PortType";

  public static final UnsignedInt16 PORT_TYPE_NOT_APPLICABLE = new UnsignedInt16(2);

  public static final UnsignedInt16 PORT_TYPE_OTHER = new UnsignedInt16(1);

  public static final UnsignedInt16 PORT_TYPE_UNKNOWN = new UnsignedInt16(0);

  public static final String REQUESTED_SPEED = "RequestedSpeed";

  public static final String SPEED = "Speed";

  public static final String USAGE_RESTRICTION = "UsageRestriction";

  /**
   * UsageRestriction defines 0, 2, 3 and 4 with no constant for 1, while PortType stops at 2.
   */
  public static final UnsignedInt16 USAGE_RESTRICTION_BACK_END_ONLY = new UnsignedInt16(3);

  public static final UnsignedInt16 USAGE_RESTRICTION_FRONT_END_ONLY = new UnsignedInt16(2);

  public static final UnsignedInt16 USAGE_RESTRICTION_NOT_RESTRICTED = new UnsignedInt16(4);

  public static final UnsignedInt16 USAGE_RESTRICTION_UNKNOWN = new UnsignedInt16(0);

}
