/*
 * Extends Chassis with a class-name string and the DeviceID and NodeWWID key strings, nothing
 * else.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.Chassis;

public interface StorageDiskEnclosure extends Chassis {

	public static final String HPEVA_STORAGE_DISK_ENCLOSURE = "HPEVA_StorageDiskEnclosure";

	public static final String DEVICE_ID = "DeviceID";

	public static final String NODE_WWID = "NodeWWID";

}
