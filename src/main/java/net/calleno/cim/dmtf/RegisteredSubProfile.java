/*
 * Adds only its own class name; every property name and code comes from RegisteredProfile.
 */
package net.calleno.cim.dmtf;

public interface RegisteredSubProfile extends RegisteredProfile
{
 public static final String CIM_REGISTERED_SUB_PROFILE = "CIM_RegisteredSubProfile";

}
