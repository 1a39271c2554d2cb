package com.hp.nss.sal;

import com.hp.nss.sal.config.SalConfigurationBeanI;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.util.WWN64;

import java.util.List;

/**
 * The Storage Abstraction Layer: the storage systems its device handler
 * manages. Every method throws SalServerException when no device handler is
 * loaded.
 */
public interface SalService
{
  /** StorageSystemIds of the managed storage systems, fully read in. */
  List listStorageSystems ()
    throws SalServerException;

  /** StorageSystemIds of all discovered systems, those managed elsewhere too. */
  List listDiscoveredStorageSystems ()
    throws SalServerException;

  /** The managed system of that id (ids are equal by WWN). */
  StorageSystem getStorageSystem ( StorageSystemId ssid )
    throws SalServerException;

  /** The managed system of that id, fully read in or not. */
  StorageSystem getStorageSystem ( StorageSystemId ssid, boolean fullyInitialized )
    throws SalServerException;

  /** The discovered system of that id. */
  StorageSystem getDiscoveredStorageSystem ( StorageSystemId ssid )
    throws SalServerException;

  /** DR properties (XML) of the DR groups named by csIds, from the array of ssWwn. */
  String getEvaFastDrProperties ( WWN64 ssWwn, List csIds, String cvHostName, boolean refresh )
    throws SalServerException;

  /** Fails over the DR groups named by csIds at once; returns the outcome as XML. */
  String fastFailoverEva ( WWN64 ssWwn, List csIds, String cvHostName, int retries, boolean refresh )
    throws SalServerException;

  /** The configuration tree: a SalConfigurationBean with the device handler's bean as child. */
  SalConfigurationBeanI getSalConfigurationBean ()
    throws SalServerException;
}
