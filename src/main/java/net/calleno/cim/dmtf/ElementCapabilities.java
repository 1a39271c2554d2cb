/*
 * Names the CIM_ElementCapabilities class and its two properties, Capabilities and ManagedElement,
 * as string constants.
 */
package net.calleno.cim.dmtf;

public interface ElementCapabilities
{
  public static final String  CIM_ELEMENT_CAPABILITIES = "CIM_ElementCapabilities";
  public static final String  CAPABILITIES             = "Capabilities";
  public static final String  MANAGED_ELEMENT          = "ManagedElement";
}
