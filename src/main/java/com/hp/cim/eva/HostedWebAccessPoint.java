/*
 * Supplies a class-name constant for a HostedAccessPoint subtype and adds no methods of its own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedAccessPoint;

public interface HostedWebAccessPoint extends HostedAccessPoint
{
    public static final String HPEVA_HOSTED_WEB_ACCESS_POINT = "HPEVA_HostedWebAccessPoint";


}
