package net.calleno.cim.dmtf;

/**
 * class CIM_StorageSettingsGeneratedFromCapabilities
 * {
 * 	CIM_StorageSetting REF SuppliedSetting;
 * 	CIM_StorageCapabilities REF AssociatedCapabilities;
 * };
 */
public interface StorageSettingsGeneratedFromCapabilities extends SettingAssociatedToCapabilities
{
   /**
    * The name of the class.
    */
   public static final String CIM_STORAGE_SETTINGS_GENERATED_FROM_CAPABILITIES = "CIM_StorageSettingsGeneratedFromCapabilities";
}
