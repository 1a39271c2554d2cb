/*
 * Names the CIM_Component class and its two properties, GroupComponent and PartComponent, and
 * extends no other interface.
 */
package net.calleno.cim.dmtf;

public interface Component {
    public static final String CIM_COMPONENT = "CIM_Component";
    
    public static final String GROUP_COMPONENT = "GroupComponent";
    public static final String PART_COMPONENT = "PartComponent";
}
