/*
 * Builds associations that link a storage system to the web access point available for it.
 * enumerateDirectInstances chooses its path from the query condition. A restricted system yields
 * its access point, and a restricted access point yields its system. With no restriction, it walks
 * every system WWN known to the default SAL service. Each path reads data through an EVABridge,
 * converts it with WebAccessPointProvider and StorageSystemProvider, and passes the pair through
 * makeInstance to the receiver, reporting it only when both instances exist.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.WebSAPAvailableForElement;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class WebSAPAvailableForElementProvider
    implements Provider, WebSAPAvailableForElement
{

    /**
     * Loads property accessors for this association and for the two classes its references point
     * to.
     */
    public WebSAPAvailableForElementProvider(CxClass cc)
    {
        props = WebSAPAvailableForElementProperties.getProperties(cc);
        availableSAPProps = WebAccessPointProperties.getProperties(props.availableSAP.getType().getReferenceClass());
        managedElementProps = StorageSystemProperties.getProperties(props.managedElement.getType().getReferenceClass());
    }

    /**
     * Returns the provider registered on cc, cast to this type.
     */
    public static WebSAPAvailableForElementProvider forClass(CxClass cc)
    {
        return (WebSAPAvailableForElementProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception
    {
        // The managedElement restriction is checked first, so it wins when both ends are
        // restricted.
        if(cond.hasRestriction(props.managedElement))
        {
            CxInstance systemInst = (CxInstance)cond.getRestriction(props.managedElement);
            if(systemInst != null)
            {
                // The system's Name is normalized into the WWN that selects the SAL service and
                // queries the access point.
                String systemWWN = EVABridge.normalizeSystemWWN((String)systemInst.get("Name"));
                WebAccessPointProvider accessPointProvider = new WebAccessPointProvider(props.availableSAP.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                WebAccessPointProvider.WebAccessPointData accessPoint = evaBridge.getAccessPoint(systemWWN);
                // A system with no access-point data, or whose data yields no instance, produces
                // no association.
                CxInstance accesssPointInst = accessPoint != null ? accessPointProvider.makeInstance(accessPoint) : null;
                if(accesssPointInst != null)
                    r.test(makeInstance(systemInst, accesssPointInst));
            }
        } else
        if(cond.hasRestriction(props.availableSAP))
        {
            CxInstance endPointInst = (CxInstance)cond.getRestriction(props.availableSAP);
            if(endPointInst != null)
            {
                // The access point's SystemName identifies the owning array, so at most one system
                // is looked up and reported.
                String systemName = (String)endPointInst.get("SystemName");
                String systemWWN = EVABridge.normalizeSystemWWN(systemName);
                StorageSystemProvider sysProvider = new StorageSystemProvider(props.managedElement.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData system = evaBridge.getStorageSystem(systemWWN);
                CxInstance systemInst = sysProvider.makeInstance(system);
                if(systemInst != null)
                    r.test(makeInstance(systemInst, endPointInst));
            }
        } else
        {
            // With no restriction the default SAL service is used, and if it is unavailable the
            // result is empty.
            SalService salService = EVAConnection.getSalService();
            if(salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                WebAccessPointProvider accessPointProvider = new WebAccessPointProvider(props.availableSAP.getType().getReferenceClass());
                StorageSystemProvider sysProvider = new StorageSystemProvider(props.managedElement.getType().getReferenceClass());
                Collection systemWWNs = evaBridge.getSystemWWNs();
                Iterator iterator = systemWWNs.iterator();
                while(iterator.hasNext())
                {
                    // On this path each WWN goes to the bridge exactly as the collection returns
                    // it, without normalization.
                    String systemWWN = (String)iterator.next();
                    StorageSystemProvider.StorageSystemData system = evaBridge.getStorageSystem(systemWWN);
                    WebAccessPointProvider.WebAccessPointData accessPoint = evaBridge.getAccessPoint(systemWWN);
                    CxInstance webAccessInst = accessPoint != null ? accessPointProvider.makeInstance(accessPoint) : null;
                    CxInstance systemInst = sysProvider.makeInstance(system);
                    // A system lacking either instance is skipped.
                    if(systemInst != null && webAccessInst != null)
                        r.test(makeInstance(systemInst, webAccessInst));
                }

            }
        }
    }

    /**
     * Starts from the class's default values and fills only the two references.
     */
    protected CxInstance makeInstance(CxInstance sysInst, CxInstance accessPointInst)
    {
        Object values[] = props.cc.getDefaultValues();
        props.managedElement.set(values, sysInst);
        props.availableSAP.set(values, accessPointInst);
        return new CxInstance(props.cc, values);
    }

    private WebSAPAvailableForElementProperties props;
    /**
     * Accessors for the access-point and storage-system classes, resolved in the constructor from
     * the reference types.
     */
    private WebAccessPointProperties availableSAPProps;
    private StorageSystemProperties managedElementProps;
}
