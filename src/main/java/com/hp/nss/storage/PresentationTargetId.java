package com.hp.nss.storage;

/**
 * Identifies a presentation target (an EVA host) within its storage system.
 * A new target, not yet created, has the id "" and the host's name.
 */
public class PresentationTargetId
  extends SystemId
{
  public PresentationTargetId ( String id, String name, StorageSystemId ssid,
                                PresentationTargetType type )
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

  /** The kind of target; null when the caller does not know it. */
  public PresentationTargetType getPresentationTargetType ()
  {
    return myType;
  }

  /** Equal when the ids (case aside) and the storage systems are. */
  public boolean equals ( Object o )
  {
    return super.equals ( o ) &&
           (myStorageSystemId == null ? ((PresentationTargetId)o).myStorageSystemId == null
                                      : myStorageSystemId.equals ( ((PresentationTargetId)o).myStorageSystemId ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final String myName;
  private final StorageSystemId myStorageSystemId;
  private final PresentationTargetType myType;
}
