/*
 * Supplies a class-name constant for a ProtocolControllerAccessesUnit subtype and adds no methods
 * of its own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.ProtocolControllerAccessesUnit;

public interface ProtocolControllerForDiskDrive extends ProtocolControllerAccessesUnit
{
    public static final String HPEVA_PROTOCOL_CONTROLLER_FOR_DISK_DRIVE = "HPEVA_ProtocolControllerForDiskDrive";


}
