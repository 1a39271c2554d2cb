/*
 * Adds only the HPEVA_StorageHardwareID name string to the dmtf StorageHardwareID contract.
 */
package com.hp.cim.eva;

public interface StorageHardwareID extends
		net.calleno.cim.dmtf.StorageHardwareID {

	public static final String HPEVA_STORAGE_HARDWARE_ID = "HPEVA_StorageHardwareID";

}
