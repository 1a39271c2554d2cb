package com.hp.nss.sal.device;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.StorageSystem;

/**
 * A storage system as seen through one management server.
 */
public interface SalManagementPath
{
  /** The storage system seen through this path. */
  StorageSystem getSalStorageSystem ();

  /** Re-reads the system's licences (basic, DR, snapshot) from the array. */
  void refreshLicenseInfo ()
    throws SalServerException;
}
