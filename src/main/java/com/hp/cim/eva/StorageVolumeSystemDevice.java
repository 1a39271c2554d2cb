/*
 * Extends the system-device association solely with a volume-specific CIM class-name constant.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.SystemDevice;

public interface StorageVolumeSystemDevice extends SystemDevice
{
	public static final String HPEVA_STORAGE_VOLUME_SYSTEM_DEVICE = "HPEVA_StorageVolumeSystemDevice";
}
