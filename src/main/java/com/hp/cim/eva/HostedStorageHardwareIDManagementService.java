/*
 * Supplies a class-name constant for a HostedService subtype and adds no methods of its own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedService;

public interface HostedStorageHardwareIDManagementService extends HostedService
{
    public static final String HPEVA_HOSTED_STORAGE_HARDWARE_ID_MANAGEMENT_SERVICE = "HPEVA_HostedStorageHardwareIDManagementService";


}
