/*
 * Enumerates association instances that link a storage system (GroupComponent) to its disk group
 * extents (PartComponent). Which path runs depends on the condition: with a restricted group end
 * it lists the extents of that one system; with a restricted part end it finds the system owning
 * that one extent; with neither restricted it walks every system from the default service. Every
 * pair is built by makeInstance and passed to the receiver's test method. The provider reuses
 * property handles from the shared per-class cache.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskGroupExtentSystemDevice;
import com.hp.nss.sal.SalService;

import java.math.BigInteger;

public class DiskGroupExtentSystemDeviceProvider
	implements Provider, DiskGroupExtentSystemDevice
{
	private DiskGroupExtentSystemDeviceProperties props;

	public DiskGroupExtentSystemDeviceProvider(CxClass cc)
	{
		this.props = DiskGroupExtentSystemDeviceProperties.getProperties(cc);
	}

	public static DiskGroupExtentSystemDeviceProvider forClass(CxClass cc)
	{
		return (DiskGroupExtentSystemDeviceProvider)cc.getProvider();
	}

    @Override
    public void enumerateDirectInstances(
            CxCondition cond,
            InstanceReceiver r)
    throws Exception
    {
        // The branches are tried in order, so when both ends are restricted only the group
        // restriction drives the lookup.
        if (cond.hasRestriction(props.groupComponent)) {
        	// condition on group, return parts
        	CxInstance ssInst
        		= (CxInstance)cond.getRestriction(props.groupComponent);
        	if(ssInst != null) {
        		// The system instance's Name is normalized into the WWN that selects the service
        		// connection and also scopes the pool query.
        		String systemWWN = EVABridge.normalizeSystemWWN((String)ssInst.get("Name"));
        	    DiskGroupExtentProvider extentProvider 
        	    		= new DiskGroupExtentProvider(props.partComponent
        	                    .getType().getReferenceClass());
    			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
    			EVABridge evaBridge = new EVABridge(salService);
        		StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(systemWWN, false);
        		for (int i = 0; i < pools.length; i++) {
        			StoragePoolProvider.StoragePoolData pool = pools[i];
        			CxInstance extentInst = extentProvider.makeInstance(pool);
        			// A pool for which the extent provider yields no instance is skipped and the
        			// loop continues.
        			if(extentInst == null) {
        				continue;
        			}
        			r.test(makeInstance(ssInst, extentInst));
        		}
        		// Besides the real pools, a synthetic pool for ungrouped disks is built for the
        		// same system. It is reported only when compareTo returns 1, that is, when its
        		// remaining managed space is strictly positive; with zero spare space no such
        		// extent appears.
        		StoragePoolProvider.StoragePoolData pool = StoragePoolProvider.createUngroupedDisksPool(systemWWN);
        		if ((pool.getRemainingManagedSpace()).compareTo(new BigInteger("0")) == 1) {
        			CxInstance extentInst = extentProvider.makeInstance(pool);
        			if (extentInst != null) {
        				r.test(makeInstance(ssInst, extentInst));
        			}	
        		}
        	}
        }
        else if (cond.hasRestriction(props.partComponent)) {
        	// condition on part, return group
        	CxInstance extentInst
        		= (CxInstance)cond.getRestriction(props.partComponent);
        	if(extentInst != null) {
        		// The extent's SystemName identifies the owning system, so one storage system is
        		// fetched and at most one association is produced.
        		String systemWWN = EVABridge.normalizeSystemWWN((String)extentInst.get("SystemName"));
    			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
    			EVABridge evaBridge = new EVABridge(salService);
    			StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
        		StorageSystemProvider ssProvider
        			= new StorageSystemProvider(props.groupComponent
        	                .getType().getReferenceClass());
        		CxInstance ssInst = ssProvider.makeInstance(ss);
    			if(ssInst != null) {
    				r.test(makeInstance(ssInst, extentInst));
    			}
        	}
        }
        else {
        	// With no restriction the parameterless service is used, and if it is null nothing is
        	// enumerated.
        	SalService salService = EVAConnection.getSalService();
        	if(salService != null) {
        		EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider ssProvider
        				= new StorageSystemProvider(props.groupComponent
        		                .getType().getReferenceClass());
                DiskGroupExtentProvider extentProvider 
        				= new DiskGroupExtentProvider(props.partComponent
        		                .getType().getReferenceClass());
        		StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
        		for (int i = 0; i < storageSystems.length; i++) {
        			StorageSystemProvider.StorageSystemData ss = storageSystems[i];
        			CxInstance ssInst = ssProvider.makeInstance(ss);
        			// A system with no instance is skipped together with all of its extents.
        			if(ssInst == null) {
        				continue;
        			}
        			// Here the WWN comes from the system data, whereas the group branch reads it
        			// from the instance's Name property.
        			String systemWWN = EVABridge.normalizeSystemWWN(ss.getSystemWWN());
        			StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(systemWWN, false);
        			for (int j = 0; j < pools.length; j++) {
        				StoragePoolProvider.StoragePoolData pool = pools[j];
        				CxInstance extentInst = extentProvider.makeInstance(pool);
        				if(extentInst == null) {
        				    continue;
        				}
        				r.test(makeInstance(ssInst, extentInst));
        			}
        			StoragePoolProvider.StoragePoolData pool = StoragePoolProvider.createUngroupedDisksPool(systemWWN);
        			if ((pool.getRemainingManagedSpace()).compareTo(new BigInteger("0")) == 1) {
        			    CxInstance extentInst = extentProvider.makeInstance(pool);
        				if (extentInst != null) {
        					r.test(makeInstance(ssInst, extentInst));
        				}
        			}
        		}
        	}
        }
    }
    
    /**
     * Starts from the class default values so that other properties keep their defaults, then
     * fills both reference slots. Callers must pass the system first and the extent second,
     * because the two values are stored as given.
     */
    protected CxInstance makeInstance(
            CxInstance ssInst,
            CxInstance extentInst)
    {
		Object[] values = props.cc.getDefaultValues();

		props.groupComponent.set(values, ssInst);
		props.partComponent.set(values, extentInst);
		return new CxInstance(props.cc, values);
	}
}
