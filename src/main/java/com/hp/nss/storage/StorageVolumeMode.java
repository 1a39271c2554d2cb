package com.hp.nss.storage;

/**
 * Settings of a virtual disk; each one sets one of its modes (read cache,
 * write cache, cache mirroring, preferred controller path).
 */
public enum StorageVolumeMode
{
  READ_CACHE_ENABLED,
  READ_CACHE_DISABLED,
  WRITE_CACHE_ENABLED,
  WRITE_CACHE_DISABLED,
  MIRROR_CACHE_MIRRORED,
  MIRROR_CACHE_NOT_MIRRORED,
  PREFERRED_PATH_NONE,
  PREFERRED_PATH_A_FAILOVER,
  PREFERRED_PATH_A_FAILOVER_FAILBACK,
  PREFERRED_PATH_B_FAILOVER,
  PREFERRED_PATH_B_FAILOVER_FAILBACK
}
