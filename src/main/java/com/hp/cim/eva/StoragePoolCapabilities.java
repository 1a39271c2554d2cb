/*
 * Gives the element-capabilities interface its pool-specific CIM class name.
 */
package com.hp.cim.eva;

public interface StoragePoolCapabilities extends ElementCapabilities
{
	public static final String HPEVA_STORAGE_POOL_CAPABILITIES = "HPEVA_StoragePoolCapabilities";
}
