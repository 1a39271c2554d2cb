package com.hp.providers.eva;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageConfigurationService;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.device.borg.BorgHostComputerSystem;
import com.hp.nss.sal.device.borg.BorgHostPresentation;
import com.hp.nss.sal.device.borg.BorgStorageVolume;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.EvaStoragePoolDiskTypeEnum;
import com.hp.nss.storage.EvaStoragePoolSparePolicyEnum;
import com.hp.nss.storage.LunAccessEnum;
import com.hp.nss.storage.OsModeEnum;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.PresentationTargetSet;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageObjectType;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeMode;
import com.hp.nss.util.NoSuchEnum;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * @note The EVABridge class works with the concept of SAL Borg objects rather than
 *  StorageProvider objects. Keep in mind that some classes contained in the
 *  SAL Borg API also have names matching other classes in the com.hp.nss.storage
 *  package. To avoid confusion, the following conventions're used:
 *  - "SAL" refers to classes within the com.hp.nss.storage middleware. Note that
 *    we may use Borg API objects whose counterparts are also formally considered
 *    to be "SAL" objects -- these are the generic entities that all storage array
 *    vendors must implement.
 *  - "EVA" refers to classes that are specific to our EVA arrays. The Borg API classes
 *    generally fall into this category.
 *  - "AppIQ" refers to classes that we've implemented as part of the AppIQ storage
 *    provider stack. Again, we're referring to the Storage Provider and CIM-specific
 *    objects instead of com.hp.nss.providers.
 */      
public class EVABridge
{

    private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());

    private String salUser = "SMIS";

    protected void setOsMode(String systemWWN, String viewId, String osMode)
                               throws SalServerException,
                                      SystemElementNotFoundException,
                                      NoSuchEnum
    {
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        if (borgSS != null) {
            //enumerate the presentation ids to find the right one
            List presentations = borgSS.listPresentationIds();
            for (int i = 0; i < presentations.size(); i++) {
                PresentationId presID = (PresentationId)presentations.get(i);
                //viewID must be equal
                if (presID.getPresentedToTargetId().getId().toString().equals(viewId)) {
                    logger.debug("About to set the OS mode for " + presID.getName() + " to " + osMode);
                    PresentationTargetSet pts =
                        (PresentationTargetSet)borgSS.getPresentationTarget(presID.getPresentedToTargetId());
                    try {
                        SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
                        pts.setOsMode(OsModeEnum.enumOf(StorageClientSettingDataProvider.translateHostMode(osMode)));
                    } finally {
                        SalSecurityHelper.clearSalSecurityInfo();
                    }
                }
            }

        }//end if
    }//end setOsMode

    /**
     * Presents the given volume to a view.
     *
     * @param systemWWN The WWN for the EVA
     * @param id The AppIQ ID for the volume to present
     * @param deviceNumber The initiator-level LUN that should be given for this presentation
     * @param viewId The AppIQ ID for the view for this presentation
     * @param lunAccess The access mode for the presentation
     * @return The data for the new presentation
     * @throws SalServerException
     * @throws SystemElementNotFoundException
     */
    protected ProtocolControllerForVolumeProvider.PresentationData presentVolume(String systemWWN,
                                             String id,
                                             int deviceNumber,
                                             String viewId,
                                             LunAccessEnum lunAccess)
        throws SalServerException, SystemElementNotFoundException
    {
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
        StorageVolumeId borgVolID = new StorageVolumeId(id, "",
                                                        "",
                                                        borgSS.getStorageSystemId(),
                                                        null,
                                                        null,
                                                        null);

        if (borgVolID != null) {
            PresentationTargetId targetID =
                new PresentationTargetId(viewId, "", borgSS.getStorageSystemId(), null);
            ArrayList<PresentationTargetId> targets =
                new ArrayList<PresentationTargetId>();
            targets.add(targetID);

            //call into the sal layer to do the work needed here
            BorgStorageVolume borgVolume =
                (BorgStorageVolume)borgSS.getStorageVolume(borgVolID);
            try  {
            	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
                //For now, going to use same disk number for the presentation
                PresentationId presId =
                    borgVolume.present(targets, deviceNumber, lunAccess);

                /*
                 * Now we need to pass back the presentation data structure.
                 * First we need to get the Borg presentation object. Then
                 * the borg view, and create and fill in the AppIQ data
                 * structures.
                 */
                BorgHostPresentation presentation =
                    (BorgHostPresentation)(Object)borgSS.getPresentation(presId);
                StorageVolumeProvider.StorageVolumeData volumeData =
                    populateVolumeData(borgVolume);
                ViewProtocolControllerProvider.ViewProtocolControllerData viewData =
                    populateFrontEndViewData((BorgHostComputerSystem)(Object)
                                             borgSS.getPresentationTarget(targetID));
                Integer lunNumber =
                    new Integer(presentation.getLunNumber());
                ProtocolControllerForVolumeProvider.PresentationData presData =
                    new ProtocolControllerForVolumeProvider.PresentationData(viewData, volumeData,
                                                                 lunNumber);

                return presData;
            } finally {
            	 SalSecurityHelper.clearSalSecurityInfo();
            }

        } else {
            return null;
        }
    }

    protected void removeVolumePresentation(String systemWWN, String volId, String viewId)
        throws SalServerException, SystemElementNotFoundException
    {
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        if (borgSS != null) {
            //enumerate the presentation ids to find the right one
            List presentations = borgSS.listPresentationIds();
            for (int i = 0; i < presentations.size(); i++) {
                PresentationId presID = (PresentationId)presentations.get(i);
                //viewID must be equal and object must be a volume
                if (presID.getPresentedToTargetId().getId().toString().equals(viewId)) {
                    StorageObjectId objectId = presID.getPresentedObjectId();
                    if (objectId instanceof StorageVolumeId) {
                        if (objectId.getId().toString().equals(volId)) {
                            StorageVolumeId borgVolID = (StorageVolumeId)objectId;
                            ArrayList<PresentationId> presentationIds =
                                new ArrayList<PresentationId>();
                            presentationIds.add(presID);

                            //call into the sal layer to do the work needed here
                            BorgStorageVolume borgVolume =
                                (BorgStorageVolume)borgSS.getStorageVolume(borgVolID);
                            BorgHostComputerSystem bhcs= (BorgHostComputerSystem)(Object)borgSS.getPresentationTarget(presID.getPresentedToTargetId());
                            logger.debug("About to tell the SAL to remove volume " + borgVolume.getName() +
                                         " presented to host " + bhcs.getName());
                            try {
                            	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
                                borgVolume.removePresentions(presentationIds);
                            } finally {
                            	SalSecurityHelper.clearSalSecurityInfo();
                            }
                        }
                    }
                }
            }

        }//end if
    }//end removeVolumePresentation

    protected void deletePresentationTarget(String systemWWN, String viewId)
        throws SalServerException, SystemElementNotFoundException
    {
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        if (borgSS != null) {
            PresentationTargetId targetID =
                new PresentationTargetId(viewId,
                                         "",
                                         borgSS.getStorageSystemId(),
                                         null);

            logger.debug("About to delete presentation target " + viewId +
                         " from storage system " + systemWWN);
            try {
            	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
                borgSS.deletePresentationTarget(targetID);
            } finally {
            	SalSecurityHelper.clearSalSecurityInfo();
            }
        }
    }//end deletePresentationTarget

    /**
     * Creates a new storage pool with the given number of disks. If the
     * resulting pool is smaller than requested, it is expanded one disk at a
     * time, bounded by the number of available disks.
     *
     * @param systemWWN The WWN for the EVA
     * @param elementName The name the client wants to use for the new pool
     * @param numDisks The number to start with for the number of disks for the pool
     * @param numAvailDisks The total number of available disks on the EVA
     * @param requestedSize The size the client has requested for this pool
     * @return The StoragePoolData for the new pool, or null if the storage
     *  system was not found
     * @throws SalServerException
     * @throws SystemElementNotFoundException
     */
    protected StoragePoolProvider.StoragePoolData createStoragePool(String systemWWN,
                                                String elementName,
                                                int numDisks,
                                                int numAvailDisks,
                                                BigInteger requestedSize)
        throws SalServerException, SystemElementNotFoundException
    {
        int occupanyAlarmPercent = 100;
        StoragePoolProvider.StoragePoolData pool = null;
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        if (borgSS != null) {
            logger.debug("About to create new storage pool " + elementName +
                         " for storage system " + systemWWN);
            try {
            	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
            	
            	//FIXME: use client selections for raid level and spare policy
            	StoragePoolId spid = borgSS.createEvaStoragePool(elementName,
            			numDisks, EvaStoragePoolSparePolicyEnum.NONE, 
            			EvaStoragePoolDiskTypeEnum.ONLINE, 100, "");
            	
            	//since the call to createStoragePool() will return
            	//successfully and an ID, need to retrieve a pool
            	//object for processing
            	pool = populatePoolData(borgSS.getStoragePool(spid));
            	
            	//check if initial size is enough, if not, expand the pool
            	if(pool.getTotalManagedSpace().compareTo(requestedSize) == -1)
            		pool = expandStoragePool(pool, requestedSize, numAvailDisks);
            	
            } finally {
            	SalSecurityHelper.clearSalSecurityInfo();
            }
        }
        

        return pool;
    }//end createStoragePool

    /**
     * See the API for createStoragePool
     *
     * @param pool The pool currently in use
     * @param requestedSize The size the client has requested for this pool
     * @param numAvailDisks The total number of available disks on the EVA
     * @return The adjusted pool data
     * @throws SalServerException
     * @throws SystemElementNotFoundException
     */
    protected StoragePoolProvider.StoragePoolData expandStoragePool(StoragePoolProvider.StoragePoolData pool,
                                                BigInteger requestedSize,
                                                int numAvailDisks)
    	throws SalServerException, SystemElementNotFoundException
    {
		StorageSystem borgSS;
		StoragePoolId borgPoolID;
		
		//add one disk at a time until the pool is big enough or no disks remain
    	while(pool.getTotalManagedSpace().compareTo(requestedSize) == -1 &&
                 numAvailDisks > 0) 
    	{
    		borgSS = getBorgStorageSystemByWWN(normalizeSystemWWN(pool.getSystemWWN()));
    		
            logger.debug("About to expand storage pool " + pool.getElementName() +
            		     " on storage system " + pool.getSystemWWN());
            borgPoolID = new StoragePoolId(pool.getPoolId(),
                                           "",
                                           borgSS.getStorageSystemId());
    		
            pool = expandStoragePool(borgSS, borgPoolID, 1);
    		numAvailDisks--;
    	}
    	
    	logger.debug("Done expanding pool " + pool.getElementName() +
   		     		" on storage system " + pool.getSystemWWN());
    	return pool;
    }

    /**
     * Expands the current pool, represented by <code>poolId</code>, by numDisks number of disks
     * this method should be called by expandStoragePool
     * 
     * @param borgSS
     * @param poolId
     * @param numDisks 
     * @return StoragePoolData representing the expanded pool
     * @throws SystemElementNotFoundException
     */
    private StoragePoolProvider.StoragePoolData expandStoragePool(StorageSystem borgSS, StoragePoolId poolId, int numDisks) 
    		throws SystemElementNotFoundException
    {
    	StoragePoolProvider.StoragePoolData pool = null;
    	
    	try
    	{
    		StoragePool borgPool = borgSS.getStoragePool(poolId);
    		if(null != borgPool)
    		{
    			borgPool.expand(numDisks);
    			pool = populatePoolData(borgPool);
    		}
    	}
    	catch(Exception exp)
		{
			//logging exception just in case it's uncaught
			logger.trace2(exp.toString());
		}
    	//TODO: might want to consider throwing exception if pool is null
    	return pool;
    }

    protected void deleteStoragePool(String systemWWN, String poolId)
        throws SalServerException
    {
    	//Check for whether this is a universal pool, and log the error
    	if(poolId.equals("Ungrouped Disks") || poolId.equals("Allocated Disks"))
    	{
    		logger.errorMessage("Cannot delete a primordial storage pool");
    		return;
    	}
    	
    	try {
	        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
			StoragePoolId borgPoolID = new StoragePoolId(poolId, "",
			                borgSS.getStorageSystemId());
	
	        logger.debug("About to delete storage pool " + poolId +
	                     " from storage system " + systemWWN);
	        
			//run the delete with the MANAGE role
	        SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
	        
	        borgSS.deleteStoragePool(borgPoolID);
	        
    	} catch(SystemElementNotFoundException e) {
    		logger.error(e);
    	} finally {
    		//regardless of any errors or exceptions thrown must always clear
    		//the security info
    		SalSecurityHelper.clearSalSecurityInfo();
    	}
        
    }//end deleteStoragePool
    
    protected long createReplica(String systemWWN, String volID, String poolID, String name,
                                  String raidLevel, int copyType, StorageVolumeProvider.StorageVolumeData volData)
    {
    	logger.trace2("Entering into EVABridge.createReplica function : systemWWN=" + systemWWN 
    					+ ", poolID=" + poolID + ", name=" + name + ", raid=" + raidLevel);
    	
        long salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_JOB_COMPLETED_WITH_NO_ERROR.longValue();
        RaidLevel raid = getSALRaidLevel(raidLevel);      
        logger.trace1("SAL RAID type after conversion (CIM-->SAL):" + raid);
        CopyType copy = getSALCopyType(raidLevel, copyType);
        
        if(copy == null)
        {
        	logger.errorMessage("Unable to find suitable CopyType from SAL");
        	logger.trace2("Exiting EVABridge.createReplica function....");
        	return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_INVALID_COPY_TYPE.longValue();
        }
        
        logger.trace1("SAL CopyType after conversion (CIM-->SAL):" + copy);
        
        try
        {
	        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
	        
	        if (borgSS == null) {
	        	logger.errorMessage("Failed in getting handle to SAL StorageSystem.");
	        	logger.trace2("Exiting EVABridge.createReplica function....");
	            return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
	        }
	        
			StoragePoolId borgPoolID = new StoragePoolId(poolID, "",
			                borgSS.getStorageSystemId());
			
			if(borgPoolID == null)
			{
				logger.errorMessage("Failed in getting handle to SAL StoragePoolId.");
				logger.trace2("Exiting EVABridge.createReplica function....");
	            return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
			}
			
	        StorageVolumeId borgVolID = new StorageVolumeId(volID, "", "",
	                            borgSS.getStorageSystemId(),
	                            null, null, null);
	        
	        if(borgVolID == null)
	        {
	        	logger.errorMessage("Failed in getting handle to SAL StorageVolumeId.");
				logger.trace2("Exiting EVABridge.createReplica function....");
	            return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND.longValue();
	        }
	        
	        StorageVolume volume = borgSS.getStorageVolume(borgVolID);

	        if (volume == null) {
	        	logger.debug("Failed to fetch Storage Volume instance from SAL");
	            return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND.longValue();
	        }
	        
	        StorageSynchronizedId borgStorageSyncID = null;
	        logger.debug("Calling SAL createReplica function using SAL StorageSystem handle.... ");
	        SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);	
	        borgStorageSyncID = borgSS.createReplica(volume.getStorageVolumeId(), borgPoolID, name,
	                                            copy, raid, false);
	        if(borgStorageSyncID == null)
	        {
	        	 logger.errorMessage("SAL createReplica function failed to return handle to StorageSynchronizedId.");
	        	 logger.trace2("Exiting EVABridge.createReplica function....");
	        	 return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
	        }
	        
	        StorageObjectId replicaId = borgStorageSyncID.getTargetStorageObjectId();
	        
	        if(replicaId == null || 
	           replicaId.getStorageObjectType() != StorageObjectType.STORAGE_VOLUME) {
	        	logger.errorMessage("Failed to get TargetStorageObjectId from StorageSynchronizedId.");
	        	logger.trace2("Exiting EVABridge.createReplica function....");
	        	return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
	        }
	        
	        StorageVolumeId borgReplicaVolumeId = (StorageVolumeId) replicaId;
	        populateVolumeData(borgSS.getStorageVolume(borgReplicaVolumeId), volData);
	        
        }catch(SalServerException e) {
        	logger.error(e);
        	
        	if(e.getErrorCode() == 2310399385399197731L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_APPLIANCE_IS_DISABLED.longValue();
        	}
        	else if(e.getErrorCode() == 2310399385399197700L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND.longValue();
        	}
        	else if(e.getErrorCode() == 2310364201027109406L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_INVALID_COPY_TYPE.longValue();
        	}
        	else if(e.getErrorCode() == 2310364201027109429L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_COPY_TYPE_RAID_TYPE_NOT_AVAILABLE.longValue();
        	}
        	else if(e.getErrorCode() == 2310399385399197740L)
            {
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_CV_CONNECTION_FAILED.longValue();
        	}
        	else if(e.getErrorCode() == 2310364201027108886L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_ELEMENT_NAME_ALREADY_IN_USE.longValue();
        	}
        	else if(e.getErrorCode() == 2310399385399197743L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_NO_SUCH_ELEMENT_EXCEPTION_FROM_CV.longValue();
        	}
        	else if(e.getErrorCode() == 2310364201027109432L)
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_CLONE_FAILED_PREVIOUS_CLONE_OPERTION_STILL_IN_PROGRESS_.longValue();
        	}
        	else
        	{
        		salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
        	}
        	
        } catch(SystemElementNotFoundException e) {
        	logger.error(e);
        	salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
        } finally {
        	//since above code makes call to SAL, must always remove user security credentials and role
        	SalSecurityHelper.clearSalSecurityInfo();
        }
        
        logger.trace2("Exiting EVABridge.createReplica function....");
        return salStatus;
    }
    
    protected long createReplica(String systemWWN, String sourceVolID, String tragetVolID,
            String replicaName, int copyType, StorageVolumeProvider.StorageVolumeData volData) {
    	
    	long salStatus = StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_JOB_COMPLETED_WITH_NO_ERROR.longValue();
    	logger.trace2("Entering into EVABridge.createClone function : systemWWN=" + systemWWN 
				+ ", sourceVolID=" + sourceVolID + ", targetVolID=" + tragetVolID);
    	
    	try
    	{
	        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
	        
	        if (borgSS == null) {
	        	logger.debug("Failed in getting handle to SAL StorageSystem.");
	        	logger.trace2("Existing EVABridge.createClone() function...");
	            return StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_FAILED.longValue();
	        }
	        
	        StorageVolumeId borgSourceVolID = new StorageVolumeId(sourceVolID, "", "",
		                            borgSS.getStorageSystemId(),
		                            null, null, null);
	        
	        StorageVolumeId borgTargetVolID = new StorageVolumeId(tragetVolID, "", "",
	                    borgSS.getStorageSystemId(),
	                    null, null, null);
	        
	        StorageVolume sourceVol = borgSS.getStorageVolume(borgSourceVolID);

	        if (sourceVol == null) {
	        	logger.debug("Failed to fetch Source Volume instance from SAL");
	            return StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND.longValue();
	        }
	        
	        StorageVolume targetVol = borgSS.getStorageVolume(borgTargetVolID);

	        if (targetVol == null) {
	        	logger.debug("Failed to fetch Target Volume instance from SAL");
	            return StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_TARGET_CONTAINER_COULD_NOT_BE_FOUND.longValue();
	        }
	        
	        StorageSynchronizedId borgStorageSyncID = null;
	        
	        CopyType copy = getSALCopyType(copyType);
	        logger.trace1("SAL CopyType after conversion (CIM-->SAL): " + copy);
	        
	        if(sourceVol != null && targetVol != null)
	        {
	        	logger.debug("Disabling the Volume Cache mode ....");
	        	sourceVol.setMode(StorageVolumeMode.WRITE_CACHE_DISABLED);
	        	
	        	logger.debug("calling createReplica ....");
	        	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);	
	            borgStorageSyncID = borgSS.createReplica(sourceVol.getStorageVolumeId(), targetVol.getStorageVolumeId(),
	                                                copy, false);	            
	            if(borgStorageSyncID == null)
	            {	
	            	return StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_FAILED.longValue();	            
	            }
	        }
	        
	        StorageObjectId replicaId = borgStorageSyncID.getTargetStorageObjectId();
	        
	        if(replicaId == null || 
	           replicaId.getStorageObjectType() != StorageObjectType.STORAGE_VOLUME) {
	        	logger.errorMessage("Failed to get TargetStorageObjectId from StorageSynchronizedId.");
	        	logger.trace2("Exiting EVABridge.createReplica function....");
	        	return StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_REPLICA_OPERATION_SUCCESS_BUT_FAILED_TO_FETCH_A_REFERENCE_TO_NEWLY_CREATED_REPLICA_.longValue();
	        }
	        	        	        
	        if(replicaName != null && !replicaName.equals(""))
	        {
	        	try
	        	{
	        		targetVol.setName(replicaName);
	        	}	        	
	        	catch(SalServerException e)
	        	{
	        		if(e.getErrorCode() == 2310399385399197720L) //CANN NOT SET
	        			logger.trace2("Element Name already exists, to retaining the default name");
	        	}        	
	        }	            
	        
	        //set the target Volume	
	        StorageVolumeId borgReplicaVolumeId = (StorageVolumeId) replicaId;
	        populateVolumeData(borgSS.getStorageVolume(borgReplicaVolumeId), volData);
    	
    	}catch(SalServerException e) {
        	
        	logger.trace2("The error code is :"+e.getErrorCode());
    		logger.error(e);    	
    		
	    	if(e.getErrorCode() == 2310399385399197700L)
	    	{
	    		salStatus = StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND.longValue();
	    	}
	    	else if(e.getErrorCode() == 2310364201027108887L)
	    	{
	    		salStatus = StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_SOURCE_OF_REPLICATION_MUST_BE_AN_ORIGINAL_VD_AND_TARGET_OF_REPLICATION_MUST_BE_A_CONTAINER.longValue();
	    	}
	    	else if(e.getErrorCode() == 2310399385399197700L)
	    	{
	    		salStatus = StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_TARGET_CONTAINER_COULD_NOT_BE_FOUND.longValue();
	    	}	    	
	    	else
	    	{
	    		salStatus = StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_FAILED.longValue();
	    	}
    	} catch(SystemElementNotFoundException e) {
        	logger.error(e);
        	salStatus = StorageConfigurationService.MethodAttachReplica.ATTACH_REPLICA_FAILED.longValue();
        } finally {
        	//since above code makes call to SAL, must always remove user security credentials and role
        	SalSecurityHelper.clearSalSecurityInfo();
        }
    	
        logger.trace2("Existing EVABridge.createClone() function...");
        return salStatus;
    }

}
