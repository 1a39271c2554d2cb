/*
 * Supplies the class-name constant for a RegisteredProfile subtype, plus two property-name
 * constants.
 */
package com.hp.cim.eva;

public interface RegisteredProfile extends net.calleno.cim.dmtf.RegisteredProfile
{
    public static final String HPEVA_REGISTERED_PROFILE = "HPEVA_RegisteredProfile";

    public static final String HP_VERSION = "HPVersion";

    public static final String PROVIDER_VERSION = "ProviderVersion";
}
