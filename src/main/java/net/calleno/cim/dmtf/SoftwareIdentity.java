/*
 * Names the CIM_SoftwareIdentity class and its properties, with UnsignedInt16 codes for
 * Classifications; every other property gets a name only. It extends LogicalElement and inherits
 * that interface's constants.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface SoftwareIdentity extends LogicalElement
{
 public static final String CIM_SOFTWARE_IDENTITY = "CIM_SoftwareIdentity";
 /**
  * The same name is declared in RegisteredProfile and SettingData. A type inheriting two of these
  * interfaces must qualify it, because a simple-name use would be ambiguous.
  */
 public static final String INSTANCE_ID = "InstanceID";
 public static final String MANUFACTURER = "Manufacturer";
 public static final String CLASSIFICATIONS = "Classifications";
 /**
  * Classifications codes run without gaps from 0 to 12. Each constant is its own object, so
  * compare by numeric value rather than with ==.
  */
 public static final UnsignedInt16 CLASSIFICATIONS_UNKNOWN = new UnsignedInt16(0);
 public static final UnsignedInt16 CLASSIFICATIONS_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 CLASSIFICATIONS_DRIVER = new UnsignedInt16(2);
 public static final UnsignedInt16 CLASSIFICATIONS_CONFIGURATION_SOFTWARE = new UnsignedInt16(3);
 public static final UnsignedInt16 CLASSIFICATIONS_APPLICATION_SOFTWARE = new UnsignedInt16(4);
 public static final UnsignedInt16 CLASSIFICATIONS_INSTRUMENTATION = new UnsignedInt16(5);
 public static final UnsignedInt16 CLASSIFICATIONS_FIRMWARE_BIOS = new UnsignedInt16(6);
 public static final UnsignedInt16 CLASSIFICATIONS_DIAGNOSTIC_SOFTWARE = new UnsignedInt16(7);
 public static final UnsignedInt16 CLASSIFICATIONS_OPERATING_SYSTEM = new UnsignedInt16(8);
 public static final UnsignedInt16 CLASSIFICATIONS_MIDDLEWARE = new UnsignedInt16(9);
 public static final UnsignedInt16 CLASSIFICATIONS_FIRMWARE = new UnsignedInt16(10);
 public static final UnsignedInt16 CLASSIFICATIONS_BIOS_F_CODE = new UnsignedInt16(11);
 public static final UnsignedInt16 CLASSIFICATIONS_SUPPORT_SERVICE_PACK = new UnsignedInt16(12);
 /**
  * From here on, property names have no codes defined in this interface.
  */
 public static final String CLASSIFICATION_DESCRIPTIONS = "ClassificationDescriptions";
 public static final String LANGUAGES = "Languages";
 public static final String VERSION_STRING = "VersionString";
 public static final String MAJOR_VERSION = "MajorVersion";
 public static final String MINOR_VERSION = "MinorVersion";
 public static final String REVISION_NUMBER = "RevisionNumber";
 public static final String BUILD_NUMBER = "BuildNumber";
 public static final String RELEASE_DATE = "ReleaseDate";
 public static final String TARGET_TYPE = "TargetType";
 public static final String TARGET_OPERATING_SYSTEMS = "TargetOperatingSystems";
 public static final String SERIAL_NUMBER = "SerialNumber";
 public static final String IDENTITY_INFO_TYPE = "IdentityInfoType";
 public static final String IDENTITY_INFO_VALUE = "IdentityInfoValue";

}
