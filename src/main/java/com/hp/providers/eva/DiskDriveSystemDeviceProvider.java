/*
 * Emits association instances that pair a storage system instance (GroupComponent) with one of its
 * disk drive instances (PartComponent). enumerateDirectInstances takes one of three paths: a
 * restricted system yields all of its disks, a restricted disk yields its one system, and no
 * restriction walks every system and each of its disks. The end instances come from
 * DiskDriveProvider and StorageSystemProvider, both built on the reference classes of the two
 * properties, and makeInstance joins each pair.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskDriveSystemDevice;
import com.hp.nss.sal.SalService;

public class DiskDriveSystemDeviceProvider implements Provider, DiskDriveSystemDevice {

    /**
     * Cached handles for this association's class, shared through DiskDriveSystemDeviceProperties.
     */
    private DiskDriveSystemDeviceProperties props;

    public DiskDriveSystemDeviceProvider(CxClass cc) {
        this.props = DiskDriveSystemDeviceProperties.getProperties(cc);
    }

    public static DiskDriveSystemDeviceProvider forClass(CxClass cc) {
        // Returns the provider registered on cc cast to this type; a different provider class
        // there causes a ClassCastException.
        return (DiskDriveSystemDeviceProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
        // The GroupComponent restriction is checked first, so when both ends are restricted the
        // PartComponent restriction is not used to narrow the result.
        if (cond.hasRestriction(props.groupComponent)) {
            CxInstance ssInst = (CxInstance) cond.getRestriction(props.groupComponent);

            if (ssInst != null) {
                // The array's WWN comes from the system instance's Name property, normalized
                // before use.
                String systemWWN = EVABridge.normalizeSystemWWN((String) ssInst.get("Name"));

                // Built on the reference class of PartComponent, so the disk end has the class the
                // association property refers to.
                DiskDriveProvider diskProvider = new DiskDriveProvider(props.partComponent.getType().getReferenceClass());

                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives(systemWWN);

                for (int i = 0; i < disks.length; i++) {
                    DiskDriveProvider.DiskDriveData disk = disks[i];
                    CxInstance diskInst = diskProvider.makeInstance(disk);
                    if (diskInst != null) {
                        // The restricted system instance itself is reused as the group end and is
                        // not rebuilt.
                        r.test(makeInstance(ssInst, diskInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.partComponent)) {

            CxInstance diskInst = (CxInstance) cond.getRestriction(props.partComponent);

            if (diskInst != null) {
                // The disk's SystemName selects the array, whose storage system record is fetched
                // and turned into the group end.
                String systemWWN = EVABridge.normalizeSystemWWN((String)
                        diskInst.get("SystemName"));

                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);

                StorageSystemProvider ssProvider = new StorageSystemProvider(
                        props.groupComponent.getType().getReferenceClass());

                CxInstance ssInst = ssProvider.makeInstance(ss);

                if (ssInst != null) {
                    r.test(makeInstance(ssInst, diskInst));
                }
            }
        } else {
            // With no restriction, the SAL service comes from the no-argument getSalService; if it
            // is null, nothing is emitted.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider ssProvider = new StorageSystemProvider(
                        props.groupComponent.getType().getReferenceClass());

                // Both end providers are built once and reused for every system and disk in the
                // nested loops.
                DiskDriveProvider diskProvider = new DiskDriveProvider(props.partComponent.getType().getReferenceClass());

                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();

                for (int i = 0; i < storageSystems.length; i++) {
                    StorageSystemProvider.StorageSystemData ss = storageSystems[i];
                    CxInstance ssInst = ssProvider.makeInstance(ss);

                    if (ssInst != null) {
                        // Normalized before it is used to ask the bridge for that system's disks.
                        String systemWWN = EVABridge.normalizeSystemWWN(ss.getSystemWWN());

                        DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives(systemWWN);

                        for (int j = 0; j < disks.length; j++) {
                            DiskDriveProvider.DiskDriveData disk = disks[j];
                            CxInstance diskInst = diskProvider.makeInstance(disk);
                            if (diskInst != null) {
                                r.test(makeInstance(ssInst, diskInst));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Create an instance of DiskDriveSystemDevice from a storage system instance and a disk drive instance.
     *
     * @see DiskDriveSystemDevice
     */
    protected CxInstance makeInstance(CxInstance ssInst, CxInstance diskInst) {
        // Only the two references are set; every other property keeps its class default.
        Object[] values = props.cc.getDefaultValues();
        props.groupComponent.set(values, ssInst);
        props.partComponent.set(values, diskInst);
        return new CxInstance(props.cc, values);
    }
}
