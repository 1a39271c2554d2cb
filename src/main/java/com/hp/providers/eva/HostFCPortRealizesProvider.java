/*
 * Enumerates association instances that link a storage processor card to the host Fibre Channel
 * ports it realizes, reading controller and port data from the array through EVABridge over a
 * SalService connection. enumerateDirectInstances takes one of three paths. A condition fixed on
 * the card yields that card's ports, and one fixed on a port yields its single controller. With
 * neither restriction it walks every controller and all of its ports. Card and port instances are
 * built by their own providers, and makeInstance joins each pair into one association instance
 * that is passed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HostFCPortRealizes;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class HostFCPortRealizesProvider implements Provider, HostFCPortRealizes {
    private HostFCPortRealizesProperties props;
    private StorageProcessorCardProperties antecedentProps;
    private HostFCPortProperties dependentProps;
    
    /**
     * Resolves the association's property cache, then, from the reference types of Antecedent and
     * Dependent, the caches of the card class and the port class those references point to.
     */
    public HostFCPortRealizesProvider(CxClass cc) {
        this.props = HostFCPortRealizesProperties.getProperties(cc);
        this.antecedentProps = StorageProcessorCardProperties.getProperties(props.antecedent.getType().getReferenceClass());
        this.dependentProps = HostFCPortProperties.getProperties(props.dependent.getType().getReferenceClass());
    }

    /**
     * Casts whatever provider is registered for cc, so it only works on classes served by this
     * provider.
     */
    public static HostFCPortRealizesProvider forClass(CxClass cc) {
        return (HostFCPortRealizesProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
        // The antecedent check comes first, so a condition restricting both ends takes the card
        // branch and its port restriction is not consulted.
        if (cond.hasRestriction(props.antecedent)) {
            CxInstance spcInst = (CxInstance) cond.getRestriction(props.antecedent);
            if (spcInst != null) {
                // The card's Name must hold a system WWN and a serial number joined at the first
                // "." character. For "W.S1", "W" is normalized into the WWN and "S1" is the
                // serial. A Name without a dot makes substring(0, -1) throw.
                String name = (String) spcInst.get("Name");
                String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
                String serialNumber = name.substring(name.indexOf(".") + 1, name.length());
                HostFCPortProvider portProvider = new HostFCPortProvider(props.dependent.getType().getReferenceClass());
                
                // Connects to the array identified by that WWN; the ports are then read for the
                // controller named by the WWN and serial.
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                Collection ports = evaBridge.getHostFCPorts(systemWWN, serialNumber);                
                for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
                    HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iterator.next();
                    CxInstance portInst = portProvider.makeInstance(port);
                    if (portInst != null) {
                        // Ports whose instance comes back null are skipped; each remaining port is
                        // paired with the card instance taken from the condition.
                        receiver.test(makeInstance(spcInst, portInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.dependent)) {
            CxInstance portInst = (CxInstance) cond.getRestriction(props.dependent);
            if (portInst != null) {
                // The port's SystemName is split at its first "." in the same way to find the
                // owning controller, so this path emits at most one association.
                String systemName = (String) portInst.get("SystemName");
                String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
                String serialNumber = systemName.substring(systemName.indexOf(".") + 1, systemName.length());
                
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageProcessorSystemProvider.StorageProcessorSystemData spc = evaBridge.getController(systemWWN, serialNumber);
                
                StorageProcessorCardProvider spcProvider = new StorageProcessorCardProvider(props.antecedent.getType().getReferenceClass());
                CxInstance spcInst = spcProvider.makeInstance(spc);
                if (spcInst != null) {
                    receiver.test(makeInstance(spcInst, portInst));
                }
            }
        } else {
            // With no restriction the default connection is used; if it is null, nothing is
            // enumerated.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                
                StorageProcessorCardProvider spcProvider = new StorageProcessorCardProvider(props.antecedent.getType().getReferenceClass());
                HostFCPortProvider portProvider = new HostFCPortProvider(props.dependent.getType().getReferenceClass());
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers();
                for (int i = 0; i < controllers.length; i++) {
                    StorageProcessorSystemProvider.StorageProcessorSystemData spc = controllers[i];
                    
                    CxInstance spcInst = spcProvider.makeInstance(spc);
                    if (spcInst != null) {
                        // The WWN is normalized before the port lookup, as in the restricted
                        // paths; cards whose instance is null are skipped together with all their
                        // ports.
                        String systemWWN = EVABridge.normalizeSystemWWN(spc.getSystemWWN());
                        Collection ports = evaBridge.getHostFCPorts(systemWWN, spc.getSerialNumber());                
                        for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
                            HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iterator.next();
                            CxInstance portInst = portProvider.makeInstance(port);
                            if (portInst != null) {
                                receiver.test(makeInstance(spcInst, portInst));
                            }
                        }
                    }
                }
            }
        }  
    }

    /**
     * Starts from the class's default property values, overwrites the two references with the card
     * and port instances, and wraps the array in a new instance of the association class; spsInst
     * carries the card instance.
     */
    protected CxInstance makeInstance(CxInstance spsInst, CxInstance portInst) {
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, spsInst);
        props.dependent.set(values, portInst);
        return new CxInstance(props.cc, values);
    }
}
