/*
 * Supplies a class-name constant for a HostedStoragePool subtype and adds no methods.
 */
package com.hp.cim.eva;

public interface HostedStoragePool extends net.calleno.cim.dmtf.HostedStoragePool
{
    public static final String HPEVA_HOSTED_STORAGE_POOL = "HPEVA_HostedStoragePool";


}
