/*
 * Supplies a class-name constant for a PhysicalPackage subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface PhysicalPackage extends net.calleno.cim.dmtf.PhysicalPackage
{
    public static final String HPEVA_PHYSICAL_PACKAGE = "HPEVA_PhysicalPackage";


}
