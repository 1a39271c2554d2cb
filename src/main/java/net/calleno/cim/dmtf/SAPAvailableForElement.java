/*
 * Names the CIM_SAPAvailableForElement class and its two properties; because it extends nothing,
 * it inherits no constants.
 */
package net.calleno.cim.dmtf;

public interface SAPAvailableForElement
{
 public static final String CIM_SAP_AVAILABLE_FOR_ELEMENT = "CIM_SAPAvailableForElement";
 public static final String MANAGED_ELEMENT = "ManagedElement";
 public static final String AVAILABLE_SAP = "AvailableSAP";

}
