/*
 * Adds no settings of its own; syncing falls through entirely to the base class.
 */
package com.hp.nss.sal.config;

public class SalConfigurationBean 
    extends BaseConfigurationBean 
    implements SalConfigurationBeanI
{
    public SalConfigurationBean() {
        super();
    }
    public void syncPrivateData(BaseConfigurationBean bcb) {
        super.syncPrivateData(bcb);
    }
    
}
