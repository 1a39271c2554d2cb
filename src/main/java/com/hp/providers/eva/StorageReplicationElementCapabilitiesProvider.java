/*
 * Builds association instances that pair a storage configuration service (ManagedElement) with a
 * replication capabilities instance (Capabilities) for storage systems reached through a
 * SalService. enumerateDirectInstances takes one of three paths. With a Capabilities restriction
 * it gets the system WWN from the capability's InstanceID, and with a ManagedElement restriction
 * it gets it from the service's Name. With neither, it walks every storage system returned by the
 * default SalService. Each path fetches StorageSystemData through an EVABridge, asks the related
 * provider to build the missing endpoint, and passes the pair through makeInstance to the
 * receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageReplicationElementCapabilities;
import com.hp.nss.sal.SalService;

public class StorageReplicationElementCapabilitiesProvider 
	implements 
	Provider, 
	StorageReplicationElementCapabilities {


	private StorageReplicationElementCapabilitiesProperties props;
	private StorageConfigurationServiceProperties  managedElementProps;
	private StorageReplicationCapabilitiesProperties capabilitiesProps;
	private static AppIQLogger logger = AppIQLogger.getLogger(StorageReplicationElementCapabilitiesProvider.class.getName());

    /**
     * The association's handles must be resolved first, because the endpoint property caches are
     * looked up by the reference classes read from the ManagedElement and Capabilities types.
     */
    public StorageReplicationElementCapabilitiesProvider(CxClass cc){
        props = StorageReplicationElementCapabilitiesProperties.getProperties(cc);
        managedElementProps = StorageConfigurationServiceProperties.getProperties(props.managedElement.getType().getReferenceClass());
        capabilitiesProps = StorageReplicationCapabilitiesProperties.getProperties(props.capabilities.getType().getReferenceClass());
    }
    
    /**
     * The cast assumes the provider registered on the class is this type; any other provider makes
     * it throw ClassCastException.
     */
    public static StorageReplicationElementCapabilitiesProvider forClass(CxClass cc) {
        return (StorageReplicationElementCapabilitiesProvider)cc.getProvider();
    }

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
			throws Exception {

		logger.trace2("Entered into StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");

		// Capabilities is checked before ManagedElement, so when both are restricted only the
		// Capabilities value is used.
		if (cond.hasRestriction(props.capabilities)) {
			logger.debug("Enetred into a props.capabilities block ");
			
			EVABridge evaBridge = null;
			String systemWWN;
			StorageSystemProvider.StorageSystemData ss;
			
			CxInstance capInst = (CxInstance)cond.getRestriction(props.capabilities);
			
			if(capInst!=null){
				
				String instanceID = (String) capInst.get("InstanceID");
				if(instanceID==null){
					logger.errorMessage("instanceID is not found after parsing capabilities instance.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("instanceID after parsing capabilities Instance instance:"+instanceID);
				// Keeps the text after the first dot of InstanceID, so "prefix.rest" gives "rest";
				// with no dot, indexOf returns -1 and the whole ID is normalized.
				systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".")+1));
				logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
				
				// The service endpoint is rebuilt from the fetched storage system data instead of
				// being taken from the condition.
				StorageConfigurationServiceProvider ssProvider = new StorageConfigurationServiceProvider(props.managedElement.getType().getReferenceClass());

				SalService salService = EVAConnection.getSalService(
						EVAConnection.SalServiceTypeEnum.NORMAL,
						systemWWN); 
				evaBridge = new EVABridge(salService);

				if(evaBridge==null){
					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}

				// Get StorageSystem
				ss = evaBridge.getStorageSystem(systemWWN);
				if(ss==null){
					logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}

				// Pairs the rebuilt service instance with the capability instance from the
				// condition; if the service instance is null, nothing is reported.
				CxInstance ssInst = ssProvider.makeInstance(ss);
				if(ssInst!=null){
					receiver.test(makeInstance(ssInst,capInst));
				}
			}

		} else if (cond.hasRestriction(props.managedElement)) {
			logger.trace2("Entered into StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
			
			EVABridge evaBridge = null;
			String systemWWN;
			StorageSystemProvider.StorageSystemData ss;
			
			// The restricted service instance is reused as the ManagedElement of the result; a
			// null value ends the branch with nothing reported.
			CxInstance ssInst = (CxInstance)cond.getRestriction(props.managedElement);
			if(ssInst!=null){
				
				// Get the systemWWN from the Storage Configuration Service
				systemWWN = EVABridge.normalizeSystemWWN((String) ssInst.get("Name"));
				
				if(systemWWN==null){
					logger.errorMessage("StorageSystem WWN is not found after parsing managedElement instance.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("StorageSystem WWN after parsing managedElement Instance instance:"+systemWWN);

				// Getting SAL
				SalService salService = EVAConnection.getSalService(
						EVAConnection.SalServiceTypeEnum.NORMAL,
						systemWWN); 
				evaBridge = new EVABridge(salService);
	
				if(evaBridge==null){
					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}
	
				// Get StorageSystem
				ss = evaBridge.getStorageSystem(systemWWN);
				if(ss==null){
					logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}
				
				// The capability endpoint is built here with synchronization type 1, while the
				// unrestricted path below passes 2.
				StorageReplicationCapabilitiesProvider capProvider = new StorageReplicationCapabilitiesProvider(props.capabilities.getType().getReferenceClass());
				int intSynchronizationType = 1;
				CxInstance capInst = capProvider.makeInstance(ss,intSynchronizationType);
				if(capInst!=null){
		            receiver.test(makeInstance(ssInst,capInst));
				}
			}

		} else {
			// With no restriction, the no-argument overload supplies the service used to list all
			// storage systems; a null service skips enumeration and goes straight to the exit
			// trace.
			SalService salService = 
				EVAConnection.getSalService(); 
			if(salService!=null){
	
				EVABridge evaBridge = new EVABridge(salService);
				if(evaBridge==null){
					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}
				
				StorageConfigurationServiceProvider scsProvider = new StorageConfigurationServiceProvider(props.managedElement.getType().getReferenceClass());
				StorageReplicationCapabilitiesProvider capProvider = new StorageReplicationCapabilitiesProvider(props.capabilities.getType().getReferenceClass());
				int intSynchronizationType = 2;
				StorageSystemProvider.StorageSystemData[] storageSystems = 
					evaBridge.getStorageSystems();
		
				if(storageSystems==null){
					logger.errorMessage("Failed to get storageSystems.");
					logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
					return;
				}
	
				// Each storage system yields at most one association.
				for (int j = 0; j < storageSystems.length; j++) {
										
					StorageSystemProvider.StorageSystemData ss = storageSystems[j];
					CxInstance scsInst = scsProvider.makeInstance(ss);
					
					// Systems whose service instance is null are skipped; the capability instance
					// is passed to makeInstance without a null check.
					if(scsInst!=null){
						CxInstance capInst = capProvider.makeInstance(ss,intSynchronizationType);
			            receiver.test(makeInstance(scsInst,capInst));
					}
				}			
				logger.debug("Completed iterating through storageSystems.");
			}
			
			
		}

		logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.enumerateDirectInstances function.");
	}

	/**
	 * Starts from the class's default values and overwrites only the two reference slots, so every
	 * other property keeps its default.
	 */
	protected CxInstance makeInstance(CxInstance scsInst,CxInstance capInst){

		logger.trace2("Entering StorageReplicationElementCapabilitiesProvider.makeInstance function.");
		
		Object[] values = props.cc.getDefaultValues();
		
		props.managedElement.set(values, scsInst);
		props.capabilities.set(values, capInst);
		
		logger.trace2("Exiting StorageReplicationElementCapabilitiesProvider.makeInstance function.");

		return new CxInstance(props.cc, values);
	}
}
