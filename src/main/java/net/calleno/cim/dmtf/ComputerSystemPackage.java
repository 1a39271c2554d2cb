/*
 * Names the CIM_ComputerSystemPackage class and its PlatformGUID property, extending
 * SystemPackaging.
 */
package net.calleno.cim.dmtf;

public interface ComputerSystemPackage extends SystemPackaging {
    public static final String PLATFORM_GUID = "PlatformGUID";
    
    public static final String CIM_COMPUTER_SYSTEM_PACKAGE = "CIM_ComputerSystemPackage";
}
