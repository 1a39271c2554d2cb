package com.hp.nss.storage;

/**
 * Kinds of storage object.
 */
public enum StorageObjectType
{
  STORAGE_VOLUME,
  STORAGE_POOL,
  STORAGE_DISK_DRIVE,
  CONSISTENCY_SET
}
