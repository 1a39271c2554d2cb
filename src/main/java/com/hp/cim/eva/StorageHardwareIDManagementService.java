/*
 * Adds only the HPEVA_StorageHardwareIDManagementService name string to the dmtf
 * management-service contract, declaring no methods.
 */
package com.hp.cim.eva;

public interface StorageHardwareIDManagementService extends
		net.calleno.cim.dmtf.StorageHardwareIDManagementService {

	public static final String HPEVA_STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE = "HPEVA_StorageHardwareIDManagementService";
}
