package net.calleno.cim.dmtf;

/// <remarks>
///  This association depicts the profile (dependent instance) from which the elements (antecedent instance) listed in this extrinsic profile can be constructed. 
/// </remarks>
public interface ReferencedProfile
    extends Dependency
{
    public static final String CIM_REFERENCED_PROFILE = "CIM_ReferencedProfile";
}
