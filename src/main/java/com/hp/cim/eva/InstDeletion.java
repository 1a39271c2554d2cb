/*
 * Supplies a class-name constant for an InstDeletion subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface InstDeletion extends net.calleno.cim.dmtf.InstDeletion
{
    public static final String HPEVA_INST_DELETION = "HPEVA_InstDeletion";


}
