/*
 * Gives the element-capabilities interface the class name used for replication element
 * capabilities.
 */
package com.hp.cim.eva;

public interface StorageReplicationElementCapabilities extends ElementCapabilities
{
	public static final String HPEVA_STORAGE_REPLICATION_ELEMENT_CAPABILITIES = "HPEVA_StorageReplicationElementCapabilities";
}
