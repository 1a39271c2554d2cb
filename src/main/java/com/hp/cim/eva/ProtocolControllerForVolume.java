/*
 * Supplies a class-name constant and extends ProtocolControllerForUnit rather than a
 * volume-specific type.
 */
package com.hp.cim.eva;

public interface ProtocolControllerForVolume extends net.calleno.cim.dmtf.ProtocolControllerForUnit
{
    public static final String HPEVA_PROTOCOL_CONTROLLER_FOR_VOLUME = "HPEVA_ProtocolControllerForVolume";


}
