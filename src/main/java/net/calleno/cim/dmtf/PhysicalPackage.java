/*
 * Gives the keys, code values and one method signature for a physical package. Properties are read
 * and written by these names, and PackageType and RemovalConditions values are compared against
 * the constants. A provider that supports IsCompatible implements the nested interface: it
 * receives two instances and returns an unsigned 32-bit result. PhysicalFrame extends this
 * interface, so frames see all of these names as well.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public interface PhysicalPackage extends PhysicalElement {
    
    /*
     * Property names
     */
    public String CIM_PHYSICAL_PACKAGE="CIM_PhysicalPackage";
    
    public String DEPTH="Depth";
    
    public String HEIGHT="Height";
    
    public String HOT_SWAPPABLE="HotSwappable";
    
    public String OTHER_PACKAGE_TYPE="OtherPackageType";
    
    public String PACKAGE_TYPE="PackageType";
    
    public String REMOVABLE="Removable";
    
    public String REMOVAL_CONDITIONS="RemovalConditions";
    
    public String REPLACEABLE="Replaceable";
    
    public String VENDOR_COMPATIBILITY_STRINGS="VendorCompatibilityStrings";
    
    public String WEIGHT="Weight";
    
    public String WIDTH="Width";
    
    /*
     * PackageType values
     */
    public UnsignedInt16 PACKAGE_TYPE_UNKNOWN=new UnsignedInt16(0);
    /**
     * PackageType codes run from 0 to 17 with no gaps. The constant for 15 has an unusually long
     * name with doubled underscores, so refer to it exactly as written.
     */
    public UnsignedInt16 PACKAGE_TYPE_OTHER=new UnsignedInt16(1);
    public UnsignedInt16 PACKAGE_TYPE_RACK=new UnsignedInt16(2);
    public UnsignedInt16 PACKAGE_TYPE_CHASSIS_FRAME=new UnsignedInt16(3);
    public UnsignedInt16 PACKAGE_TYPE_CROSS_CONNECT_BACKPLANE=new UnsignedInt16(4);
    public UnsignedInt16 PACKAGE_TYPE_CONTAINER_FRAME_SLOT=new UnsignedInt16(5);
    public UnsignedInt16 PACKAGE_TYPE_POWER_SUPPLY=new UnsignedInt16(6);
    public UnsignedInt16 PACKAGE_TYPE_FAN=new UnsignedInt16(7);
    public UnsignedInt16 PACKAGE_TYPE_SENSOR=new UnsignedInt16(8);
    public UnsignedInt16 PACKAGE_TYPE_MODULE_CARD=new UnsignedInt16(9);
    public UnsignedInt16 PACKAGE_TYPE_PORT_CONNECTOR=new UnsignedInt16(10);
    public UnsignedInt16 PACKAGE_TYPE_BATTERY=new UnsignedInt16(11);
    public UnsignedInt16 PACKAGE_TYPE_PROCESSOR=new UnsignedInt16(12);
    public UnsignedInt16 PACKAGE_TYPE_MEMORY=new UnsignedInt16(13);
    public UnsignedInt16 PACKAGE_TYPE_POWER_SOURCE_GENERATOR=new UnsignedInt16(14);
    public UnsignedInt16 PACKAGE_TYPE_STORAGE_MEDIA_PACKAGE__E_G___DISK_OR_TAPE_DRIVE_=new UnsignedInt16(15);
    public UnsignedInt16 PACKAGE_TYPE_BLADE=new UnsignedInt16(16);
    public UnsignedInt16 PACKAGE_TYPE_BLADE_EXPANSION=new UnsignedInt16(17);
    
    /*
     * RemovalConditions values
     */
    public UnsignedInt16 REMOVAL_CONDITIONS_UNKNOWN=new UnsignedInt16(0);
    /**
     * RemovalConditions constants cover 0, 2, 3 and 4. A value of 1 equals none of them, so check
     * against each constant rather than assuming a continuous range.
     */
    public UnsignedInt16 REMOVAL_CONDITIONS_NOT_APPLICABLE=new UnsignedInt16(2);
    public UnsignedInt16 REMOVAL_CONDITIONS_REMOVABLE_WHEN_OFF=new UnsignedInt16(3);
    public UnsignedInt16 REMOVAL_CONDITIONS_REMOVABLE_WHEN_ON_OR_OFF=new UnsignedInt16(4);
    
    // IsCompatible Method Interface
    public interface MethodIsCompatible {
        /**
         * The method name key that identifies the IsCompatible call, spelled the same as the Java
         * method below.
         */
        public static final String IS_COMPATIBLE="IsCompatible";
        /**
         * Takes the two instances in the order shown and returns an unsigned 32-bit result. The
         * throws clause allows any Exception, so callers must catch broadly.
         */
        public UnsignedInt32 IsCompatible(CxInstance packageCountable,CxInstance core) throws Exception;
    }
    
}
