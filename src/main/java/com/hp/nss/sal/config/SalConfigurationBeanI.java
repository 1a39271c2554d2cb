package com.hp.nss.sal.config;

/**
 * Configuration of the SAL service: its children are the device handlers' beans.
 */
public interface SalConfigurationBeanI
  extends ConfigurationBeanI
{
}
