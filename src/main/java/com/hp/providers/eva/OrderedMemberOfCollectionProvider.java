/*
 * Produces association instances that link a consistency set, as the collection, to the storage
 * volumes it holds on an EVA storage system. enumerateDirectInstances chooses among three paths by
 * the query condition. A collection restriction lists the volumes of the set named by its
 * InstanceID, and a member restriction looks up the one consistency set holding the given volume.
 * With no restriction it walks every consistency set from the default SAL service. Each path
 * reaches the array through an EVABridge over a SalService, converts data records to CIM instances
 * with ConsistencySetProvider and StorageVolumeProvider, and sends each pair, joined by
 * makeInstance, to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.OrderedMemberOfCollection;
import com.hp.nss.sal.SalService;

/**
 * Serves both as the framework Provider and as the OrderedMemberOfCollection interface, and
 * forClass retrieves the one registered on a CxClass.
 */
public class OrderedMemberOfCollectionProvider implements Provider, OrderedMemberOfCollection {
    /**
     * Descriptors of the association; its collection and member references are both the
     * restriction keys and the slots makeInstance fills.
     */
    private OrderedMemberOfCollectionProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(OrderedMemberOfCollectionProvider.class.getName());

    /**
     * Only the association's own descriptors are resolved here; the referenced classes are looked
     * up from the reference types during each enumeration.
     */
    public OrderedMemberOfCollectionProvider(CxClass cc) {
        this.props = OrderedMemberOfCollectionProperties.getProperties(cc);
    }

    /**
     * Returns the provider already attached to the class; the cast throws ClassCastException if
     * that class carries a provider of another type.
     */
    public static OrderedMemberOfCollectionProvider forClass(CxClass cc) {
	    return (OrderedMemberOfCollectionProvider) cc.getProvider();
    }
    

    /**
     * A collection restriction takes precedence over a member restriction, and only a condition
     * with neither reaches the full scan; a restriction whose value is null leaves the method
     * without sending anything.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {

        logger.trace2("Entered into OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");

        if (cond.hasRestriction(props.collection)) {
            logger.debug("Entered into a props.collection block ");
            CxInstance cSetInst = (CxInstance) cond.getRestriction(props.collection);

            if (cSetInst != null) {
                logger.debug("props.collection Instance is found. ");
                // The key is read by its literal property name, and a missing InstanceID ends the
                // call with no output.
                String instanceID = (String) cSetInst.get("InstanceID");
                if(instanceID == null) {
                    logger.errorMessage("instanceID is not found after parsing collection instance.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace1("instanceID after parsing collection Instance instance:"+instanceID);
                // InstanceID is "<systemWWN>.<CsetID>"
                String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
                logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
                // Both parts split at the first '.', so "W.c.d" gives systemWWN "W" and CsetID
                // "c.d"; an ID with no '.' has already thrown StringIndexOutOfBoundsException in
                // the systemWWN substring.
                String CsetID = instanceID.substring(instanceID.indexOf(".") + 1, instanceID.length());
                logger.trace1("CsetID after parsing instanceID: "+CsetID);
                // Only the WWN is normalized; CsetID is passed on exactly as parsed.
                systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                if(evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
               
                // A null result ends the call, while an empty array simply sends nothing.
                StorageVolumeProvider.StorageVolumeData[] VolsData = evaBridge.getAllVolumesInConsistencyset(systemWWN, CsetID);

                if(VolsData == null) {
                    logger.errorMessage("Failed to get Consistency sets Data.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                // Member instances come from a StorageVolumeProvider built for the member
                // reference's class, and volumes it maps to null are skipped.
                StorageVolumeProvider storageVolumeProvider = new StorageVolumeProvider(props.member.getType().getReferenceClass());
                for (int i = 0; i < VolsData.length; i++) {
                    CxInstance volInst = storageVolumeProvider.makeInstance(VolsData[i]);
                    if (volInst != null) {
                         // The caller's consistency-set instance is reused as the collection
                         // reference rather than rebuilt.
                         r.test(makeInstance(cSetInst, volInst));
                    }
                }
                logger.debug("Completed iterating through VolsData[].");
            }
        } else if (cond.hasRestriction(props.member)) {
            logger.debug("Entered into a props.member block ");
            CxInstance volInst = (CxInstance) cond.getRestriction(props.member);
            if (volInst != null) {
                // The member's SystemName, after normalization, picks the SAL service; a null
                // result stops the call.
                String systemWWN = EVABridge.normalizeSystemWWN((String) volInst.get("SystemName"));
                if(systemWWN == null) {
                    logger.errorMessage("StorageSystem WWN is not found after parsing member instance.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace1("StorageSystem WWN after parsing member Instance instance:" + systemWWN);

                // DeviceID together with the WWN identifies the volume whose consistency set is
                // looked up, and a missing DeviceID ends the call.
                String deviceID = (String) volInst.get("DeviceID");
                if(deviceID == null) {
                    logger.errorMessage("System Element DeviceID is not found after parsing member instance.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }

                logger.trace1("System Element DeviceID after parsing member Instance instance:"+deviceID);
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                if(evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }

                // A volume maps to at most one consistency set here, so this branch sends at most
                // one association.
                ConsistencySetProvider.StorageConsistencySetData cSetData = evaBridge.getConsistencySetOfStorageVolume(
                        systemWWN, deviceID);
                
                if(cSetData == null) {
                    logger.errorMessage("Failed to get cSetData.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                if (cSetData != null) {
                    ConsistencySetProvider consistencySetProvider = new ConsistencySetProvider(props.collection.getType().getReferenceClass());
                    CxInstance CsetInst = consistencySetProvider.makeInstance(cSetData);
                    if (CsetInst != null) {
                        r.test(makeInstance(CsetInst, volInst));
                    }
                }
            }
        } else {
            // With no restriction the no-argument SAL service is used, and a null service means
            // nothing is sent.
            SalService salService = EVAConnection.getSalService();
            if(salService != null) {

                EVABridge evaBridge = new EVABridge(salService);
                if(evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                ConsistencySetProvider colectionProvider = new ConsistencySetProvider(props.collection.getType().getReferenceClass());
                StorageVolumeProvider memberProvider = new StorageVolumeProvider(props.member.getType().getReferenceClass());
                // A null list ends the call; otherwise each set is rebuilt as an instance and its
                // volumes are fetched one set at a time.
                ConsistencySetProvider.StorageConsistencySetData[] CsetsData = evaBridge.getConsistencySets();

                if(CsetsData == null) {
                    logger.errorMessage("Failed to get CsetsData.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                for (int i = 0; i < CsetsData.length; i++) {
                    ConsistencySetProvider.StorageConsistencySetData CsetData = CsetsData[i];
                    CxInstance cSetInst = colectionProvider.makeInstance(CsetData);
                    if (cSetInst != null) {
                        // The system WWN and set ID are re-derived from each set's own InstanceID
                        // with the same first-'.' split as the restricted branch, so "W.c" gives
                        // "W" and "c".
                        String instanceID = CsetData.getInstanceID();
                        String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
                        String CsetID = instanceID.substring(instanceID.indexOf(".") + 1, instanceID.length());
                        systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
                        StorageVolumeProvider.StorageVolumeData[] volsData = evaBridge.getAllVolumesInConsistencyset(
                                systemWWN, CsetID);
                        // A null volume array counts as empty, so a set with no volume data is
                        // passed over and the remaining sets are still processed.
                        for (int j = 0; volsData != null && j < volsData.length; j++) {
                            StorageVolumeProvider.StorageVolumeData volData = volsData[j];
                            CxInstance volInst = memberProvider.makeInstance(volData);
                           
                            if (volInst != null) {
                                 r.test(makeInstance(cSetInst, volInst));
                            }
                        }
                       
                    }

                }

                logger.debug("Completed iterating through CsetsData.");
            }
        }
            logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
            return;
        
    }

    /**
     * Starts from the association class's default values, overwrites only the collection and
     * member reference slots, and wraps the array in a new CxInstance, so every other property
     * keeps its default.
     */
    protected CxInstance makeInstance(CxInstance collectionInst, CxInstance memberInst) {
        logger.trace2("Entering OrderedMemberOfCollectionProvider.makeInstance function.");
        Object values[] = props.cc.getDefaultValues();
        props.collection.set(values, collectionInst);
        props.member.set(values, memberInst);
        logger.trace2("Exiting OrderedMemberOfCollectionProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
