/*
 * Supplies a class-name constant for an InstModification subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface InstModification extends net.calleno.cim.dmtf.InstModification
{
    public static final String HPEVA_INST_MODIFICATION = "HPEVA_InstModification";


}
