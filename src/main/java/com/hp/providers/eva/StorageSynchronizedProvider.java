/*
 * Builds CIM StorageSynchronized association instances that link a source storage volume to its
 * replica on an EVA array, using pair data fetched through an EVABridge over a SAL service.
 * enumerateDirectInstances takes one of three paths, depending on whether the query condition
 * fixes the systemElement reference, the syncedElement reference, or neither. On the first two
 * paths it reads SystemName and DeviceID from the given volume instance, connects to that array
 * and builds the opposite end with a StorageVolumeProvider. Pairs not of CLONE copy type go to
 * makeInstance, which maps the SAL copy type and sync state strings to CIM constants.
 * StorageSynchronizedProviderData carries one pair's SAL data, including both volume records.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageSynchronized;
import com.hp.nss.sal.SalService;

import java.util.Date;

import javax.wbem.cim.UnsignedInt16;

/**
 * The unqualified REPLICA_TYPE_, COPY_TYPE_ and SYNC_STATE_ constants used in makeInstance are
 * inherited from the implemented interfaces.
 */
public class StorageSynchronizedProvider implements Provider, StorageSynchronized {

    /**
     * Entry and exit of each method are logged at trace2, parsed values at trace1, and branch
     * choices at debug.
     */
    private static AppIQLogger logger = AppIQLogger.getLogger(StorageSynchronizedProvider.class.getName());

    /**
     * Property accessors for the association class, resolved once in the constructor; makeInstance
     * writes every value through them.
     */
    private StorageSynchronizedProperties props;
    /**
     * Volume property sets for the classes that the systemElement and syncedElement references
     * point to, resolved from the reference types at construction.
     */
    private StorageVolumeProperties systemElementProps;
    private StorageVolumeProperties syncedElementProps;

    /**
     * Plain mutable holder for one SAL replication pair, returned in arrays by
     * EVABridge.getStorageReplicas and read by enumerateDirectInstances and makeInstance; the
     * setters do no validation.
     */
    static public class StorageSynchronizedProviderData {

        /**
         * Passed to new Date in makeInstance, so it holds milliseconds since the epoch; 0 yields
         * the epoch itself.
         */
        private long whenSynced;
        private boolean syncMaintained;
        /**
         * Compared case-insensitively with "CLONE" in enumerateDirectInstances and with "SNAPSHOT"
         * and "MIRROR" in makeInstance; the enumeration loops call equalsIgnoreCase on it
         * directly, so it must be non-null there.
         */
        private String copyType;
        private String replicaType;
        /**
         * SAL state text such as "FRACTURED" or "STEADY_STATE", translated to a CIM sync state in
         * makeInstance.
         */
        private String syncState;
        private String copyPriority;
        /**
         * Kept as text and parsed into an UnsignedInt16 only when the association is built; text
         * that is not a number leaves the CIM property at its default.
         */
        private String resyncProgressPercentage;
        // system element props
        private StorageVolumeProvider.StorageVolumeData source;
        // sycned element props
        private StorageVolumeProvider.StorageVolumeData replica;

        public long getWhenSynced() {
            return whenSynced;
        }

        public void setWhenSynced(long whenSynced) {
            this.whenSynced = whenSynced;
        }

        public boolean getSyncMaintained() {
            return syncMaintained;
        }

        public void setSyncMaintained(boolean syncMaintained) {
            this.syncMaintained = syncMaintained;
        }

        public String getReplicaType() {
            return replicaType;
        }

        public void setReplicaType(String replicaType) {
            this.replicaType = replicaType;
        }

        public String getCopyType() {
            return copyType;
        }

        public void setCopyType(String copyType) {
            this.copyType = copyType;
        }

        public String getSyncState() {
            return syncState;
        }

        public void setSyncState(String syncState) {
            this.syncState = syncState;
        }

        public String getCopyPriority() {
            return copyPriority;
        }

        public void setCopyPriority(String copyPriority) {
            this.copyPriority = copyPriority;
        }

        public StorageVolumeProvider.StorageVolumeData getSource() {
            return (source);
        }

        public void setSource(StorageVolumeProvider.StorageVolumeData source) {
            this.source = source;
        }

        public StorageVolumeProvider.StorageVolumeData getReplica() {
            return (replica);
        }

        public void setReplica(StorageVolumeProvider.StorageVolumeData replica) {
            this.replica = replica;
        }

        /**
         * Exposes the resyncProgressPercentage field under a shorter accessor name.
         */
        public String getResyncProgressValue() {
            return (resyncProgressPercentage);
        }

        public void setResyncProgressValue(String value) {
            resyncProgressPercentage = value;
        }

        /**
         * Debug text: super.toString() adds Object's class-and-hash form, source and replica print
         * via their own toString with no separator between them, and the progress value is printed
         * without a label.
         */
        public String toString() {
            String TAB = "    ";
            String retValue = "";
            retValue = "StorageSynchronizedData ( "
                    + super.toString() + TAB
                    + "whenSynced= " + whenSynced + TAB
                    + "syncMaintained= " + syncMaintained + TAB
                    + "replicaType= " + replicaType + TAB
                    + "copyType= " + copyType + TAB
                    + "syncState= " + syncState + TAB
                    + "copyPriority= " + copyPriority + TAB
                    + "source= " + source + "replica= " + replica + TAB
                    + resyncProgressPercentage + TAB
                    + " )";
            return retValue;
        }
    }

    /**
     * Resolves the association's properties first, because the two volume property sets are found
     * through the reference types of props.systemElement and props.syncedElement.
     */
    public StorageSynchronizedProvider(CxClass cc) {
        props = StorageSynchronizedProperties.getProperties(cc);
        systemElementProps = StorageVolumeProperties.getProperties(
                props.systemElement.getType().getReferenceClass());
        syncedElementProps = StorageVolumeProperties.getProperties(
                props.syncedElement.getType().getReferenceClass());
    }

    /**
     * Returns the provider registered on the given class, cast to this type; a different provider
     * type on that class raises ClassCastException.
     */
    public static StorageSynchronizedProvider forClass(CxClass cc) {
        return ((StorageSynchronizedProvider) cc.getProvider());
    }

    /**
     * Delivers each matching association to receiver.test, choosing the path from the condition's
     * restrictions; every failure to find a WWN, DeviceID or pair list just logs and returns with
     * nothing delivered.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
            throws Exception {


        logger.trace2("Entered into StorageSynchronizedProvider.enumerateDirectInstances function.");

        // This test comes first, so when both references are restricted only the systemElement one
        // drives the lookup.
        if (cond.hasRestriction(props.systemElement)) {

            logger.debug("Enetred into a props.systemElement block ");

            CxInstance systemElementInst = (CxInstance) cond.getRestriction(props.systemElement);

            // A restriction whose value is null skips the whole branch, so nothing is delivered.
            if (systemElementInst != null) {
                logger.debug("systemElementInstance is found. ");

                // The array WWN comes from the volume's SystemName after normalization; a null
                // result ends the enumeration.
                String systemWWN = EVABridge.normalizeSystemWWN(
                        (String) systemElementInst.get("SystemName"));

                if (systemWWN == null) {
                    logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                logger.trace1("StorageSystem WWN after parsing systemElementInstance instance:" + systemWWN);

                // DeviceID names the source volume whose pairs are requested from the bridge.
                String deviceId = (String) systemElementInst.get("DeviceID");

                if (deviceId == null) {
                    logger.errorMessage("System Element DeviceID is not found after parsing systemElement instance.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                logger.trace1("System Element DeviceID after parsing systemElementInstance instance:" + deviceId);

                // A fresh volume provider for the synced element's referenced class turns each
                // replica record into a CxInstance.
                StorageVolumeProvider syncedElementProvider =
                        new StorageVolumeProvider(props.syncedElement.getType()
                        .getReferenceClass());

                // getting salservice handle for the systemWWN
                SalService salService = EVAConnection
                        .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                // get an Eva Bridge & initialize it
                EVABridge evaBridge = new EVABridge(salService);

                if (evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }


                // Get StorageSyncs for the provided SystemElement
                StorageSynchronizedProviderData[] storageSyncs = evaBridge.getStorageReplicas(deviceId);

                if (storageSyncs == null) {
                    logger.errorMessage("Failed to get SyncedElements for the given SystemElement.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                if (storageSyncs != null) {
                    for (int i = 0; i < storageSyncs.length; i++) {

                        // CLONE pairs are never reported as StorageSynchronized associations.
                        if (storageSyncs[i].getCopyType().equalsIgnoreCase("CLONE")) {
                            logger.debug("Found CLONE type element, skipping & continuing...");
                            continue;
                        }

                        CxInstance syncElementInst = null;

                        // Pairs with no replica record produce no synced instance and are skipped
                        // at the next check.
                        if (storageSyncs[i].getReplica() != null) {
                            logger.debug("Preparing SyncedElement CxInstance....");
                            syncElementInst = syncedElementProvider.makeInstance(storageSyncs[i].getReplica());
                        }

                        if (syncElementInst != null) {
                            logger.debug("Delivering SyncedElement CxInstance....");
                            // The caller's own systemElement instance is reused as the source
                            // reference instead of being rebuilt, so it matches the restriction
                            // exactly.
                            receiver.test(makeInstance(systemElementInst, // source SystemElement
                                    syncElementInst, // replica SyncedElement
                                    storageSyncs[i]));
                        }
                    }
                }
            }

            logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");

        } else if (cond.hasRestriction(props.syncedElement)) {

            // Mirror of the systemElement path: the given volume is kept as the replica end and
            // the source end is rebuilt from each pair.
            logger.debug("Enetred into a props.syncedElement block ");

            CxInstance syncedElementInst = (CxInstance) cond.getRestriction(props.syncedElement);

            if (syncedElementInst != null) {
                logger.debug("SyncedElementInstance found. ");


                // WWN and DeviceID are read from the synced volume, so the SAL service and bridge
                // target the replica's array.
                String systemWWN = EVABridge.normalizeSystemWWN(
                        (String) syncedElementInst.get("SystemName"));

                if (systemWWN == null) {
                    logger.errorMessage("StorageSystem WWN is not found after parsing syncedElement instance.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                logger.trace1("StorageSystem WWN after parsing syncedElementInstance instance:" + systemWWN);

                String deviceId = (String) syncedElementInst.get("DeviceID");

                if (deviceId == null) {
                    logger.errorMessage("System Element DeviceID is not found after parsing syncedElement instance.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                logger.trace1("System Element DeviceID after parsing syncedElementInstance instance:" + deviceId);

                // Builds source instances for the systemElement's referenced class from each
                // pair's source record.
                StorageVolumeProvider systemElementProvider =
                        new StorageVolumeProvider(props.systemElement.getType()
                        .getReferenceClass());

                // getting salservice handle for the systemWWN
                SalService salService = EVAConnection
                        .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                // get an Eva Bridge & initialize it
                EVABridge evaBridge = new EVABridge(salService);

                if (evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }


                // Get StorageSyncs for the provided SyncedElement
                StorageSynchronizedProviderData[] storageSyncs = evaBridge.getStorageReplicas(deviceId);

                if (storageSyncs == null) {
                    logger.errorMessage("Failed to get SystemElements for the given SyncedElement.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }


                if (storageSyncs != null) {
                    for (int i = 0; i < storageSyncs.length; i++) {

                        if (storageSyncs[i].getCopyType().equalsIgnoreCase("CLONE")) {
                            logger.debug("Found CLONE type element, skipping & continuing...");
                            continue;
                        }

                        CxInstance systemElementInst = null;


                        // Pairs lacking a source record yield no instance and are not delivered.
                        if (storageSyncs[i].getSource() != null) {
                            logger.debug("Preparing SystemElement CxInstance....");
                            systemElementInst = systemElementProvider.makeInstance(storageSyncs[i].getSource());
                        }

                        if (systemElementInst != null) {
                            logger.debug("Delivering SystemElement CxInstance....");
                            // The caller's synced instance stays in the replica position; only the
                            // source side comes from SAL data.
                            receiver.test(makeInstance(systemElementInst, // source SystemElement
                                    syncedElementInst, // replica SyncedElement
                                    storageSyncs[i]));
                        }
                    }
                }
            }


            logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");

        } else {

            logger.debug("Enetred into a block: no SystemElement or SyncedElement data provided.");

            // The no-argument SAL service is used when no volume is given; if it is null nothing
            // is delivered and only the exit trace runs.
            SalService salService = EVAConnection.getSalService();

            if (salService != null) {

                // get an Eva Bridge & initialize it
                EVABridge evaBridge = new EVABridge(salService);

                if (evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                // Both ends must be rebuilt here, so a provider is made for each referenced volume
                // class.
                StorageVolumeProvider systemElementProvider =
                        new StorageVolumeProvider(props.systemElement.getType()
                        .getReferenceClass());

                StorageVolumeProvider syncedElementProvider =
                        new StorageVolumeProvider(props.syncedElement.getType()
                        .getReferenceClass());

                // Fetches all pairs the bridge can see, not those of one volume.
                StorageSynchronizedProviderData[] storageSyncs = evaBridge.getStorageReplicas();

                if (storageSyncs == null) {
                    logger.errorMessage("Failed to get StorageSynchronizedProviderData[] from EVABridge.");
                    logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
                    return;
                }

                if (storageSyncs != null) {
                    logger.debug("Started iterating through StorageSynchronizedProviderData[].");
                    for (int i = 0; i < storageSyncs.length; i++) {

                        // skip CLONE type pairs.
                        if (storageSyncs[i].getCopyType().equalsIgnoreCase("CLONE")) {
                            // The index is logged so a skipped CLONE can be matched to its
                            // position in the array.
                            logger.debug("Found CLONE type element at: " + i + " , skipping & continuing...");
                            continue;
                        }

                        logger.trace1("Preparing SystemElement CxInstance:" + i);

                        // The source instance is built only when the pair carries source data;
                        // otherwise it stays null.
                        CxInstance systemElementInst = storageSyncs[i].getSource() == null ? null
                                : systemElementProvider.makeInstance(storageSyncs[i].getSource());

                        if (systemElementInst != null) {
                            logger.trace1("Delivering SystemElement CxInstance:" + i);
                        }

                        logger.trace1("Preparing SyncedElement CxInstance:" + i);

                        // Same rule for the replica side: no replica record means a null synced
                        // instance.
                        CxInstance syncedElementInst = storageSyncs[i].getReplica() == null ? null
                                : syncedElementProvider.makeInstance(storageSyncs[i].getReplica());

                        if (syncedElementInst != null) {
                            logger.trace1("Delivering SyncedElement CxInstance no:" + i);
                        }

                        // pair SystemElement & SyncedElement
                        CxInstance instance = makeInstance(systemElementInst, // source SystemElement
                                syncedElementInst, // replica SyncedElement
                                storageSyncs[i]); // provided data for syncdata


                        // Only pairs with both ends resolved are delivered; half-built
                        // associations are dropped.
                        if (systemElementInst != null && syncedElementInst != null) {
                            receiver.test(instance);
                        }

                    }
                    logger.debug("Completed iterating through StorageSynchronizedProviderData[].");

                }
            }
        }
        // Reached after all three branches unless an early return was taken.
        logger.trace2("Exiting StorageSynchronizedProvider.enumerateDirectInstances function.");
    }

    /**
     * Creates CxInstance of StorageSynchronized association.
     *@param sorceInst - CxInstance of StorageVolume the is source of the syncoperation.
     *@param replicaInst - CxInstance of StorageVolume the is destination (replica) of the syncoperation.
     *@param syncData - The SAL obtained and constructed data which have all the relationship information.
     *
     */
    protected CxInstance makeInstance(CxInstance sorceInst, CxInstance replicaInst,
            StorageSynchronizedProviderData syncData) {

        logger.trace2("Enetred into StorageSynchronizedProvider.makeInstance function.");

        // Starting from the class's default values means any property not set below, such as
        // copyType for an unknown SAL type, keeps its default.
        Object[] values = props.cc.getDefaultValues();

        // References are stored as given; on the unrestricted path either one can be null.
        props.systemElement.set(values, sorceInst);
        props.syncedElement.set(values, replicaInst);

        // Example: a whenSynced of 0 gives the epoch Date rather than an unset value.
        props.whenSynced.set(values, new Date(syncData.getWhenSynced()));
        props.syncMaintained.set(values, new Boolean(syncData.getSyncMaintained()));

        // Always set to not-specified; the data's replicaType field is not consulted.
        props.replicaType.set(values, REPLICA_TYPE_NOT_SPECIFIED);



        // check the SAL copyType & setting CIM role accordingly
        if (syncData.getCopyType() != null) {
            // SNAPSHOT maps to unsynchronized-associated and MIRROR to synchronous; any other
            // text, CLONE included, leaves the default.
            if (syncData.getCopyType().equalsIgnoreCase("SNAPSHOT")) {
                props.copyType.set(values, COPY_TYPE_UN_SYNC_ASSOC);
            } else if (syncData.getCopyType().equalsIgnoreCase("MIRROR")) {
                props.copyType.set(values, COPY_TYPE_SYNC);
            } else {
                logger.debug("No CIM matching for the SAL CopyType: " + syncData.getCopyType());
            }
        }

        if (syncData.getSyncState() != null) {
            // Matching ignores case, so "idle" and "IDLE" both give SYNC_STATE_IDLE;
            // SYNC_IN_PROGRESS and RESYNC_IN_PROGRESS both map to SYNC_STATE_RESYNC_IN_PROGRESS,
            // and STEADY_STATE maps to SYNC_STATE_SYNCHRONIZED.
            if (syncData.getSyncState().equalsIgnoreCase("FRACTURE_IN_PROGRESS")) {
                props.syncState.set(values, SYNC_STATE_FRACTURE_IN_PROGRESS);
            } else if (syncData.getSyncState().equalsIgnoreCase("FRACTURED")) {
                props.syncState.set(values, SYNC_STATE_FRACTURED);
            } else if (syncData.getSyncState().equalsIgnoreCase("RESYNC_IN_PROGRESS")) {
                props.syncState.set(values, SYNC_STATE_RESYNC_IN_PROGRESS);
            } else if (syncData.getSyncState().equalsIgnoreCase("SYNC_IN_PROGRESS")) {
                props.syncState.set(values, SYNC_STATE_RESYNC_IN_PROGRESS);
            } else if (syncData.getSyncState().equalsIgnoreCase("RESTORE_IN_PROGRESS")) {
                props.syncState.set(values, SYNC_STATE_RESTORE_IN_PROGRESSS);
            } else if (syncData.getSyncState().equalsIgnoreCase("IDLE")) {
                props.syncState.set(values, SYNC_STATE_IDLE);
            } else if (syncData.getSyncState().equalsIgnoreCase("BROKEN")) {
                props.syncState.set(values, SYNC_STATE_BROKEN);
            } else if (syncData.getSyncState().equalsIgnoreCase("STEADY_STATE")) {
                props.syncState.set(values, SYNC_STATE_SYNCHRONIZED);
            } else {
                logger.debug("No CIM matching for the SAL SyncState: " + syncData.getSyncState());
            }
        }

        try {
            // The text form is parsed by UnsignedInt16; text such as "n/a" raises
            // NumberFormatException, which is caught below so the property keeps its default and
            // the association is still returned.
            props.resyncProgressPercent.set(values, new UnsignedInt16(syncData.getResyncProgressValue()));
        } catch (NumberFormatException e) {
            logger.warnMessage("resyncProgressPercent value is n/a");
        }


        logger.trace2("Exiting StorageSynchronizedProvider.makeInstance function.");

        // The values array is handed to a new CxInstance of the association class.
        return new CxInstance(props.cc, values);
    }
}
