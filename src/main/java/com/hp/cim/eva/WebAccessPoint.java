/*
 * Extends RemoteServiceAccessPoint and adds one constant holding the name HPEVA_WebAccessPoint.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.RemoteServiceAccessPoint;

public interface WebAccessPoint extends RemoteServiceAccessPoint {
    public static final String HPEVA_WEB_ACCESS_POINT =
            "HPEVA_WebAccessPoint";
}
