package com.hp.nss.sal.device;

import com.hp.nss.sal.ManagementPathId;
import com.hp.nss.sal.config.SalDeviceHandlerConfigurationBeanI;

import java.util.ArrayList;
import java.util.List;

/**
 * The part of SAL that talks to one kind of device. SalServiceImpl makes it
 * by its no-argument constructor (the class named in its configuration) and
 * initializes it, then reaches storage systems through its management paths.
 */
public interface DeviceHandler
{
  /** Starts the handler with its configuration (children: the management servers). */
  void initialize ( SalDeviceHandlerConfigurationBeanI config )
    throws Exception;

  /**
   * ManagementPathIds of the paths to the managed storage systems; with
   * fullyInitialized, only those whose system is completely read in.
   */
  List listManagementPaths ( boolean fullyInitialized );

  /** ManagementPathIds of the paths to all discovered systems, those managed elsewhere too. */
  List listDiscoveredManagementPaths ();

  /** The path of that id, or null. */
  SalManagementPath getManagementPath ( ManagementPathId id );

  /** Whether the first discovery of the storage systems has finished. */
  boolean storageSystemDiscoveryComplete ();

  /** Looks for storage systems again. */
  void discoveryRefresh ()
    throws Exception;

  DeviceHandlerInfo getDeviceHandlerInfo ();

  SalDeviceHandlerConfigurationBeanI getConfigurationBean ();

  void setConfigurationBean ( SalDeviceHandlerConfigurationBeanI config );

  /**
   * Calls an operation particular to this kind of device, by name, with its
   * parameters in order; SalServiceImpl uses probeDevice, getEvaFastDrProperties
   * and fastFailoverEva (see there for their parameters; each returns a String).
   */
  Object deviceSpecificAPI ( String name, ArrayList params )
    throws Exception;
}
