package com.hp.nss.storage;

/**
 * States of a replication pair (the names the providers map to CIM SyncState).
 */
public enum SyncStateEnum
{
  IDLE,
  SYNC_IN_PROGRESS,
  STEADY_STATE,
  FRACTURE_IN_PROGRESS,
  FRACTURED,
  RESYNC_IN_PROGRESS,
  RESTORE_IN_PROGRESS,
  BROKEN
}
