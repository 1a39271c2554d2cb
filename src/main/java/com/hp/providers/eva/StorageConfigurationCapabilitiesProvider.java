/*
 * Publishes one StorageConfigurationCapabilities instance per EVA storage system reached through
 * EVABridge. enumerateDirectInstances chooses which systems to visit: either the single system
 * named in an InstanceID restriction, or every system the bridge lists. It passes each system to
 * makeInstance, which fills a default value array through the shared property handles. The
 * provider property provider.eva.syncVolumeCreation decides whether storage element creation is
 * reported as a synchronous or an asynchronous action.
 * StorageConfigurationElementCapabilitiesProvider also calls makeInstance directly to build the
 * capabilities end of its association.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.util.ProviderUtil;

import javax.wbem.cim.UnsignedInt16;

import net.calleno.cim.dmtf.Capabilities;

public class StorageConfigurationCapabilitiesProvider 
implements Provider, com.hp.cim.eva.StorageConfigurationCapabilities, Capabilities.MethodCreateGoalSettings
{
    /**
     * Property handles for the class this provider serves; getProperties shares one object per
     * CxClass, so every provider built for the same class uses the same handles.
     */
    private StorageConfigurationCapabilitiesProperties props;

    public StorageConfigurationCapabilitiesProvider(CxClass cc) 
    {
        props = StorageConfigurationCapabilitiesProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on the class, cast to this type; a class served by another
     * provider type makes the cast throw ClassCastException.
     */
    public static StorageConfigurationCapabilitiesProvider forClass(CxClass cc) 
    {
        return (StorageConfigurationCapabilitiesProvider)cc.getProvider();
    }
    private static AppIQLogger logger = AppIQLogger.getLogger(StorageConfigurationCapabilitiesProvider.class.getName());

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        // With an InstanceID restriction only the one named system is read, so the bridge is not
        // asked for every system.
        if (cond.hasRestriction(props.instanceID)) 
        {
            String instanceID = (String)cond.getRestriction(props.instanceID);
            // Reverses the InstanceID built in makeInstance: for
            // HPEVA_StorageConfigurationCapabilities.X the text after the first dot, X, is the
            // WWN; if there is no dot, indexOf gives -1 and the whole string is used.
            String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".") + 1));
            // The SAL service is requested for this WWN, unlike the unrestricted branch, which
            // asks for one without a WWN.
            com.hp.nss.sal.SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getStorageSystem(systemWWN);
            CxInstance instance = makeInstance(storageSystem);
            if(instance != null)
            {
                r.test(instance);
            }
        }
        else
        {
            com.hp.nss.sal.SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
            for(int j = 0; j < storageSystems.length; j++)
            {
                CxInstance instance = makeInstance(storageSystems[j]);
                if(instance != null)
                {
                    r.test(instance);
                }
            }
        }
    }

    public CxInstance makeInstance(StorageSystemProvider.StorageSystemData ss) 
    {
        logger.trace2(ss.toString());
        
        Object[] values = props.cc.getDefaultValues();
        
        props.instanceID.set(values, "HPEVA_StorageConfigurationCapabilities." + ss.getSystemWWN());
        props.elementName.set(values, ss.getElementName());
        props.description.set(values, "EVA Storage Configuration Service for " + ss.getSystemWWN());
        
        // Only the value 1 selects the synchronous lists below; 0, which is passed as the second
        // argument, or any other value keeps element creation asynchronous.
        int syncVolumeCreation = ProviderUtil.getProviderProperty("provider.eva.syncVolumeCreation", 0);
        
        if (syncVolumeCreation != 1)
        {
            // Asynchronous mode: element creation is left out of the synchronous list and reported
            // as the only asynchronous action, while pool creation and deletion, element return
            // and modification, and replica creation and attachment stay synchronous.
            props.supportedSynchronousActions.set(values, new UnsignedInt16[] 
                        {SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_CREATION, 
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_DELETION, 
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_RETURN,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_MODIFICATION,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_CREATION,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_ATTACHMENT});
            logger.trace2("Capabalities with ASYNC volume creation");
            props.supportedAsynchronousActions.set(values, new UnsignedInt16[] {SUPPORTED_ASYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_CREATION});
            
        }
        else 
        {
            // Synchronous mode adds element creation to the synchronous list, and the asynchronous
            // list then holds a single value of 0 rather than being empty.
            props.supportedSynchronousActions.set(values, new UnsignedInt16[] 
                        {SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_CREATION, 
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_POOL_DELETION, 
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_CREATION,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_RETURN,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_STORAGE_ELEMENT_MODIFICATION,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_CREATION,
                            SUPPORTED_SYNCHRONOUS_ACTIONS_REPLICA_ATTACHMENT});
            logger.trace2("Capabalities with SYNC volume creation");
            props.supportedAsynchronousActions.set(values, new UnsignedInt16[] {new UnsignedInt16(0)});
        }
        
        props.supportedStorageElementTypes.set(values, new UnsignedInt16[] {SUPPORTED_STORAGE_ELEMENT_TYPES_STORAGE_VOLUME});
        props.supportedStoragePoolFeatures.set(values, new UnsignedInt16[] {});
        
        props.supportedStorageElementFeatures.set(values, new UnsignedInt16[] {SUPPORTED_STORAGE_ELEMENT_FEATURES_STORAGE_VOLUME_CREATION, SUPPORTED_STORAGE_ELEMENT_FEATURES_SINGLE_IN_POOL});
        props.supportedCopyTypes.set(values, new UnsignedInt16[] {SUPPORTED_COPY_TYPES_UN_SYNC_ASSOC, SUPPORTED_COPY_TYPES_UN_SYNC_UN_ASSOC});
        props.initialReplicationState.set(values, INITIAL_REPLICATION_STATE_SYNCHRONIZED);

        return new CxInstance(props.cc, values);
    }
    
    public UnsignedInt16 CreateGoalSettings(CxInstance self, Object[] templateGoalSettings, CxOutParameter supportedGoalSettings)
        throws Exception
    {
        return null;
    }
}
