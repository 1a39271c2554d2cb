/*
 * Supplies a class-name constant for a RedundancySet subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface RedundancySet extends net.calleno.cim.dmtf.RedundancySet
{
    public static final String HPEVA_REDUNDANCY_SET = "HPEVA_RedundancySet";


}
