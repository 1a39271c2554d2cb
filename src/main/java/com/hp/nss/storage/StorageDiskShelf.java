package com.hp.nss.storage;

/**
 * A disk shelf (a disk enclosure) of a storage cabinet.
 */
public interface StorageDiskShelf
{
  StorageDiskShelfId getStorageDiskShelfId ();

  String getName ();

  /** The shelf's properties as Command View reports them (XML). */
  String getAdditionalInfo ();
}
