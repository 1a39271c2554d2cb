/*
 * Supplies a class-name constant for the ProtocolControllerForUnit subtype that shares its simple
 * name.
 */
package com.hp.cim.eva;

public interface ProtocolControllerForUnit extends net.calleno.cim.dmtf.ProtocolControllerForUnit
{
    public static final String HPEVA_PROTOCOL_CONTROLLER_FOR_UNIT = "HPEVA_ProtocolControllerForUnit";


}
