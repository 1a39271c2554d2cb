package com.hp.nss.storage;

/**
 * Identifies a replication pair (StorageSynchronized): a snapshot, snapclone
 * or mirrorclone of a volume (source and target are StorageVolumeIds), or the
 * DR group pair of a remote copy (source and target are the StorageObjectIds
 * of the source and destination DR groups).
 */
public class StorageSynchronizedId
  extends SystemId
{
  public StorageSynchronizedId ( String id,
                                 String name,
                                 StorageObjectId source,
                                 StorageObjectId target,
                                 CopyType type )
  {
    super ( id );
    myName = name;
    mySource = source;
    myTarget = target;
    myType = type;
  }

  public String getName ()
  {
    return myName;
  }

  public StorageObjectId getSourceStorageObjectId ()
  {
    return mySource;
  }

  public StorageObjectId getTargetStorageObjectId ()
  {
    return myTarget;
  }

  /** How the target copies the source. */
  public CopyType getType ()
  {
    return myType;
  }

  /** Equal when the ids (case aside), the sources and the targets are. */
  public boolean equals ( Object o )
  {
    if ( !super.equals ( o ) )
      return false;
    StorageSynchronizedId other = (StorageSynchronizedId)o;
    return (mySource == null ? other.mySource == null : mySource.equals ( other.mySource )) &&
           (myTarget == null ? other.myTarget == null : myTarget.equals ( other.myTarget ));
  }

  public int hashCode ()
  {
    return super.hashCode();
  }

  private final String myName;
  private final StorageObjectId mySource;
  private final StorageObjectId myTarget;
  private final CopyType myType;
}
