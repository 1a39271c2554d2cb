/*
 * Adds the class name and the DefaultSetting property name to the constants inherited from
 * Dependency.
 */
package net.calleno.cim.dmtf;

public interface SettingAssociatedToCapabilities extends Dependency
{
 public static final String CIM_SETTING_ASSOCIATED_TO_CAPABILITIES = "CIM_SettingAssociatedToCapabilities";
 public static final String DEFAULT_SETTING = "DefaultSetting";

}
