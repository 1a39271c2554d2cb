/*
 * Enumerates associations that link a storage system (Antecedent) to its storage configuration
 * service (Dependent). It follows three paths like the remote replication provider: a given
 * system, a given service, or every system from the default SalService. Each path turns a WWN into
 * StorageSystemData through an EVABridge and builds the missing endpoint with the peer provider.
 * The pair then goes to the receiver through makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HostedStorageConfigurationService;
import com.hp.nss.sal.SalService;
import com.hp.providers.eva.EVAConnection.SalServiceTypeEnum;
import com.hp.providers.eva.StorageSystemProvider.StorageSystemData;

public class HostedStorageConfigurationServiceProvider implements Provider,
HostedStorageConfigurationService
{
    
    private HostedStorageConfigurationServiceProperties props;
    
    
    public HostedStorageConfigurationServiceProvider(CxClass cc)
    {
        // Shared per class, so every provider built for the same CxClass uses one property record.
        props = HostedStorageConfigurationServiceProperties.getProperties(cc);
    }
    
    
    public static HostedStorageConfigurationServiceProvider forClass(CxClass cc)
    {
        return (HostedStorageConfigurationServiceProvider) cc.getProvider();
    }
    
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
    throws Exception
    {
        
        // Antecedent is checked first, so when both ends are restricted only this path runs.
        if(cond.hasRestriction(props.antecedent))
        {
            CxInstance ssInst = (CxInstance) cond.getRestriction(
                    props.antecedent);
            if(ssInst != null)
            {
                // The system's Name is normalized into the WWN that selects both the SalService
                // and the storage system.
                String systemWWN = EVABridge.normalizeSystemWWN((String) ssInst.get("Name"));
                StorageConfigurationServiceProvider serviceProvider =
                    new StorageConfigurationServiceProvider(props.dependent.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                // Both restricted paths look the system up with getStorageSystem.
                StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                CxInstance serviceInst = serviceProvider.makeInstance(ss);
                if(serviceInst != null)
                {
                    r.test(makeInstance(ssInst,  serviceInst));
                }
            }
        }
        else if(cond.hasRestriction(props.dependent))
        {
            CxInstance serviceInst = (CxInstance) cond.getRestriction(
                    props.dependent);
            if(serviceInst != null)
            {
                // The service's SystemName identifies its hosting system.
                String systemWWN = EVABridge.normalizeSystemWWN(
                        (String) serviceInst.get("SystemName"));
                StorageSystemProvider ssProvider =
                    new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(
                        SalServiceTypeEnum.NORMAL,
                        systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                CxInstance ssInst = ssProvider.makeInstance(ss);
                if(ssInst != null)
                {
                    r.test(makeInstance(ssInst,  serviceInst));
                }
            }
        }
        else
        {
            // Uses the default SalService; when it is null, nothing is emitted.
            SalService salService = EVAConnection.getSalService();
            
            if(salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider ssProvider =
                    new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
                StorageConfigurationServiceProvider serviceProvider =
                    new StorageConfigurationServiceProvider(props.dependent.getType().getReferenceClass());
                StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
                for(int i = 0; i < storageSystems.length; i++)
                {
                    StorageSystemData ss = storageSystems[i];
                    // Both ends are built from the same data, and a pair is sent only when both
                    // instances exist.
                    CxInstance serviceInst = serviceProvider.makeInstance(ss);
                    CxInstance ssInst = ssProvider.makeInstance(ss);
                    if(serviceInst != null && ssInst != null)
                    {
                        r.test(makeInstance(ssInst,  serviceInst));
                    }
                }
            }
        }
    }
    
    protected CxInstance makeInstance(CxInstance ssInst,
            CxInstance serviceInst)
    {
        // Only the two references are set; every other property keeps the class default.
        Object[] values = props.cc.getDefaultValues();
        
        props.antecedent.set(values,  ssInst);
        props.dependent.set(values, serviceInst);
        
        return new CxInstance(props.cc, values);
    }
}
