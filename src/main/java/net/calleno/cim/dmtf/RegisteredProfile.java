/*
 * Holds the string names of the CIM_RegisteredProfile class and its properties, plus UnsignedInt16
 * codes for its AdvertiseTypes and RegisteredOrganization values, so code that reads or builds
 * such instances spells names and codes one way. As an interface extending ManagedElement it
 * carries no behavior. Its constants are inherited by implementers and by RegisteredSubProfile.
 * Using these constants turns a misspelled name into a compile error rather than a property that
 * is silently missing at run time.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface RegisteredProfile extends ManagedElement
{
 public static final String CIM_REGISTERED_PROFILE = "CIM_RegisteredProfile";
 public static final String INSTANCE_ID = "InstanceID";
 public static final String REGISTERED_ORGANIZATION = "RegisteredOrganization";
 public static final String REGISTERED_NAME = "RegisteredName";
 public static final String REGISTERED_VERSION = "RegisteredVersion";
 public static final String OTHER_REGISTERED_ORGANIZATION = "OtherRegisteredOrganization";
 public static final String ADVERTISE_TYPES = "AdvertiseTypes";
 /**
  * AdvertiseTypes codes start at 1 and no 0 is defined here. Each constant is its own object, so
  * compare a read value by number rather than with ==, which tests object identity.
  */
 public static final UnsignedInt16 ADVERTISE_TYPES_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 ADVERTISE_TYPES_NOT_ADVERTISED = new UnsignedInt16(2);
 public static final UnsignedInt16 ADVERTISE_TYPES_SLP = new UnsignedInt16(3);
 public static final String ADVERTISE_TYPE_DESCRIPTIONS = "AdvertiseTypeDescriptions";
 /**
  * RegisteredOrganization codes run without gaps from 1 to 19, so a read value outside that range,
  * including 0, has no constant here.
  */
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_OTHER = new UnsignedInt16(1);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_DMTF = new UnsignedInt16(2);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_COMP_TIA = new UnsignedInt16(3);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_CONSORTIUM_FOR_SERVICE_INNOVATION = new UnsignedInt16(4);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_FAST = new UnsignedInt16(5);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_GGF = new UnsignedInt16(6);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_INTAP = new UnsignedInt16(7);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_IT_SMF = new UnsignedInt16(8);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_NAC = new UnsignedInt16(9);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_NORTHWEST_ENERGY_EFFICIENCY_ALLIANCE = new UnsignedInt16(10);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_SNIA = new UnsignedInt16(11);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_TM_FORUM = new UnsignedInt16(12);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_THE_OPEN_GROUP = new UnsignedInt16(13);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_ANSI = new UnsignedInt16(14);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_IEEE = new UnsignedInt16(15);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_IETF = new UnsignedInt16(16);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_INCITS = new UnsignedInt16(17);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_ISO = new UnsignedInt16(18);
 public static final UnsignedInt16 REGISTERED_ORGANIZATION_W3_C = new UnsignedInt16(19);

}
