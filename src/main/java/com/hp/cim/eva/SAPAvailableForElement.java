/*
 * Supplies a class-name constant for a SAPAvailableForElement subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface SAPAvailableForElement extends net.calleno.cim.dmtf.SAPAvailableForElement
{
    public static final String HPEVA_SAP_AVAILABLE_FOR_ELEMENT = "HPEVA_SAPAvailableForElement";


}
