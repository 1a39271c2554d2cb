/*
 * Builds ConcreteComponent associations, each pairing a storage pool (group component) with a disk
 * extent built from a disk drive (part component). Disk membership follows three rules. A
 * primordial pool owns the disks whose group is "Ungrouped Disks". A non-primordial pool owns
 * disks whose group ID equals its pool ID, compared case-insensitively. The special "Allocated
 * Disks" pool owns every disk outside "Ungrouped Disks". The query condition picks a path: a
 * restricted pool lists its disks, a restricted disk extent finds its pools, and no restriction
 * cross-matches all pools against all disks.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ConcreteComponent;
import com.hp.nss.sal.SalService;

/**
 * The ConcreteComponent association between storage pools and disk extents.
 */
public class ConcreteComponentProvider implements Provider, ConcreteComponent
{
    /**
     * Holds the association class and its groupComponent and partComponent reference properties,
     * resolved once in the constructor.
     */
    private ConcreteComponentProperties props;
    private static AppIQLogger logger  = AppIQLogger.getLogger(
	ConcreteComponentProvider.class.getName());

    public ConcreteComponentProvider(CxClass cc)
    {
	props = ConcreteComponentProperties.getProperties(cc);
    }

    public static ConcreteComponentProvider forClass(CxClass cc)
    {
	return (ConcreteComponentProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
	throws Exception
    {
	logger.trace2("BEGIN - EnumerateDirectInstances of ConcreateComponent");
	if(cond.hasRestriction(props.groupComponent)) {
	    logger.trace2("Group component is specified.. ");
	    // Group component is specified. We need this
	    // for Disk Extent.
	    CxInstance poolInst = (CxInstance) cond . getRestriction(
	                           props.groupComponent);
	    if(null != poolInst) {
	        // The pool InstanceID must contain a "." and is split at the first one: for
	        // "SYS1.Group 2" the WWN part is "SYS1" and poolID is "Group 2".
	        String instanceID = (String)poolInst.get("InstanceID");
	        String systemWWN = EVABridge.normalizeSystemWWN(
		    instanceID.substring(0, instanceID.indexOf(".")));
		String poolID = instanceID.substring(
		    instanceID.indexOf(".") + 1, instanceID.length());

		// Unboxing requires the pool's Primordial property to be set, otherwise a
		// NullPointerException is thrown.
		boolean primordial = (Boolean) poolInst.get("Primordial");

		DiskExtentProvider diskExtentProvider =
		    new DiskExtentProvider(
					   props.partComponent.getType().getReferenceClass());

	        SalService salService = EVAConnection.getSalService(
		    EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives(systemWWN);
                int numOfDisks = disks.length;
	        logger.trace2("Pool Instance ID is :" + instanceID +
			      "; Pool ID :" + poolID + " Primordial flag :" +
			      primordial);

		// Ordinary pools are matched by primordial flag or group ID. The "Allocated Disks" pool,
		// matched case-insensitively, takes the else branch instead.
		if(!poolID.equalsIgnoreCase("Allocated Disks")) {
		    for(int iLoop = 0; iLoop < numOfDisks; iLoop++) {
			logger.trace2("Handling request for disksgroups and ungrouped disks pool");
			String diskName = disks[iLoop].getDiskName();
			String diskPoolId = disks[iLoop].getDiskGroupID();
			boolean isDiskPrimordial = disks[iLoop].getDiskGroupID().
			    equalsIgnoreCase("Ungrouped Disks");

			if(null != diskName && null != diskPoolId) {
			    // Example: a primordial pool takes disk D in "Ungrouped Disks", while a
			    // non-primordial pool "Group 2" takes only disks whose group ID equals "Group 2".
			    if((primordial == true && isDiskPrimordial == true) ||
			       (primordial == false && diskPoolId.equalsIgnoreCase(poolID))) {
				CxInstance diskExtentInstance = diskExtentProvider.makeInstance(
				    disks[iLoop]);
				if(null != poolInst && null != diskExtentInstance) {
				    CxInstance concreteComponentInstance = makeInstance(
					poolInst, diskExtentInstance);
				    r.test(concreteComponentInstance);
				}
			    }
			}
		    }
		} else {
		    logger.trace2("Handling request for all allocated disksgroups pool");
		    for(int iLoop = 0; iLoop < numOfDisks; iLoop++) {
			boolean isDiskPrimordial = disks[iLoop].getDiskGroupID().
			    equalsIgnoreCase("Ungrouped Disks");

			// Every disk outside "Ungrouped Disks" belongs to the allocated pool, whatever its
			// group.
			if(!isDiskPrimordial) {
			    CxInstance diskExtentInstance = diskExtentProvider.makeInstance(
				disks[iLoop]);

			    if(null != poolInst && null != diskExtentInstance) {
				CxInstance concreteComponentInstance = makeInstance(
				    poolInst, diskExtentInstance);
				r.test(concreteComponentInstance);
			    }
			}
		    }
		}

	    } else {
	       logger.trace2("No pool instance is available");
	       // No pool instance is available so this is not possible.
	    }
	} else if(cond.hasRestriction(props.partComponent)) {
	    logger.trace2("Part component is specified.. ");
	    // Part component is specified.
	    CxInstance diskExtentInst = (CxInstance) cond.getRestriction(
		props.partComponent);
	    if(null != diskExtentInst) {
		// The extent's DiskGroup names its pool directly, so only one pool lookup is needed.
		String diskGroupID = (String) diskExtentInst.get("DiskGroup");
		String systemWWN = EVABridge.normalizeSystemWWN(
		    (String) diskExtentInst.get("SystemName"));
		boolean isPrimordialDisk = (Boolean) diskExtentInst.get("Primordial");

		logger.trace2("The DiskGroupID is : " + diskGroupID +
		    "; SystemWWN is : " + systemWWN +
		    " ; Primordial State :" + isPrimordialDisk);

		SalService salService = EVAConnection.getSalService(
		    EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		EVABridge evaBridge = new EVABridge(salService);
		StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool(systemWWN,
							       diskGroupID);
		StoragePoolProvider poolProvider = new StoragePoolProvider(
		    props.groupComponent.getType().getReferenceClass());
		CxInstance poolInst = poolProvider.makeInstance(pool);
		if(null != poolInst) {
		    r.test(makeInstance(poolInst, diskExtentInst));
		}

		// A non-primordial disk also belongs to the "Allocated Disks" pool, so it can produce a
		// second association after the one for its own group.
		if(!isPrimordialDisk) {
		    StoragePoolProvider.StoragePoolData allocatedPool = evaBridge.getStoragePool(systemWWN,
			"Allocated Disks");

		    if(null != allocatedPool) {
			CxInstance allocatedPoolInst = poolProvider.makeInstance(allocatedPool);
			r.test(makeInstance(allocatedPoolInst, diskExtentInst));
		    }
		}
	    }
	} else {
	    // Both group component and part component are unspecified.
	    logger.trace2("No Group or part component is specified.. ");
	    // Unlike the restricted paths, this service is requested without a WWN and covers every
	    // system it reaches.
	    SalService salService = EVAConnection.getSalService();
	    if(null != salService) {
		EVABridge evaBridge = new EVABridge(salService);
		StoragePoolProvider poolProvider = new StoragePoolProvider(
		    props.groupComponent.getType().getReferenceClass());
		DiskExtentProvider diskExtentProvider =
		    new DiskExtentProvider(
					   props.partComponent.getType().getReferenceClass());

                DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives();
		// All disks and pools are fetched once before matching, so the work grows with the number
		// of pools times the number of disks.
		StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(true);
		int numOfDiskDrives = disks.length;
		int numOfPools = pools.length;

		for(int iPool = 0; iPool < numOfPools; iPool++) {
		    StoragePoolProvider.StoragePoolData pool = pools[iPool];
                    // The pool instance is built once per pool and reused for every matching disk.
                    CxInstance storagePoolInstance = poolProvider.makeInstance(
                                                     pool);

		    String poolSystemWWN = pool.getSystemWWN();
		    String poolID = pool.getPoolId();
		    logger.trace2("Pool ID: " + poolID + " Pool Instance Id" +
			pool.getInstanceId());
		    for(int iDisk = 0; iDisk < numOfDiskDrives; iDisk++) {
			DiskDriveProvider.DiskDriveData disk = disks[iDisk];

			// Disks are first filtered to the pool's own system by a case-insensitive comparison
			// of the raw WWNs. Then either the group ID matches the pool ID, or the pool is
			// "Allocated Disks" and the disk is grouped.
			if(disk.getSystemWWN().equalsIgnoreCase(poolSystemWWN)) {
			    if((disk.getDiskGroupID().equalsIgnoreCase(poolID)) ||
			       (poolID.equalsIgnoreCase("Allocated Disks") &&
				!(disk.getDiskGroupID().equalsIgnoreCase("Ungrouped Disks")))) {

				CxInstance diskExtentInstance = diskExtentProvider.makeInstance(
				    disk);

				if(null != diskExtentInstance && null != storagePoolInstance){
				    CxInstance concreteComponentInstance = makeInstance(
					storagePoolInstance, diskExtentInstance);
				    r.test(concreteComponentInstance);
				}
			    }
			}
                    }
		}
	    }
	}
    }

    /**
     * Fills a defaults array with the pool as group component and the extent as part component.
     */
    protected CxInstance makeInstance(CxInstance poolInst, CxInstance
				      diskExtentInst) {
	Object[] values = props.cc.getDefaultValues();
	props.groupComponent.set(values, poolInst);
	props.partComponent.set(values, diskExtentInst);
	return new CxInstance(props.cc, values);
    }
}
