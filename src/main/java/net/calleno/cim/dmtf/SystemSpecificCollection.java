/*
 * Adds the CIM_SystemSpecificCollection class name and the InstanceID property name to
 * Collection's constants.
 */
package net.calleno.cim.dmtf;

public interface SystemSpecificCollection extends Collection {
    public static final String CIM_SYSTEM_SPECIFIC_COLLECTION = "CIM_SystemSpecificCollection";
    public static final String INSTANCE_ID = "InstanceID";
}
