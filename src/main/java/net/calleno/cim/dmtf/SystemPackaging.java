/*
 * Adds only the CIM_SystemPackaging class name to Dependency's inherited constants.
 */
package net.calleno.cim.dmtf;

public interface SystemPackaging extends Dependency {
    public static final String CIM_SYSTEM_PACKAGING = "CIM_SystemPackaging";
}
