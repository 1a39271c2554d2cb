/*
 * Enumerates association instances that link a disk group extent (the antecedent) to the storage
 * volumes in that extent's pool (the dependent), handing each pair to an InstanceReceiver. The
 * query condition picks one of three paths. A fixed extent lists the volumes of its pool. A fixed
 * volume looks up its one pool. With no restriction, the code walks the pools the bridge returns
 * and each pool's volumes. Each path builds reference instances through the volume and extent
 * providers and joins them in makeInstance, using property handles from a per-class cache.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.StorageVolumeBasedOn;
import com.hp.nss.sal.SalService;

public class StorageVolumeBasedOnProvider implements Provider, StorageVolumeBasedOn
{
	/**
	 * Property handles for this association class, taken from the static cache, so providers built
	 * for the same CxClass share one object.
	 */
	private StorageVolumeBasedOnProperties props;

	public StorageVolumeBasedOnProvider(CxClass cc)
	{
		props = StorageVolumeBasedOnProperties.getProperties(cc);
	}

	/**
	 * Returns the provider registered on the class; the cast throws ClassCastException if a
	 * provider of another type is registered there.
	 */
	public static StorageVolumeBasedOnProvider forClass(CxClass cc)
	{
		return (StorageVolumeBasedOnProvider)cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
		// The antecedent restriction is tested first, so it decides the path when both references
		// are restricted.
		if (cond.hasRestriction(props.antecedent)) {
            CxInstance diskGroupExtentInst = (CxInstance)cond.getRestriction(props.antecedent);
			if(diskGroupExtentInst != null) {						
				// The extent's DeviceID serves as the pool ID and its SystemName as the array WWN,
				// which is normalised before any lookup; a null DeviceID would throw at the equals
				// checks below.
				String poolID = (String)diskGroupExtentInst.get("DeviceID");
		        String systemWWN = EVABridge.normalizeSystemWWN((String)diskGroupExtentInst.get("SystemName"));

		        // The pseudo pools for allocated and ungrouped disks hold no volumes
		        if(		poolID.equals("Allocated Disks") || 
						poolID.equals("Ungrouped Disks"))
					return;
		        
				// Fetches the NORMAL SAL service for this one array and wraps it in a bridge used
				// only for this pool's volume lookup.
				SalService salService     = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
		        EVABridge evaBridge       = new EVABridge(salService);
		        // The volume provider is built on the class the dependent reference points to, so
		        // the volume instances it makes have the reference's type.
		        StorageVolumeProvider volProvider
		            = new StorageVolumeProvider(props.dependent.getType().getReferenceClass());
		        
		        StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStoragePoolVolumes(systemWWN, poolID);
		        for(int i = 0; i < vols.length; i++) {
		        	StorageVolumeProvider.StorageVolumeData vol = vols[i];
		        	
		        	// A volume for which makeInstance returns null is skipped and does not stop
		        	// the loop.
		        	CxInstance volInst = volProvider.makeInstance(vol);
		            if (volInst != null) {
                        r.test(makeInstance(diskGroupExtentInst, volInst));
		            }
		        }
			}
		}
		else if (cond.hasRestriction(props.dependent)) {
			CxInstance volInst  = (CxInstance)cond.getRestriction(props.dependent);
			if(volInst != null) {					
			    // The volume's DiskGroupID names its pool, so this path yields at most one
			    // association: the single extent built from that pool.
			    String poolID = (String)volInst.get("DiskGroupID");
			    String systemWWN = EVABridge.normalizeSystemWWN((String)volInst.get("SystemName"));
				
				SalService salService     = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
		        EVABridge evaBridge       = new EVABridge(salService);
		        
		        StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool(systemWWN, poolID);
                DiskGroupExtentProvider diskGroupExtentProvider
                    = new DiskGroupExtentProvider(props.antecedent.getType().getReferenceClass());
                
                CxInstance diskGroupExtentInst = diskGroupExtentProvider.makeInstance(pool);
                if(diskGroupExtentInst != null) {
                	r.test(makeInstance(diskGroupExtentInst, volInst));
                }
			}
		}
		else {
			// With no restriction the default SAL service is used; if it is null, nothing is
			// reported and no exception is raised.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
		        EVABridge  evaBridge            = new EVABridge(salService);
		        StorageVolumeProvider volProvider
		                     = new StorageVolumeProvider(props.dependent.getType().getReferenceClass());
                DiskGroupExtentProvider diskGroupExtentProvider
					= new DiskGroupExtentProvider(props.antecedent.getType().getReferenceClass());
                
		        StoragePoolProvider.StoragePoolData[] pools    = evaBridge.getStoragePools(false);
		        for(int i = 0; i < pools.length; i++) {
		            StoragePoolProvider.StoragePoolData pool   = pools[i];
					
					CxInstance diskGroupExtentInst = diskGroupExtentProvider.makeInstance(pool);
			        // A pool that yields no extent instance is skipped before its volumes are
			        // fetched, saving one bridge call per such pool.
			        if (diskGroupExtentInst != null) {
			        	String systemWWN  = EVABridge.normalizeSystemWWN(pool.getSystemWWN());
			            
			        	// Each pool's own WWN, normalised, is passed to the volume lookup, so
			        	// pools from different arrays are each queried under their own system
			        	// name.
			        	StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStoragePoolVolumes(systemWWN, pool.getPoolId());
			            for(int j = 0; j < vols.length;j++) {
			            	StorageVolumeProvider.StorageVolumeData vol = vols[j];
			            	
			            	CxInstance volInst = volProvider.makeInstance(vol);
			                if (volInst != null) {
		                        r.test(makeInstance(diskGroupExtentInst, volInst));
			                }
			            }
			        }
		        }
			}
		}
	}
	
    /**
     * Starts from the class default values, so every property other than the two references keeps
     * its default. A new array is filled for each association.
     */
    protected CxInstance makeInstance(CxInstance diskGroupExtentInst, CxInstance volInst)
    {
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, diskGroupExtentInst);
        props.dependent.set(values, volInst);
        return new CxInstance(props.cc, values);
    }
}
