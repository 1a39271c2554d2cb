/*
 * Builds association instances that pair a storage system instance with its masking capabilities
 * instance. enumerateDirectInstances picks one of three paths from the query condition: a
 * restriction on the capabilities end, a restriction on the storage system end, or no restriction,
 * which walks every storage system. Each path builds both end instances with their own providers,
 * skips any pair where an end comes back null, and passes the pair through makeInstance to the
 * receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.LunMaskingElementCapabilities;
import com.hp.nss.sal.SalService;

/**
 *  Extension of class LunMaskingElementCapabilities.
 *  
 *  Association between HPEVA_StorageSystem and HPEVA_ProtocolControllerMaskingCapabilities
 */
public class LunMaskingElementCapabilitiesProvider implements Provider, LunMaskingElementCapabilities {
	/**
	 * Property handles for this association class, resolved once in the constructor and used by
	 * every method to read restrictions and fill reference values.
	 */
	private LunMaskingElementCapabilitiesProperties props;
	
	public LunMaskingElementCapabilitiesProvider(CxClass cc) {
		props = LunMaskingElementCapabilitiesProperties.getProperties(cc);
	}

	/**
	 * Casts whatever provider is registered on the class, so a class bound to a different provider
	 * type throws ClassCastException here.
	 */
	public static LunMaskingElementCapabilitiesProvider forClass(CxClass cc) {
		return (LunMaskingElementCapabilitiesProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
		// see if the request is for a specific capability
		if(cond.hasRestriction(props.capabilities)) {
			CxInstance capInst = (CxInstance) cond.getRestriction(props.capabilities);
			if(capInst != null) {
				String instanceID = (String) capInst.get("InstanceID");
        		// Takes the text after the first "." of InstanceID as the system key, so "X.123"
        		// yields "123"; with no "." indexOf gives -1 and the whole ID is used.
        		String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".")+1, instanceID.length()));

                // create the instance of the storage system for the association
        		StorageSystemProvider ssProvider = new StorageSystemProvider(props.managedElement.getType().getReferenceClass());
        		// Asks for a service bound to this one system, unlike the unrestricted branch,
        		// which uses the default service.
        		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
				StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                CxInstance ssInst = ssProvider.makeInstance(ss);
                // A system that yields no instance produces no association rather than one with an
                // empty end.
                if(ssInst != null) {
                    r.test(makeInstance(ssInst, capInst));
                }
			}
			
		}
		// see if the requests is for a storage system
		else if(cond.hasRestriction(props.managedElement)) {
			CxInstance ssInst = (CxInstance)cond.getRestriction(props.managedElement);
			if(ssInst != null) {
				// The system instance's Name is passed on as the system key without the
				// normalizing step the capabilities branch applies.
				String systemWWN = (String) ssInst.get("Name");
                // create the masking capabilities for the storage system for the association
        		ProtocolControllerMaskingCapabilitiesProvider capProvider = new ProtocolControllerMaskingCapabilitiesProvider(props.capabilities.getType().getReferenceClass());
                CxInstance capInst = capProvider.makeInstance(systemWWN);
                if(capInst != null) {
                    r.test(makeInstance(ssInst, capInst));
                }		
			}
		}
		else {
	        // With no restriction, every system the default service reports is enumerated; a null
	        // service yields no results.
	        SalService service = EVAConnection.getSalService(); 
	        
	        // get a list of all the storage systems and create the ProtocolControllerMaskingCapabilities associated with them
	        if (service != null) 
	        {
	            EVABridge evaBridge = new EVABridge(service);
	            StorageSystemProvider ssProvider = new StorageSystemProvider(props.managedElement.getType().getReferenceClass());
	            ProtocolControllerMaskingCapabilitiesProvider capProvider = new ProtocolControllerMaskingCapabilitiesProvider(props.capabilities.getType().getReferenceClass());
	
	            // get information about all the storage systems associated 
	            // with this host
	            StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
	            for(int j=0; j < storageSystems.length; j++) {
					StorageSystemProvider.StorageSystemData ss = storageSystems[j];
		            CxInstance ssInst = ssProvider.makeInstance(ss);
		            if(ssInst != null) {
			            CxInstance capInst = capProvider.makeInstance(ss.getSystemWWN());
		            	if(capInst != null) {
	                        r.test(makeInstance(ssInst, capInst));
		            	}
		            }
	            }
	        }
		}
	}

	protected CxInstance makeInstance(CxInstance ssInst, CxInstance capInst) {
		// Starts from the class defaults so that only the two reference properties differ between
		// the associations returned.
		Object[] values = props.cc.getDefaultValues();

		props.managedElement.set(values, ssInst);
		props.capabilities.set(values, capInst);
		
		return new CxInstance(props.cc, values);
	}

}
