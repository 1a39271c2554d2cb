/*
 * Supplies a class-name constant for an InstCreation subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface InstCreation extends net.calleno.cim.dmtf.InstCreation
{
    public static final String HPEVA_INST_CREATION = "HPEVA_InstCreation";


}
