/*
 * Reports one capabilities instance per EVA storage system, either for the single system named by
 * an InstanceID restriction or for every system the storage service returns.
 * enumerateDirectInstances finds the systems through EVAConnection and EVABridge, passes each to
 * makeInstance, and hands each non-null result to the receiver. The property handles in props are
 * looked up once per CxClass in the constructor and used by every makeInstance call.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.BlockStatisticsCapabilities;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class BlockStatisticsCapabilitiesProvider implements Provider, BlockStatisticsCapabilities
{
    private BlockStatisticsCapabilitiesProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(BlockStatisticsCapabilitiesProvider.class.getName());

    int intSynchronizationType = 2;

    public BlockStatisticsCapabilitiesProvider(CxClass cc)
    {
        props = BlockStatisticsCapabilitiesProperties.getProperties(cc);
    }

    public static BlockStatisticsCapabilitiesProvider forClass(CxClass cc)
    {
        // Casts whatever provider is registered on cc, so this throws ClassCastException if cc is
        // served by a different provider type.
        return (BlockStatisticsCapabilitiesProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
                                         InstanceReceiver r
                                        ) throws Exception
    {
        logger.trace2("Entered into BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");

        // With an InstanceID restriction only that one system is queried; otherwise every system
        // is fetched and reported.
        if(cond.hasRestriction(props.instanceID))
        {
            String instanceID = (String)cond.getRestriction(props.instanceID);
            // A restriction whose value is null reports nothing: the method returns without
            // calling the receiver.
            if(instanceID == null)
            {
                 logger.errorMessage("instanceID is not found after parsing collection instance.");
                 logger.trace2("Exiting BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");
                 return;
            }

            logger.trace1("instanceID after parsing collection Instance instance:"+instanceID);
            // Takes the text after the first dot, the reverse of the format built in makeInstance:
            // "HPEVA_BlockStatisticsCapabilities.X" yields "X" before normalization. With no dot,
            // indexOf gives -1, so the whole string is used.
            String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".")+1));
            logger.trace1("StorageSystem WWN after parsing instanceID: " + systemWWN);
            // This service is requested for the one system WWN, unlike the unscoped service used
            // when there is no restriction.
            SalService salService =  EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

            EVABridge evaBridge = new EVABridge(salService);
            if(evaBridge == null)
            {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");
                return;
            }
            // A null result means the system is not known to the service, and nothing is reported.
            StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getStorageSystem(systemWWN);
            if(storageSystem == null)
            {
               logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
               logger.trace2("Exiting BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");
               return;
            }

            CxInstance instance = makeInstance(storageSystem, intSynchronizationType);
            if(instance != null)
                r.test(instance);
        }
        else
        {
            SalService salService =  EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);

            if(evaBridge == null)
            {
                logger.errorMessage("Failed to fetch an handle to EVABridge.");
                logger.trace2("Exiting BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");
                return;
            }

            StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();

            // A null array ends the call with nothing reported, while an empty array simply skips
            // the loop.
            if(storageSystems == null)
            {
                logger.errorMessage("Failed to get storageSystems.");
                logger.trace2("Exiting BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");
                return;
            }
            for(int j=0;j<storageSystems.length; j++)
            {
                CxInstance instance = makeInstance(storageSystems[j], intSynchronizationType);
                if(instance != null)
                    r.test(instance);
            }
            logger.debug("Completed iterating through storageSystems.");
        }
        logger.trace2("Exiting BlockStatisticsCapabilitiesProvider.enumerateDirectInstances function.");
    }

    /**
     * Fills the class default values with an InstanceID, the element name and a fixed list of
     * supported element types, then wraps them in a new instance of props.cc.
     */
    public CxInstance makeInstance(StorageSystemProvider.StorageSystemData ss,int intSynchronizationType)
    {
		// A null ss fails here with NullPointerException before any value is set.
		logger.trace2(ss.toString());
        Object[] values = props.cc.getDefaultValues();

        // InstanceID is the fixed prefix, a dot, then the WWN, which is the form
        // enumerateDirectInstances parses back when it gets a restriction.
        props.instanceID.set(values,"HPEVA_"+"BlockStatisticsCapabilities"+"."+ss.getSystemWWN());
        props.elementName.set(values, ss.getElementName());

        int COMPUTER_SYSTEM = 2;
        int BACK_END_COMPUTER_SYSTEM = 5;
        int FRONT_END_PORT = 6;
        int BACK_END_PORT = 7;
        int VOLUME = 8;
        int DISK_DRIVE = 10;
        // Every system gets the same six codes in this order; the values come from the local
        // constants above.
        UnsignedInt16[] unSignedInt16ElementSupportedArr  = new UnsignedInt16[] { new UnsignedInt16(COMPUTER_SYSTEM),
                new UnsignedInt16(BACK_END_COMPUTER_SYSTEM),
                new UnsignedInt16(FRONT_END_PORT),
                new UnsignedInt16(BACK_END_PORT),
                new UnsignedInt16(VOLUME),
                new UnsignedInt16(DISK_DRIVE) };
        props.elementTypesSupported.set(values,unSignedInt16ElementSupportedArr);

        logger.trace2("Exiting into BlockStatisticsCapabilitiesProvider.makeInstance function.");
        return  new CxInstance(props.cc,values);
     }
}
