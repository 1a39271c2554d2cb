/*
 * Adds only a CIM class-name string to the allocated-from-pool association interface it extends.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.AllocatedFromStoragePool;

public interface StoragePoolAllocatedFromParentPool extends AllocatedFromStoragePool
{
	public static final String HPEVA_STORAGE_POOL_ALLOCATED_FROM_PARENT_POOL = "HPEVA_StoragePoolAllocatedFromParentPool";
}
