package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageSynchronizedForClone;
import com.hp.nss.sal.SalService;

import java.util.Date;

/**
 * Serves the clone association between a source volume (SystemElement) and its replica volume
 * (SyncedElement). Entries whose copy type is SNAPSHOT or MIRROR are never delivered, and neither
 * are CLONE entries in the BROKEN state.
 */
public class StorageSynchronizedForCloneProvider implements Provider, StorageSynchronizedForClone
{
    private static AppIQLogger logger = AppIQLogger.getLogger(StorageSynchronizedProvider.class.getName());

    //static interface properties
    private StorageSynchronizedForCloneProperties props;

    //class instance properties for the SystemElement reference
    private StorageVolumeProperties systemElementProps;

    //class instance properties for the SyncedElement reference
    private StorageVolumeProperties syncedElementProps;

    /**
     * Property handles for this class and for both reference ends are resolved once here, each end
     * from the reference class of its own reference property.
     */
    public StorageSynchronizedForCloneProvider(CxClass cc)
    {
        //get the defined properties of the static interface
        this.props = StorageSynchronizedForCloneProperties.getProperties(cc);

        //get the properties of the SystemElement reference object
        this.systemElementProps = StorageVolumeProperties.getProperties((props.systemElement.getType()).getReferenceClass());

        //get the properties of the SyncedElement reference object
        this.syncedElementProps = StorageVolumeProperties.getProperties((props.syncedElement.getType()).getReferenceClass());
    }

    /**
     * Returns the provider registered on the class. The cast fails with ClassCastException if that
     * provider is of another type.
     */
    public static StorageSynchronizedForCloneProvider forClass(CxClass cc)
    {
        return (StorageSynchronizedForCloneProvider) cc.getProvider();
    }

    /**
     * A SystemElement restriction takes precedence. The SyncedElement restriction is only looked
     * at when SystemElement is unrestricted, and with neither restriction every replica reachable
     * through the default SAL service is enumerated.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
            throws Exception
    {
        logger.trace2 ("Enetered into StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");

        //get the object for the SystemElement reference the condition is for, if not a wild card enumeration
        if (cond.hasRestriction(props.systemElement)) {
          logger.debug("Enetred into a props.systemElement block ");
          // A restriction whose value is null delivers no instances; control falls to the exit
          // trace.
          CxInstance systemElementInst = (CxInstance) cond.getRestriction(props.systemElement);
          if (systemElementInst != null) {
              logger.trace1("systemElementInstance is found. ");

              //get the StorageSystem WWN for the parsed SystemElement instance containig StorageCellIdentifier
              String systemWWN = EVABridge.normalizeSystemWWN(
                  (String) systemElementInst.get("SystemName"));
              //if not found then return to the caller without any instance
              if(systemWWN == null) {
                  logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }
              logger.trace1("StorageSystem WWN after parsing systemElementInstance instance:" + systemWWN);

              //get the SourceSystem DeviceID for the parsed SystemElement instance containig source virtual disk
              String deviceId = (String) systemElementInst.get("DeviceID");
              //if not found then return to the caller without any instance
              if(deviceId == null) {
                  logger.errorMessage("System Element DeviceID is not found after parsing systemElement instance.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }
              logger.trace1("System Element DeviceID after parsing systemElementInstance instance:" + deviceId);

              // Get the provider handle for the SyncElement
              StorageVolumeProvider syncedElementProvider =
                  new StorageVolumeProvider(props.syncedElement.getType().getReferenceClass());

              // Create a Connection to SAL and get the handle to EVABridge
              SalService salService =
                  EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
              EVABridge evaBridge = new EVABridge(salService);
              if(evaBridge == null) {
                  logger.errorMessage("Failed to fectch an handle to EVABridge.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }

              // Replicas are looked up by the source volume's DeviceID. A null result ends
              // enumeration with no instances, and an empty array simply delivers nothing.
              StorageSynchronizedProvider.StorageSynchronizedProviderData storageSyncs[] = evaBridge.getStorageReplicas(deviceId);
              if(storageSyncs == null) {
                  logger.errorMessage("Failed to get SyncedElements for the given SystemElement.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }

              if(storageSyncs != null) {
                for(int i=0; i<storageSyncs.length; i++) {
                  //If we have a Snapshot or Mirror type, then skip it and continue the iteration
                  if(storageSyncs[i].getCopyType().equalsIgnoreCase("SNAPSHOT") ||
                      storageSyncs[i].getCopyType().equalsIgnoreCase("MIRROR")) {
                      logger.debug("Found SNAPSHOT type element, skipping & continuing...");
                      continue;
                  }
                  //If we have a Clone type, and that disk is broken, then we will iterate to next element.
                  if(storageSyncs[i].getCopyType().equalsIgnoreCase("CLONE") &&
                      storageSyncs[i].getSyncState().equalsIgnoreCase("BROKEN")){
                      logger.debug("Found CLONE type element and the corresponding SyncState is BROKEN, skipping & continuing...");
                      continue;
                  }
                  // Prepare the CxInstance for SyncedElement
                  CxInstance syncElementInst = null;
                  if(storageSyncs[i].getReplica()!=null) {
                      logger.debug("Preparing SyncedElement CxInstance....");
                      // makeInstance may yield null; such an entry is skipped the same way as one
                      // without a replica.
                      syncElementInst = syncedElementProvider.makeInstance(storageSyncs[i].getReplica());
                  }
                  if(syncElementInst!=null) {
                      logger.debug("Delivering SyncedElement CxInstance....");
                      // The restricting instance is reused unchanged as the SystemElement end.
                      // Only the replica end is rebuilt from SAL data.
                      receiver.test(makeInstance(systemElementInst, syncElementInst, storageSyncs[i]));
                  }
                }
              }
          }
          logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
        }
        else if (cond.hasRestriction(props.syncedElement)) {
          logger.debug("Enetred into a props.syncedElement block ");
          CxInstance syncedElementInst = (CxInstance) cond.getRestriction(props.syncedElement);
          if (syncedElementInst != null) {
              logger.trace1("SyncedElementInstance found. ");

              //get the StorageSystem WWN for the parsed SyncedElement instance containig StorageCellIdentifier
              String systemWWN = EVABridge.normalizeSystemWWN(
                  (String) syncedElementInst.get("SystemName"));
              //if not found then return to the caller without any instance
              if(systemWWN == null) {
                  logger.errorMessage("StorageSystem WWN is not found after parsing syncedElement instance.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }
              logger.trace1("StorageSystem WWN after parsing syncedElementInstance instance:" + systemWWN);

              //get the SyncedSystem DeviceID for the parsed SyncedElement instance containig target virtual disk
              String deviceId = (String) syncedElementInst.get("DeviceID");
              //if not found then return to the caller without any instance
              if(deviceId == null) {
                  logger.errorMessage("System Element DeviceID is not found after parsing syncedElement instance.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }
              logger.trace1("System Element DeviceID after parsing syncedElementInstance instance:" + deviceId);

              // Get the provider handle for the SysteElement
              StorageVolumeProvider systemElementProvider =
                  new StorageVolumeProvider(props.systemElement.getType().getReferenceClass());

              // Create a Connection to SAL and get the handle to EVABridge
              SalService salService =
                  EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
              EVABridge evaBridge = new EVABridge(salService);
              if(evaBridge == null) {
                  logger.errorMessage("Failed to fectch an handle to EVABridge.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }

              // The same lookup is made with the target volume's DeviceID, and each entry's source
              // supplies the SystemElement end.
              StorageSynchronizedProvider.StorageSynchronizedProviderData storageSyncs[] = evaBridge.getStorageReplicas(deviceId);
              if(storageSyncs == null) {
                  logger.errorMessage("Failed to get SystemElements for the given SyncedElement.");
                  logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                  return;
              }

              if(storageSyncs != null) {
                for(int i=0; i<storageSyncs.length; i++) {
                  //If we have a Snapshot or Mirror type, then skip it and continue the iteration
                  if(storageSyncs[i].getCopyType().equalsIgnoreCase("SNAPSHOT") ||
                      storageSyncs[i].getCopyType().equalsIgnoreCase("MIRROR")) {
                      logger.debug("Found SNAPSHOT type element, skipping & continuing...");
                      continue;
                  }
                  //If we have a Clone type, and that disk is broken, then we will iterate to next element.
                  if(storageSyncs[i].getCopyType().equalsIgnoreCase("CLONE") &&
                      storageSyncs[i].getSyncState().equalsIgnoreCase("BROKEN")){
                      logger.debug("Found CLONE type element and the corresponding SyncState is BROKEN, skipping & continuing...");
                      continue;
                  }
                  // Prepare the CxInstance for SystemElement
                  CxInstance systemElementInst = null;
                  if(storageSyncs[i].getSource() != null) {
                      logger.debug("Preparing SystemElement CxInstance....");
                      systemElementInst = systemElementProvider.makeInstance(storageSyncs[i].getSource());
                  }
                  if(systemElementInst != null) {
                      logger.debug("Delivering SystemElement CxInstance....");
                      // The restricting instance is reused unchanged as the SyncedElement end.
                      receiver.test(makeInstance(systemElementInst, syncedElementInst, storageSyncs[i]));
                  }
                }
              }
          }
          logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
        }
        else {
              logger.debug("Enetred into a block: no SystemElement or SyncedElement data provided.");

              // For no System element case, we first Create a Connection to SAL and then create handle to EVABridge
              SalService salService = EVAConnection.getSalService();
              //if failed to get a connection to the SAL then return to the caller without any instances.
              if(salService != null) {
                  EVABridge evaBridge = new EVABridge(salService);
                  if(evaBridge == null) {
                     logger.errorMessage("Failed to fectch an handle to EVABridge.");
                     logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                     return;
                  }

                  // Get the provider handle for the SysteElement
                  StorageVolumeProvider systemElementProvider =
                      new StorageVolumeProvider(props.systemElement.getType().getReferenceClass());

                  // Get the provider handle for the SyncedElement
                  StorageVolumeProvider syncedElementProvider =
                      new StorageVolumeProvider(props.syncedElement.getType().getReferenceClass());

                  // This is the unfiltered replica list for the whole connection, so the same
                  // copy-type filtering as the restricted branches applies.
                  StorageSynchronizedProvider.StorageSynchronizedProviderData storageSyncs[] = evaBridge.getStorageReplicas();
                  if(storageSyncs == null) {
                     logger.errorMessage("Failed to get StorageSynchronizedProviderData[] from EVABridge.");
                     logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
                     return;
                  }

                  if(storageSyncs != null) {
                      logger.trace1("Started iterating through StorageSynchronizedProviderData[].");
                      for(int i=0; i<storageSyncs.length; i++) {
                        //If we have a Snapshot or Mirror type, then skip it and continue the iteration
                        if(storageSyncs[i].getCopyType().equalsIgnoreCase("SNAPSHOT") ||
                            storageSyncs[i].getCopyType().equalsIgnoreCase("MIRROR")) {
                            logger.debug("Found SNAPSHOT type element, skipping & continuing...");
                            continue;
                        }
                        //If we have a Clone type, and that disk is broken, then we will iterate to next element.
                        if(storageSyncs[i].getCopyType().equalsIgnoreCase("CLONE") &&
                            storageSyncs[i].getSyncState().equalsIgnoreCase("BROKEN")){
                            logger.debug("Found CLONE type element and the corresponding SyncState is BROKEN, skipping & continuing...");
                            continue;
                        }

                        // Both ends must be present before either volume instance is built,
                        // because an association needs both references.
                        if(storageSyncs[i].getSource() == null || storageSyncs[i].getReplica() == null) {
                            logger.debug("Source or replica volume not found, skipping & continuing...");
                            continue;
                        }

                        // Prepare the CxInstance for SystemElement
                        logger.trace1("Preparing SystemElement CxInstance:" + i);
                        CxInstance systemElementInst = systemElementProvider.makeInstance(storageSyncs[i].getSource());
                        if(systemElementInst != null) {
                           logger.debug("Delivering SystemElement CxInstance:" + i);
                        }

                        // Prepare the CxInstance for SyncedElement
                        logger.trace1("Preparing SyncedElement CxInstance:" + i);
                        CxInstance syncedElementInst = syncedElementProvider.makeInstance(storageSyncs[i].getReplica());
                        if(syncedElementInst != null) {
                           logger.debug("Delivering SyncedElement CxInstance no:" + i);
                        }

                        // If either volume provider returned null, the entry is skipped rather
                        // than delivered with an empty reference.
                        if(systemElementInst == null || syncedElementInst == null) {
                            continue;
                        }

                        // Prepare the final CxInstance for this class
                        CxInstance instance = makeInstance(systemElementInst, syncedElementInst, storageSyncs[i]);
                        if(instance != null) {
                            receiver.test(instance);
                        }
                      }
                      logger.trace1("Completed iterating through StorageSynchronizedProviderData[].");
                  }
              }

          // End of no SystemElement case
        }

        logger.trace2 ("Exiting StorageSynchronizedForCloneProvider.enumerateDirectInstances function.");
    }

    protected CxInstance makeInstance(CxInstance sorceInst, CxInstance replicaInst,
                                      StorageSynchronizedProvider.StorageSynchronizedProviderData syncData)
    {
       logger.trace2 ("Enetred into StorageSynchronizedForCloneProvider.makeInstance function.");
       // Starting from the class defaults means any property not set below keeps its default. Copy
       // type for non-CLONE entries and unrecognized sync states rely on this.
       Object values[] = props.cc.getDefaultValues();

       props.systemElement.set(values, sorceInst);

       props.syncedElement.set(values, replicaInst);

       // Date(long) reads the value as milliseconds since the epoch; for example, 1000 is one
       // second after it.
       props.whenSynced.set(values, new Date(syncData.getWhenSynced()));

       props.syncMaintained.set(values, new Boolean(syncData.getSyncMaintained()));

       // ReplicaType is always reported as not specified, whatever the SAL data says.
       props.replicaType.set(values, StorageSynchronizedProvider.REPLICA_TYPE_NOT_SPECIFIED);

       if(syncData.getCopyType() != null) {
         // Get the CopyType
         if (syncData.getCopyType().equalsIgnoreCase("CLONE")) {
           // CLONE is the only copy type mapped; it becomes the unsynchronized, unassociated CIM
           // copy type.
           props.copyType.set(values, StorageSynchronizedProvider.COPY_TYPE_UN_SYNC_UN_ASSOC);
         }
         else {
           // No matching CIM CopyType, so the property keeps its default value.
           logger.debug("No CIM matching for the SAL CopyType: " + syncData.getCopyType());
         }
       }

       if(syncData.getSyncState() != null) {
         // Get the SyncState
         if (syncData.getSyncState().equalsIgnoreCase("BROKEN")){
           // Because enumeration skips broken clones, BROKEN reaches this mapping only with a copy
           // type other than CLONE, SNAPSHOT or MIRROR.
           props.syncState.set(values, StorageSynchronizedProvider.SYNC_STATE_BROKEN);
         }
         else if (syncData.getSyncState().equalsIgnoreCase("SYNC_IN_PROGRESS")){
           props.syncState.set(values, StorageSynchronizedProvider.SYNC_STATE_COPY_IN_PROGRESS);
         }
         else {
           logger.debug("No CIM matching for the SAL SyncState: " + syncData.getSyncState());
         }
       }

       logger.trace2 ("Exiting StorageSynchronizedProviderForClone.makeInstance function.");
       // Each call yields a new instance built from the filled value array.
       return new CxInstance(props.cc, values);
    }
}
