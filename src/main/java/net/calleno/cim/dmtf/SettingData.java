/*
 * Names the CIM_SettingData class and its InstanceID property, on top of the constants from
 * ManagedElement.
 */
package net.calleno.cim.dmtf;

public interface SettingData extends ManagedElement
{
 public static final String CIM_SETTING_DATA = "CIM_SettingData";
 public static final String INSTANCE_ID = "InstanceID";

}
