package com.hp.nss.storage;

import com.hp.nss.sal.exception.SalServerException;

import java.util.List;

/**
 * A storage pool (an EVA disk group). Its additional info gives its space
 * (totalstoragespacegb, vraid0/1/5storagespacegb, ...), disks and policies.
 */
public interface StoragePool
  extends StorageObject
{
  StoragePoolId getStoragePoolId ();

  /** Same as getStoragePoolId(). */
  StoragePoolId getIdentifier ();

  void setName ( String name )
    throws SalServerException;

  String getComments ();

  void setComments ( String comments )
    throws SalServerException;

  /** Occupancy alarm level, in percent. */
  int getOccupancyAlarm ();

  /** StorageDiskDriveIds of the pool's disks. */
  List listStorageDiskDrives ();

  /** StorageVolumeIds of the volumes in the pool. */
  List listStorageVolumes ();

  /** Adds numDisks ungrouped disks to the pool. */
  void expand ( int numDisks )
    throws SalServerException;
}
