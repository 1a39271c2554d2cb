/*
 * Produces associations that link a storage configuration service instance to its capabilities
 * instance, one per EVA storage system. enumerateDirectInstances looks first for a Capabilities
 * restriction, then for a ManagedElement restriction, and otherwise walks every system the bridge
 * reports. In each case it builds the ends not given by a restriction with the makeInstance method
 * of StorageConfigurationServiceProvider or StorageConfigurationCapabilitiesProvider. Its own
 * makeInstance then pairs the two.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;

public class StorageConfigurationElementCapabilitiesProvider 
implements Provider, com.hp.cim.eva.StorageConfigurationElementCapabilities
{
    private StorageConfigurationElementCapabilitiesProperties props;

    public StorageConfigurationElementCapabilitiesProvider(CxClass cc) 
    {
        props = StorageConfigurationElementCapabilitiesProperties.getProperties(cc);
    }

    public static StorageConfigurationElementCapabilitiesProvider forClass(CxClass cc) 
    {
        return (StorageConfigurationElementCapabilitiesProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        // A Capabilities restriction is checked first, so when both ends are restricted the
        // ManagedElement restriction is not consulted.
        if (cond.hasRestriction(props.capabilities)) 
        {
            CxInstance capInst = (CxInstance) cond.getRestriction(props.capabilities);
            if (capInst != null) 
            {
                String instanceID = (String)capInst.get("InstanceID");
                // The WWN comes from the capabilities InstanceID, using the text after the first
                // dot, which matches the prefix.WWN form that
                // StorageConfigurationCapabilitiesProvider writes.
                String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".") + 1));
                // The service provider is built directly on the class that the ManagedElement
                // reference points to, not fetched through forClass.
                StorageConfigurationServiceProvider scsProvider = new StorageConfigurationServiceProvider(props.managedElement.getType().getReferenceClass());
                com.hp.nss.sal.SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                CxInstance scsInst = scsProvider.makeInstance(ss);
                if (scsInst != null) 
                {
                    // The capabilities instance from the restriction is used as given and only the
                    // service end is rebuilt, so at most one association is reported.
                    r.test(makeInstance(scsInst, capInst));
                }
            }
        } 
        else if (cond.hasRestriction(props.managedElement)) 
        {
            CxInstance scsInst = (CxInstance) cond.getRestriction(props.managedElement);
            if (scsInst != null) 
            {
                // Here the WWN is taken from the SystemName property of the service instance
                // instead of from an InstanceID.
                String systemWWN = EVABridge.normalizeSystemWWN((String)scsInst.get("SystemName"));
                com.hp.nss.sal.SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                StorageConfigurationCapabilitiesProvider capProvider = new StorageConfigurationCapabilitiesProvider(props.capabilities.getType().getReferenceClass());
                CxInstance capInst = capProvider.makeInstance(ss);
                if (capInst != null) 
                {
                    r.test(makeInstance(scsInst, capInst));
                }
            }
        } 
        else 
        {
            // Without a restriction the SAL service is requested with no WWN; if it comes back
            // null, nothing is reported.
            com.hp.nss.sal.SalService salService = EVAConnection.getSalService();
            if (salService != null) 
            {
                EVABridge evaBridge = new EVABridge(salService);
                StorageConfigurationServiceProvider scsProvider = new StorageConfigurationServiceProvider(props.managedElement.getType().getReferenceClass());
                StorageConfigurationCapabilitiesProvider capProvider = new StorageConfigurationCapabilitiesProvider(props.capabilities.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
                for(int j = 0; j < storageSystems.length; j++) 
                {
                    StorageSystemProvider.StorageSystemData ss = storageSystems[j];
                    CxInstance scsInst = scsProvider.makeInstance(ss);
                    // Systems for which the service provider returns no instance are skipped, and
                    // the capabilities instance is built only after that check passes.
                    if (scsInst != null) 
                    {
                        CxInstance capInst = capProvider.makeInstance(ss);
                        r.test(makeInstance(scsInst, capInst));
                    }
                }
            }
        }
    }

    protected CxInstance makeInstance(CxInstance scsInst, CxInstance capInst) 
    {
        // Each association starts from the class defaults and sets only the two references.
        Object[] values = props.cc.getDefaultValues();
        
        props.managedElement.set(values, scsInst);
        props.capabilities.set(values, capInst);
        
        return new CxInstance(props.cc, values);
    }
}
