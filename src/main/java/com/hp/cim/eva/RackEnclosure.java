/*
 * Supplies a class-name constant for a ChassisInRack subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface RackEnclosure extends net.calleno.cim.dmtf.ChassisInRack
{
    public static final String HPEVA_RACK_ENCLOSURE = "HPEVA_RackEnclosure";


}
