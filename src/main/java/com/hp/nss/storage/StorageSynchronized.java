package com.hp.nss.storage;

import com.hp.nss.sal.exception.SalServerException;

/**
 * A replication pair: a replica and its source.
 */
public interface StorageSynchronized
{
  ReplicaTypeEnum getReplicaType ();

  SyncStateEnum getSyncState ();

  /** When the pair was last in sync, in milliseconds since 1970. */
  long getSyncTime ();

  /** Whether the replica is kept in sync with the source. */
  boolean isSyncMaintained ();

  /** Progress, in percent, of the pair's current transition (resync, restore, ...); what is asked for (EVABridge passes 5). */
  int getTransitionProgress ( int what )
    throws SalServerException;

  void fracture ()
    throws SalServerException;

  void resync ()
    throws SalServerException;

  void detach ()
    throws SalServerException;

  /** Copies the replica back onto source. */
  void restore ( StorageVolumeId source, boolean waitForCompletion )
    throws SalServerException;
}
