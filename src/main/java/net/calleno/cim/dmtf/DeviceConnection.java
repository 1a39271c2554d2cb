/*
 * Names the CIM_DeviceConnection class and its two negotiated properties; the Antecedent and
 * Dependent names come from Dependency.
 */
package net.calleno.cim.dmtf;

public interface DeviceConnection extends net.calleno.cim.dmtf.Dependency {
    public static final java.lang.String CIM_DEVICE_CONNECTION = "CIM_DeviceConnection";

    public static final java.lang.String NEGOTIATED_DATA_WIDTH = "NegotiatedDataWidth";

    public static final java.lang.String NEGOTIATED_SPEED = "NegotiatedSpeed";
 }
;
