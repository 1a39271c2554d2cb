package net.calleno.cim.dmtf;

/// <remarks>
///  A Product represents identification information for a piece of hardware, software or service. Related elements such as a Card, Chip, package, or software application in a ProductPhysicalComponent association, can use properties in this class to accurately identify themselves. 
/// </remarks>
public interface Product
    extends ManagedElement
{
    public static final String CIM_PRODUCT = "CIM_Product";

    public static final String FAMILY = "Family";
    public static final String IDENTIFYING_NUMBER = "IdentifyingNumber";
    public static final String NAME = "Name";
    public static final String SKU_NUMBER = "SKUNumber";
    public static final String VENDOR = "Vendor";
    public static final String VERSION = "Version";
    public static final String WARRANTY_DURATION = "WarrantyDuration";
    public static final String WARRANTY_START_DATE = "WarrantyStartDate";
}
