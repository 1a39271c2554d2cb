/*
 * Supplies a class-name constant for a ProductPhysicalComponent subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface ProductPhysicalComponent extends net.calleno.cim.dmtf.ProductPhysicalComponent
{
    public static final String HPEVA_PRODUCT_PHYSICAL_COMPONENT = "HPEVA_ProductPhysicalComponent";


}
