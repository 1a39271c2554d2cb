/*
 * A third extension of the same base synchronized association, differing from the others only in
 * its class-name string.
 */
package com.hp.cim.eva;

public interface StorageSynchronizedForDRGroups extends net.calleno.cim.dmtf.StorageSynchronized
{
	public static final String HPEVA_STORAGE_SYNCHRONIZED_FOR_DR_GROUPS = "HPEVA_StorageSynchronizedForDRGroups";
}
