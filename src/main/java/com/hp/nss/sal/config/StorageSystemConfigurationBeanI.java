package com.hp.nss.sal.config;

/**
 * Configuration of a storage system seen through an appliance: its children
 * are the DR groups' ConsistencySetConfigurationBeans.
 */
public interface StorageSystemConfigurationBeanI
  extends ConfigurationBeanI
{
}
