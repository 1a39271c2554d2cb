/*
 * Names the CIM_LogicalIdentity class and its SameElement and SystemElement property-name strings,
 * extending nothing.
 */
package net.calleno.cim.dmtf;

public interface LogicalIdentity {

  public static final String CIM_LOGICAL_IDENTITY = "CIM_LogicalIdentity";

  public static final String SAME_ELEMENT = "SameElement";

  public static final String SYSTEM_ELEMENT = "SystemElement";

}
