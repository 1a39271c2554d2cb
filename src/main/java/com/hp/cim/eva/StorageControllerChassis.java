/*
 * Adds only the HPEVA_StorageControllerChassis name string to the inherited Chassis contract.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.Chassis;

public interface StorageControllerChassis extends Chassis {

	public static final String HPEVA_STORAGE_CONTROLLER_CHASSIS = "HPEVA_StorageControllerChassis";

}
