/*
 * Names the CIM_DeviceSAPImplementation class and inherits the Antecedent and Dependent names from
 * Dependency.
 */
package net.calleno.cim.dmtf;

public interface DeviceSAPImplementation extends net.calleno.cim.dmtf.Dependency {
    public static final java.lang.String CIM_DEVICE_SAP_IMPLEMENTATION = "CIM_DeviceSAPImplementation";
 }
;
