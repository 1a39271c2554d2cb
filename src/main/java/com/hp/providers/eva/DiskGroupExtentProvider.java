/*
 * Produces CIM DiskGroupExtent instances for the disk groups of EVA storage systems.
 * enumerateDirectInstances gets pool data through an EVABridge built on a SAL service from
 * EVAConnection and passes each pool to makeInstance. makeInstance fills a copy of the class's
 * default values through the shared property handles and wraps them in a CxInstance. When the
 * query restricts both DeviceID and SystemName, only that one pool is fetched. Otherwise every
 * pool is sent, followed by one ungrouped-disks pool for each system that still has remaining
 * managed space.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskGroupExtent;
import com.hp.nss.sal.SalService;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

public class DiskGroupExtentProvider
	implements Provider, DiskGroupExtent
{
	/**
	 * Handles shared with every other user of the same CxClass object, taken from the
	 * DiskGroupExtentProperties cache.
	 */
	private DiskGroupExtentProperties props;
	private static AppIQLogger logger =
			AppIQLogger.getLogger(DiskGroupExtentProvider.class.getName());
	
	public DiskGroupExtentProvider(CxClass cc)
	{
		this.props = DiskGroupExtentProperties.getProperties(cc);
	}

	/**
	 * Casts whatever provider the class holds, so this works only when that provider is a
	 * DiskGroupExtentProvider.
	 */
	public static DiskGroupExtentProvider forClass(CxClass cc)
	{
		return (DiskGroupExtentProvider)cc.getProvider();
	}

    @Override
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
    throws Exception
    {
    	// The targeted path needs both key restrictions; if either one is missing, the full
    	// enumeration in the else branch runs instead.
    	if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)) {
    		String deviceId = (String)cond.getRestriction(props.deviceID);
			// The system name restriction is normalized before it is used both to pick the SAL
			// service and to look up the pool.
			String systemWWN = EVABridge.normalizeSystemWWN((String)cond.getRestriction(props.systemName));
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			EVABridge evaBridge = new EVABridge(salService);
    		StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool(systemWWN, deviceId);
    		CxInstance instance = makeInstance(pool);
    		if(instance != null) {
    			r.test(instance);
    		}
    	}
    	else {
			// Here the service is requested without a system WWN, unlike on the targeted path
			// above.
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
			EVABridge evaBridge = new EVABridge(salService);
			StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(false);
			for(int j = 0; j < pools.length; j++) {
				CxInstance instance = makeInstance(pools[j]);
				if(instance != null) {
					r.test(instance);
				}
			}
    		// Ungrouped-disks pools are built separately, one per system WWN reported by the same
    		// bridge, after the regular pools have been sent.
    		Collection systemWWNs = evaBridge.getSystemWWNs();
    		
    		Iterator iterator = systemWWNs.iterator();
    		while (iterator.hasNext()) {
    			String systemWWN = (String)iterator.next();
        		StoragePoolProvider.StoragePoolData pool = StoragePoolProvider.createUngroupedDisksPool(systemWWN);
        		// BigInteger.compareTo returns -1, 0 or 1, so this keeps only strictly positive
        		// remaining space. A system with zero remaining space gets no ungrouped-disks
        		// instance.
        		if ((pool.getRemainingManagedSpace()).compareTo(new BigInteger("0")) == 1) {
        			CxInstance instance = makeInstance(pool);
        			if(instance != null) {
        				r.test(instance);
        			}
        		}
    		}
	    }
    }

	/**
	 * Builds one instance from pool data. It starts from the class defaults, so any property not
	 * set here keeps its default value.
	 */
	public CxInstance makeInstance(StoragePoolProvider.StoragePoolData pool)
	{
		logger.trace2(pool.toString());
		
		Object[] values = props.cc.getDefaultValues();

		props.name.set(values, pool.getInstanceId());
		props.caption.set(values, pool.getElementName());
		props.elementName.set(values, pool.getElementName());
		// CreationClassName and SystemCreationClassName are fixed strings rather than values read
		// from props.cc.
		props.creationClassName.set(values, "HPEVA_DiskGroupExtent");
		props.deviceID.set(values, pool.getPoolId());
		
		// TODO: this sets the key, and we should get this from the class...
		props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
		props.systemName.set(values, pool.getSystemWWN());

		// Set Blocksize, Number of Blocks, and Consumable Blocks   
		
		BigInteger totalSpace = pool.getTotalManagedSpace();
		
		// Integer division by a 512 block size truncates. A total of 1,000,000 gives 1953 blocks
		// (1953 × 512 = 999,936), dropping the last 64 units. If the total is null, the division
		// throws, and the catch sets 0 blocks and logs the value.
		BigInteger numBlocks = null;
		
		try {            
			BigInteger blockSize = new BigInteger("512");			
			numBlocks = totalSpace.divide(blockSize);
		}
		catch (Exception e) {
			numBlocks = new BigInteger("0");
			logger.warnMessage("Bogus total capacity value \"" + pool.getTotalManagedSpace() + "\" retrieved for " +
                    		          " disk group extent " + pool.getSystemWWN() + ":" + pool.getName(), e);
		}
		
		props.blockSize.set(values, new UnsignedInt64("512"));
		
		// NumberOfBlocks and ConsumableBlocks get the same count, so no part of the extent is
		// reported as unusable.
		if (numBlocks != null)
		{
				props.numberOfBlocks.set(values, new UnsignedInt64(String.valueOf(numBlocks)));
				props.consumableBlocks.set(values, new UnsignedInt64(String.valueOf(numBlocks)));
		}

		props.description.set(values, "disk group belonging to an HP EVA array");
		
		//Populate the Status, OperationalStatus, and HealthState 
		//properties, which have standards-based mappings

	    if (pool.getOperationalState() != null)
	    {

           // The raw state string goes into Status. A null state skips this whole block, leaving
           // Status, OperationalStatus and HealthState at their defaults.
           props.status.set(values, pool.getOperationalState());

           // Matching ignores case. Good maps to OK/OK, attention to Degraded/degraded warning,
           // and failed to Error/major failure. Any other text maps to Other/Unknown and writes an
           // info log entry.
           if (pool.getOperationalState().equalsIgnoreCase("good"))
           {
                    props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OK});
                    props.healthState.set(values, HEALTH_STATE_OK);
           }
           else if (pool.getOperationalState().equalsIgnoreCase("attention"))
           {
                    props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_DEGRADED});
                    props.healthState.set(values, HEALTH_STATE_DEGRADED_WARNING);
           }
           else if (pool.getOperationalState().equalsIgnoreCase("failed"))
           {
                    props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_ERROR});
                    props.healthState.set(values, HEALTH_STATE_MAJOR_FAILURE);
           }
           else
           {
                    props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OTHER});
                    props.healthState.set(values, HEALTH_STATE_UNKNOWN);

   	           logger.infoMessage("Unknown disk drive state: " + pool.getOperationalState());
           }
	    }
			
		// ExtentStatus, Access, SequentialAccess, Usage and the redundancy values below are the
		// same constants for every disk group; only Primordial comes from the pool.
		props.extentStatus.set(values, new UnsignedInt16[] {EXTENT_STATUS_UNKNOWN});
		
		props.access.set(values, ACCESS_READ_WRITE_SUPPORTED);
		
		//Disk Group Extents do not support sequential access
		props.sequentialAccess.set(values, Boolean.FALSE);
			       
		props.primordial.set(values, pool.isPrimordial());
		
		//Usage - "Reserved for Computer System"
		props.usage.set(values, USAGE_RESERVED_FOR_COMPUTER_SYSTEM__THE_BLOCK_SERVER_);
		
		props.noSinglePointOfFailure.set(values, Boolean.TRUE);
		
		// No RAID level is assigned to the extent
        props.dataRedundancy.set(values, new UnsignedInt16(1));  	
		
        // Package redundancy is not reported, so it is set to 0
		props.packageRedundancy.set(values, new UnsignedInt16(0)); 

		
		// The range of values for this property is 0-100; set it to 100.
		props.deltaReservation.set(values, new UnsignedInt8("100"));
		
		return new CxInstance(props.cc, values); 			
	}
}
