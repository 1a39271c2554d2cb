/*
 * Enumerates associations that link a storage system (Antecedent) to its remote replication
 * service (Dependent). enumerateDirectInstances takes one of three paths from the query condition:
 * a given system, a given service, or neither, in which case it walks every system from the
 * default SalService. Each path resolves a system WWN and fetches StorageSystemData through an
 * EVABridge. It then builds the missing endpoint with the peer provider's makeInstance and hands
 * the pair, joined by makeInstance, to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HostedRemoteReplicationService;
import com.hp.nss.sal.SalService;
import com.hp.providers.eva.EVAConnection.SalServiceTypeEnum;
import com.hp.providers.eva.StorageSystemProvider.StorageSystemData;

public class HostedRemoteReplicationServiceProvider implements Provider, HostedRemoteReplicationService
{
    
    private HostedRemoteReplicationServiceProperties props;
    /**
     * Property records for the classes that the Antecedent and Dependent references point to, each
     * found through its own per-class cache.
     */
    private StorageSystemProperties antecedentProps;
    private StorageRemoteReplicationServiceProperties dependentProps;
    
    private static AppIQLogger logger = AppIQLogger.getLogger(HostedRemoteReplicationServiceProvider.class.getName());
    
    
    public HostedRemoteReplicationServiceProvider(CxClass cc)
    {
        // Must run first, because the next two lines read the reference types from props.
        this.props = HostedRemoteReplicationServiceProperties.getProperties(cc);
        this.antecedentProps = StorageSystemProperties.getProperties(props.antecedent.getType().getReferenceClass());
        this.dependentProps = StorageRemoteReplicationServiceProperties.getProperties(props.dependent.getType().getReferenceClass());
    }
    

    public static HostedRemoteReplicationServiceProvider forClass(CxClass cc)
    {
        // Returns the provider attached to the class; the cast throws ClassCastException if that
        // provider is of another type.
        return (HostedRemoteReplicationServiceProvider) cc.getProvider();
    }
    
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
    throws Exception
    {
        logger.trace2("Entered into HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
        // Antecedent is tested first, so a condition that restricts both ends takes only this
        // path.
        if(cond.hasRestriction(props.antecedent))
        {
            logger.debug("Enetred into a props.antecedent block ");
            CxInstance ssInst = (CxInstance) cond.getRestriction(props.antecedent);
            // A restriction whose value is null emits nothing and falls through to the closing
            // trace.
            if(ssInst != null)
            {
                logger.debug("antecedentInstance is found. ");
                // The system's Name is normalized into a WWN; a null result ends the call with
                // nothing emitted.
                String systemWWN = EVABridge.normalizeSystemWWN((String) ssInst.get("Name"));
                if (systemWWN == null)
                {
                    logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace1("StorageSystem WWN after parsing props.antecedent:"+systemWWN);
                StorageRemoteReplicationServiceProvider serviceProvider =
                    new StorageRemoteReplicationServiceProvider(props.dependent.getType().getReferenceClass());
                // Uses a NORMAL SalService for this one WWN, not the default service of the
                // unrestricted path.
                SalService salService = EVAConnection.getSalService(SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                // This path uses getStorageSystemActiveOrPassive, while the Dependent path below
                // uses getStorageSystem.
                StorageSystemData ss = evaBridge.getStorageSystemActiveOrPassive(systemWWN);
                if(ss == null)
                {
                    logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                CxInstance serviceInst = serviceProvider.makeInstance(ss);
                // A system that yields no service instance produces no association.
                if(serviceInst != null)
                {
                    r.test(makeInstance(ssInst,  serviceInst));
                }
            }
        }
        else if(cond.hasRestriction(props.dependent))
        {
            logger.debug("Enetred into a props.dependent block ");
            // Here the service end is given, so only the storage system end has to be built.
            CxInstance serviceInst = (CxInstance) cond.getRestriction(props.dependent);
            if(serviceInst != null)
            {
                // For the service it is SystemName, not Name, that identifies the hosting system's
                // WWN.
                String systemWWN = EVABridge.normalizeSystemWWN((String) serviceInst.get("SystemName"));
                if (systemWWN == null)
                {
                    logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace1("StorageSystem WWN after parsing systemElementInstance instance:"+systemWWN);
                StorageSystemProvider ssProvider =
                    new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                if(ss == null)
                {
                    logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                CxInstance ssInst = ssProvider.makeInstance(ss);
                // The association is sent only if the provider could build the system instance.
                if(ssInst != null)
                {
                    r.test(makeInstance(ssInst,  serviceInst));
                }
            }
        }
        else
        {
            // With no restriction, the default SalService supplies every storage system; a null
            // service ends the branch with nothing emitted.
            SalService salService = EVAConnection.getSalService();
            
            if(salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                StorageSystemProvider ssProvider =
                    new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
                StorageRemoteReplicationServiceProvider serviceProvider =
                    new StorageRemoteReplicationServiceProvider(props.dependent.getType().getReferenceClass());
                StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
                // A null array ends the call; an empty array emits nothing.
                if (storageSystems == null)
                {
                    logger.errorMessage("Failed to get storageSystems.");
                    logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
                    return;
                }
                for(int i = 0; i < storageSystems.length; i++)
                {
                    StorageSystemData ss = storageSystems[i];
                    // Both ends come from the same StorageSystemData, so each system is paired
                    // with its own service. For three systems where one yields no service
                    // instance, two associations are sent.
                    CxInstance serviceInst = serviceProvider.makeInstance(ss);
                    CxInstance ssInst = ssProvider.makeInstance(ss);
                    if(serviceInst != null && ssInst != null)
                    {
                        r.test(makeInstance(ssInst,  serviceInst));
                    }
                }
                logger.debug("Completed iterating through storageSystems.");
            }
        }
        // Reached on every path except the early returns, which log their own exit.
        logger.trace2("Exiting HostedRemoteReplicationServiceProvider.enumerateDirectInstances function.");
    }
    
    protected CxInstance makeInstance(CxInstance ssInst,
            CxInstance serviceInst)
    {
        logger.trace2("Enetred into HostedRemoteReplicationServiceProvider.makeInstance function.");
        // Starts from the class's default values and fills in only the two references, so every
        // other property keeps its default.
        Object[] values = props.cc.getDefaultValues();
        
        props.antecedent.set(values,  ssInst);
        props.dependent.set(values, serviceInst);
        logger.trace2("Exiting HostedRemoteReplicationServiceProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
        
    }
}
