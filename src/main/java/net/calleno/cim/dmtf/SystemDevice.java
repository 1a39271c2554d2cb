/*
 * Adds only the CIM_SystemDevice class name to SystemComponent's inherited constants.
 */
package net.calleno.cim.dmtf;

public interface SystemDevice extends SystemComponent {
    public static final String CIM_SYSTEM_DEVICE = "CIM_SystemDevice";
}
