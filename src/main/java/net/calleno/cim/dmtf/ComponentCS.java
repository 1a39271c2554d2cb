/*
 * Names the CIM_ComponentCS class, inheriting the SystemComponent constants.
 */
package net.calleno.cim.dmtf;

public interface ComponentCS extends SystemComponent {
    public static final String CIM_COMPONENT_CS = "CIM_ComponentCS";
}
