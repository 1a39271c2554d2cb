/*
 * Emits association instances that pair a LUN-mask privilege service instance as Antecedent with
 * an authorized privilege instance as Dependent. If the condition fixes the Antecedent, all
 * privileges of that service's system are paired with it; if it fixes the Dependent, the matching
 * service is built from the privilege's InstanceID; with no restriction, every system WWN reported
 * by EVABridge is walked. Privilege instances come from AuthorizedPrivilegeProvider applied to
 * front-end views, and service instances from LunMaskPrivilegeServiceProvider, each built for the
 * class referenced by the matching property.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.PrivilegeConcreteDependency;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

/**
 * This provider class computes association data for
 * PrivilegeConcreteDependency
 */
public class PrivilegeConcreteDependencyProvider
    implements Provider, PrivilegeConcreteDependency {

    private PrivilegeConcreteDependencyProperties props;

    public PrivilegeConcreteDependencyProvider(CxClass cc) {
        props = PrivilegeConcreteDependencyProperties.getProperties(cc);
    }

    public static PrivilegeConcreteDependencyProvider forClass(CxClass cc) {
        return (PrivilegeConcreteDependencyProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception {

        // The given service's SystemName is normalized to pick the SAL service and the system
        // whose front-end views are read.
        if (cond.hasRestriction(props.antecedent)) {
            CxInstance mgmtSvcInst =
                (CxInstance) cond.getRestriction(props.antecedent);
            
            if (mgmtSvcInst != null) {

                String systemWWN = EVABridge.normalizeSystemWWN((String) mgmtSvcInst
                    .get("SystemName"));

                SalService salService = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                            systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                // Built for the class referenced by the Dependent property, so the privilege
                // instances it makes match that reference type.
                AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(
                    props.dependent.getType().getReferenceClass());

                ViewProtocolControllerProvider.ViewProtocolControllerData[] views =
                    evaBridge.getFrontEndViews(systemWWN);

                // Each view that yields a privilege instance produces one association with the
                // same service instance.
                for (int i = 0; i < views.length; i++) {
                    CxInstance viewInst = privProvider.makeInstance(views[i]);
                    if (viewInst != null) {
                        r.test(makeInstance(mgmtSvcInst, viewInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.dependent)) {
            // The Dependent branch derives the service side from the privilege's InstanceID and
            // does not contact a SAL service.
            CxInstance privInst =
                (CxInstance) cond.getRestriction(props.dependent);
            
            if (privInst != null) {
                String instanceID = (String) privInst.get("InstanceID");

                // InstanceID is split at its first dot: "A.B.C" gives system "A" and name "B.C";
                // an InstanceID with no dot makes substring(0, -1) throw
                // StringIndexOutOfBoundsException.
                String systemWWN = instanceID.substring(0, instanceID.indexOf("."));

                String privName = instanceID.substring(
                    instanceID.indexOf(".") + 1, instanceID.length());

                // A privilege whose name is the template marker gets no association.
                if (!privName.equals("$$TEMPLATE$$")) {
                    LunMaskPrivilegeServiceProvider mgmtSvcProvider =
                        new LunMaskPrivilegeServiceProvider(props.antecedent
                            .getType().getReferenceClass());

                    CxInstance mgmtSvcInst = mgmtSvcProvider.makeInstance(systemWWN);
                    if (mgmtSvcInst != null) {
                        r.test(makeInstance(mgmtSvcInst, privInst));
                    }
                }
            }
        } else {
            // With no restriction the default SAL service is used, and nothing is emitted if it is
            // null.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {

                EVABridge evaBridge = new EVABridge(salService);

                AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(
                    props.dependent.getType().getReferenceClass());

                LunMaskPrivilegeServiceProvider mgmtSvcProvider =
                    new LunMaskPrivilegeServiceProvider(props.antecedent
                        .getType().getReferenceClass());

                Collection systemWWNs = evaBridge.getSystemWWNs();
                Iterator iter = systemWWNs.iterator();

                while (iter.hasNext()) {
                    String systemWWN = (String)iter.next();
                    // The service instance takes the normalized WWN, while getFrontEndViews below
                    // is given the WWN as EVABridge returned it.
                    CxInstance mgmtSvcInst = mgmtSvcProvider.makeInstance(
                        EVABridge.normalizeSystemWWN(systemWWN));

                    ViewProtocolControllerProvider.ViewProtocolControllerData[] views =
                        evaBridge.getFrontEndViews(systemWWN);
                    for (int i = 0; i < views.length; i++) {
                        CxInstance privInst = privProvider.makeInstance(views[i]);

                        // Both sides must exist; if the service instance is null, the views are
                        // still read but no association is emitted for that system.
                        if (mgmtSvcInst != null && privInst != null) {
                            r.test(makeInstance(mgmtSvcInst, privInst));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the two references on a fresh copy of the class defaults, leaving all other properties
     * at their defaults.
     */
    protected CxInstance makeInstance(CxInstance mgmtSvcInst,
        CxInstance privInst) {
        Object[] values = props.cc.getDefaultValues();

        props.antecedent.set(values, mgmtSvcInst);
        props.dependent.set(values, privInst);

        return new CxInstance(props.cc, values);
    }
}
