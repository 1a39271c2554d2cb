/*
 * Supplies a class-name constant. The parent spells Endpoint, while this type spells EndPoint.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.SCSIProtocolEndpoint;

public interface SCSIProtocolEndPoint extends SCSIProtocolEndpoint
{
    public static final String HPEVA_SCSI_PROTOCOL_END_POINT = "HPEVA_SCSIProtocolEndPoint";

}
