/*
 * Builds association instances that pair a storage system instance (managedElement) with one of
 * its client setting data instances (settingData), and passes each pair to an InstanceReceiver.
 * enumerateDirectInstances picks one of three paths from the query condition. A storage system
 * restriction lists that system's settings by its Name. A setting restriction scans every storage
 * system from the SalService and keeps those whose settings contain the given one. With neither
 * restriction, it pairs every system with each of its settings, and makeInstance builds each pair.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.InitiatorElementSettingData;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

/**
 * props is resolved once, from the class handed to the constructor. forClass casts whatever
 * provider is registered on that class, so it throws ClassCastException if another provider type
 * is registered.
 */
public class InitiatorElementSettingDataProvider implements Provider, InitiatorElementSettingData {

    public InitiatorElementSettingDataProvider(CxClass cc) {
        props = InitiatorElementSettingDataProperties.getProperties(cc);
    }

    public static InitiatorElementSettingDataProvider forClass(CxClass cc) {
        return (InitiatorElementSettingDataProvider)cc.getProvider();
    }
    
    public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r )
        throws Exception 
    {
        CxInstance ssInst;
        CxInstance settingInst;
        StorageSystemProvider ssProvider;
        StorageClientSettingDataProvider settingProvider;
            
        logger.trace2("BEGIN - enumerateDirectInstances of InitiatorElementSetting");
        // managedElement is tested first, so a condition that restricts both references only takes
        // this branch and ignores the settingData restriction.
        if (cond.hasRestriction(props.managedElement))
        {
            logger.trace2("COND - managedElement");
            ssInst = (CxInstance)cond.getRestriction(props.managedElement);
            if (ssInst != null)
            {
                // The system's Name value is the key for its settings. Unlike the other two paths,
                // this one needs no SalService connection, and null entries in the returned array
                // are skipped.
                String systemWWN = (String)ssInst.get("Name");
                settingProvider = new StorageClientSettingDataProvider( 
                        props.settingData.getType().getReferenceClass() );

                CxInstance[] settingInstances = settingProvider.makeInstances(systemWWN);
                for (int i = 0; i < settingInstances.length; i++)
                {
                    settingInst = settingInstances[i];
                    if (settingInst != null)
                        r.test( makeInstance(ssInst, settingInst) );
                }
            }
        }
        else if (cond.hasRestriction(props.settingData))
        {
            logger.trace2("COND - settingData");
            settingInst = (CxInstance)cond.getRestriction(props.settingData);
            // A null restriction value yields no instances at all.
            if (settingInst != null)
            {
                SalService salService = EVAConnection.getSalService();
                // When getSalService returns null, this path and the unrestricted one both end
                // without output.
                if (salService != null)
                {
                    EVABridge evaBridge = new EVABridge(salService);

                    ssProvider = new StorageSystemProvider(
                            props.managedElement.getType().getReferenceClass());
                    settingProvider = new StorageClientSettingDataProvider(
                            props.settingData.getType().getReferenceClass());

                    StorageSystemProvider.StorageSystemData[] storageSystems =
                        evaBridge.getStorageSystems();

                    for (int i = 0; i < storageSystems.length; i++)
                    {
                        StorageSystemProvider.StorageSystemData ss = storageSystems[i];
                        // Each system's settings are rebuilt and matched by object path, and
                        // systems that do not own settingInst are skipped before their own
                        // instance is made.
                        if (!containsInstance(settingProvider.makeInstances(ss.getSystemWWN()), settingInst))
                            continue;
                        // If the system instance cannot be built (null), that pair is dropped even
                        // though the setting matched.
                        ssInst = ssProvider.makeInstance(ss);
                        if (ssInst != null)
                            r.test( makeInstance(ssInst, settingInst) );
                    }
                }
            }
        }
        else
        {
	  logger.trace2("COND - none");
            // With no restriction, the result covers every system paired with each of its non-null
            // settings.
            SalService salService = EVAConnection.getSalService();
            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);

                ssProvider = new StorageSystemProvider( 
                        props.managedElement.getType().getReferenceClass());
                settingProvider = new StorageClientSettingDataProvider(
                props.settingData.getType().getReferenceClass());

                StorageSystemProvider.StorageSystemData[] storageSystems =
                    evaBridge.getStorageSystems();

                for (int i = 0; i < storageSystems.length; i++)
                {
                    StorageSystemProvider.StorageSystemData ss = storageSystems[i];
                    // The system instance is built before its settings are queried, so a null
                    // system instance means its settings are never requested.
                    ssInst = ssProvider.makeInstance(ss);
                    if (ssInst != null)
                    {
                        CxInstance[] settingInstances = 
                            settingProvider.makeInstances( ss.getSystemWWN() );
                        for (int j = 0; j < settingInstances.length; j++)
                        {
                            settingInst = settingInstances[j];
                            if (settingInst != null)
                                r.test( makeInstance(ssInst, settingInst) );
                        }
                    }
                }
            }
        }
        
        logger.trace2("END - enumerateDirectInstances of InitiatorElementSetting");
    }

    protected CxInstance makeInstance(CxInstance ssInst, CxInstance settingInst) {
        logger.trace2("COND - managedElement");
        // Starting from the class defaults leaves every property not set below at its default
        // value. IsCurrent is always the IS_CURRENT_IS_CURRENT constant.
        Object[] values = props.cc.getDefaultValues();

        props.managedElement.set(values, ssInst);
        props.settingData.set(values, settingInst);
        props.isCurrent.set(values, IS_CURRENT_IS_CURRENT);
        // If reading or casting IsDefault throws, for example a ClassCastException on a value that
        // is not an UnsignedInt16, IS_DEFAULT_IS_DEFAULT is stored instead. A null value passes
        // the cast and is stored as is.
        try {
            props.isDefault.set(values, (UnsignedInt16)settingInst.get("IsDefault"));
        } catch (Exception e) {
            logger.warnMessage("isDefault property value not found, hence setting to true.");
            props.isDefault.set(values, IS_DEFAULT_IS_DEFAULT);
        }

        return new CxInstance(props.cc, values);
    }

    /**
     * Matches by object path string, not by reference. Null entries are skipped, an empty array
     * gives false, and inst itself must be non-null.
     */
    private static boolean containsInstance(CxInstance[] insts, CxInstance inst) {
        for (int k = 0; k < insts.length; k++)
            if (insts[k] != null && insts[k].getObjectPathString().equals(inst.getObjectPathString()))
                return true;
        return false;
    }

    private InitiatorElementSettingDataProperties props;

    private static AppIQLogger logger = 
	AppIQLogger.getLogger(InitiatorElementSettingDataProvider.class.getName());
}
