package com.hp.nss.storage;

/**
 * Identifies a storage object (volume, pool, disk drive, DR group, ...)
 * within its storage system: equal ids have the same id (case aside) and
 * the same storage system, whatever their name, type or class.
 */
public class StorageObjectId
  extends SystemId
{
  /**
   * @param alias another name the object is known by, if any (not kept:
   *              not part of the identity)
   * @param type  the kind of object; null when the caller does not know it
   */
  public StorageObjectId ( String id,
                           String name,
                           String alias,
                           StorageSystemId ssid,
                           StorageObjectType type )
  {
    super ( id );
    myName = name;
    myStorageSystemId = ssid;
    myType = type;
  }

  public String getName ()
  {
    return myName;
  }

  public StorageSystemId getStorageSystemId ()
  {
    return myStorageSystemId;
  }

  public StorageObjectType getStorageObjectType ()
  {
    return myType;
  }

  public boolean equals ( Object o )
  {
    if ( !(o instanceof StorageObjectId) )
      return false;
    StorageObjectId other = (StorageObjectId)o;
    return sameId ( other.getId() ) &&
           (myStorageSystemId == null ? other.myStorageSystemId == null
                                      : myStorageSystemId.equals ( other.myStorageSystemId ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final String myName;
  private final StorageSystemId myStorageSystemId;
  private final StorageObjectType myType;
}
