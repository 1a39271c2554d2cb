/*
 * Supplies HPEVA_StorageHardwareID instances, one for each port WWN known for a storage system.
 * Enumeration either resolves a single "systemWWN.portWWN" InstanceID through EVABridge or lists
 * every hardware ID the bridge reports, and makeInstance turns each StorageHardwareIDData into a
 * CIM instance. The nested data class is a plain holder that the bridge returns and that the
 * management service also keeps in its in-memory map.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageHardwareID;
import com.hp.nss.sal.SalService;

public class StorageHardwareIDProvider implements Provider, StorageHardwareID
{

// *****************************************************************
// Public Nested Classes
// *****************************************************************

    /**
     * Holds the basic information about a StorageHardwareID.
     */
    public static class StorageHardwareIDData
    {
        private String portWWN;
        private String systemWWN;
        private CxInstance settingInstance;
        /**
         * Only read and written through setOSMode and getOSMode; makeInstance does not use it.
         */
        private String osMode;

        public StorageHardwareIDData()
        {
        }

        public String getPortWWN()
        {
            return portWWN;
        }

        public void setPortWWN(String portWWN)
        {
            this.portWWN = portWWN;
        }

        public String getSystemWWN()
        {
            return systemWWN;
        }

        public void setSystemWWN(String systemWWN)
        {
            this.systemWWN = systemWWN;
        }

        public CxInstance getSettingInstance()
        {
            return settingInstance;
        }

        public void setSettingInstance(CxInstance settingInstance)
        {
            this.settingInstance = settingInstance;
        }
        
        public void setOSMode(String mode)
        {
            osMode = mode;
        }
        
        public String getOSMode()
        {
            return osMode;
        }
        
        /**
         * Used for trace output only; the setting instance and OS mode are left out.
         */
        public String toString()
        {
            return "StorageHardwareIDData{" +
                "portWWN='" + portWWN + '\'' +
                ", systemWWN='" + systemWWN + '\'' +
                '}';
        }
    }


// *****************************************************************
// Private Variables
// *****************************************************************

  private StorageHardwareIDProperties props;
  private static AppIQLogger logger =
      AppIQLogger.getLogger(StorageHardwareIDProvider.class.getName());

// *****************************************************************
// Public Methods
// *****************************************************************

  public StorageHardwareIDProvider(CxClass cc)
  {
    // Property handles come from the shared per-class cache, so creating many providers for one
    // class resolves the properties only once.
    props = StorageHardwareIDProperties.getProperties(cc);
  }

  public static StorageHardwareIDProvider forClass(CxClass cc)
  {
    // The cast throws ClassCastException if another provider type is registered on the class.
    return (StorageHardwareIDProvider)cc.getProvider();
  }

// *****************************************************************
// Instance operations
// *****************************************************************

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
        throws Exception
    {
        if(cond.hasRestriction(props.instanceID))
        {
            String instanceID = (String)cond.getRestriction(props.instanceID);
            // The InstanceID is split at its first dot and only the system part is normalized:
            // "S1.P1" gives system S1 and port P1. An ID with no dot makes substring throw.
            String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
            String portWWN = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
            SalService salService = EVAConnection.getSalService
                (EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            StorageHardwareIDData shwid = evaBridge.getStorageHardwareID(systemWWN, portWWN);
            // An ID the bridge does not know produces no instance and is only traced, not reported
            // as an error.
            if (null != shwid)
            {
                CxInstance instance = makeInstance(shwid);
                if(instance != null)
                {
                    receiver.test(instance);
                }
            }
            else
            {
                logger.trace2("StorageHardwareIDData not found for "+instanceID);
            }
        }
        else
        {
            // Without an InstanceID restriction, every hardware ID the bridge returns across the
            // SAL service is converted and passed to the receiver.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            StorageHardwareIDData[] hwIDs = evaBridge.getStorageHardwareIDs();
            for (int j = 0; j < hwIDs.length; j++)
            {
                CxInstance instance = makeInstance(hwIDs[j]);
                if(instance != null)
                {
                    receiver.test(instance);
                }
            }
        }
    }

    public CxInstance makeInstance(StorageHardwareIDData shwid)
    {
        // Logging shwid also means a null argument fails here with NullPointerException.
        logger.trace2(shwid.toString());
        Object[] values = props.cc.getDefaultValues();
        // InstanceID is "systemWWN.portWWN", the format that enumeration parses and that
        // DeleteStorageHardwareID splits.
        props.instanceID.set(values, shwid.getSystemWWN() + "." + shwid.getPortWWN());
        props.storageID.set(values, shwid.getPortWWN());
        props.caption.set(values, shwid.getPortWWN());
        props.elementName.set(values, shwid.getPortWWN());
        props.description.set(values, "Represents a port wwn of an FC adapter");
        // IDType is always port WWN; the setting instance and OS mode are not copied into the
        // instance.
        props.idType.set(values, ID_TYPE_PORT_WWN);
        return new CxInstance(props.cc, values);
    }

}
