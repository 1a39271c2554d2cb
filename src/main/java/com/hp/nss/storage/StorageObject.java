package com.hp.nss.storage;

import com.hp.nss.sal.exception.SalServerException;

/**
 * An object of a storage system that SAL hands out (volume, pool, disk drive,
 * DR group). Its state is SAL's cached view of the array.
 */
public interface StorageObject
{
  StorageObjectId getStorageObjectId ();

  String getName ();

  /**
   * The object's properties as Command View reports them: an XML document
   * whose element names (objectname, operationalstate, ...) EVABridge reads.
   */
  String getAdditionalInfo ();

  /** Re-reads this object's state from the array. */
  void refreshFromArray ()
    throws SalServerException;
}
