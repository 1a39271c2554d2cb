/*
 * Supplies only a CIM class name for the based-on association it extends.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.BasedOn;

public interface StorageVolumeBasedOn extends BasedOn
{
	public static final String HPEVA_STORAGE_VOLUME_BASED_ON = "HPEVA_StorageVolumeBasedOn";
}
