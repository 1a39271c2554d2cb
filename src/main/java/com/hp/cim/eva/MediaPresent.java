/*
 * Supplies a class-name constant for a MediaPresent subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface MediaPresent extends net.calleno.cim.dmtf.MediaPresent
{
    public static final String HPEVA_MEDIA_PRESENT = "HPEVA_MediaPresent";


}
