package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HostedStoragePool;
import com.hp.nss.sal.SalService;

/**
 * The hp_HostedStoragePool class, which contains the joins between the hp_StorageSystem and the
 * hp_StoragePool classes. 
 */
public class HostedStoragePoolProvider
        implements
            Provider,
            HostedStoragePool {

    private HostedStoragePoolProperties props;

    /**
     * Creates a HostedStoragePoolProvider object.
     *
     * @param cc the class definition in CXWS
     */
    public HostedStoragePoolProvider(CxClass cc) {
        props = HostedStoragePoolProperties.getProperties(cc);
    }

    /**
     * Get the HostedStoragePoolProvider from the class.
     *
     * @param cc the CxClass object for the class managed by this provider
     */
    public static HostedStoragePoolProvider forClass(CxClass cc) {
        return (HostedStoragePoolProvider)cc.getProvider();
    }

    /**
     * Enumerate hp_HostedStoragePool objects based on a filter.  Seperate paths
     * are used depending on which condition is present. It calls the proper 
     * data setup methods.
     *
     * @param cond the filter condition
     * @param r a receiver to test instances with
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws java.lang.Exception {
        // CASE 1: if Group_Component is present in cond
        if (cond.hasRestriction(props.groupComponent)) {
            CxInstance ssInst = (CxInstance) cond
                    .getRestriction(props.groupComponent);
            if (ssInst != null) {
                String systemWWN = EVABridge.normalizeSystemWWN((String) ssInst
                        .get("Name"));
                StoragePoolProvider poolProvider = new StoragePoolProvider(
                        props.partComponent.getType().getReferenceClass());
                SalService salService = EVAConnection
                        .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StoragePoolProvider.StoragePoolData[] pools = evaBridge
                        .getStoragePools(systemWWN);
                for (int i = 0; i < pools.length; i++) {
                    StoragePoolProvider.StoragePoolData pool = pools[i];
                    CxInstance poolInst = poolProvider.makeInstance(pool);
                    if (poolInst != null) {
                        r.test(makeInstance(ssInst, poolInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.partComponent)) { 
            // CASE 2: if Part_Component is present in cond
            CxInstance poolInst = (CxInstance) cond.getRestriction(props.partComponent);
            if (poolInst != null) {
                String instanceID = (String) poolInst.get("InstanceID");
                String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                StorageSystemProvider ssProvider = new StorageSystemProvider(props.groupComponent.getType()
                        .getReferenceClass());
                CxInstance ssInst = ssProvider.makeInstance(ss);
                if (ssInst != null) {
                    r.test(makeInstance(ssInst, poolInst));
                }
            }
        } else {
            // CASE 3: if none of them present in cond
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider ssProvider = new StorageSystemProvider(
                        props.groupComponent.getType().getReferenceClass());
                StoragePoolProvider poolProvider = new StoragePoolProvider(
                        props.partComponent.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge
                        .getStorageSystems();
                for (int i = 0; i < storageSystems.length; i++) {
                    StorageSystemProvider.StorageSystemData ss = storageSystems[i];
                    CxInstance ssInst = ssProvider.makeInstance(ss);
                    if (ssInst != null) {
                        String systemWWN = EVABridge.normalizeSystemWWN(ss
                                .getSystemWWN());
                        StoragePoolProvider.StoragePoolData[] pools = evaBridge
                                .getStoragePools(systemWWN);
                        for (int j = 0; j < pools.length; j++) {
                            StoragePoolProvider.StoragePoolData pool = pools[j];
                            CxInstance poolInst = poolProvider.makeInstance(pool);
                            if (poolInst != null) {
                                r.test(makeInstance(ssInst, poolInst));
                            }
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Make a CxInstance for a hp_HostedStoragePool.
     *
     * @param ssInst the hp_StorageSystem instance that is the group component
     * @param poolInst the hp_StoragePool instance that is the part component
     *
     * @return a CxInstance for the hp_HostedStoragePool implied by the parameters
     */
    protected CxInstance makeInstance(CxInstance ssInst, CxInstance poolInst) {
        Object[] values = props.cc.getDefaultValues();
        props.groupComponent.set(values, ssInst);
        props.partComponent.set(values, poolInst);
        return new CxInstance(props.cc, values);
    }
}
