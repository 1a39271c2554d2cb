/*
 * Extends the base replication-capabilities interface only by adding its own CIM class name.
 */
package com.hp.cim.eva;

public interface StorageReplicationCapabilities extends net.calleno.cim.dmtf.StorageReplicationCapabilities
{
	public static final String HPEVA_STORAGE_REPLICATION_CAPABILITIES = "HPEVA_StorageReplicationCapabilities";
}
