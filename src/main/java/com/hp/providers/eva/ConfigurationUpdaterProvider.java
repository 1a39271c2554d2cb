/*
 * Builds the provider for the configuration-updater class. The constructor resolves the property
 * handles and sets the shared logger. It then gets and starts the indication supplier and, when
 * enabled, the life-cycle indication supplier. Both suppliers sit in static fields, so each
 * construction replaces them and calls start again. Enumeration returns no instances.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ConfigurationUpdater;

public class ConfigurationUpdaterProvider implements Provider, ConfigurationUpdater
{
  private ConfigurationUpdaterProperties props;
  private static IndicationSupplier indSup = null;
  private static LifeCycleIndicationSupplier indSupLC = null;
  private static AppIQLogger log;

  public ConfigurationUpdaterProvider(CxClass cc)
  {
    props = ConfigurationUpdaterProperties.getProperties(cc);
    log = AppIQLogger.getLogger(ConfigurationUpdaterProvider.class.getName());
    log.debug("HPEVA_ConfigurationUpdater provider is created");
    // Any exception while getting or starting a supplier is logged and swallowed, so the provider
    // is still constructed. A failure on the first supplier also skips the life-cycle one.
    try {
       indSup = IndicationSupplier.getIndicationSupplier();
       log.infoMessage("Indication Supplier is created");
       indSup.start();
       if (indSup.isAlive()) {
            log.infoMessage("Indication Supplier is started");
       } else {
            log.infoMessage("Indication Supplier is not started");
       }
       if (LifeCycleIndicationSupplier.isEnabled()) {
           indSupLC = LifeCycleIndicationSupplier.getLifeCycleIndicationSupplier();
           log.infoMessage("Life Cycle Indication Supplier is created");
           indSupLC.start();
           if (indSupLC.isAlive()) {
                log.infoMessage("Life Cycle Indication Supplier is started");
           } else {
                log.infoMessage("Life Cycle Indication Supplier is not started");
           }
       }
    } catch (Exception e) {
        log.error(e);
    }
  }

  static public ConfigurationUpdaterProvider forClass(CxClass cc)
  {
    return (ConfigurationUpdaterProvider)cc.getProvider();
  }

  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
    throws Exception
  {
      // Only logs an error. The receiver gets no instances and no exception is thrown.
      log.errorMessage("Unsupported operation");
  }
}
