/*
 * Extends the base synchronized association, adding only a class name distinct from the two other
 * interfaces that extend it.
 */
package com.hp.cim.eva;

public interface StorageSynchronizedForClone extends net.calleno.cim.dmtf.StorageSynchronized
{
	public static final String HPEVA_STORAGE_SYNCHRONIZED_FOR_CLONE = "HPEVA_StorageSynchronizedForClone";
}
