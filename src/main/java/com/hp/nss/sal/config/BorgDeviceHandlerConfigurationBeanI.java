package com.hp.nss.sal.config;

/**
 * Configuration of the Command View EVA ("Borg") device handler: its
 * children are the appliances' CvEvaBorgConfigurationBeans.
 */
public interface BorgDeviceHandlerConfigurationBeanI
  extends SalDeviceHandlerConfigurationBeanI
{
}
