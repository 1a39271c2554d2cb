/*
 * Reports associations that link each disk drive extent (the antecedent) to the disk group extent
 * built from the storage pool that holds it (the dependent). enumerateDirectInstances takes one of
 * three paths. A given extent yields its pool, a given group extent yields all drives of its pool,
 * and with neither restriction every pool is walked with its drives. The unrestricted path also
 * adds each system's ungrouped-disks pool when that pool still has space left. Raw data comes from
 * an EVABridge, the per-end providers build the instances, and makeInstance joins them for the
 * receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskExtentBasedOn;
import com.hp.nss.sal.SalService;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;

public class DiskExtentBasedOnProvider implements Provider, DiskExtentBasedOn
{
    /**
     * Handles of this association's properties, taken from the per-class cache in
     * DiskExtentBasedOnProperties.
     */
    private DiskExtentBasedOnProperties props;

    public DiskExtentBasedOnProvider(CxClass cc)
    {
        props = DiskExtentBasedOnProperties.getProperties(cc);
    }

    public static DiskExtentBasedOnProvider forClass(CxClass cc)
    {
        return (DiskExtentBasedOnProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        // The antecedent restriction is tested first, so when both ends are restricted only that
        // path runs.
        if (cond.hasRestriction(props.antecedent)) {
            CxInstance diskExtentInst = (CxInstance) cond.getRestriction(props.antecedent);
            if (diskExtentInst != null) {
                String diskGroupID = (String) diskExtentInst.get("DiskGroup");
                // The extent's DiskGroup names the pool, and its normalized SystemName chooses
                // both the SAL service and the system for the pool lookup.
                String systemWWN = EVABridge.normalizeSystemWWN((String) diskExtentInst.get("SystemName"));
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                DiskGroupExtentProvider diskGroupExtentProvider = new DiskGroupExtentProvider(props.dependent.getType().getReferenceClass());
                StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool(systemWWN, diskGroupID);
                // One pool gives one group extent, so this path reports at most one association.
                CxInstance diskGroupExtentInst = diskGroupExtentProvider.makeInstance(pool);
                if (diskGroupExtentInst != null) {
                    r.test(makeInstance(diskExtentInst, diskGroupExtentInst));
                }
            }
        }
        else if (cond.hasRestriction(props.dependent)) {
            CxInstance diskGroupExtentInst = (CxInstance) cond.getRestriction(props.dependent);
            if (diskGroupExtentInst != null) {
                // The group extent's DeviceID is used as the pool ID when listing the pool's
                // drives.
                String poolID = (String) diskGroupExtentInst.get("DeviceID");
                String systemWWN = EVABridge.normalizeSystemWWN((String) diskGroupExtentInst.get("SystemName"));
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData[] extents = evaBridge.getStoragePoolDiskDrives(systemWWN, poolID);
                DiskExtentProvider extentProvider = new DiskExtentProvider(props.antecedent.getType().getReferenceClass());
                DiskDriveProvider.DiskDriveData extent;
                CxInstance diskExtentInst;
                // Each drive of the pool becomes an antecedent, all paired with the same given
                // group extent.
                for (int i = 0; i < extents.length; i++) {
                    extent = extents[i];
                    diskExtentInst = extentProvider.makeInstance(extent);
                    if (diskExtentInst != null) {
                        r.test(makeInstance(diskExtentInst, diskGroupExtentInst));
                    }
                }
            }
        }
        else {
            // With no restriction the default SAL service is used; if there is none, nothing is
            // reported.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                DiskGroupExtentProvider diskGroupExtentProvider = new DiskGroupExtentProvider(props.dependent.getType().getReferenceClass());
                DiskExtentProvider diskExtentProvider = new DiskExtentProvider(props.antecedent.getType().getReferenceClass());
                StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(false);
                for (int i = 0; i < pools.length; i++) {
                    StoragePoolProvider.StoragePoolData pool = pools[i];
                    // One group extent is built per pool and shared by all the associations for
                    // that pool's drives.
                    CxInstance diskGroupExtentInst = diskGroupExtentProvider.makeInstance(pool);
                    // The pool's system WWN is normalized before the drive lookup, as in the
                    // restricted paths.
                    String systemWWN = EVABridge.normalizeSystemWWN(pool.getSystemWWN());
                    DiskDriveProvider.DiskDriveData[] extents = evaBridge.getStoragePoolDiskDrives(systemWWN, pool.getPoolId());
                    for (int j = 0; j < extents.length; j++) {
                        DiskDriveProvider.DiskDriveData extent = extents[j];
                        CxInstance diskExtentInst = diskExtentProvider.makeInstance(extent);
                        if (diskExtentInst != null) {
                            r.test(makeInstance(diskExtentInst, diskGroupExtentInst));
                        }
                    }
                }
                // Also report the ungrouped-disks pool of each system when it has space left
                Collection systemWWNs = evaBridge.getSystemWWNs();
                for (Iterator iterator = systemWWNs.iterator(); iterator.hasNext();) {
                    String systemWWN = (String) iterator.next();
                    // The ungrouped-disks pool is built here from the system WWN alone, not taken
                    // from the pool list above.
                    StoragePoolProvider.StoragePoolData pool = StoragePoolProvider.createUngroupedDisksPool(systemWWN);
                    // BigInteger.compareTo yields -1, 0 or 1, so only a remaining space strictly
                    // above zero passes. With 0 remaining the result is 0 and the system's
                    // ungrouped pool is skipped.
                    if (pool.getRemainingManagedSpace().compareTo(new BigInteger("0")) == 1) {
                        CxInstance diskGroupExtentInst = diskGroupExtentProvider.makeInstance(pool);
                        DiskDriveProvider.DiskDriveData[] extents = evaBridge.getStoragePoolDiskDrives(systemWWN, pool.getPoolId());
                        for (int j = 0; j < extents.length; j++) {
                            DiskDriveProvider.DiskDriveData extent = extents[j];
                            CxInstance diskExtentInst = diskExtentProvider.makeInstance(extent);
                            if (diskExtentInst != null) {
                                r.test(makeInstance(diskExtentInst, diskGroupExtentInst));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from the class default values and sets only the two references, so other properties
     * keep their defaults.
     */
    protected CxInstance makeInstance(CxInstance diskExtentInst, CxInstance diskGroupExtentInst)
    {
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, diskExtentInst);
        props.dependent.set(values, diskGroupExtentInst);
        return new CxInstance(props.cc, values);
    }
}
