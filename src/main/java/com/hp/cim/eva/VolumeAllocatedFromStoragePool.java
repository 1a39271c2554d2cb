/*
 * Extends AllocatedFromStoragePool and adds one string constant holding the name
 * HPEVA_VolumeAllocatedFromStoragePool.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.AllocatedFromStoragePool;

public interface VolumeAllocatedFromStoragePool extends AllocatedFromStoragePool {
    public static final String HPEVA_VOLUME_ALLOCATED_FROM_STORAGE_POOL =
            "HPEVA_VolumeAllocatedFromStoragePool";
}
