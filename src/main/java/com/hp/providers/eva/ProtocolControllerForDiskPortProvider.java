/*
 * Enumerates the association between a disk-port SCSI protocol controller (Antecedent) and its
 * disk Fibre Channel port (Dependent) on EVA systems. When one end is restricted, the other end is
 * looked up from names parsed out of the given instance, and at most one association is sent. With
 * no restriction, each disk FC port record yields both a controller instance and a port instance,
 * and the two are paired. Associations are built by makeInstance from the cached property handles.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.ProtocolControllerForDiskPort;
import com.hp.nss.sal.SalService;

public class ProtocolControllerForDiskPortProvider 
    implements Provider, ProtocolControllerForDiskPort
{
    
    private ProtocolControllerForDiskPortProperties props;

    public ProtocolControllerForDiskPortProvider(CxClass cc) {
        props = ProtocolControllerForDiskPortProperties.getProperties(cc);
    }

    public static ProtocolControllerForDiskPortProvider forClass(CxClass cc) {
        return (ProtocolControllerForDiskPortProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
        InstanceReceiver receiver)
        throws Exception {

        if (cond.hasRestriction(props.antecedent)) {
            CxInstance scsiInst = (CxInstance) cond.getRestriction(props.antecedent);
            // A null restriction value ends the call with no instances.
            if (scsiInst == null) {
                return;
            }

            String deviceID = (String) scsiInst.get("DeviceID");

            String systemWWN = EVABridge.normalizeSystemWWN((String) scsiInst.get("SystemName"));

            // DeviceID has the form <controller>.<port>
            String controllerName = deviceID.substring(0, deviceID.indexOf("."));
            // For "ctrlA.port1" the controller is "ctrlA" and the port is "port1". DeviceID must
            // contain a '.', otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
            String portName = deviceID.substring(deviceID.indexOf(".") + 1, deviceID.length());
            DiskFCPortProvider portProvider =
                new DiskFCPortProvider(props.dependent.getType().getReferenceClass());
            
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            DiskFCPortProvider.DiskFCPortData port = evaBridge.getSCSIController(systemWWN, controllerName, portName);
            CxInstance portInst = portProvider.makeInstance(port);
            // The association is sent only if a port instance could be built from the looked-up
            // data.
            if (portInst != null) {
                receiver.test(makeInstance(scsiInst, portInst));
            }
        } else if (cond.hasRestriction(props.dependent)) {
            CxInstance portInst = (CxInstance) cond.getRestriction(props.dependent);
            if (portInst == null) {
                return;
            }
            
            String portWWN = (String) portInst.get("DeviceID");
            String systemName = (String) portInst.get("SystemName");
            // SystemName has the form <systemWWN>.<controller>
            String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
            // For SystemName "wwn1.ctrlA", the system WWN is normalized from "wwn1" and the
            // controller is "ctrlA". A SystemName without '.' makes the earlier substring throw.
            String controllerName = systemName.substring(systemName.indexOf(".") + 1, systemName.length());
            
            DiskPortSCSIProtocolControllerProvider scsiProvider = 
              new DiskPortSCSIProtocolControllerProvider(props.antecedent.getType().getReferenceClass());

            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            // The port is found by system, controller and the port's DeviceID, then mapped back to
            // its SCSI controller instance.
            DiskFCPortProvider.DiskFCPortData port = evaBridge.getDiskFCPort(systemWWN, controllerName, portWWN);
            CxInstance scsiInst = scsiProvider.makeInstance(port);
            if (scsiInst != null) {
                receiver.test(makeInstance(scsiInst, portInst));
            }
        } else {
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                DiskPortSCSIProtocolControllerProvider scsiProvider =
                    new DiskPortSCSIProtocolControllerProvider(props.antecedent.getType().getReferenceClass());
                DiskFCPortProvider portProvider = new
                    DiskFCPortProvider(props.dependent.getType().getReferenceClass());
                DiskFCPortProvider.DiskFCPortData[] ports = evaBridge.getDiskFCPorts();
                for (int i = 0; i < ports.length; i++) {
                    DiskFCPortProvider.DiskFCPortData port = ports[i];
                    CxInstance scsiInst = scsiProvider.makeInstance(port);
                    CxInstance portInst = portProvider.makeInstance(port);
                    // Both ends come from the same port record, and the port is skipped if either
                    // one cannot be built.
                    if (scsiInst != null && portInst != null) {
                        receiver.test(makeInstance(scsiInst, portInst));
                    }
                }
            }
        }
    }
        
    /**
     * Fills the class defaults with the two references; every other property keeps its default
     * value.
     */
    protected CxInstance makeInstance(CxInstance scsiInst, CxInstance portInst) {
        Object[] values = props.cc.getDefaultValues();
        
        props.antecedent.set(values, scsiInst);
        props.dependent.set(values, portInst);

        return new CxInstance(props.cc, values);
    }
}
