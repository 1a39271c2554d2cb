package com.hp.nss.storage;

/**
 * Identifies a presentation (a virtual disk presented to a host at a LUN)
 * within its storage system.
 */
public class PresentationId
  extends SystemId
{
  public PresentationId ( String id, String name, StorageSystemId ssid,
                         StorageObjectId presentedObjectId,
                         PresentationTargetId presentedToTargetId )
  {
    super ( id );
    myName = name;
    myStorageSystemId = ssid;
    myPresentedObjectId = presentedObjectId;
    myPresentedToTargetId = presentedToTargetId;
  }

  public String getName ()
  {
    return myName;
  }

  public StorageSystemId getStorageSystemId ()
  {
    return myStorageSystemId;
  }

  /** The object presented (a StorageVolumeId for a virtual disk). */
  public StorageObjectId getPresentedObjectId ()
  {
    return myPresentedObjectId;
  }

  /** The host it is presented to. */
  public PresentationTargetId getPresentedToTargetId ()
  {
    return myPresentedToTargetId;
  }

  /** Equal when the ids (case aside) and the storage systems are. */
  public boolean equals ( Object o )
  {
    return super.equals ( o ) &&
           (myStorageSystemId == null ? ((PresentationId)o).myStorageSystemId == null
                                      : myStorageSystemId.equals ( ((PresentationId)o).myStorageSystemId ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final String myName;
  private final StorageSystemId myStorageSystemId;
  private final StorageObjectId myPresentedObjectId;
  private final PresentationTargetId myPresentedToTargetId;
}
