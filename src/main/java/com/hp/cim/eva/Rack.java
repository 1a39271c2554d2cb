/*
 * Supplies a class-name constant for a Rack subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface Rack extends net.calleno.cim.dmtf.Rack
{
    public static final String HPEVA_RACK = "HPEVA_Rack";


}
