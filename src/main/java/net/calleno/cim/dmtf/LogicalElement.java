/*
 * Adds only the CIM_LogicalElement class name to ManagedSystemElement's constants.
 */
package net.calleno.cim.dmtf;

public interface LogicalElement extends ManagedSystemElement {

  public static final String CIM_LOGICAL_ELEMENT = "CIM_LogicalElement";

}
