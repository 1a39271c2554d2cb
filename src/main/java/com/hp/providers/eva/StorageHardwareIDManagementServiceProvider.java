/*
 * Publishes one CIM storage-hardware-ID management service per EVA storage system and creates or
 * deletes port-WWN hardware IDs for it. Enumeration yields either the single system named by a
 * SystemName restriction or every system WWN the SAL bridge reports, and makeInstance fills fixed
 * property values for each. CreateStorageHardwareID validates its input, asks EVABridge whether
 * the ID already exists on the array, optionally matches a setting against the canned client
 * settings, then records the new ID in a static map that every provider instance shares.
 * DeleteStorageHardwareID removes entries from that map, and the results of both methods are
 * turned into HPEVA_StorageHardwareID instances by StorageHardwareIDProvider.makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageHardwareIDManagementService;
import com.hp.nss.sal.SalService;
import com.hp.util.ProviderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.Service;

public class StorageHardwareIDManagementServiceProvider implements Provider, StorageHardwareIDManagementService, net.calleno.cim.dmtf.StorageHardwareIDManagementService.MethodCreateStorageHardwareID,
    net.calleno.cim.dmtf.StorageHardwareIDManagementService.MethodDeleteStorageHardwareID, net.calleno.cim.dmtf.StorageHardwareIDManagementService.MethodCreateGatewayPathID,
    net.calleno.cim.dmtf.StorageHardwareIDManagementService.MethodCreateHardwareIDCollection, net.calleno.cim.dmtf.StorageHardwareIDManagementService.MethodAddHardwareIDsToCollection,
    Service.MethodStartService, Service.MethodStopService, EnabledLogicalElement.MethodRequestStateChange
{
    private static AppIQLogger logger =
        AppIQLogger.getLogger(StorageHardwareIDManagementServiceProvider.class.getName());

    /**
     * Property handles for the served CIM class, resolved once in the constructor and reused by
     * makeInstance and enumeration.
     */
    private StorageHardwareIDManagementServiceProperties props;
    // Hardware IDs created through CreateStorageHardwareID, keyed by "systemWWN.portWWN"
    private static HashMap<String, StorageHardwareIDProvider.StorageHardwareIDData> nonPersistantHardwareIDs =
        new HashMap<String, StorageHardwareIDProvider.StorageHardwareIDData>();

    // Returns the hardware IDs stored in memory, limited to one storage system if systemWWN is given
    protected static List getNonPersistantHardwareIDs(String systemWWN)
    {
        // A new list is built on each call, but it holds the same data objects as the map, so
        // changing an element changes the stored ID.
        ArrayList<StorageHardwareIDProvider.StorageHardwareIDData> result =
            new ArrayList<StorageHardwareIDProvider.StorageHardwareIDData>();
        Collection collection = nonPersistantHardwareIDs.values();
        Iterator iter = collection.iterator();
        while(iter.hasNext())
        {
            StorageHardwareIDProvider.StorageHardwareIDData hwID =
                (StorageHardwareIDProvider.StorageHardwareIDData)iter.next();
            // A null systemWWN means no filtering, so every stored ID is returned.
            if(systemWWN != null)
            {
                // Only the argument goes through normalizeSystemWWN; the stored system WWN is
                // compared exactly as CreateStorageHardwareID set it.
                if(!EVABridge.normalizeSystemWWN(systemWWN).equals(hwID.getSystemWWN()))
                {
                    continue;
                }
            }
            result.add(hwID);
        }
        return result;
    }

    // Returns a single hardware ID stored in memory
    protected static StorageHardwareIDProvider.StorageHardwareIDData getNonPersistantHardwareID(String systemWWN, String portWWN)
    {
        // A null part returns null at once instead of looking up a key built from the text "null".
        if(systemWWN == null || portWWN == null)
        {
            return null;
        }
        else
        {
            // The key is built as in CreateStorageHardwareID, so system S1 and port P1 give
            // "S1.P1". The lookup is case-sensitive, and because stored port WWNs are upper-cased,
            // callers must pass the port in upper case.
            return nonPersistantHardwareIDs.get(systemWWN + "." + portWWN);
        }
    }

    /**
     * Null arguments are ignored silently, and a missing key only logs a warning, so deleting
     * twice does not fail.
     */
    protected static void removeNonPersistantHardwareID(String systemWWN, String portWWN)
    {
        if(systemWWN == null || portWWN == null)
        {
            return;
        }
        String key = systemWWN + "." + portWWN;
        if(!nonPersistantHardwareIDs.containsKey(key))
        {
            logger.warnMessage("Port WWN " + portWWN + " does not exist in the non-persistant store for storage system " + systemWWN);
        }
        else
        {
            nonPersistantHardwareIDs.remove(key);
        }
    }

    public StorageHardwareIDManagementServiceProvider(CxClass cc)
    {
        props = StorageHardwareIDManagementServiceProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on the class; the cast throws ClassCastException if a
     * different provider type is registered there.
     */
    public static StorageHardwareIDManagementServiceProvider forClass(CxClass cc)
    {
        return (StorageHardwareIDManagementServiceProvider)cc.getProvider();
    }

// *****************************************************************
// Instance Operations
// *****************************************************************

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
        throws Exception
    {
        // With a SystemName restriction, one instance is built from the restricted value as given,
        // without normalizing it and without asking the array whether that system exists.
        if(cond.hasRestriction(props.systemName))
        {
            String systemWWN = (String)cond.getRestriction(props.systemName);
            CxInstance instance = makeInstance(systemWWN);
            if(instance != null)
            {
                receiver.test(instance);
            }
        }
        else
        {
            // Without a restriction, every system known to the SAL service is listed; if no
            // service is available, nothing is reported and no error is raised.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            if(salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);

                Collection systemWWNs = evaBridge.getSystemWWNs();
                Iterator iterator = systemWWNs.iterator();
                while (iterator.hasNext())
                {
                    // Each WWN is normalized before it becomes the instance's SystemName and the
                    // suffix of its Name.
                    String systemWWN = EVABridge.normalizeSystemWWN((String)iterator.next());
                    CxInstance instance = makeInstance(systemWWN);
                    if(instance != null)
                    {
                        receiver.test(instance);
                    }
                }
            }
        }
    }

    /**
     * Builds the service instance from fixed values alone, without querying the array. System W1
     * gives Name "HPEVA_StorageHardwareIDManagementService.W1", and Started is always true.
     */
    public CxInstance makeInstance(String systemWWN)
    {
        // The default values array has one slot per class property; each set call writes into its
        // property's slot.
        Object[] values = props.cc.getDefaultValues();
        props.name.set(values, "HPEVA_StorageHardwareIDManagementService."+systemWWN);
        props.creationClassName.set(values, "HPEVA_StorageHardwareIDManagementService");
        props.systemName.set(values, systemWWN);
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.elementName.set(values, systemWWN);
        props.description.set(values,
            "The StorageHardwareID management service manages the initiators that belong to views in a storage system");
        props.caption.set(values, "EVA StorageHardwareID Management Service for "+systemWWN);
        props.started.set(values, Boolean.TRUE);
        props.startMode.set(values, "Automatic");
        return new CxInstance(props.cc, values);
    }


// *****************************************************************
// StorageHardwareIDManagementService Methods
// *****************************************************************

// ####################################################################################
// CreateStorageHardwareID
// ####################################################################################
    public UnsignedInt32 CreateStorageHardwareID( CxInstance self, String elementName, String storageID, UnsignedInt16 iDType, String otherIDType, CxInstance setting, CxOutParameter hardwareID ) throws Exception
    {
        // Only port-WWN IDs are accepted, and this check runs before the storage ID is looked at,
        // so any other type returns the unsupported-ID-type code.
        if(!iDType.equals(net.calleno.cim.dmtf.StorageHardwareIDManagementService.MethodCreateStorageHardwareID.ID_TYPE_PORT_WWN))
        {
            logger.warnMessage("Invalid IDType supplied to CreateStorageHardwareID: " + iDType);
            return CREATE_STORAGE_HARDWARE_ID_HARDWARE_IMPLEMENTATION_DOES_NOT_SUPPORT_SPECIFIED_ID_TYPE;
        }

        // The format is checked before upper-casing, so ProviderUtil.isValidWWN sees the caller's
        // original text.
        if(!ProviderUtil.isValidWWN(storageID))
        {
            logger.warnMessage("Invalid format for storageID: " + storageID);
            return CREATE_STORAGE_HARDWARE_ID_INVALID_PARAMETER;
        }
        // Upper-casing makes the map key and the stored port WWN the same whatever case the caller
        // used, so "50ab" and "50AB" map to one entry.
        storageID = storageID.toUpperCase();
        // The raw SystemName goes into the stored data and the map key, while the normalized copy
        // is used only to reach the SAL service and look up the existing ID.
        String systemWWN = (String)self.get("SystemName");
        String normalizedSystemWWN = EVABridge.normalizeSystemWWN(systemWWN);
        SalService salService =
            EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, normalizedSystemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        StorageHardwareIDProvider.StorageHardwareIDData hwId =
            evaBridge.getStorageHardwareID(normalizedSystemWWN, storageID);
        // An ID the bridge already knows is returned through the output parameter and reported as
        // already created, and nothing is stored.
        if(hwId != null)
        {
            // Returned object in output param must be an instance of HPEVA_StorageHardwareID, not the StorageHardwareIDData
            CxClass cxClass =
                CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_StorageHardwareID");
            StorageHardwareIDProvider hardwareIdProvider = new StorageHardwareIDProvider(cxClass);
            CxInstance hardwareIdInst = hardwareIdProvider.makeInstance(hwId);
            hardwareID.setValue(hardwareIdInst);

            logger.warnMessage("HardwareID for port WWN " + storageID + " already exists");
            return CREATE_STORAGE_HARDWARE_ID_ID_ALREADY_CREATED;
        }
        StorageHardwareIDProvider.StorageHardwareIDData hwID =
            new StorageHardwareIDProvider.StorageHardwareIDData();
        hwID.setPortWWN(storageID);
        hwID.setSystemWWN(systemWWN);

        // The setting is optional; when it is null, the setting instance of the new ID stays null.
        if(setting != null)
        {
            // The class name is compared case-insensitively.
            if(!setting.getCimClass().getName().equalsIgnoreCase("HPEVA_StorageClientSettingData"))
            {
                logger.warnMessage("Invalid setting parameter, must be an instance of HPEVA_StorageClientSettingData");
                return CREATE_STORAGE_HARDWARE_ID_INVALID_PARAMETER;
            }

            boolean isValidSetting = false;

            // Only the first ClientTypes entry is compared; an empty array raises
            // ArrayIndexOutOfBoundsException.
            UnsignedInt16 settingClientType = ((UnsignedInt16[])setting.get("ClientTypes"))[0];
            CxClass cxClass =
                CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_StorageClientSettingData");
            StorageClientSettingDataProvider settingProvider =
                new StorageClientSettingDataProvider(cxClass);
            // The first canned setting whose first client type equals the requested one wins and
            // becomes the new ID's setting instance.
            CxInstance[] settingInstances = settingProvider.makeInstances(systemWWN);
            for(int i=0; i<settingInstances.length; i++)
            {
                UnsignedInt16 cannedSettingType =
                    ((UnsignedInt16[])settingInstances[i].get("ClientTypes"))[0];
                if(cannedSettingType.equals(settingClientType))
                {
                    isValidSetting = true;
                    hwID.setSettingInstance(settingInstances[i]);
                    break;
                }
            }

            // When nothing matches, invalid-parameter is returned before anything is stored.
            if(!isValidSetting)
            {
                logger.warnMessage("Invalid setting parameter, cannot match to an instance of HPEVA_StorageClientSettingData");
                return CREATE_STORAGE_HARDWARE_ID_INVALID_PARAMETER;
            }
        }

        // The ID is stored only after every check passes; put replaces any existing entry under
        // the same key.
        nonPersistantHardwareIDs.put(systemWWN + "." + storageID, hwID);

        // Returned object in output param must be an instance of HPEVA_StorageHardwareID, not the StorageHardwareIDData
        CxClass cxClass =
            CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_StorageHardwareID");
        StorageHardwareIDProvider hwIdProvider = new StorageHardwareIDProvider(cxClass);
        // makeInstance sets InstanceID to systemWWN.portWWN, the same text as the map key, and
        // DeleteStorageHardwareID depends on that.
        CxInstance hwIdInst = hwIdProvider.makeInstance(hwID);
        hardwareID.setValue(hwIdInst);

        return CREATE_STORAGE_HARDWARE_ID_SUCCESS;
    }


// ####################################################################################
// DeleteStorageHardwareID
// ####################################################################################
    public UnsignedInt32 DeleteStorageHardwareID( CxInstance self, CxInstance hardwareID ) throws Exception
    {
        // InstanceID is "systemWWN.portWWN", the key CreateStorageHardwareID stored it under
        String instanceID = (String)hardwareID.get("InstanceID");
        // The InstanceID is split at its first dot, so "S1.P1" gives system "S1" and port "P1"; an
        // InstanceID with no dot makes substring throw StringIndexOutOfBoundsException. Success is
        // returned even when no entry was removed.
        removeNonPersistantHardwareID(instanceID.substring(0, instanceID.indexOf(".")), instanceID.substring(instanceID.indexOf(".")+1));
        return DELETE_STORAGE_HARDWARE_ID_SUCCESS;
    }


// ####################################################################################
// CreateGatewayPathID
// ####################################################################################
    public UnsignedInt32 CreateGatewayPathID( CxInstance self, String elementName, String storageID, UnsignedInt16 iDType, String otherIDType, String gatewayID, UnsignedInt16 gatewayIDType, String otherGatewayIDType, CxOutParameter newGatewayPathID ) throws Exception
    {
        return null;
    }


// ####################################################################################
// CreateHardwareIDCollection
// ####################################################################################
    public UnsignedInt32 CreateHardwareIDCollection( CxInstance self, String elementName, Object[] hardwareIDs, CxOutParameter collection ) throws Exception
    {
        // Always reports not supported and changes no state.
        return CREATE_HARDWARE_ID_COLLECTION_NOT_SUPPORTED;
    }


// ####################################################################################
// AddHardwareIDsToCollection
// ####################################################################################
    public UnsignedInt32 AddHardwareIDsToCollection( CxInstance self, Object[] hardwareIDs, CxInstance collection ) throws Exception
    {
        // Always reports not supported and changes no state.
        return ADD_HARDWARE_I_DS_TO_COLLECTION_NOT_SUPPORTED;
    }

// *****************************************************************
// Service Methods
// *****************************************************************

// ####################################################################################
// StartService
// ####################################################################################
    public UnsignedInt32 StartService( CxInstance self ) throws Exception
    {
        return null;
    }


// ####################################################################################
// StopService
// ####################################################################################
    public UnsignedInt32 StopService( CxInstance self ) throws Exception
    {
        return null;
    }

// *****************************************************************
// EnabledLogicalElement Methods
// *****************************************************************

// ####################################################################################
// RequestStateChange
// ####################################################################################
    public UnsignedInt32 RequestStateChange( CxInstance self, UnsignedInt16 requestedState, CxOutParameter job, String timeoutPeriod ) throws Exception
    {
        return null;
    }
}
