/*
 * Supplies a class-name constant for a RegisteredSubProfile subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface RegisteredSubProfile extends net.calleno.cim.dmtf.RegisteredSubProfile
{
    public static final String HPEVA_REGISTERED_SUB_PROFILE = "HPEVA_RegisteredSubProfile";


}
