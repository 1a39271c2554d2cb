package com.hp.nss.sal.config;

/**
 * Configuration of a device handler: which class SAL loads, and whether.
 */
public interface SalDeviceHandlerConfigurationBeanI
  extends ConfigurationBeanI
{
  /** Name of the DeviceHandler class SAL loads. */
  String getHandlerClass ();

  boolean getDisabledFlag ();

  /** Whether the handler is loaded even when disabled. */
  boolean getAlwaysLoad ();
}
