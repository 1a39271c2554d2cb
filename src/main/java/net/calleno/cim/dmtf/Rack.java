package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/// <remarks>
///  A Rack is a physical frame that houses other devices such as computer systems and components (e.g., Power Supplies). The Rack object represents the physical racks (i.e., containers) into which other devices and systems are placed. The Rack object provides a means of inventorying and tracking the physical racks for real estate and facilities management. 
/// </remarks>
public interface Rack
    extends PhysicalFrame
{
    public static final String CIM_RACK = "CIM_Rack";

    public static final String TYPE_OF_RACK = "TypeOfRack";

    public static final UnsignedInt16 TYPE_OF_RACK_UNKNOWN = new UnsignedInt16(0);
    public static final UnsignedInt16 TYPE_OF_RACK_STANDARD_19_INCH = new UnsignedInt16(1);
    public static final UnsignedInt16 TYPE_OF_RACK_TELCO = new UnsignedInt16(2);
    public static final UnsignedInt16 TYPE_OF_RACK_EQUIPMENT_SHELF = new UnsignedInt16(3);
    public static final UnsignedInt16 TYPE_OF_RACK_NON_STANDARD = new UnsignedInt16(4);

    public static final String COUNTRY_DESIGNATION = "CountryDesignation";
}
