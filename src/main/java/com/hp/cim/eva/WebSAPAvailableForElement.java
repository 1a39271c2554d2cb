/*
 * Extends SAPAvailableForElement and adds one constant holding the name
 * HPEVA_WebSAPAvailableForElement.
 */
package com.hp.cim.eva;

public interface WebSAPAvailableForElement extends net.calleno.cim.dmtf.SAPAvailableForElement {
    public static final String HPEVA_WEB_SAP_AVAILABLE_FOR_ELEMENT =
            "HPEVA_WebSAPAvailableForElement";
}
