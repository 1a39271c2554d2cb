/*
 * Adds only its own CIM class-name string to the base sub-profile association.
 */
package com.hp.cim.eva;

public interface SubProfileRequiresProfile extends net.calleno.cim.dmtf.SubProfileRequiresProfile
{
	public static final String HPEVA_SUB_PROFILE_REQUIRES_PROFILE = "HPEVA_SubProfileRequiresProfile";
}
