/*
 * Adds a CIM class name and one extra property-name key to the base synchronized association.
 */
package com.hp.cim.eva;

public interface StorageSynchronized extends net.calleno.cim.dmtf.StorageSynchronized
{
	public static final String HPEVA_STORAGE_SYNCHRONIZED = "HPEVA_StorageSynchronized";

	public static final String RESYNC_PROGRESS_PERCENT = "ResyncProgressPercent";
}
