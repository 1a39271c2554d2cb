/*
 * Names the CIM_PackageInChassis class and adds no property keys beyond Container's.
 */
package net.calleno.cim.dmtf;

public interface PackageInChassis extends Container {
    
    /*
     * Property names
     */
    public String CIM_PACKAGE_IN_CHASSIS="CIM_PackageInChassis";
    
}
