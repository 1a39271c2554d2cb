/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A replication pair of a simulated array: a snapshot or mirrorclone of a virtual disk, or the
 * pair of a DR group and its destination group (fractured = suspended). Copies complete at once,
 * but for a snapclone's: it copies for CLONE_COPY_MS, then its pair has ended (BROKEN).
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.ReplicaTypeEnum;
import com.hp.nss.storage.StorageObject;
import com.hp.nss.storage.StorageSynchronized;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.SyncStateEnum;

public class BorgStorageSynchronized
  extends BorgObject
  implements StorageSynchronized
{
  BorgStorageSynchronized ( BorgStorageSystem system, String id, BorgObject source, BorgObject target,
                            CopyType type )
  {
    super ( system, id, target.getName() );
    mySource = source;
    myTarget = target;
    myType = type;
    mySyncState = synchronous() ? SyncStateEnum.STEADY_STATE : SyncStateEnum.IDLE;
    mySyncTime = System.currentTimeMillis();
  }

  /** Whether the target is kept in step with the source (mirrorclone, DR group). */
  boolean synchronous ()
  {
    return myType == CopyType.MIRROR_CLONE || myType == CopyType.REMOTE_COPY_DEFAULT;
  }

  public StorageSynchronizedId getStorageSynchronizedId ()
  {
    synchronized ( LOCK )
    {
      return new StorageSynchronizedId ( myId, myTarget.getName(),
                                         ((StorageObject)mySource).getStorageObjectId(),
                                         ((StorageObject)myTarget).getStorageObjectId(), myType );
    }
  }

  public ReplicaTypeEnum getReplicaType ()
  {
    return synchronous() ? ReplicaTypeEnum.MIRROR
           : myType == CopyType.CLONE ? ReplicaTypeEnum.CLONE : ReplicaTypeEnum.SNAPSHOT;
  }

  public SyncStateEnum getSyncState ()
  {
    if ( myType == CopyType.CLONE )
      return copied() < 100 ? SyncStateEnum.SYNC_IN_PROGRESS : SyncStateEnum.BROKEN;
    return mySyncState;
  }

  /** How long a snapclone copies its source, in milliseconds. */
  static final long CLONE_COPY_MS = 60000;

  /** Percent copied: a snapclone's copy runs CLONE_COPY_MS from its creation, other copies are done. */
  int copied ()
  {
    return myType != CopyType.CLONE ? 100
           : (int)Math.min ( 100, (System.currentTimeMillis() - mySyncTime) * 100 / CLONE_COPY_MS );
  }

  public long getSyncTime ()
  {
    return mySyncTime;
  }

  public boolean isSyncMaintained ()
  {
    return synchronous() && mySyncState == SyncStateEnum.STEADY_STATE;
  }

  /** Transitions complete at once in the simulation; a snapclone's copy takes a while. */
  public int getTransitionProgress ( int what )
  {
    return copied();
  }

  /** Splits a mirrorclone from its source, or suspends a DR group pair. */
  public void fracture ()
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      check ( synchronous() && mySyncState == SyncStateEnum.STEADY_STATE, "fracture" );
      mySyncState = SyncStateEnum.FRACTURED;
    }
  }

  /** Brings a fractured mirrorclone, or a suspended DR group pair, back in step. */
  public void resync ()
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      check ( synchronous() && mySyncState == SyncStateEnum.FRACTURED, "resync" );
      mySyncState = SyncStateEnum.STEADY_STATE;
      mySyncTime = System.currentTimeMillis();
    }
  }

  /** Makes a fractured mirrorclone an independent original virtual disk. */
  public void detach ()
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      check ( myType == CopyType.MIRROR_CLONE && mySyncState == SyncStateEnum.FRACTURED, "detach" );
      ((BorgStorageVolume)myTarget).myVdiskType = "original";
      mySystem.myReplicas.remove ( this );
    }
  }

  /** Copies a snapshot or a fractured mirrorclone back onto its source. */
  public void restore ( StorageVolumeId source, boolean waitForCompletion )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      check ( myType != CopyType.REMOTE_COPY_DEFAULT &&
              (myType != CopyType.MIRROR_CLONE || mySyncState == SyncStateEnum.FRACTURED), "restore" );
      if ( myType == CopyType.MIRROR_CLONE )
        mySyncState = SyncStateEnum.STEADY_STATE;
      mySyncTime = System.currentTimeMillis();
    }
  }

  void check ( boolean allowed, String operation )
    throws SalServerException
  {
    if ( !allowed )
      throw fail ( "Cannot " + operation + " " + myType + " " + mySource.getName() + " -> " +
                   myTarget.getName() + " in state " + mySyncState, NOT_AVAILABLE_NOW );
  }

  BorgObject mySource;
  BorgObject myTarget;
  final CopyType myType;
  SyncStateEnum mySyncState;
  long mySyncTime;
}
