/*
 * Adds a CIM class name and sixteen property-name keys to the base storage volume interface.
 */
package com.hp.cim.eva;

public interface StorageVolume extends net.calleno.cim.dmtf.StorageVolume
{
	public static final String HPEVA_STORAGE_VOLUME = "HPEVA_StorageVolume";

	public static final String ALLOCATED_BLOCKS = "AllocatedBlocks";

	public static final String CREATED_TIME = "CreatedTime";

	public static final String CAPACITY_REQUESTED = "CapacityRequested";

	public static final String V_DISK_TYPE = "VDiskType";

	public static final String RAID_LEVEL = "RaidLevel";

	public static final String RAID_TYPE = "RaidType";

	public static final String MIRROR_CACHE = "MirrorCache";

	public static final String DISK_GROUP_ID = "DiskGroupID";

	public static final String WRITE_PROTECT = "WriteProtect";

	public static final String WRITE_CACHE_POLICY = "WriteCachePolicy";

	public static final String READ_CACHE_POLICY = "ReadCachePolicy";

	public static final String OS_UNIT = "OsUnit";

	public static final String PREFERRED_PATH = "PreferredPath";

	/**
	 * This key's string is a prefix of the COPY_STATE_COMPLETE string, so a prefix match on this
	 * one also catches that one.
	 */
	public static final String COPY_STATE = "CopyState";

	public static final String COPY_STATE_COMPLETE = "CopyStateComplete";

	/**
	 * Same name and value as the COMMENT keys on the pool and system interfaces, so a class
	 * implementing two of them must qualify it.
	 */
	public static final String COMMENT = "Comment";
}
