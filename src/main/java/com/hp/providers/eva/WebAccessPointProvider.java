/*
 * Supplies CIM instances describing the web-based element manager URL of storage systems.
 * enumerateDirectInstances picks a SAL service through EVAConnection, wraps it in an EVABridge to
 * fetch WebAccessPointData records, and turns each record into a CxInstance with makeInstance
 * before handing it to the receiver. When the query condition restricts SystemName, only that one
 * system's access point is fetched; otherwise every access point the default service reports is
 * delivered. Property handles come from WebAccessPointProperties, resolved once in the constructor
 * and shared through its cache.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.WebAccessPoint;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class WebAccessPointProvider
    implements Provider, WebAccessPoint
{
    /**
     * Holder pairing a storage system with the URL of its element manager; makeInstance reads the
     * system's WWN for the key properties and the URL for AccessInfo.
     */
    public static class WebAccessPointData
    {

        public WebAccessPointData(StorageSystemProvider.StorageSystemData ss, String URL)
        {
            storageSystem = ss;
            this.URL = URL;
        }

        public StorageSystemProvider.StorageSystemData getStorageSystem()
        {
            return storageSystem;
        }

        public String getURL()
        {
            return URL;
        }

        public String toString()
        {
            return "WebAccessPointData{storageSystem=" + storageSystem + ", URL='" + URL + '\'' + '}';
        }

        private StorageSystemProvider.StorageSystemData storageSystem;
        private String URL;
    }


    /**
     * Gets the cached property handles for cc, so every provider built for the same class object
     * shares one WebAccessPointProperties entry.
     */
    public WebAccessPointProvider(CxClass cc)
    {
        props = WebAccessPointProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on cc, cast to this type; if a provider of another type is
     * registered there, the cast throws ClassCastException.
     */
    public static WebAccessPointProvider forClass(CxClass cc)
    {
        return (WebAccessPointProvider)cc.getProvider();
    }

    /**
     * Delivers instances to r; each early return on a missing value logs an error and delivers
     * nothing for that path instead of throwing.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception
    {
    	logger.trace2("Entered into WebAccessPointProvider.enumerateDirectInstances function.");
        // A SystemName restriction narrows the query to one system, so only that system's access
        // point is looked up rather than enumerating all of them.
        if(cond.hasRestriction(props.systemName))
        {
        	logger.debug("Enetred into a props.systemName block ");
            // The restriction value is taken as the storage system WWN; a null value ends the call
            // with nothing delivered.
            String systemWWN = (String)cond.getRestriction(props.systemName);            
            if (null == systemWWN) {
            	logger.errorMessage("StorageSystem WWN is not found after parsing systemName instance.");
            	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
            	return;
            }
            logger.trace1("StorageSystem WWN after parsing systemNameInstance instance:" + systemWWN);
            // The raw WWN selects the SAL service; only the key later passed to getAccessPoint is
            // normalized.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            if (null == evaBridge) {
            	logger.errorMessage("Failed to fectch an handle to EVABridge.");
            	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
            	return;
            }
            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
            WebAccessPointData accessPoint = evaBridge.getAccessPoint(systemWWN);
            if (null == accessPoint) {
            	logger.errorMessage("Failed to get accesspoint for the given systemName.");
            	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
            	return;
            } 
            // Only one instance is produced on this path, handed straight to the receiver.
            r.test(makeInstance(accessPoint));
        	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
        } else
        {
        	logger.debug("Entered into a block: no SystemName data provided.");
            // Without a SystemName restriction the default SAL service is used; if it is null the
            // method falls through and delivers nothing.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            if(salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                if (null == evaBridge) {
                	logger.errorMessage("Failed to fectch an handle to EVABridge.");
                	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
                // Fetches every access point known to this service; a null result means there is
                // nothing to deliver.
                WebAccessPointData[] accessPoints = evaBridge.getAccessPoints();
                if (null == accessPoints) {
                	logger.errorMessage("Failed to get accesspoint for the given systemName.");
                	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
                if (null != accessPoints ) {
                	logger.debug("Started iterating through WebAccessPointData[].");
                    for(int i = 0; i < accessPoints.length; i++)
                    {
                    	logger.trace1("Preparing systemName makeInstance:" + i);
                        WebAccessPointData accessPoint = accessPoints[i];
                        // Null entries are skipped rather than ending the loop, so the remaining
                        // access points are still delivered.
                        if (null != accessPoint) {
                        	logger.trace1("Delivering systemName makeInstance:" + i);
                            r.test(makeInstance(accessPoint));
                        }
                    }
                    logger.debug("Completed iterating through WebAccessPointData[].");
                }
            }
        }
    	logger.trace2("Exiting WebAccessPointProvider.enumerateDirectInstances function.");
    }

    /**
     * Starts from the class's default values and fills the key properties, the URL and descriptive
     * text; any property not set here keeps whatever getDefaultValues supplied. For a storage
     * system whose WWN is ABC, Name becomes HPEVA_WebAccessPoint.ABC and SystemName becomes ABC.
     */
    public CxInstance makeInstance(WebAccessPointData accessPoint)
    {
    	logger.trace2("Enetred into WebAccessPointProvider.makeInstance function.");
        Object values[] = props.cc.getDefaultValues();
        props.name.set(values, (new StringBuilder("HPEVA_WebAccessPoint.")).append(accessPoint.getStorageSystem().getSystemWWN()).toString());
        props.creationClassName.set(values, "HPEVA_WebAccessPoint");
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.systemName.set(values, accessPoint.getStorageSystem().getSystemWWN());
        props.accessInfo.set(values, accessPoint.getURL());
        String desc = "URL of the Command View EVA web-based element manager";
        props.caption.set(values, desc);
        props.elementName.set(values, desc);
        props.description.set(values, desc);
        // Status and OperationalStatus are constant here, not taken from accessPoint;
        // OPERATIONAL_STATUS_OK and INFO_FORMAT_URL are constants of the implemented
        // WebAccessPoint interface.
        props.status.set(values, "OK");
        props.operationalStatus.set(values, (new UnsignedInt16[] {
            OPERATIONAL_STATUS_OK
        }));
        props.infoFormat.set(values, INFO_FORMAT_URL);
    	logger.trace2("Exiting WebAccessPointProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }

    /**
     * Handles for the class this provider was built with, used by makeInstance and for the
     * SystemName restriction check.
     */
    private WebAccessPointProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(WebAccessPointProvider.class.getName());
}
