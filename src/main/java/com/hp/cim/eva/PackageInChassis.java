/*
 * Supplies a class-name constant for a PackageInChassis subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface PackageInChassis extends net.calleno.cim.dmtf.PackageInChassis
{
    public static final String HPEVA_PACKAGE_IN_CHASSIS = "HPEVA_PackageInChassis";


}
