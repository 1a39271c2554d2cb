/*
 * Extends SystemDevice and adds one string constant holding the name
 * HPEVA_ViewProtocolControllerSystemDevice.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

public interface ViewProtocolControllerSystemDevice extends SystemDevice {
    public static final String HPEVA_VIEW_PROTOCOL_CONTROLLER_SYSTEM_DEVICE =
            "HPEVA_ViewProtocolControllerSystemDevice";
}
