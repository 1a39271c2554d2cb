/*
 * Names the CIM_ChassisInRack class and its BottomU property, extending Container.
 */
package net.calleno.cim.dmtf;

public interface ChassisInRack extends Container {
	public static final String BOTTOM_U = "BottomU";
	
	public static final String CIM_CHASSIS_IN_RACK = "CIM_ChassisInRack";
}
