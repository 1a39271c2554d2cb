/*
 * Builds association instances that link, for each system name, a service instance from
 * LunMaskPrivilegeServiceProvider (Antecedent) to a template privilege instance from
 * AuthorizedPrivilegeProvider (Dependent). enumerateDirectInstances picks one of three paths from
 * the query condition: a fixed Antecedent, a fixed Dependent, or neither, in which case every
 * system known to the SAL service is visited. Every path passes its finished instances to the
 * receiver through makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.PrivilegeHostedDependency;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class PrivilegeHostedDependencyProvider implements Provider,
        PrivilegeHostedDependency {
    private PrivilegeHostedDependencyProperties props;

    public PrivilegeHostedDependencyProvider(CxClass cc) {
        props = PrivilegeHostedDependencyProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on the class cast to this type, so the cast throws if
     * another provider type is registered.
     */
    public static PrivilegeHostedDependencyProvider forClass(CxClass cc) {
        return (PrivilegeHostedDependencyProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {
        // A restricted Antecedent supplies the system name through its SystemName value, and only
        // that system's template privilege is paired with it; a null restriction yields nothing.
        if (cond.hasRestriction(props.antecedent)) {
            CxInstance mgmtSvcInst = (CxInstance) cond
                    .getRestriction(props.antecedent);
            if (mgmtSvcInst != null) {
                String systemWWN = (String) mgmtSvcInst.get("SystemName");
                AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(
                        props.dependent.getType().getReferenceClass());
                CxInstance privInst = privProvider
                        .makeTemplateInstance(systemWWN);
                r.test(makeInstance(mgmtSvcInst, privInst));
            }
        } else if (cond.hasRestriction(props.dependent)) {
            CxInstance privInst = (CxInstance) cond
                    .getRestriction(props.dependent);
            if (privInst != null) {
                // InstanceID is split at its first dot, so "X.$$TEMPLATE$$" gives systemWWN "X"
                // and privName "$$TEMPLATE$$".
                String instanceID = (String) privInst.get("InstanceID");
                String systemWWN = instanceID.substring(0, instanceID
                        .indexOf("."));
                String privName = instanceID.substring(instanceID.indexOf(".")
                        + 1, instanceID.length());
                // Only the template privilege takes part in this association, so any other
                // privilege name produces no instance.
                if (privName.equals("$$TEMPLATE$$")) {
                    LunMaskPrivilegeServiceProvider mgmtSvcProvider = new LunMaskPrivilegeServiceProvider(
                            props.antecedent.getType().getReferenceClass());
                    CxInstance mgmtSvcInst = mgmtSvcProvider
                            .makeInstance(systemWWN);
                    if (mgmtSvcInst != null) {
                        r.test(makeInstance(mgmtSvcInst, privInst));
                    }
                }
            }
        } else {
            // With neither end restricted, every system is enumerated; a null SAL service yields
            // no instances.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(
                        props.dependent.getType().getReferenceClass());
                LunMaskPrivilegeServiceProvider mgmtSvcProvider = new LunMaskPrivilegeServiceProvider(
                        props.antecedent.getType().getReferenceClass());

                Collection systemWWNs = evaBridge.getSystemWWNs();
                Iterator iter = systemWWNs.iterator();
                while (iter.hasNext()) {
                    String systemWWN = (String) iter.next();
                    // Each raw WWN is normalized before either end is built, and a system is
                    // skipped when either provider returns null.
                    CxInstance mgmtSvcInst = mgmtSvcProvider
                            .makeInstance(EVABridge.normalizeSystemWWN(systemWWN));
                    CxInstance privInst = privProvider
                            .makeTemplateInstance(EVABridge.normalizeSystemWWN(systemWWN));
                    if ((mgmtSvcInst != null) && (privInst != null)) {
                        r.test(makeInstance(mgmtSvcInst, privInst));
                    }
                }
            }
        }
    }

    protected CxInstance makeInstance(CxInstance mgmtSvcInst,
            CxInstance privInst) {
        // Starts from the class defaults and sets only the two references, so every other property
        // keeps its default value.
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, mgmtSvcInst);
        props.dependent.set(values, privInst);
        return new CxInstance(props.cc, values);
    }

}
