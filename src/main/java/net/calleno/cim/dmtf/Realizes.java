package net.calleno.cim.dmtf;

/// <remarks>
///  The realizes association provides a path from a logical device to physical hardware such as a fan or a logical CPU to a physical CPU. 
/// </remarks>
public interface Realizes
    extends Dependency
{
    public static final String CIM_REALIZES = "CIM_Realizes";
}
