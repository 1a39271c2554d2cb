package com.hp.nss.storage;

/**
 * Identifies a folder of Command View's folder tree ("Virtual Disks", ...) within its storage system.
 */
public class FolderId
  extends SystemId
{
  public FolderId ( String id, String name, StorageSystemId ssid )
  {
    super ( id );
    myName = name;
    myStorageSystemId = ssid;
  }

  public String getName ()
  {
    return myName;
  }

  /** Equal when the ids (case aside) and the storage systems are. */
  public boolean equals ( Object o )
  {
    return super.equals ( o ) &&
           (myStorageSystemId == null ? ((FolderId)o).myStorageSystemId == null
                                      : myStorageSystemId.equals ( ((FolderId)o).myStorageSystemId ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final String myName;
  private final StorageSystemId myStorageSystemId;
}
