package com.hp.nss.storage;

/**
 * A disk drive. Its additional info gives its disk group (diskgroupname),
 * shelf and bay, loops, vendor, model, firmware, ...
 */
public interface StorageDiskDrive
  extends StorageObject
{
  StorageDiskDriveId getStorageDiskDriveId ();

  /** The pool (disk group) the disk is in; the "Ungrouped Disks" pool for a disk in none. */
  StoragePoolId getStoragePoolId ();

  /** Capacity in megabytes. */
  long getCapacity ();

  /** The disk's CIM status: "OK", "Degraded", "Error", ... */
  String getState ();
}
