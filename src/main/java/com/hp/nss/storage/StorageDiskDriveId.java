package com.hp.nss.storage;

import com.hp.nss.util.WWN64;

/**
 * Identifies a disk drive by its object id. Its type is always
 * STORAGE_DISK_DRIVE.
 */
public class StorageDiskDriveId
  extends StorageObjectId
{
  /**
   * wwn, poolId and shelfId describe the drive if known; they are not part of
   * its identity and not kept (callers pass null).
   */
  public StorageDiskDriveId ( String id,
                              String name,
                              WWN64 wwn,
                              StorageSystemId ssid,
                              StoragePoolId poolId,
                              StorageDiskShelfId shelfId )
  {
    super ( id, name, "", ssid, StorageObjectType.STORAGE_DISK_DRIVE );
  }
}
