package com.hp.nss.sal.config;

/**
 * Configuration of a Command View EVA appliance: its children are the
 * storage systems' StorageSystemConfigurationBeans.
 */
public interface CvEvaBorgConfigurationBeanI
  extends ConfigurationBeanI
{
}
