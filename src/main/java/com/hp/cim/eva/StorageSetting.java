/*
 * Adds only a CIM class-name constant to the base storage setting interface.
 */
package com.hp.cim.eva;

public interface StorageSetting extends net.calleno.cim.dmtf.StorageSetting
{
	public static final String HPEVA_STORAGE_SETTING = "HPEVA_StorageSetting";
}
