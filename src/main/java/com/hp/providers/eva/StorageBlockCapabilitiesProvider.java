/*
 * Builds association instances that pair a storage configuration service instance (ManagedElement)
 * with a block statistics capabilities instance (Capabilities) for EVA storage systems. The
 * constructor resolves cached property handles for this class and for the two classes its
 * references point to. enumerateDirectInstances chooses one of three paths from the query's
 * restrictions: a given capabilities instance, a given managed element, or neither, which lists
 * every storage system. Each path fetches StorageSystemData through an EVABridge over a SalService
 * and builds the missing end. It then hands the pair, joined by makeInstance, to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageBlockCapabilities;
import com.hp.nss.sal.SalService;

/**
* Provider class for StorageBlockCapabilities.
*/
public class StorageBlockCapabilitiesProvider
    implements Provider, StorageBlockCapabilities
{
/**
 * Property handles of this association class; the other two caches, for the referenced classes,
 * are filled in by the constructor.
 */
private StorageBlockCapabilitiesProperties props;
private StorageConfigurationServiceProperties managedElementProps;
private BlockStatisticsCapabilitiesProperties capabilitiesProps;

private static AppIQLogger logger = AppIQLogger.getLogger(StorageBlockCapabilitiesProvider.class.getName());


  public StorageBlockCapabilitiesProvider(CxClass cc)
  {
    props = StorageBlockCapabilitiesProperties.getProperties(cc);
    // The declared reference class of each property selects which cached property set is looked
    // up.
    managedElementProps = StorageConfigurationServiceProperties.getProperties(
                                                    props.managedElement.getType().getReferenceClass());
    capabilitiesProps = BlockStatisticsCapabilitiesProperties.getProperties(
                                                    props.capabilities.getType().getReferenceClass());
  }

  static public StorageBlockCapabilitiesProvider forClass(CxClass cc)
  {
    // Relies on the class having this provider registered; any other provider type makes the cast
    // throw ClassCastException.
    return (StorageBlockCapabilitiesProvider) cc.getProvider();
  }

  /***************************************************************************
  * Enumerate Instances of StorageBlockCapabilities;
  ***************************************************************************/
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
  {
    // Check for a specific capabilities instance
    if(cond.hasRestriction(props.capabilities))
    {
      logger.debug("Enetred into a props.capabilities block ");
      CxInstance capInst = (CxInstance)cond.getRestriction(props.capabilities);
      if(capInst != null)
      {
        // The capabilities InstanceID carries the storage system WWN; a missing one ends
        // enumeration with nothing reported.
        String instanceID = (String)capInst.get("InstanceID");

        if(instanceID == null)
        {
          logger.errorMessage("instanceID is not found after parsing capabilities instance.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }

        // The system WWN follows the first '.' of the InstanceID
        logger.trace1("instanceID after parsing capabilities Instance instance:" + instanceID);

        // Takes everything after the first '.' and normalizes it: for "X.1234" indexOf gives 1, so
        // "1234" is passed on. With no '.', indexOf is -1 and the whole ID is used.
        String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".") + 1));
        logger.trace1("StorageSystem WWN after parsing instanceID: " + systemWWN);
        StorageConfigurationServiceProvider ssProvider = new StorageConfigurationServiceProvider(
                                                             props.managedElement.getType().getReferenceClass());
        // Opens the service for this one system, not the default one used when no restriction is
        // given.
        SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

        EVABridge evaBridge = new EVABridge(salService);
        if(evaBridge == null)
        {
          logger.errorMessage("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");          
          return;
        }
        StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
        if(ss == null)
        {
          logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }
        // The capabilities instance from the query is reused unchanged; only the managed element
        // end is rebuilt from the system data.
        CxInstance ssInst = ssProvider.makeInstance(ss);
        if (ssInst != null)
          r.test(makeInstance(ssInst, capInst));
      }
    }
    // Check for a specific StorageConfigurationService instance
    else if(cond.hasRestriction(props.managedElement))
    {
      logger.trace2("Entered into StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");

      CxInstance ssInst = (CxInstance)cond.getRestriction(props.managedElement);

      if(ssInst != null)
      {
        // Here the managed element's Name property is taken as the system WWN.
        String systemWWN =
          EVABridge.normalizeSystemWWN((String)ssInst.get("Name"));

        if(systemWWN == null)
        {
          logger.errorMessage("StorageSystem WWN is not found after parsing managedElement instance.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }
        logger.trace1("StorageSystem WWN after parsing managedElement Instance instance:" + systemWWN);

        SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

        EVABridge evaBridge = new EVABridge(salService);
        if(evaBridge == null)
        {
          logger.errorMessage("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }

        StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
        if(ss == null)
        {
          logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }
        BlockStatisticsCapabilitiesProvider capProvider = new BlockStatisticsCapabilitiesProvider(
                                                             props.capabilities.getType().getReferenceClass());
        // Passes 1 here and 2 on the unrestricted path; what each value selects is decided inside
        // BlockStatisticsCapabilitiesProvider.makeInstance.
        final int intSynchronizationType = 1;
        CxInstance capInst = capProvider.makeInstance(ss, intSynchronizationType);
        if (capInst!= null)
          r.test(makeInstance(ssInst, capInst));
      }
    }
    else
    {
      // With no restriction the default service is used; when it is null nothing is reported.
      SalService salService = EVAConnection.getSalService();
      if(salService != null)
      {
        EVABridge evaBridge = new EVABridge(salService);
        if(evaBridge == null)
        {
          logger.errorMessage("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }
        // Create a StorageConfigurationServiceProvider.
        StorageConfigurationServiceProvider scsProvider = new StorageConfigurationServiceProvider(
                                              props.managedElement.getType().getReferenceClass());

        BlockStatisticsCapabilitiesProvider capProvider = new BlockStatisticsCapabilitiesProvider(
                                              props.capabilities.getType().getReferenceClass());
        final int intSynchronizationType = 2;
        // A null array ends enumeration; an empty one reports nothing.
        StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
        if(storageSystems == null)
        {
          logger.errorMessage("Failed to get storageSystems.");
          logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
          return;
        }
        for(int j=0; j < storageSystems.length; j++ )
        {
          StorageSystemProvider.StorageSystemData ss =storageSystems[j];
          CxInstance scsInst = scsProvider.makeInstance(ss);
          // Systems whose service instance cannot be built are skipped.
          if (scsInst != null)
          {
            CxInstance capInst = capProvider.makeInstance(ss,intSynchronizationType);
            r.test(makeInstance(scsInst, capInst));
          }
        }
        logger.debug("Completed iterating through storageSystems.");
      }
    }
    // Reached by every path that does not return early, including the unrestricted case with a
    // null service.
    logger.trace2("Exiting StorageBlockCapabilitiesProvider.enumerateDirectInstances function.");
  }


  protected CxInstance makeInstance(CxInstance scsInst, CxInstance capInst)
  {
    logger.trace2("Entering StorageBlockCapabilitiesProvider.makeInstance function.");

    // Starting from the class defaults leaves every property other than the two references at its
    // default value.
    Object[] values = props.cc.getDefaultValues();


    props.managedElement.set(values, scsInst);
    props.capabilities.set(values, capInst);

    logger.trace2("Exiting StorageBlockCapabilitiesProvider.makeInstance function.");

    return new CxInstance(props.cc, values);
 }
}
