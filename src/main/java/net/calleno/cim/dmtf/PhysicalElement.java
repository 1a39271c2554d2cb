/*
 * Property and class name keys for a physical element. PhysicalPackage extends this interface and
 * PhysicalFrame extends PhysicalPackage, so both reach these names too.
 */
package net.calleno.cim.dmtf;

public interface PhysicalElement extends ManagedSystemElement {
    
    /*
     * Property names
     */
    public String CAN_BE_FR_UED="CanBeFRUed";
    
    /**
     * The class name key, not a property; it sits among the property keys.
     */
    public String CIM_PHYSICAL_ELEMENT="CIM_PhysicalElement";
    
    public String CREATION_CLASS_NAME="CreationClassName";
    
    public String MANUFACTURER="Manufacturer";
    
    public String MANUFACTURE_DATE="ManufactureDate";
    
    public String MODEL="Model";
    
    public String OTHER_IDENTIFYING_INFO="OtherIdentifyingInfo";
    
    public String PART_NUMBER="PartNumber";
    
    public String POWERED_ON="PoweredOn";
    
    public String SERIAL_NUMBER="SerialNumber";
    
    public String SKU="SKU";
    
    public String TAG="Tag";
    
    public String USER_TRACKING="UserTracking";
    
    public String VENDOR_EQUIPMENT_TYPE="VendorEquipmentType";
    
    public String VERSION="Version";
    
}
