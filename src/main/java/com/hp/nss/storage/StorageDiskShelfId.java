package com.hp.nss.storage;

/**
 * Identifies a disk shelf (a disk enclosure) within its storage system.
 */
public class StorageDiskShelfId
  extends SystemId
{
  /** name: the shelf's name, if known (not kept: not part of the identity). */
  public StorageDiskShelfId ( String id, String name, StorageSystemId ssid )
  {
    super ( id );
    myStorageSystemId = ssid;
  }

  public StorageSystemId getStorageSystemId ()
  {
    return myStorageSystemId;
  }

  /** Equal when the ids (case aside) and the storage systems are. */
  public boolean equals ( Object o )
  {
    return super.equals ( o ) &&
           (myStorageSystemId == null ? ((StorageDiskShelfId)o).myStorageSystemId == null
                                      : myStorageSystemId.equals ( ((StorageDiskShelfId)o).myStorageSystemId ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final StorageSystemId myStorageSystemId;
}
