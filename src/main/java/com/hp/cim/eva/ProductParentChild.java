/*
 * Supplies a class-name constant for a ProductParentChild subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface ProductParentChild extends net.calleno.cim.dmtf.ProductParentChild
{
    public static final String HPEVA_PRODUCT_PARENT_CHILD = "HPEVA_ProductParentChild";


}
