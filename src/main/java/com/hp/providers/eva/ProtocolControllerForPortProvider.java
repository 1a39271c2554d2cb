/*
 * Enumerates the association between a view protocol controller (Antecedent) and a host Fibre
 * Channel port (Dependent) on EVA systems. No matching by name is done. A given view is paired
 * with every host FC port of its system, and a given port with every front-end view of its system.
 * With no restriction, each system from getSystemWWNs yields the full cross product of its views
 * and ports. Each pair is built by makeInstance and passed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.ProtocolControllerForPort;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class ProtocolControllerForPortProvider 
    implements Provider, ProtocolControllerForPort
{
    
    private ProtocolControllerForPortProperties props;

    public ProtocolControllerForPortProvider(CxClass cc) {
        props = ProtocolControllerForPortProperties.getProperties(cc);
    }

    public static ProtocolControllerForPortProvider forClass(CxClass cc) {
        return (ProtocolControllerForPortProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
        InstanceReceiver receiver)
        throws Exception {

        if (cond.hasRestriction(props.antecedent)) {
            CxInstance viewInst = (CxInstance) cond.getRestriction(props.antecedent);
            // A null restriction value yields no instances.
            if (viewInst == null) {
                return;
            }

            // The view's SystemName is used whole as the system WWN, unlike the port branch below,
            // which cuts it at the first '.'.
            String systemWWN = EVABridge.normalizeSystemWWN((String) viewInst.get("SystemName"));
            
            HostFCPortProvider portProvider =
                new HostFCPortProvider(props.dependent.getType().getReferenceClass());
            
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            Collection ports = evaBridge.getHostFCPorts(systemWWN, null);
            for (Iterator iterator = ports.iterator(); iterator.hasNext(); ) {
                HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iterator.next();
                    
                CxInstance portInst = portProvider.makeInstance(port);
                // Ports whose instance could not be built are skipped; every other port of the
                // system is paired with the view.
                if (portInst != null) {
                    receiver.test(makeInstance(viewInst, portInst));
                }
            }
        } else if (cond.hasRestriction(props.dependent)) {
            CxInstance portInst = (CxInstance) cond.getRestriction(props.dependent);
            if (portInst == null) {
                return;
            }
            
            // For SystemName "wwn1.ctrlA", only "wwn1" is normalized. A SystemName with no '.'
            // makes substring(0, -1) throw StringIndexOutOfBoundsException.
            String systemName = (String) portInst.get("SystemName");
            // SystemName starts with the system WWN followed by '.'
            String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
            ViewProtocolControllerProvider viewProvider = 
              new ViewProtocolControllerProvider(props.antecedent.getType().getReferenceClass());
              
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            ViewProtocolControllerProvider.ViewProtocolControllerData[] views = evaBridge.getFrontEndViews(systemWWN);
            for (int i = 0; i < views.length; i++) {
                ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
                CxInstance viewInst = viewProvider.makeInstance(view);
                // Every front-end view of the system whose instance can be built is paired with
                // the given port.
                if (viewInst != null) {
                    receiver.test(makeInstance(viewInst, portInst));
                }
            }
        } else {
            // No restriction: nothing is enumerated when the parameterless SAL service is null.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                HostFCPortProvider portProvider =
                    new HostFCPortProvider(props.dependent.getType().getReferenceClass());
                ViewProtocolControllerProvider viewProvider = 
                    new ViewProtocolControllerProvider(props.antecedent.getType().getReferenceClass());
                for (Iterator iterator1 = evaBridge.getSystemWWNs().iterator(); iterator1.hasNext();) {
                    String systemWWN = (String) iterator1.next();
                    ViewProtocolControllerProvider.ViewProtocolControllerData[] views = evaBridge.getFrontEndViews(systemWWN);
                    HostFCPortProvider.HostFCPortData[] ports = evaBridge.getHostFCPorts(systemWWN);
                    // Port instances are built once per system, before the view loop, so each one
                    // is reused for every view. Null entries stay in the array and are skipped
                    // below. With 3 views and 4 buildable ports, a system yields 12 associations.
                    CxInstance[] portInstances = new CxInstance[ports.length];
                    for (int i = 0; i < ports.length; i++) {
                        HostFCPortProvider.HostFCPortData port = ports[i];
                        portInstances[i] = portProvider.makeInstance(port);
                    }
                    for (int i = 0; i < views.length; i++) {
                        ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
                        CxInstance viewInst = viewProvider.makeInstance(view);
                        if (viewInst != null) {
                            for (int j = 0; j < portInstances.length; j++) {
                                CxInstance portInst = portInstances[j];
                                if (portInst != null) {
                                    receiver.test(makeInstance(viewInst, portInst));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Builds one association from the class defaults, with the view as Antecedent and the port as
     * Dependent.
     */
    protected CxInstance makeInstance(CxInstance viewInst, CxInstance portInst) {
        Object[] values = props.cc.getDefaultValues();
        
        props.antecedent.set(values, viewInst);
        props.dependent.set(values, portInst);

        return new CxInstance(props.cc, values);
    }
}
