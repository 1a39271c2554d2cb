/*
 * Supplies a class-name constant and extends ProductPhysicalComponent without adding methods.
 */
package com.hp.cim.eva;

public interface ProductRack extends net.calleno.cim.dmtf.ProductPhysicalComponent
{
    public static final String HPEVA_PRODUCT_RACK = "HPEVA_ProductRack";


}
