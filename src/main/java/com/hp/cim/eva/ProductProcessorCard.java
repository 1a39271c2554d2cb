/*
 * Supplies a class-name constant and extends ProductPhysicalComponent without adding methods.
 */
package com.hp.cim.eva;

public interface ProductProcessorCard extends net.calleno.cim.dmtf.ProductPhysicalComponent
{
    public static final String HPEVA_PRODUCT_PROCESSOR_CARD = "HPEVA_ProductProcessorCard";


}
