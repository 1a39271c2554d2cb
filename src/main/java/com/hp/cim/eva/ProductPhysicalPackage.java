/*
 * Supplies a class-name constant and extends ProductPhysicalComponent, not a package type.
 */
package com.hp.cim.eva;

public interface ProductPhysicalPackage extends net.calleno.cim.dmtf.ProductPhysicalComponent
{
    public static final String HPEVA_PRODUCT_PHYSICAL_PACKAGE = "HPEVA_ProductPhysicalPackage";


}
