/*
 * Supplies the class-name constant for a masking-capabilities subtype, plus one property-name
 * constant.
 */
package com.hp.cim.eva;

public interface ProtocolControllerMaskingCapabilities extends net.calleno.cim.dmtf.ProtocolControllerMaskingCapabilities
{
    public static final String HPEVA_PROTOCOL_CONTROLLER_MASKING_CAPABILITIES = "HPEVA_ProtocolControllerMaskingCapabilities";

    /**
     * Unlike the constant above, this one holds a property name.
     */
    public static final String ACCESS_CONTROL_BY_PORTS = "AccessControlByPorts";
}
