package net.calleno.cim.dmtf;

/// <remarks>
///  A Product may aggregate one or more Products. 
/// </remarks>
public interface ProductParentChild
    
{
    public static final String CIM_PRODUCT_PARENT_CHILD = "CIM_ProductParentChild";

    public static final String CHILD = "Child";
    public static final String PARENT = "Parent";
}
