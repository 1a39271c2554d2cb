package com.hp.nss.sal.config;

/**
 * A node of SAL's configuration tree: the SAL, its device handlers, their
 * management servers (appliances), the storage systems seen through them.
 */
public interface ConfigurationBeanI
{
  /** The children of this node; with recursive, their descendants too. */
  ConfigurationBeanI[] getChildConfigurationBeans ( boolean recursive );
}
