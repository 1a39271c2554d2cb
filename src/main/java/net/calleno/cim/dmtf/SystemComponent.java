/*
 * Adds only the CIM_SystemComponent class name to Component's inherited constants.
 */
package net.calleno.cim.dmtf;

public interface SystemComponent extends Component {
    public static final String CIM_SYSTEM_COMPONENT = "CIM_SystemComponent";
}
