package net.calleno.cim.dmtf;

/**
 * class CIM_StorageSettingsAssociatedToCapabilities
 * {
 * 	CIM_StorageSetting REF SuppliedSetting;
 * 	CIM_StorageConfigurationCapabilities REF AssociatedCapabilities;
 * };
 */
public interface StorageSettingsAssociatedToCapabilities extends SettingAssociatedToCapabilities
{
   /**
    * The name of the class.
    */
   public static final String CIM_STORAGE_SETTINGS_ASSOCIATED_TO_CAPABILITIES =
         "CIM_StorageSettingsAssociatedToCapabilities";
}
