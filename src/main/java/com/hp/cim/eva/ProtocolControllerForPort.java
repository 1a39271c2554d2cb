/*
 * Supplies a class-name constant for the ProtocolControllerForPort subtype that shares its simple
 * name.
 */
package com.hp.cim.eva;

public interface ProtocolControllerForPort extends net.calleno.cim.dmtf.ProtocolControllerForPort
{
    public static final String HPEVA_PROTOCOL_CONTROLLER_FOR_PORT = "HPEVA_ProtocolControllerForPort";

}
