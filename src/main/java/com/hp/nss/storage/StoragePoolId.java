package com.hp.nss.storage;

/**
 * Identifies a storage pool (an EVA disk group) by its object id; the name
 * is the disk group's name ("Ungrouped Disks" for the disks in no group).
 */
public class StoragePoolId
  extends StorageObjectId
{
  public StoragePoolId ( String id, String name, StorageSystemId ssid )
  {
    super ( id, name, "", ssid, StorageObjectType.STORAGE_POOL );
  }
}
