/*
 * Serves HPEVA_LockingService instances, one per EVA storage system, built from storage system
 * data fetched through an EVABridge over a SAL service. Enumeration checks whether the query
 * restricts Name. If it does, only the system with that normalized WWN is looked up; otherwise all
 * active and passive systems are listed. Each result is turned into an instance by makeInstance,
 * which fills values through the cached property handles, and is passed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.LockingService;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.Service;

public class LockingServiceProvider implements Provider, LockingService,
        LockingService.MethodUnLockFeature, LockingService.MethodLockFeature,
        Service.MethodStartService, Service.MethodStopService,
        EnabledLogicalElement.MethodRequestStateChange {

    /**
     * Obtained once in the constructor from the shared cache, so providers for the same class
     * share one entry.
     */
    private LockingServiceProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(ConsistencySetProvider.class.getName());
    
	/**
	 * Constructor
	 * @param cc
	 */
	public LockingServiceProvider(CxClass cc) {
		this.props = LockingServiceProperties.getProperties(cc);
	}

	/**
	 * Fetches a handle to the LockingServiceProvider instance for the given CxClass
	 * @param cc
	 * @return
	 */
	public static LockingServiceProvider forClass(CxClass cc) {
        // Casts whatever provider is registered for cc, so that provider must be a
        // LockingServiceProvider or a ClassCastException follows.
        return (LockingServiceProvider) cc.getProvider();
    }

	/**
	 * - Checks for a restriction on the Name attribute.
	 * - If restriction found, then fetches the storage system with that WWN.
	 * - If no restriction found, iterates over all active and passive storage systems.
	 */
	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
			throws Exception {
		logger.trace2("Entered into LockingServiceProvider.enumerateDirectInstances function.");
		
		// Name holds the system WWN, as makeInstance shows, so a Name restriction narrows the work
		// to a single storage system.
		if(cond.hasRestriction(props.name) == true)
		{
			// A null result means the restricted value could not be turned into a WWN, and the
			// method returns without giving r any instance.
			String systemWWN = EVABridge.normalizeSystemWWN((String) cond.getRestriction(props.name)) ;
			
			if(systemWWN == null)
			{
				logger.errorMessage( "StorageSystem WWN is not found after parsing props.name." ) ;
				logger.trace2("Exiting LockingServiceProvider.enumerateDirectInstances function.");
				return;
			}
			else
				logger.trace1("StorageSystem WWN after parsing systemElementInstance instance:" + systemWWN ) ;		
			
			// Gets a SAL service tied to this WWN, unlike the unrestricted branch, which asks for
			// one without a system.
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN) ;
			EVABridge evaBridge = new EVABridge(salService);
			
			if(evaBridge == null) 
			{
				logger.errorMessage( "Failed to fectch a handle to EVABridge." ) ;
				logger.trace2("Exiting LockingServiceProvider.enumerateDirectInstances function.");
				return;
			}
			
			// The system is accepted whether it is active or passive, matching the set listed in
			// the unrestricted branch.
			StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getStorageSystemActiveOrPassive(systemWWN);
			
			if(storageSystem == null) 
			{
				logger.errorMessage( "Failed to get storageSystemData for the given systemWWN in Name attribute." ) ;
				logger.trace2("Exiting LockingServiceProvider.enumerateDirectInstances function.");
				return;
			}
			
			CxInstance instance = makeInstance(storageSystem);
			
			if(instance != null)
				r.test(instance) ;
		}
		else
		{
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL) ;
			EVABridge evaBridge = new EVABridge(salService) ;
			
			if(evaBridge == null)
			{
				logger.errorMessage( "Failed to fectch a handle to EVABridge." ) ;
				logger.trace2("Exiting LockingServiceProvider.enumerateDirectInstances function.") ;
				return;
			}
			
			// A null array ends enumeration after logging; an empty array simply yields no
			// instances.
			StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getActiveAndPassiveStorageSystems();
			
			if(storageSystems == null)
			{
				logger.errorMessage( "Failed to get storageSystems ." ) ;
				logger.trace2("Exiting LockingServiceProvider.enumerateDirectInstances function.") ;
				return;
			}
			
			CxInstance instance;
			
			for(int j = 0; j < storageSystems.length; j++)
			{
				instance = makeInstance(storageSystems[j]);
				
				if(instance != null)
					r.test(instance);
			}
			
		}
		
		logger.trace2("Exiting LockingServiceProvider.enumerateDirectInstances function.") ;
	}
	
	 /**
     * Creates a HPEVA_LockingService instance based on StorageSystemData.
     */
    public CxInstance makeInstance(StorageSystemProvider.StorageSystemData ss) {
    	logger.trace2("Entering LockingServiceProvider.makeInstance function.");
    	// ss is dereferenced here, so callers must pass non-null data.
    	logger.trace2( ss.toString() ) ;
    	
        // Starts from the class defaults, so every property not set below keeps its default value.
        Object[] values = props.cc.getDefaultValues();
        // Name and SystemName both carry the WWN, which is what lets a Name restriction in
        // enumerateDirectInstances find the same system again.
        props.name.set(values, ss.getSystemWWN());
        // CreationClassName, SystemCreationClassName, SystemName and Name are fixed or WWN-based,
        // so every instance for one system gets the same identifying values.
        props.creationClassName.set(values, "HPEVA_LockingService");
        props.systemName.set(values, ss.getSystemWWN());
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.caption.set(values, ss.getElementName());
        props.elementName.set(values, ss.getElementName());
        // For a system with WWN W, the description reads "EVA Locking Service for W".
        props.description.set(values, "EVA Locking Service for " + ss.getSystemWWN());
        
        logger.trace2("Exiting LockingServiceProvider.makeInstance function.");
        
        return new CxInstance(props.cc, values);
    }
	
	public UnsignedInt32 UnLockFeature(CxInstance self,
			String featureName, String OrganizationName, String key)
			throws Exception {
		return LOCK_FEATURE_JOB_COMPLETED_WITH_NO_ERROR;
	}

	public UnsignedInt32 LockFeature(CxInstance self, String featureName,
			String OrganizationName, String key) throws Exception {
		return LOCK_FEATURE_JOB_COMPLETED_WITH_NO_ERROR;
	}

	public UnsignedInt32 StartService(CxInstance self) throws Exception {
		return null;
	}

	public UnsignedInt32 StopService(CxInstance self) throws Exception {
		return null;
	}


	public UnsignedInt32 RequestStateChange(CxInstance self,
			UnsignedInt16 requestedState, CxOutParameter job, String timeoutPeriod)
			throws Exception {
		return null;
	}
}
