package com.hp.nss.storage;

import com.hp.nss.sal.exception.SystemElementNotFoundException;

import java.util.List;

/**
 * A storage cabinet (a rack) and the disk shelves in it.
 */
public interface StorageCabinet
{
  StorageCabinetId getStorageCabinetId ();

  /** StorageDiskShelfIds of the shelves in the cabinet. */
  List listStorageDiskShelves ();

  StorageDiskShelf getStorageDiskShelf ( StorageDiskShelfId id )
    throws SystemElementNotFoundException;
}
