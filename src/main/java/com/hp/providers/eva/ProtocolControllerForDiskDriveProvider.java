/*
 * Answers queries for the association between a disk-port SCSI protocol controller (Antecedent)
 * and a disk drive extent (Dependent) on EVA storage systems. enumerateDirectInstances takes one
 * of three paths, chosen by which end the condition restricts. A given controller yields the disks
 * on its loop, and a given disk yields the controllers whose port names match the disk's loops.
 * With no restriction, every disk port is paired with the disks on its loop across all systems.
 * Each match is built by makeInstance and handed to the receiver as it is found, using property
 * handles cached per CxClass.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProtocolControllerForDiskDrive;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class ProtocolControllerForDiskDriveProvider 
    implements Provider, ProtocolControllerForDiskDrive
{
    
    /**
     * Property handles for this provider's class. They are resolved once in the constructor and
     * then used both to read restrictions and to fill association values.
     */
    private ProtocolControllerForDiskDriveProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(ProtocolControllerForDiskDriveProvider.class.getName());
    
    public ProtocolControllerForDiskDriveProvider(CxClass cc) {
        props = ProtocolControllerForDiskDriveProperties.getProperties(cc);
    }
    
    /**
     * Returns the provider registered on the class; the cast throws ClassCastException if that
     * provider is of another type.
     */
    public static ProtocolControllerForDiskDriveProvider forClass(CxClass cc) {
        return (ProtocolControllerForDiskDriveProvider) cc.getProvider();
    }
    
    public void enumerateDirectInstances(CxCondition cond,
        InstanceReceiver receiver)
        throws Exception {

        if (cond.hasRestriction(props.antecedent)) {
            CxInstance scsiInst = (CxInstance) cond.getRestriction(props.antecedent);
            // A restriction that is present but null yields no instances.
            if (scsiInst == null) {
                return;
            }

            // The loop name is everything after the first '.' of DeviceID, so "ctrlA.port1" gives
            // "port1" and "a.b.c" gives "b.c". With no '.', indexOf returns -1 and the whole
            // DeviceID is used.
            String deviceID = (String) scsiInst.get("DeviceID");
            //generate loop name from controller port info
            String loopName = deviceID.substring(deviceID.indexOf(".") + 1);
            
            String systemWWN = EVABridge.normalizeSystemWWN((String) scsiInst.get("SystemName"));

            DiskExtentProvider diskProvider =
                new DiskExtentProvider(props.dependent.getType().getReferenceClass());

            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives(systemWWN);
            // Each drive is emitted at most once, because the inner scan stops at the first loop
            // equal to loopName.
            for (int i = 0; i < disks.length; i++) {
                DiskDriveProvider.DiskDriveData disk = disks[i];
                String[] loops = disk.getLoops();
                for (int j = 0; j < loops.length; j++) {
                    if (loops[j].equals(loopName)) {
                        CxInstance diskInst = diskProvider.makeInstance(disk);
                        receiver.test(makeInstance(scsiInst, diskInst));
                        // break out of loop scanning loop names
                        break;
                    }
                }
            }
        } else if (cond.hasRestriction(props.dependent)) {
            CxInstance diskExtentInst = (CxInstance) cond.getRestriction(props.dependent);
            if (diskExtentInst == null) {
                return;
            }

            String deviceID = (String) diskExtentInst.get("DeviceID");
            
            String systemWWN = EVABridge.normalizeSystemWWN((String) diskExtentInst.get("SystemName"));
            
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            // The disk is looked up by the restricted extent's DeviceID within its system, and its
            // loop names drive the port matching below.
            DiskDriveProvider.DiskDriveData disk = evaBridge.getDiskDrive(systemWWN, deviceID);
            String [] loops = disk.getLoops();
            
            DiskPortSCSIProtocolControllerProvider scsiProvider = new 
              DiskPortSCSIProtocolControllerProvider(props.antecedent.getType().getReferenceClass());
            Collection ports = evaBridge.getDiskFCPorts(systemWWN, null);
            for (Iterator iterator = ports.iterator(); iterator.hasNext(); ) {
                DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iterator.next();
                
                // A port matches when its name equals one of the disk's loops. The break runs only
                // after an instance is sent, so a port whose controller instance comes back null
                // keeps being scanned but emits nothing.
                for (int i = 0; i < loops.length; i++) {
                    String loop = loops[i];
                    if (port.getPortName().equals(loop)) {
                        CxInstance scsiInst = scsiProvider.makeInstance(port);
                        if (scsiInst != null) {
                            receiver.test(makeInstance(scsiInst, diskExtentInst));
                            // break out of loop scanning loop names
                            break;
                        }
                    }
                }
            }            
        } else {
            // No restriction: the parameterless SAL service is used, and when it is null nothing
            // is enumerated.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                DiskPortSCSIProtocolControllerProvider scsiProvider = new 
                    DiskPortSCSIProtocolControllerProvider(props.antecedent.getType().getReferenceClass());
                DiskExtentProvider diskExtentProvider = 
                    new DiskExtentProvider(props.dependent.getType().getReferenceClass());

                //array of disk port instances
                DiskFCPortProvider.DiskFCPortData[] ports = evaBridge.getDiskFCPorts();
                for (int i = 0; i < ports.length; i++) {
                    DiskFCPortProvider.DiskFCPortData port = ports[i];
                    CxInstance scsiInst = scsiProvider.makeInstance(port);
                    // Here the port name plays the role of the loop name and is compared directly
                    // against each disk's loops. The disks are fetched from that port's own
                    // system.
                    String deviceID = port.getPortName();
                    String systemWWN = EVABridge.normalizeSystemWWN(port.getSystemWWN());
                    if (scsiInst != null) {

                        DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives(systemWWN);
                        for (int j = 0; j < disks.length; j++) {
                            DiskDriveProvider.DiskDriveData disk = disks[j];
                            String[] loops = disk.getLoops();
                            for (int k = 0; k < loops.length; k++) {
                                if (loops[k].equals(deviceID)) {
                                    CxInstance diskExtentInst = diskExtentProvider.makeInstance(disk);
                                    receiver.test(makeInstance(scsiInst, diskExtentInst));
                                    // break out of loop scanning loop names
                                    break;
                                }
                            }
                        }
                    } else {
                        // Reached when no controller instance could be built for the port; its
                        // disks are skipped and the loop moves on to the next port.
                        logger.warnMessage("Unable to find disk drives for storage system: " + systemWWN);
                    }
                }
            }
        }
    }
        
    /**
     * Starts from the class defaults, sets Antecedent to the controller and Dependent to the disk
     * extent, and leaves every other property at its default value.
     */
    protected CxInstance makeInstance(CxInstance scsiInst, CxInstance diskInst) {
        Object[] values = props.cc.getDefaultValues();
        
        props.antecedent.set(values, scsiInst);
        props.dependent.set(values, diskInst);

        return new CxInstance(props.cc, values);
    }
}
