package com.hp.nss.storage;

import com.hp.nss.util.WWN128;

/**
 * Identifies a storage volume (an EVA virtual disk) by its object id.
 * Its type is always STORAGE_VOLUME.
 */
public class StorageVolumeId
  extends StorageObjectId
{
  /**
   * poolId, folderId and wwn describe the volume if known; they are not part
   * of its identity and not kept (callers pass null).
   */
  public StorageVolumeId ( String id,
                           String name,
                           String alias,
                           StorageSystemId ssid,
                           StoragePoolId poolId,
                           FolderId folderId,
                           WWN128 wwn )
  {
    super ( id, name, alias, ssid, StorageObjectType.STORAGE_VOLUME );
  }
}
