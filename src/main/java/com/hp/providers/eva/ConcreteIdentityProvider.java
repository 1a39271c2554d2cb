/*
 * Builds ConcreteIdentity associations that pair an EVA storage system (systemElement) with the
 * redundancy sets that RedundancySetProvider builds from that system's controllers. One SalService
 * without a WWN is obtained up front, and nothing is emitted if it is null. A restricted system
 * yields one association per controller of that system. A restricted redundancy set yields a
 * single association with the system named inside its InstanceID. With no restriction, every
 * storage system is visited, and each of its controllers is paired with it.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ConcreteIdentity;
import com.hp.nss.sal.SalService;

/**
 * The ConcreteIdentity association between EVA storage systems and
 * controller redundancy sets.
 */
public class ConcreteIdentityProvider implements Provider, ConcreteIdentity
{
    /**
     * Holds the association class and its systemElement and sameElement reference properties,
     * resolved once in the constructor.
     */
    private ConcreteIdentityProperties props;
    private static AppIQLogger logger  = AppIQLogger.getLogger(
	ConcreteIdentityProvider.class.getName());

    public ConcreteIdentityProvider(CxClass cc)
    {
	props = ConcreteIdentityProperties.getProperties(cc);
    }

    public static ConcreteIdentityProvider forClass(CxClass cc)
    {
	return (ConcreteIdentityProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
	throws Exception
    {
	logger.trace2("BEGIN - enumerateDirectInstances of ConcreteIdentityProvider");
	// The same unqualified service serves all three branches, even when the query names a single
	// system.
	SalService salService = EVAConnection.getSalService();
	EVABridge evaBridge = null;
	if(null != salService) {
	    evaBridge = new EVABridge(salService);
	    if(null == evaBridge) {
		logger.trace2("Unable to get a handle to the EVABridge");
		return;
	    }

	    if(cond.hasRestriction(props.systemElement)) {

	    	logger.trace2("Inside has Has props.systemElement");
                // SystemElement is specified in the condition.
                // Need to create ConcreteIdentity instances for these controllers.
                // Get the systemWWN and the storage system instance.
		CxInstance sysElement = (CxInstance) cond.getRestriction(
		    props.systemElement);
		// The restricted system's "Name" is normalized and used as the WWN for both the
		// storage-system and controller lookups.
		String name = (String) sysElement.get("Name");
		logger.trace2("The name of the systemElement is :" + name);
		String systemWWN = EVABridge.normalizeSystemWWN(name);
		logger.trace2("Getting the concreteidentities for system wwn " + systemWWN);
		StorageSystemProvider spsProvider = new StorageSystemProvider(
							  props.systemElement.getType().getReferenceClass());
		RedundancySetProvider redundancyProvider =
		    new RedundancySetProvider(  props.sameElement.getType().
						getReferenceClass());
		StorageSystemProvider.StorageSystemData storageSys = evaBridge.getStorageSystem(systemWWN);
		StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers(systemWWN);

                // One system instance is shared by every controller's association. If it is null,
                // each controller only logs.
                CxInstance sysInst = spsProvider.makeInstance(storageSys);
		int numOfControllers = controllers.length;
		
		for(int iLoop = 0; iLoop < numOfControllers; iLoop++) {
		    CxInstance redundancyInst = redundancyProvider.makeInstance(controllers[iLoop]);
		    if(null != sysInst && null != redundancyInst) {
		        CxInstance concreteIDInst = makeInstance(redundancyInst, sysInst);
		        if(null != concreteIDInst) {
			    r.test(concreteIDInst);
			} else {
			    logger.trace2("Unable to create an instance of ConcreteIdentity for system element : " +
			    sysElement.toString());
			}
		    } else {
		        logger.trace2("Either redundancy or system instance is null for system element: " +
		                       sysElement.toString());
		    }
		}
	    } else if(cond.hasRestriction(props.sameElement)) {
		logger.trace2("Inside has Has props.sameElement");
		// Condition has sameElement restriction in it.
		CxInstance redundancyInst = (CxInstance) cond.getRestriction(
		    props.sameElement);
		if(null == redundancyInst) {
		    logger.trace2("Unable to get the redundancy instance");
		    return;
		}

		// The InstanceID must hold at least two dots, and the WWN is the text between the first
		// two. "RS.SYS1.3" gives wwnSerialNum "SYS1.3" and systemWWN "SYS1".
		String instanceId = (String) redundancyInst.get("InstanceID");
		String wwnSerialNum = instanceId.substring(instanceId.indexOf(".") + 1);
		String systemWWN = wwnSerialNum.substring(0, wwnSerialNum.indexOf("."));
		
		StorageSystemProvider.StorageSystemData storageSys = evaBridge.getStorageSystem(
		    EVABridge.normalizeSystemWWN(systemWWN));
		StorageSystemProvider storageSystemProvider = new StorageSystemProvider(
		    props.systemElement.getType().getReferenceClass());
		CxInstance sysInst = storageSystemProvider.makeInstance(storageSys);
		// Exactly one association at most comes out of this branch, since the redundancy set
		// identifies a single system.
		if(null != sysInst) {
		    CxInstance concreteIdentityInst = makeInstance(redundancyInst, sysInst);
		    if(null != concreteIdentityInst) {
		        
			r.test(concreteIdentityInst);
		    } else {
		        logger.trace2("Unable to create concrete identity inst for system :" +
			    systemWWN);
			logger.trace2("The redundancy set instance is :" + redundancyInst.
				      toString());
                    }
		} else {
		    logger.trace2("Unable to get the storagesystem instance for redundancy set  "
				  + redundancyInst.toString());
		}
	    } else {
	        // No 'systemElement' restriction was specified.
		// No 'sameElement' restriction was specified.
		logger.trace2("No systemElement/sameElement specified");
		StorageSystemProvider storageSystemProvider = new StorageSystemProvider(
					props.systemElement.getType().getReferenceClass());
		RedundancySetProvider redundancyProvider =
		    new RedundancySetProvider(props.sameElement.getType().
					      getReferenceClass());
		if((null == storageSystemProvider) || (null == redundancyProvider)) {
		    logger.trace2("The StorageProvider and/or RedundancySetProvider is null");
		    return;
		}

		StorageSystemProvider.StorageSystemData[] storageSys = evaBridge.getStorageSystems();
		int numOfStorageSys = storageSys.length;
		for(int iSys = 0; iSys < numOfStorageSys; iSys++) {
		    // Each system's WWN is normalized before its controllers are requested.
		    String systemWWN = EVABridge.normalizeSystemWWN(storageSys[iSys].
								    getSystemWWN());
		    logger.trace2("The system wwn is :" + systemWWN);
                    StorageProcessorSystemProvider.StorageProcessorSystemData[] spsArr = evaBridge.getControllers(systemWWN);
		    int numOfControllers = spsArr.length;
	    
		    // The system instance is built once per system and reused across that system's
		    // controllers. Pairs with a null endpoint are skipped silently.
		    CxInstance sysInst = storageSystemProvider.makeInstance(storageSys[iSys]);
		    for(int iLoop = 0; iLoop < numOfControllers; iLoop++) {

			CxInstance redundancyInst = redundancyProvider.makeInstance(
			    spsArr[iLoop]);
			if((null != redundancyInst) && (null != sysInst)) {
			    CxInstance concreteIdentityInst = makeInstance(redundancyInst,
								      sysInst);
			    if(null != concreteIdentityInst) {
				r.test(concreteIdentityInst);
			    } else {
				logger.trace2("Unable to create an instance of " +
				    "ConcreteIdentity");
			    }
			}
		    }
                }
           }
	   // Reached only when a service was available and no early return fired inside the branches.
	   logger.trace2("END - enumerateDirectInstances of ConcreteIdentityProvider");
	} else {
	    logger.trace2("Unable to get a handle to SALService");
	}
     }

    
    /**
     * Public, unlike the other providers' makeInstance. It puts the redundancy set in sameElement
     * and the system in systemElement on a copy of the class defaults.
     */
    public CxInstance makeInstance(CxInstance redundancyInst, CxInstance sysInst)
    {
        logger.trace2("makeInstance of ConcreteIdentity");
	Object[] values = props.cc.getDefaultValues();
	props.sameElement.set(values, redundancyInst);
	props.systemElement.set(values, sysInst);
	return new CxInstance(props.cc, values);
    }

}
