package com.hp.providers.eva;

import com.appiq.cxws.exceptions.OperationTimeoutException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageConfigurationService;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.config.BorgDeviceHandlerConfigurationBean;
import com.hp.nss.sal.config.ConfigurationBeanI;
import com.hp.nss.sal.config.CvEvaBorgConfigurationBean;
import com.hp.nss.sal.config.SalConfigurationBean;
import com.hp.nss.sal.config.StorageSystemConfigurationBean;
import com.hp.nss.sal.device.borg.NoSuchBorgProtocol;
import com.hp.nss.sal.device.borg.ProtocolEnum;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.EvaStoragePoolDiskTypeEnum;
import com.hp.nss.storage.EvaStoragePoolSparePolicyEnum;
import com.hp.nss.storage.StorageCabinet;
import com.hp.nss.storage.StorageCabinetId;
import com.hp.nss.storage.StorageDiskShelf;
import com.hp.nss.storage.StorageDiskShelfId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageObjectType;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeMode;
import com.hp.nss.util.XmlHelper;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public class EVABridge {
    private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());
    private SalService salService;


    // Storage disk shelf/drawer support

    public StorageDiskEnclosureProvider.StorageDiskEnclosureData getStorageDiskEnclosure(String systemWWN, String deviceID, String StorageCabinets)
    {

        try {
            StorageSystem ss = this.getBorgStorageSystemByWWN(systemWWN);
            StorageCabinetId borgCabinetID= new StorageCabinetId (StorageCabinets,null, ss.getStorageSystemId());
            
            if(borgCabinetID != null){
                StorageCabinet borgDiskShelfSS=ss.getStorageCabinet(borgCabinetID);
                StorageDiskShelfId borgDiskShelf1=new StorageDiskShelfId(deviceID,null, ss.getStorageSystemId());

                if (borgDiskShelfSS != null) {
                    StorageDiskShelf borgDiskShelf = borgDiskShelfSS.getStorageDiskShelf(borgDiskShelf1);
                    return populateStorageDiskEnclosureData(borgDiskShelf,borgDiskShelfSS.getStorageCabinetId().toString());
                }
            }  
        }
        catch (SalServerException e) {
            logger.error(e);
        }
        catch (SystemElementNotFoundException e) {
            logger.error(e);
        }
        logger.warnMessage("Unabole to find disk drive with systemWWN=" + systemWWN + " and hsvid="+deviceID);
        return null;
    }

    private StorageDiskEnclosureProvider.StorageDiskEnclosureData populateStorageDiskEnclosureData(StorageDiskShelf borgDiskShelf,String StorageCabinetID)
    {
        StorageDiskEnclosureProvider.StorageDiskEnclosureData shelf = new StorageDiskEnclosureProvider.StorageDiskEnclosureData();
        shelf.setDiskName(borgDiskShelf.getName());
        shelf.setDiskGroupID(borgDiskShelf.getStorageDiskShelfId().getId().toString());

        String systemWWN = normalizeSystemWWN(borgDiskShelf.getStorageDiskShelfId().getStorageSystemId().toString());
        shelf.setSystemWWN(systemWWN);


        String addlInfo=borgDiskShelf.getAdditionalInfo();
        shelf.setElementName(XmlHelper.getFirstElementValue(addlInfo, "objectname"));
        shelf.setTag(XmlHelper.getFirstElementValue(addlInfo, "objectname"));
        shelf.setNodeWWID(XmlHelper.getFirstElementValue(addlInfo, "objectparentuid"));
        shelf.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
        shelf.setSerailNumber(XmlHelper.getFirstElementValue(addlInfo, "wwnodename"));
        shelf.setCaption(XmlHelper.getFirstElementValue(addlInfo, "diskshelfname"));  
        shelf.setDeviceID(XmlHelper.getFirstElementValue(addlInfo, "objectid"));

        return shelf;
    }

    /**
     * Creates multiple replicates.
     * @param srcVolList List of source storage volume names.
     * @param tgtVolList List of target volume names.
     * @param copyTypeList List of UnsignedInt16 copy types.
     * @param systemWWN java.lang.String
     * @param replicas List that receives the StorageVolumeData of each replica.
     * @param validateFlag input boolean flag to indicate whether to turn on the
     * validate flag of the call on the SAL layer.
     * @return javax.wbem.cim.UnsignedInt32
     */
    protected UnsignedInt32 multipleReplicateToContainer(List            srcVolList,
                              List            tgtVolList,
                              List            copyTypeList,
                              String                                         systemWWN,
                              List                         replicas,
                              Boolean                                        validateFlag) {

        int numOfReplicates     = srcVolList.size();
        ArrayList retList        = new ArrayList();
        logger.trace2("BEGIN EVABridge - multiple replicate to container ");
        if (numOfReplicates <=0)
        return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_INVALID_PARAMETER);

        for (int iLoop = 0; iLoop < numOfReplicates; iLoop++)
         retList.add(StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_FAILED);

        StorageSystem borgSS = null;

      try {
        borgSS = getBorgStorageSystemByWWN(systemWWN);
        if (null == borgSS) {
            logger.debug("Failed to get handle to the storage system " + systemWWN);
            logger.trace2("Exiting EVABridge - multiple replicate to container");
            return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_FAILED;
        }

        ArrayList     srcVolId   = new ArrayList(numOfReplicates);
        ArrayList     tgtVolId   = new ArrayList(numOfReplicates);
        ArrayList     cpTypes    = new ArrayList(numOfReplicates);

        StorageSystemId ssID     = borgSS.getStorageSystemId();

        for (int iLoop = 0 ; iLoop < numOfReplicates ; iLoop++) {
        //verify the source volume exists
        StorageVolumeId borgSrcVolId = new StorageVolumeId((String)srcVolList.get(iLoop),"", "",
                                                                ssID, null, null, null);
        if (null == borgSS.getStorageVolume(borgSrcVolId)) {
                logger.debug(" The source volume " + borgSrcVolId.getName() + " could not be found");
                logger.trace2("Exiting EVABridge - multiple replicate to container");
                retList.set(iLoop,(StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND));
                return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND;
        }
        //verify that the target volume exists
        StorageVolumeId borgTgtVolId = new StorageVolumeId((String)tgtVolList.get(iLoop),"", "",
                                                            ssID, null, null, null);
        if (null == borgSS.getStorageVolume(borgTgtVolId)) {
                logger.debug(" The target volume " + borgTgtVolId.getName() + " could not be found");
                logger.trace2("Exiting EVABridge - multiple replicate to container");
                retList.set(iLoop,StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_TARGET_CONTAINER_COULD_NOT_BE_FOUND);
                return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_TARGET_CONTAINER_COULD_NOT_BE_FOUND;
        }

        cpTypes.add(getSALCopyType(((UnsignedInt16)copyTypeList.get(iLoop)).intValue()));

            srcVolId.add(borgSrcVolId);
            tgtVolId.add(borgTgtVolId);

            logger.trace1("The copytype for source " + borgSrcVolId.getId().toString() + " target " + borgTgtVolId.getId().toString() +
                    " is : " + ((UnsignedInt16)copyTypeList.get(iLoop)).intValue());

            //disable the write cache of the source volumes
            logger.debug("Disabling the volume cache mode for : " + borgSrcVolId.getName());
            borgSS.getStorageVolume(borgSrcVolId).setMode(StorageVolumeMode.WRITE_CACHE_DISABLED);

        }

        logger.debug("Created the source and target volume IDs, calling multicontainer attach : ");

        List multireplicateStatus = borgSS.multipleReplicateToContainer(srcVolId, tgtVolId,
                                                                        cpTypes, validateFlag);
        logger.trace2("The size of the multireplicateStatus is : " + multireplicateStatus.size());

       StorageSynchronizedId    borgStorageSyncID = null;

       for (int iLoop = 0; iLoop < multireplicateStatus.size(); iLoop++) {
                    borgStorageSyncID = (StorageSynchronizedId)multireplicateStatus.get(iLoop);
                    if (null != borgStorageSyncID) {
                           StorageObjectId          replicaId   = borgStorageSyncID.getTargetStorageObjectId();
                           if (null != replicaId && replicaId.getStorageObjectType() == StorageObjectType.STORAGE_VOLUME) {
                               StorageVolumeId borgReplicaVolumeId  = (StorageVolumeId) replicaId;
                               StorageVolumeProvider.StorageVolumeData       replica   = new StorageVolumeProvider.StorageVolumeData();
                               populateVolumeData(borgSS.getStorageVolume(borgReplicaVolumeId), replica);
                               logger.trace2("The replica volumeID is :" + replica.toString());
                               replicas.add(replica);
                               retList.set(iLoop,StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_JOB_COMPLETED_WITH_NO_ERROR);
                           } else {
                               replicas.add(null);
                               logger.debug("Unable to get the replica Id or it is not a StorageVolume");
                               retList.set(iLoop,StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_REPLICA_OPERATION_SUCCESS_BUT_FAILED_TO_FETCH_A_REFERENCE_TO_NEWLY_CREATED_REPLICA_);
                           }
                    } else {
                           replicas.add(null);
                           logger.debug("Replication failed for " + (String)srcVolList.get(iLoop));
                           retList.set(iLoop,StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_REPLICA_OPERATION_SUCCESS_BUT_FAILED_TO_FETCH_A_REFERENCE_TO_NEWLY_CREATED_REPLICA_);
                    }
       }

      } catch (SalServerException salSrvExp) {
                           //map the SAL error code to an attach replicas return value
                           logger.trace2("The return error code is :" + salSrvExp.getErrorCode());
                           logger.trace2("SAL Server Exception has occured : " + salSrvExp.toString());
                           logger.debug("Multicontainer replication failed ");
                           if (salSrvExp.getErrorCode() == 2310399385399197700L) {
                               return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND);
                           } else if (salSrvExp.getErrorCode() == 2310364201027108887L) {
                               return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_SOURCE_OF_REPLICATION_MUST_BE_AN_ORIGINAL_VD_AND_TARGET_OF_REPLICATION_MUST_BE_A_CONTAINER);
                           } else if (salSrvExp.getErrorCode() == 2310399385399197700L){
                               return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_TARGET_CONTAINER_COULD_NOT_BE_FOUND);
                           }

                           return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_FAILED;

      } catch (Exception exp) {
                    logger.trace2("An exception has occured : " + exp.toString());
                    logger.debug("Multicontainer replication failed ");
      }

        int countSuccess = 0;
        int countFailure = 0;
        for (int iLoop = 0; iLoop < retList.size(); iLoop++) {
            logger.trace2("ReturnValue for : " + iLoop + " is :" + retList.get(iLoop).toString());
            if (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_JOB_COMPLETED_WITH_NO_ERROR.longValue() != ((UnsignedInt32)retList.get(iLoop)).longValue())
                countFailure++;
            else
                countSuccess++;
            }

            logger.trace2("END EVABridge - multiple replicate to container ");
            if (countFailure > 0 && countSuccess > 0)
                return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_FAILED;
            else if (0 == countSuccess)
                return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_FAILED;
            return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_JOB_COMPLETED_WITH_NO_ERROR;
    }

    /**
     * Return StoragePoolData for the newly created StoragePool.
     * @param systemWWN the storage system WWN.
     * @param elementName The pool name.
     * @param numDisks The number of disks to use.
     * @param numAvailDisks The number of available disks.
     * @param requestedSize The requested size.
     * @param diskType The disk type.
     * @param diskFailureProtection The disk failure protection (spare) policy.
     * @param occupancyAlarmPercent occupancy alarm percentage to set.
     * @return StoragePoolData
     * @throws SalServerException Caught from SAL.
     * @throws SystemElementNotFoundException Exception thrown if the
     * corresponding StorageSystem object cannot be found.
     * @throws OperationTimeoutException Exception thrown if the operation doesn't
     * return by the timeout value.
     */
    protected StoragePoolProvider.StoragePoolData createStoragePool(String systemWWN, String elementName,
            int numDisks, int numAvailDisks, BigInteger requestedSize, EvaStoragePoolDiskTypeEnum diskType, EvaStoragePoolSparePolicyEnum diskFailureProtection,
            int occupancyAlarmPercent) throws SalServerException, SystemElementNotFoundException, OperationTimeoutException {
        //If no elementName was passed in, try to generate one automatically.
        if(elementName == null ||elementName.length() == 0) {
            //Try to generate a unique pool name.  If the name already exists, the call will fail.
            int highNum = 1;
            StoragePoolProvider.StoragePoolData [] pools = getStoragePools(systemWWN, false);
            for(int i = 0; i < pools.length; i++) {
                if(pools[i].getElementName().startsWith("SE") && pools[i].getElementName().length() > 2) {
                    String s = pools[i].getElementName().substring(2);
                    try {
                        int j = Integer.valueOf(s);
                        if(j >= highNum) {
                            highNum = j + 1;
                        }
                    }
                    catch(NumberFormatException e) {
                        logger.trace1("Non-numeric string found while attepting to generate a default pool name");
                    }
                }
            }
            elementName = "SE" + String.valueOf(highNum);
        }
        String properties = "diskType=" + diskType + ", protection=" + diskFailureProtection +
        ", occupancyAlarm=" + occupancyAlarmPercent + ", numDisks=" + numDisks;
        StoragePoolProvider.StoragePoolData pool=null;

        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
        if(borgSS != null) {
            logger.debug("About to create new storage pool " + elementName + " for storage system " + systemWWN + "; properties: " + properties);
            StoragePoolId spid = borgSS.createEvaStoragePool(elementName, numDisks, diskFailureProtection, diskType , occupancyAlarmPercent, "");
            pool = populatePoolData(borgSS.getStoragePool(spid));

            //Set the pool size.
            //NOTE: We probably need to get the updated pool data at this point instead of the data when
            //the empty pool was created.
            if(pool.getTotalManagedSpace().compareTo(requestedSize) == -1) {
                //Factor in the disks now consumed by the pool itself.
                numAvailDisks -= numDisks;
                pool = expandStoragePool(pool, requestedSize, numAvailDisks);
            }
        }
        return pool;
    }

    private boolean supportsPoolExpansion(String systemWWN) {
        ProtocolEnum protocol = getBorgProtocol(systemWWN);
        if (protocol == null) return false;
        return (protocol.getValue() >= 5) ? true : false;
    }

    protected ProtocolEnum getBorgProtocol(String systemWWN) {
        String borgProtocolVersion = null;
        try {
            SalConfigurationBean salConfigBean = (SalConfigurationBean)salService.getSalConfigurationBean();
            ConfigurationBeanI[] sdhConfigBeans = (ConfigurationBeanI[])salConfigBean.getChildConfigurationBeans(false);
            for (int i=0; i<sdhConfigBeans.length; i++) {
                BorgDeviceHandlerConfigurationBean bdhConfigBean = (BorgDeviceHandlerConfigurationBean)sdhConfigBeans[i];
                ConfigurationBeanI[] configBeans = bdhConfigBean.getChildConfigurationBeans(false);
                for (int j=0; j<configBeans.length; j++) {
                    ConfigurationBeanI configBean = configBeans[j];
                    if (configBean instanceof CvEvaBorgConfigurationBean) {
                        CvEvaBorgConfigurationBean applBean = (CvEvaBorgConfigurationBean)configBean;
                        ConfigurationBeanI[] ssConfigBeans = applBean.getChildConfigurationBeans(false);
                        for (int k=0; k<ssConfigBeans.length; k++) {
                            ConfigurationBeanI ssConfigBean = ssConfigBeans[k];
                            if (ssConfigBean instanceof StorageSystemConfigurationBean) {
                                StorageSystemConfigurationBean ssCfgBean = (StorageSystemConfigurationBean)ssConfigBean;
                                if (ssCfgBean.getWwn().equalsIgnoreCase(systemWWN)) {
                                    borgProtocolVersion = applBean.getProtocolName();
                                    return ProtocolEnum.enumOf(borgProtocolVersion);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (SalServerException e) {
            logger.errorMessage("Unexpected exception caught while trying to detemine the Borg version for storage system " + systemWWN, e);
        }
        catch (NoSuchBorgProtocol e) {
            logger.errorMessage("Unknown Borg protocol version " + borgProtocolVersion, e);
        }

        logger.warnMessage("Unable to get the borg protocol version for " + systemWWN);
        return null;
    }
    public enum VolumeModifyTypeOperationEnum {
        NAME,
        COMMENT,
        READ_CACHE_POLICY,
        V_DISK_TYPE,
        WRITE_PROTECT,
        WRITE_CACHE_POLICY,
        MIRROR_CACHE,
        PREFERRED_PATH,
        OS_UNIT_ID,
        ELEMENT_NAME,
    }

    //get all active and passive storage systems
    protected Collection getBothActiveAndPassiveStorageSystems() {
        ArrayList l = new ArrayList();
        try {
            long start=System.currentTimeMillis();
            logger.debug("Started evaBridge.getActiveAndPassiveStorageSystems():"+start);
            List discovered = salService.listDiscoveredStorageSystems();
            long end=System.currentTimeMillis();
            logger.debug("Started evaBridge.getActiveAndPassiveStorageSystems():"+end);
            logger.debug("Total time taken for storage system:"+(end-start));
            for (Iterator dIt = discovered.iterator(); dIt.hasNext();) {
                StorageSystemId ssId = (StorageSystemId)dIt.next();
                StorageSystem ss = salService.getStorageSystem(ssId,false);
                l.add(ss);
                logger.errorMessage("  " + ssId.getName() + ", " + ssId.getWwn().toString() + ", state=" + ss.getState().toString());
            }
        } catch (SalServerException e) {
            logger.errorMessage("Error while getting storage systems",e);
        }
        return l;
    }
    public StorageSystemProvider.StorageSystemData[] getActiveAndPassiveStorageSystems() {
        ArrayList l = new ArrayList();
        for(Collection c=getBothActiveAndPassiveStorageSystems();c!=null;) {
        for(Iterator iterator = c.iterator(); iterator.hasNext();) {
            StorageSystem borgSS = (StorageSystem)iterator.next();
            l.add(populateStorageSystemData(borgSS));
        }

            c = null;            

    }
    return (StorageSystemProvider.StorageSystemData[])(StorageSystemProvider.StorageSystemData[])l.toArray(new StorageSystemProvider.StorageSystemData[l.size()]);
}

    public StorageSystemProvider.StorageSystemData getStorageSystemActiveOrPassive(String systemWWN) {

        ArrayList l = new ArrayList();
        StorageSystem borgSS=null;
        for(Collection c=getBothActiveAndPassiveStorageSystems();c!=null;) {
            for(Iterator iterator = c.iterator(); iterator.hasNext();) {
                borgSS = (StorageSystem)iterator.next();
                logger.errorMessage("getStorageSystemActiveOrPassive:borgSS.getWwn().toString():"+borgSS.getWwn().toString());
                logger.errorMessage("getStorageSystemActiveOrPassive:systemWWN:"+systemWWN);
                if(borgSS.getWwn().toString().equalsIgnoreCase(systemWWN)) {                    
                    return populateStorageSystemData(borgSS);

                }
            }
            c = null;
        }
        return null;
    }
}
