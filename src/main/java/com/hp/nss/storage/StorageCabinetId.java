package com.hp.nss.storage;

/**
 * Identifies a storage cabinet (a rack of enclosures) within its storage system.
 */
public class StorageCabinetId
  extends SystemId
{
  /** name: the cabinet's name, if known (not kept: not part of the identity). */
  public StorageCabinetId ( String id, String name, StorageSystemId ssid )
  {
    super ( id );
    myStorageSystemId = ssid;
  }

  /** Equal when the ids (case aside) and the storage systems are. */
  public boolean equals ( Object o )
  {
    return super.equals ( o ) &&
           (myStorageSystemId == null ? ((StorageCabinetId)o).myStorageSystemId == null
                                      : myStorageSystemId.equals ( ((StorageCabinetId)o).myStorageSystemId ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final StorageSystemId myStorageSystemId;
}
