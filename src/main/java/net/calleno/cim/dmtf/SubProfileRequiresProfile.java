/*
 * Adds only the CIM_SubProfileRequiresProfile class name to ReferencedProfile's constants.
 */
package net.calleno.cim.dmtf;

public interface SubProfileRequiresProfile extends ReferencedProfile {
    public static final String CIM_SUB_PROFILE_REQUIRES_PROFILE = "CIM_SubProfileRequiresProfile";
}
