/*
 * Supplies a class-name constant for another ProtocolControllerForPort subtype and adds no
 * methods.
 */
package com.hp.cim.eva;

public interface ProtocolControllerForDiskPort extends net.calleno.cim.dmtf.ProtocolControllerForPort
{
    public static final String HPEVA_PROTOCOL_CONTROLLER_FOR_DISK_PORT = "HPEVA_ProtocolControllerForDiskPort";


}
