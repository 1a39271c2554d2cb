package net.calleno.cim.dmtf;

/// <remarks>
///  A ProductPhysicalComponent associates a PhysicalElement that is part of a Product with the Product itself that it represents. 
/// </remarks>
public interface ProductPhysicalComponent
    extends Component
{
    public static final String CIM_PRODUCT_PHYSICAL_COMPONENT = "CIM_ProductPhysicalComponent";
}
