/*
 * Builds association instances pairing a disk drive instance (antecedent) with a disk extent
 * instance (dependent), both derived from the same drive data fetched through EVABridge. A
 * restriction on either end supplies DeviceID and SystemName to look up that drive, and the other
 * end is built from it. With no restriction every drive is listed and both ends are built.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.MediaPresent;
import com.hp.nss.sal.SalService;

public class MediaPresentProvider implements Provider, MediaPresent {

    /**
     * Property handles for the association class, shared through the MediaPresentProperties cache
     * with any other holder of the same class.
     */
    private MediaPresentProperties props;

    public MediaPresentProvider(CxClass cc) {
        this.props = MediaPresentProperties.getProperties(cc);
    }

    public static MediaPresentProvider forClass(CxClass cc) {
	// The class must already have a provider of this type, otherwise the cast throws
	// ClassCastException.
	return (MediaPresentProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {
        // The antecedent is checked first, so when both ends are restricted the dependent
        // restriction is ignored and the built extent is not compared with it.
        if (cond.hasRestriction(props.antecedent)) {

            CxInstance diskInst = (CxInstance) cond.getRestriction(props.antecedent);
            if (diskInst != null) {
                String deviceID = (String) diskInst.get("DeviceID");
                // The normalized system name both selects the SAL service and keys the drive
                // lookup; the dependent branch repeats the same steps.
                String systemWWN = EVABridge.normalizeSystemWWN((String)diskInst.get("SystemName"));
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData disk = evaBridge.getDiskDrive(systemWWN,
                        deviceID);
                // Built for the class that the Dependent reference points to, so the extent has
                // the association's declared type.
                DiskExtentProvider extentProvider = new DiskExtentProvider(props.dependent.getType().getReferenceClass());
                CxInstance extentInst = extentProvider.makeInstance(disk);
                if (extentInst != null) {
                    r.test(makeInstance(diskInst, extentInst));
                }
            }
        } else if (cond.hasRestriction(props.dependent)) {
            CxInstance extentInst = (CxInstance)
                    cond.getRestriction(props.dependent);
            if (extentInst != null) {
                String deviceID = (String) extentInst.get("DeviceID");
                String systemWWN = EVABridge.normalizeSystemWWN((String)extentInst.get("SystemName"));
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData disk = evaBridge.getDiskDrive(systemWWN,
                        deviceID);
                DiskDriveProvider diskProvider = new DiskDriveProvider(props.antecedent.getType().getReferenceClass());
                CxInstance diskInst = diskProvider.makeInstance(disk);
                if (diskInst != null) {
                    r.test(makeInstance(diskInst, extentInst));
                }
            }
        } else {
            // Both providers are made once and reused for every drive in the loop.
            DiskDriveProvider diskProvider = new DiskDriveProvider(props.antecedent.getType().getReferenceClass());
            DiskExtentProvider extentProvider = new DiskExtentProvider(props.dependent.getType().getReferenceClass());
            // No system is named here, so the no-argument service lists the drives.
            EVABridge evaBridge = new EVABridge(EVAConnection.getSalService());
            DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives();
            for (int i = 0; i < disks.length; i++) {
                DiskDriveProvider.DiskDriveData disk = disks[i];
                CxInstance diskInst = diskProvider.makeInstance(disk);
                CxInstance extentInst = extentProvider.makeInstance(disk);

                // A drive is skipped when either end cannot be built.
                if (diskInst != null && extentInst != null) {
                    r.test(makeInstance(diskInst, extentInst));
                }
            }
        }
    }

    protected CxInstance makeInstance(CxInstance diskInst, CxInstance extentInst) {
        // Starting from the class defaults leaves every property other than the two references at
        // its default value.
        Object values[] = props.cc.getDefaultValues();
        props.antecedent.set(values, diskInst);
        props.dependent.set(values, extentInst);
        return new CxInstance(props.cc, values);
    }
}
