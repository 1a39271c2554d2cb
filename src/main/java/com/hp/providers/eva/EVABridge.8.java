package com.hp.providers.eva;

import com.appiq.cxws.exceptions.OperationTimeoutException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageConfigurationService;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.MirrorMOpEnum;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageObjectType;
import com.hp.nss.storage.StorageSynchronized;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.util.XmlHelper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EVABridge
{
    private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());

    private EVACacheDriver evaCD;

    private String salUser = "SMIS";

    /**
     * Purpose of this function:
     * Looks up the StorageSynchronized association between the given source
     * and target volumes that matches the requested copy type, and performs
     * the requested operation on it (fracture, resync, detach or restore).
     * Return values: a MethodModifySynchronization result code.
     */
    public long modifySynchronization(String systemWWN, String sourceVolID, String tragetVolID, int copyType,
                                      int operation)
    {
        logger.trace2("Entering into EVABridge.modifySynchronization function.");
        logger.trace1("Operation type requested (CIM value):" + operation);

        long errorCode = StorageConfigurationService.MethodModifySynchronization.
                MODIFY_SYNCHRONIZATION_JOB_COMPLETED_WITH_NO_ERROR.longValue();
        try
        {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            if (borgSS == null)
            {
                logger.debug("Failed to fetch handle to SAL StorageSystem");
            }
            StorageVolumeId borgSourceVolID = new StorageVolumeId(sourceVolID,
                    "", "", borgSS.getStorageSystemId(), null, null, null);
            StorageVolumeId borgTargetVolID = new StorageVolumeId(tragetVolID,
                    "", "", borgSS.getStorageSystemId(), null, null, null);
            StorageVolume targetVol = borgSS.getStorageVolume(borgTargetVolID);
            if (targetVol == null)
            {
                logger.debug("Failed to fetch Target Volume instance from SAL");
                return StorageConfigurationService.MethodAttachReplica.
                ATTACH_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND.longValue();
            }

            List<StorageSynchronizedId> syncList = borgSS.
                    listStorageSynchronizedIds(borgSourceVolID,
                            borgTargetVolID);
            StorageSynchronizedId syncID = null;
            if (syncList != null)
            {
                logger.debug("SyncList iteration start.");
                for (StorageSynchronizedId id : syncList)
                {
                    logger.debug("Iterating through syncList.");

                    //Based on the Copy Type, identify the SnapShot Object
                    if (copyType == 4)
                    {
                        if (id.getType().getValue() == CopyType.SNAPSHOT_DEFAULT.
                                getValue() ||
                                id.getType().getValue() ==
                                CopyType.SNAPSHOT_SPACE_EFFICIENT.
                                        getValue() ||
                                id.getType().getValue() ==
                                CopyType.SNAPSHOT_FULLY_ALLOCATED.
                                        getValue())
                        {
                            logger.debug("Found SnapShot syncID");
                            syncID = id;
                            break;
                        }
                    }
                    //Based on the Copy Type, identify the MirrorClone Object
                    else if (copyType == 3)
                    {
                        if (id.getType().getValue() ==
                                CopyType.MIRROR_CLONE.getValue())
                        {
                            logger.debug("Found MirrorClone syncID");
                            syncID = id;
                            break;
                        }

                    }
                }
            } else
            {
                logger.errorMessage("syncList not found");
                errorCode = StorageConfigurationService.MethodModifySynchronization.
                MODIFY_SYNCHRONIZATION_SYNCHRONIZATION_REFERENCE_NOT_FOUND_.longValue();
            }

            if (syncID != null)
            {
                StorageSynchronized storageSync = borgSS.
                        getStorageSynchronized(syncID);
                logger.debug("Received an handle to StorageSynchronized instance");
                //Setting the security context for invoking SAL operations.
                try
                {
                    // Login to SAL with manage privileges
                    SalSecurityHelper.setUserAndRole(salUser,
                            SalUserRoleEnum.MANAGE);

                    // Check for Operation Type and Invoke the appropriate SAL Operation
                    if (operation ==
                            net.calleno.cim.dmtf.StorageConfigurationService.MethodModifySynchronization.OPERATION_FRACTURE.intValue())
                    {
                        logger.debug("Invoking SAL fracture operation");
                        storageSync.fracture();
                    } else if (operation ==
                            net.calleno.cim.dmtf.StorageConfigurationService.MethodModifySynchronization.OPERATION_RESYNC_REPLICA.intValue())
                    {
                        logger.debug("Invoking SAL resync operation");
                        storageSync.resync();
                    } else if (operation ==
                            net.calleno.cim.dmtf.StorageConfigurationService.MethodModifySynchronization.OPERATION_DETACH.intValue())
                    {
                        logger.debug("Invoking SAL detach operation");
                        storageSync.detach();
                    } else if (operation ==
                            net.calleno.cim.dmtf.StorageConfigurationService.MethodModifySynchronization.OPERATION_RESTORE_FROM_REPLICA.intValue())
                    {
                        logger.debug("Invoking SAL Restore operation");
                        storageSync.restore(targetVol.getStorageVolumeId(),
                                true);
                    } else
                    {
                        logger.errorMessage("No operation has been performed");
                    }
                }
                finally
                {
                    // We are done with SAL Interaction, time to release our security privileges.
                    SalSecurityHelper.clearSalSecurityInfo();
                }
            } else
            {
                logger.errorMessage("Unable to find StorageSynchronized association in the CV.");
                errorCode = StorageConfigurationService.MethodModifySynchronization.
                MODIFY_SYNCHRONIZATION_SYNCHRONIZATION_REFERENCE_NOT_FOUND_.longValue();
            }
        }
        catch (SalServerException e)
        {
            logger.error(e);
            if (e.getErrorCode() ==
                    2310364201027108871L)
            {
                errorCode = StorageConfigurationService.MethodModifySynchronization.
                MODIFY_SYNCHRONIZATION_THIS_OPERATION_IS_NOT_AVAILABLE_IN_THE_CURRENT_STATE.longValue();
            } else if (e.getErrorCode() ==
                    2310399385399197748L)
            {
                errorCode = StorageConfigurationService.MethodModifySynchronization.
                MODIFY_SYNCHRONIZATION_FAILED.longValue();
            } else
            {
                errorCode = StorageConfigurationService.MethodModifySynchronization.
                MODIFY_SYNCHRONIZATION_FAILED.longValue();
            }
        }
        catch (SystemElementNotFoundException e)
        {
            logger.error(e);
            errorCode = StorageConfigurationService.MethodModifySynchronization.
            MODIFY_SYNCHRONIZATION_FAILED.longValue();
        }
        logger.trace2("Exiting EVABridge.modifySynchronization function.");
        return errorCode;
    }

    /**
     * Purpose of this function:
     * Performs a fracture, detach or resync operation on several mirror
     * clones at once.
     * Parameters:
     * mirrorVolIDs [IN] ids of the volumes the operation is applied to.
     * operation [IN] the requested multiple synchronization operation.
     * retList [OUT] receives the list of status codes reported by SAL.
     * Return values: a MethodModifyMultipleSynchronization result code.
     */

    public long modifyMultipleSynchronization(String systemWWN,
                                              String[] mirrorVolIDs, int operation, Boolean validateFlag,
                                              List retList)
    {
        logger.trace2("BEGIN -  EVABridge.modifyMultipleSynchronization ");
        logger.trace1("Operation type requested (CIM value):" + operation);

        long errorCode = StorageConfigurationService.MethodModifyMultipleSynchronization.
                MODIFY_MULTIPLE_SYNCHRONIZATION_JOB_COMPLETED_WITH_NO_ERROR.longValue();
        ArrayList mirrorIdList = new ArrayList();
        try
        {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            if (borgSS == null)
            {
                logger.debug("Failed to fetch handle to SAL StorageSystem");
            }
            for (int i = 0; i < mirrorVolIDs.length; i++)
            {
                StorageVolumeId borgSourceVolID = new StorageVolumeId(mirrorVolIDs[i],
                        "", "", borgSS.getStorageSystemId(), null, null, null);
                mirrorIdList.add(borgSourceVolID);
            }

            //Setting the security context for invoking SAL operations.
            try
            {
                // Login to SAL with manage privileges
                SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
                MirrorMOpEnum mirrorOp;
                //Determine the type of Mirror operation to be carried out
                if (StorageConfigurationService.MethodModifyMultipleSynchronization.OPERATION_MULTI_FRACTURE.intValue() == operation)
                    mirrorOp = MirrorMOpEnum.FRACTURE;
                else if (StorageConfigurationService.MethodModifyMultipleSynchronization.OPERATION_MULTI_DETACH.intValue() == operation)
                    mirrorOp = MirrorMOpEnum.DETACH;
                else if (StorageConfigurationService.MethodModifyMultipleSynchronization.OPERATION_MULTI_RESYNC_REPLICA.intValue() == operation)
                    mirrorOp = MirrorMOpEnum.RESYNC;
                else
                {
                    return StorageConfigurationService.MethodModifyMultipleSynchronization.MODIFY_MULTIPLE_SYNCHRONIZATION_INVALID_PARAMETER.intValue();
                }
                String retVal = borgSS.multipleMirrorOperator(mirrorIdList, mirrorOp, false);
                retList.add(returnValuesForMultiSync(retVal));
                logger.trace2("The retVal from multipleMirrorOperator is : " + retVal);
            }
            finally
            {
                // We are done with SAL Interaction, time to release our security privileges.
                SalSecurityHelper.clearSalSecurityInfo();
            }
        }
        catch (SalServerException e)
        {
            logger.error(e);
            logger.trace2("EXCEPTION in EVABridge.modifyMultipleSynchronization : " + e.toString());
            logger.trace2("The error code is : " + e.getErrorCode());
            if (e.getErrorCode() ==
                    2310364201027108871L)
            {
                errorCode = StorageConfigurationService.MethodModifyMultipleSynchronization.
                MODIFY_MULTIPLE_SYNCHRONIZATION_THIS_OPERATION_IS_NOT_AVAILABLE_IN_THE_CURRENT_STATE.longValue();
            } else if (e.getErrorCode() ==
                    2310399385399197748L)
            {
                errorCode = StorageConfigurationService.MethodModifyMultipleSynchronization.
                MODIFY_MULTIPLE_SYNCHRONIZATION_FAILED.longValue();
            } else
            {
                errorCode = StorageConfigurationService.MethodModifyMultipleSynchronization.
                MODIFY_MULTIPLE_SYNCHRONIZATION_FAILED.longValue();
            }
            retList.add(returnValuesForMultiSync(e.getMessage()));

        }
        catch (Exception e)
        {
            logger.error(e);
            logger.trace2("EXCEPTION in EVABridge.modifyMultipleSynchronization : " + e.toString());
            errorCode = StorageConfigurationService.MethodModifyMultipleSynchronization.
            MODIFY_MULTIPLE_SYNCHRONIZATION_FAILED.longValue();
        }
        logger.trace2("EXIT EVABridge.modifyMultipleSynchronization ");
        return errorCode;

    }

    private List returnValuesForMultiSync(String strFromSal)
    {
        ArrayList stList = XmlHelper.listElementValues(strFromSal, "statuscode");
        ArrayList retValues = new ArrayList();
        for (int iLoop = 0; iLoop < stList.size(); iLoop++)
        {
            String val = (String) stList.get(iLoop);
            retValues.add(val);
            logger.trace2("Status code at : " + iLoop + " is :" + val);
        }
        return retValues;
    }

    /**
     * Purpose of this function: This function converts the copytype as
     * reported in the CIM object to corresponding SAL copytype
     * Input parameters: copy - CIM copy type value
     * Return values: CopyType, or null if there is no matching type
     */
    private CopyType getSALCopyType(int copy)
    {
        logger.trace2("Entering into EVABridge.getSALCopyType(int) function.");
        if (copy ==
                net.calleno.cim.dmtf.StorageConfigurationService.MethodAttachReplica.COPY_TYPE_SYNC.intValue())
        {
            logger.debug("Returning CopyType.MIRROR_CLONE.");
            logger.trace2("Exiting EVABridge.getSALCopyType(int) function.");
            return CopyType.MIRROR_CLONE;
        } else if (copy ==
                net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_UN_ASSOC.intValue())
        {
            logger.debug("Returning CopyType.CLONE.");
            logger.trace2("Exiting EVABridge.getSALCopyType(int) function.");
            return CopyType.CLONE;
        } else if (copy ==
                net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_ASSOC.intValue())
        {
            logger.debug("Returning CopyType.SNAPSHOT_FULLY_ALLOCATED.");
            logger.trace2("Exiting EVABridge.getSALCopyType(int) function.");
            return CopyType.SNAPSHOT_FULLY_ALLOCATED;
        }
        logger.
                errorMessage("Exiting EVABridge.getSALCopyType(int) function with null return value.");

        logger.
                errorMessage("Exiting EVABridge.getSALCopyType(int) function with null return value.");
        logger.trace2("Exiting EVABridge.getSALCopyType(int) function.");
        return null;
    }

    /**
     * Purpose of this function: This function extracts the RaidLevel from the
     * attribute StorageVolume.RaidType
     * Input parameters: raidLevel- StorageVolume.RaidType
     * Return values: the matching RaidLevel, RaidLevel.SAME for a null input,
     * or null for an unknown value
     */
    private RaidLevel getSALRaidLevel(String raidLevel)
    {
        logger.
                trace2("Entering into EVABridge.getSALRaidLevel(String) function.");
        if (raidLevel == null)
        {
            logger.warnMessage("Input parameter raidLevel value is null, hence using same RaidLevel as its parent");
            logger.
                    debug("Input parameter raidLevel value is null, hence using RaidLevel as its parent");
            logger.
                    trace2("Exiting EVABridge.getSALRaidLevel(String) function.");
            return RaidLevel.SAME;
        } else if (raidLevel.equals("vraid0") ||
                raidLevel.equals("vraid0-on-demand") ||
                raidLevel.equals("vraid0-fully-allocated"))
        {
            logger.debug("Returning RaidLevel.RAID0");
            logger.
                    trace2("Exiting EVABridge.getSALRaidLevel(String) function.");
            return RaidLevel.RAID0;
        } else if (raidLevel.equals("vraid1") ||
                raidLevel.equals("vraid1-on-demand") ||
                raidLevel.equals("vraid1-fully-allocated"))
        {
            logger.debug("Returning RaidLevel.RAID1");
            logger.
                    trace2("Exiting EVABridge.getSALRaidLevel(String) function.");
            return RaidLevel.RAID1;
        } else if (raidLevel.equals("vraid5") ||
                raidLevel.equals("vraid5-on-demand") ||
                raidLevel.equals("vraid5-fully-allocated"))
        {
            logger.debug("Returning RaidLevel.RAID5");
            logger.
                    trace2("Exiting EVABridge.getSALRaidLevel(String) function.");
            return RaidLevel.RAID5;
        } else
        {
            logger.debug("Returning null value");
            logger.errorMessage("Returning null value for the raidType.");
            logger.
                    trace2("Exiting EVABridge.getSALRaidLevel(String) function with null value.");
            return null;
        }

    }

    /**
     * Purpose of this function: This function returns the SAL CopyType for
     * the given CIM copy type and, for snapshots, the raid type
     * Input parameters: raidLevel - StorageVolume.RaidType , copyType -
     * StorageSynchronized.CopyType
     * Return values: the matching CopyType, or null if there is none
     */
    private CopyType getSALCopyType(String raidLevel, int copyType)
    {
        logger.
                trace2("Entering into EVABridge.getSALCopyType(String, int ) function.");
        logger.trace1("Input parameter raidLevel value:" + raidLevel);
        logger.trace1("Input parameter copyType value:" + copyType);

        if (copyType ==
                net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_ASSOC.intValue())
        {
            if (raidLevel == null)
            {
                logger.debug("Returning CopyType.SNAPSHOT_DEFAULT");
                logger.
                        trace2("Exiting EVABridge.getSALCopyType(String, int ) function.");
                return CopyType.SNAPSHOT_SPACE_EFFICIENT;
            } else if (raidLevel != null &&
                    (raidLevel.equals("vraid0") || raidLevel.equals("vraid1") ||
                     raidLevel.equals("vraid5")))
            {
                logger.debug("Returning CopyType.SNAPSHOT_DEFAULT");
                logger.
                        trace2("Exiting EVABridge.getSALCopyType(String, int ) function.");
                return CopyType.SNAPSHOT_DEFAULT;
            } else if (raidLevel.equals("vraid0-on-demand") ||
                    raidLevel.equals("vraid1-on-demand") ||
                    raidLevel.equals("vraid5-on-demand"))
            {
                logger.
                        debug("Returning CopyType.SNAPSHOT_SPACE_EFFICIENT");
                logger.
                        trace2("Exiting EVABridge.getSALCopyType(String, int ) function.");
                return CopyType.SNAPSHOT_SPACE_EFFICIENT;
            } else if (raidLevel.equals("vraid0-fully-allocated") ||
                    raidLevel.equals("vraid1-fully-allocated") ||
                    raidLevel.equals("vraid5-fully-allocated"))
            {
                logger.
                        debug("Returning CopyType.SNAPSHOT_FULLY_ALLOCATED");
                logger.
                        trace2("Exiting EVABridge.getSALCopyType(String, int ) function.");
                return CopyType.SNAPSHOT_FULLY_ALLOCATED;
            } else
            {
                logger.errorMessage("No suitable CopyType found.");
            }
        } else if (copyType ==
                net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateReplica.COPY_TYPE_SYNC.intValue())
        {
            logger.debug("Returning CopyType.MIRROR_CLONE");
            return CopyType.MIRROR_CLONE;
        } else if (copyType ==
                net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_UN_ASSOC.intValue())
        {
            logger.debug("Returning CopyType.CLONE");
            return CopyType.CLONE;
        }

        logger.errorMessage("No suitable CopyType found.");
        logger.
                trace2("Exiting EVABridge.getSALCopyType(String, int ) function with null return value.");
        return null;

    }

    /**
     * Purpose of this function: Collects the StorageSynchronized associations
     * between storage volumes on all available storage systems.
     * Return values: StorageSynchronizedProviderData[]
     */
    public StorageSynchronizedProvider.StorageSynchronizedProviderData[] getStorageReplicas()
    throws OperationTimeoutException
    {
        logger.trace2("Entering into EVABridge.getStorageReplicas() function.");
        ArrayList<StorageSynchronizedProvider.StorageSynchronizedProviderData> l = new ArrayList();
        try
        {
            Collection c = getAllStorageSystems();
            if (c == null)
            {
                logger.errorMessage("Failed to fetch available StorageSystems.");
            }

            Iterator iterator = c.iterator();
            //Iterate through all the storage systems so that no volumes are missed
            while (iterator.hasNext())
            {
                logger.trace3("Iterating through each SAL StorageSystem");
                StorageSystem borgSS = (StorageSystem) iterator.next();
                if (borgSS == null)
                {
                    logger.debug("Failed to get an handle to SAL StorageSystem");
                }
                evaCD.getAllInstances("HPEVA_StorageSynchronized", borgSS);
                List syncList = borgSS.listStorageSynchronized();
                if (syncList != null)
                {
                    logger.debug("Sync list size:" + syncList.size());
                } else
                {
                    logger.debug("Failed to get list of SAL StorageSynchronized instances");
                }
                for (int i = 0; i < syncList.size(); i++)
                {
                    logger.trace1("Iterating through each SAL StorageSynchronozed: " + i);
                    StorageSynchronizedId borgSyncID =
                            (StorageSynchronizedId) syncList.get(i);
                    StorageObjectId sourceId =
                            borgSyncID.getSourceStorageObjectId();
                    if (sourceId == null)
                    {
                        logger.
                                errorMessage("Failed to get Source StorageObjectId from StorageSynchronized instance.");
                    }
                    StorageObjectId replicaId =
                            borgSyncID.getTargetStorageObjectId();
                    if (replicaId == null)
                    {
                        logger.
                                errorMessage("Failed to get Target StorageObjectId from StorageSynchronized instance.");
                    }

                    StorageSynchronizedProvider.StorageSynchronizedProviderData syncData =
                            new StorageSynchronizedProvider.StorageSynchronizedProviderData();

                    //Check if the Source and target are volumes
                    if (sourceId != null && sourceId.getStorageObjectType() ==
                            StorageObjectType.STORAGE_VOLUME)
                    {
                        if (replicaId != null &&
                                replicaId.getStorageObjectType() ==
                                StorageObjectType.STORAGE_VOLUME)
                        {
                            logger.trace1("Found Source & Target Volumes.");
                            //Get & populate data about the Source
                            StorageVolumeId borgSorceVolumeId =
                                    (StorageVolumeId) sourceId;
                            syncData.setSource(populateVolumeData(borgSS.
                                    getStorageVolume(borgSorceVolumeId)));
                            //Get & populate data about the replica
                            StorageVolumeId borgReplicaVolumeId =
                                    (StorageVolumeId) replicaId;
                            syncData.setReplica(populateVolumeData(borgSS.
                                    getStorageVolume(borgReplicaVolumeId)));
                            //Get and populate about the SyncData element
                            StorageSynchronized borgSync =
                                    borgSS.getStorageSynchronized(borgSyncID);
                            populateStorageSyncDataProperties(borgSync,
                                    syncData);
                            logger.
                                    debug("populateStorageSyncDataProperties completed. ");
                            l.add(syncData);
                        }
                    }

                }
            }
        }
        catch (SystemElementNotFoundException e)
        {
            logger.error(e);
        }
        catch (Exception ex)
        {
            logger.error(ex);
        }

        logger.
                trace2("Exiting the EVABridge.getStorageReplicas() function.");
        return l.toArray(new StorageSynchronizedProvider.StorageSynchronizedProviderData[l.
                size()]);
    }

}
