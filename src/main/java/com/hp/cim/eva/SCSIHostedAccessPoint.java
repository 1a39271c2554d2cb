/*
 * Supplies a class-name constant for another HostedAccessPoint subtype and adds no methods.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedAccessPoint;

public interface SCSIHostedAccessPoint extends HostedAccessPoint
{
    public static final String HPEVA_SCSI_HOSTED_ACCESS_POINT = "HPEVA_SCSIHostedAccessPoint";


}
