/*
 * Names the CIM_InstalledSoftwareIdentity class and its two property names, InstalledSoftware and
 * System.
 */
package net.calleno.cim.dmtf;

public interface InstalledSoftwareIdentity {
	static final String CIM_INSTALLED_SOFTWARE_IDENTITY = "CIM_InstalledSoftwareIdentity";
    static final String INSTALLED_SOFTWARE = "InstalledSoftware";
    static final String SYSTEM = "System";
}
