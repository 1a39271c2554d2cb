package com.hp.providers.eva;
import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.PreferredPortEnum;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSynchronized;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.util.WWN64;
import com.hp.nss.util.XmlHelper;
import java.util.ArrayList;
import java.util.List;

public class EVABridge
{
	// Logger
	private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());

	// The salService
	private SalService salService;
	
	// Member variables
	private EVACacheDriver evaCD;
	public static int SUSPEND=1;
	private String salUser = "SMIS";

	public String fastfailover(String systemWWN,String id) throws SalServerException,SystemElementNotFoundException {
		logger.trace2("Entering into  fastfailover, systemWWN="+systemWWN+", id="+id );
		ArrayList listConsistencySetIds = new ArrayList();
		listConsistencySetIds.add(id);
		String status = null;
		String strXMLString  = null;
		try{
		SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
		strXMLString = salService.fastFailoverEva(new WWN64(systemWWN),listConsistencySetIds, null,0,true);
		}
		finally{
			SalSecurityHelper.clearSalSecurityInfo();
	    }    	 
		if(strXMLString == null){
		    logger.errorMessage("Failed in geting the response XMLString through the SAL interface for fastfailover.");
		    logger.trace2("Exiting EVABridge.fastfailover function....");
		    return null;
		}	
		String xmlString = strXMLString.replaceAll("\\n","").replaceAll("\\>\\s+\\<","\\>\\<");
		ArrayList arrayListResponseElement  = XmlHelper.listElementValues(xmlString,"fastfailoverresponselement");
		String linkXmlString = (String) arrayListResponseElement.get(0);
		String internalStatus = XmlHelper.getFirstElementValue(linkXmlString,"failoverinternalstatus");
		if(internalStatus.trim().equalsIgnoreCase("0"))
			status = XmlHelper.getFirstElementValue(linkXmlString,"failoverstatus");
		else
			status = internalStatus;
		logger.trace2("Exiting  fastfailover function");
		return status;
		
	}
	protected  void forceFullCopy(String systemWWN,String cSetID) throws SalServerException,SystemElementNotFoundException
	{
		logger.trace2("Entering into forcefullcopy systemWWN="+systemWWN+", CSetID="+cSetID);
		// Get a handle to the storage system.
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		ArrayList listOfAssociatedBorgCsets = new ArrayList();
		if(borgSS == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.forcefullcopy function....");
			return;
		}
		//Get the required ConsistencySet handle by constructing the 
		//StorageObjectID of CS with help of HexUid(which is treated
		//as keyvalue as a part of CIMPROPERTY
		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("strStorageObjectID of CS is null.");
			return;
		}
		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID,"","",borgSS.getStorageSystemId(),null);
		if(borgCsetID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.forcefullcopy function....");
			return;
		}
		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if(borgCset == null){
			// An error log has been issued here. Just do a quick return.
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.forcefullcopy function....");
			return;
		}
		try{
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			borgCset.doFullCopy();                 		
		}
		finally{
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting forcefullcopy function...");
	}

	public void createConsistencySet(String systemWWN, String CSetName, String[] strStorVolDeviceIds, String[] strStorPoolInstanceIds, String[] strStorRemoteVolNames,String targetredundancy,String drmlogdiskgroupid, String drmlogsize, boolean boolLinkdownAutosuspend) throws SalServerException,SystemElementNotFoundException
	{
		try{
			//Get a handle to the storage system.
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
			// Fetch volumeId of the volume from redundant group. This is a mandate field of CIM that CONTAINS should be established with
			// only refer to the volume that is in the redundant group of CS.
			StorageVolumeId storageVolumeId =  new StorageVolumeId(strStorVolDeviceIds[0],"","",borgSS.getStorageSystemId(),null,null,null);
			// Fetch the RemoteStorageSystemWWN
			String RemSystemWWN = normalizeSystemWWN(strStorPoolInstanceIds[0].substring(0,strStorPoolInstanceIds[0].indexOf(".")));
			// Fetch the RemotePoolID
			String poolID = strStorPoolInstanceIds[0].substring(strStorPoolInstanceIds[0].indexOf(".")+1, strStorPoolInstanceIds[0].length());
			// Get Handle of Remote SAL Storage System
			StorageSystem RemborgSS = getBorgStorageSystemByWWN(RemSystemWWN);
			StoragePoolId borgPoolID = new StoragePoolId(poolID,"",RemborgSS.getStorageSystemId());
			StoragePoolId borgDRMLogDiskGroupID=null;
			try{
				if(drmlogdiskgroupid != null)
					borgDRMLogDiskGroupID = new StoragePoolId(drmlogdiskgroupid,"",borgSS.getStorageSystemId());
			}catch(Exception e){
				borgDRMLogDiskGroupID=null;
			}
			long lnglogDiskUsedStorageSpace_inMB=0;
			try{
				if(drmlogsize != null)
					lnglogDiskUsedStorageSpace_inMB =  (long)((Long.parseLong(drmlogsize)) * 2048);
			}catch(Exception e){
				lnglogDiskUsedStorageSpace_inMB =0;
			}
			RaidLevel raid=RaidLevel.SAME;
			if(targetredundancy != null){
				if(targetredundancy.equals("vraid1"))
					raid=RaidLevel.RAID1;
				else if(targetredundancy.equals("vraid5"))
					raid=RaidLevel.RAID5;
				else if(targetredundancy.equals("vraid0"))
					raid=RaidLevel.RAID0;
			}
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			StorageSynchronizedId storageSynchronizedId = borgSS.createReplica( CSetName,storageVolumeId,RemborgSS.getStorageSystemId(),borgPoolID,strStorRemoteVolNames[0],raid,CopyType.REMOTE_COPY_DEFAULT,borgDRMLogDiskGroupID,null,lnglogDiskUsedStorageSpace_inMB,PreferredPortEnum.PREFPORT_NONE,boolLinkdownAutosuspend);
			//get the ID of CS that was just created implicitly by createReplica operation of SAL
			StorageObjectId borgReqCsetID = storageSynchronizedId.getSourceStorageObjectId();
			//get the handle to the CS that was created implicitly
			ConsistencySet borgReqCset = borgSS.getConsistencySet(borgReqCsetID);
			//Add all the remaining volumes,starting from 2nd volume to total volumes which are grouped together under singe CS
			logger.errorMessage("Reached till (for (int i = 1; i < strStorVolDeviceIds.length; i++)) strStorVolDeviceIds.length:"+strStorVolDeviceIds.length);
			for(int i=1;i<strStorVolDeviceIds.length;i++){
				StorageVolumeId storVolumeId = new StorageVolumeId(strStorVolDeviceIds[i],"","",borgSS.getStorageSystemId(),null,null,null);
				poolID = strStorPoolInstanceIds[i].substring(strStorPoolInstanceIds[i].indexOf(".")+1, strStorPoolInstanceIds[i].length());
				borgPoolID = new StoragePoolId(poolID,"",borgSS.getStorageSystemId());
				
				logger.errorMessage("Before borgReqCset.addMember");
				borgReqCset.addMember(storVolumeId,borgPoolID,strStorRemoteVolNames[i],raid);
				logger.errorMessage("After borgReqCset.addMember");
			}
		}
		catch(SalServerException e)
		{
			logger.error(e);
			e.printStackTrace();
			throw e;
		}
		catch(SystemElementNotFoundException e)
		{
			logger.error(e);
			e.printStackTrace();
			throw e;
		}
		finally{
			SalSecurityHelper.clearSalSecurityInfo();

		}		 	
	}

	protected void siteFailOver( String systemWWN,String cSetID,int intFailOverMode) throws SalServerException,SystemElementNotFoundException
	{
		logger.trace2("Entering into siteFailOver systemWWN="+systemWWN+", CSetID="+cSetID);
		// Get a handle to the storage system.
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		ArrayList arrayListOfStorageObjectIds = new ArrayList();
		if(borgSS == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.siteFailOver function....");
			return;
		}
		//Get the required ConsistencySet handle by constructing the 
		//StorageObjectID of CS with help of HexUid(which is treated
		//as keyvalue as a part of CIMPROPERTY
		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("strStorageObjectID of CS is null.");
			return;
		}
		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID,"","",borgSS.getStorageSystemId(),null);
		if(borgCsetID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.siteFailOver function....");
			return;
		}
		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if(borgCset == null){
			// An error log has been issued here. Just do a quick return.
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.siteFailOver function....");
			return;
		}
		arrayListOfStorageObjectIds.add(borgCset.getStorageObjectId());

		try{
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			if(intFailOverMode == SUSPEND)
				borgSS.multipleFailoverForcedSuspend( arrayListOfStorageObjectIds );
			else
				borgSS.multipleFailover( arrayListOfStorageObjectIds );
		}
		finally{
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting siteFailOver function...");
	}

	public StorageVolumeProvider.StorageVolumeData getRemoteVolume(String systemWWN, String id)
	{
		try {
			final StorageSystem borgSS = getBorgStorageSystemByWWN( systemWWN );
			if(borgSS == null){
				// An error log has been issued here. Just do a quicky return.
				logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger.trace2("Exiting EVABridge.getRemoteVolume function....");
				return null;
			}
			if (borgSS != null) {
				final StorageVolumeId borgVolID = new StorageVolumeId( id, "", "", borgSS.getStorageSystemId(), null, null, null );
				if(borgVolID == null){
					// An error log has been issued here. Just do a quick return.
					logger.errorMessage("Failed in geting the borgVolID from SAL.");
					logger.trace2("Exiting EVABridge.getRemoteVolume function....");
					return null;
				}
				final StorageVolume borgVol = borgSS.getStorageVolume( borgVolID );
				if(borgVol == null){
					// An error log has been issued here. Just do a quick return.
					logger.errorMessage("Failed in geting the borgVol from SAL.");
					logger.trace2("Exiting EVABridge.getRemoteVolume function....");
					return null;
				}
				this.evaCD.getInstance("HPEVA_StorageVolume", borgVol );
				List remoteStorageVolumeIds = borgVol.getRemoteStorageVolumeIds();
				if(remoteStorageVolumeIds == null){
					// An error log has been issued here. Just do a quick return.
					logger.errorMessage("Failed in geting the remoteStorageVolumeIds from SAL.");
					logger.trace2("Exiting EVABridge.getRemoteVolume function....");
					return null;
				}

		        if (remoteStorageVolumeIds != null && remoteStorageVolumeIds.size() != 0)
		        {
				final StorageVolumeId remoteStorageVolId = (StorageVolumeId) remoteStorageVolumeIds.get( 0 );
				final StorageSystem remoteBorgSS = getBorgStorageSystemByWWN( new String( remoteStorageVolId.getStorageSystemId().getWwn().toString() ) );
				if(remoteBorgSS == null){
					// An error log has been issued here. Just do a quicky return.
					logger.errorMessage("Failed in geting the handle to remote SAL StorageSystem");
					logger.trace2("Exiting EVABridge.getRemoteVolume function....");
					return null;
				}
				final StorageVolume remoteBorgVol = remoteBorgSS.getStorageVolume( remoteStorageVolId );
				if(remoteBorgVol == null){
					// An error log has been issued here. Just do a quick return.
					logger.errorMessage("Failed in geting the remoteBorgVol from SAL.");
					logger.trace2("Exiting EVABridge.getRemoteVolume function....");
					return null;
				}
				this.evaCD.getInstance("HPEVA_StorageVolume", remoteBorgVol );
				return populateVolumeData( remoteBorgVol );
		        }
            }
		} catch (SalServerException e) {
			logger.error( e );
		} catch (SystemElementNotFoundException e) {
			logger.error( e );
		}
		logger.warnMessage("Could not find volume with system="+systemWWN+" and hsvid="+id);
		return null;
	}
	
	protected void failOver(String systemWWN, String cSetID) throws SalServerException,SystemElementNotFoundException
	{
		logger.trace2("Entering failover systemWWN="+systemWWN+", CSetID="+cSetID);
		//Get a handle to the storage system.
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if(borgSS == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return;
		}
		//Get the required ConsistencySet handle by constructing the 
		//StorageObjectID of CS with help of HexUid(which is treated
		//as keyvalue as a part of CIMPROPERTY
		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("strStorageObjectID of CS is null.");
			return;
		}
		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID,"","",borgSS.getStorageSystemId(),null);
		if(borgCsetID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in getting the borgCsetID through SAL.");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return;
		}
		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if(borgCset == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in getting the borgCset through SAL");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return;
		}
		try{
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			borgCset.failover();
		}
		finally{
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting failover");
	}
	
	protected long suspendOrResumeConsistencySet(String systemWWN, String cSetID,int operation) throws SalServerException,SystemElementNotFoundException
	{
		logger.trace2("Entering suspendOrResumeConsistencySet suspend/resume systemWWN="+systemWWN+", CSetID="+cSetID);

		long SUSPENDORRESUME_FAILED = 4;
		long SUSPENDORRESUME_SUCCESSFUL = 0;
		long SUSPENDORRESUME_FAILED_AS_NO_STORAGE_SYNC_ASSOC_FOUND = 32769;
		long SUSPENDORRESUME_FAILED_AS_OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE = 32768;
		long SUSPENDORRESUME_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR = 4;
		//Get a handle to the storage system.
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if(borgSS == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return SUSPENDORRESUME_FAILED;
		}
		//Get the required ConsistencySet handle by constructing the 
		//StorageObjectID of CS with help of HexUid(which is treated
		//as keyvalue as a part of CIMPROPERTY
		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("strStorageObjectID of CS is null.");
			return SUSPENDORRESUME_FAILED;
		}
		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID,"","",borgSS.getStorageSystemId(),null);
		if(borgCsetID == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in getting the borgCsetID through SAL.");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return SUSPENDORRESUME_FAILED;
		}
		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if(borgCset == null){
			// An error log has been issued here. Just do a quicky return.
			logger.errorMessage("Failed in getting the borgCset through SAL");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return SUSPENDORRESUME_FAILED;
		}
		boolean isSource=true;
		boolean isDestination=true;
		ArrayList storageSynchronizedIds = new ArrayList();
		// Getting the list of all the StorageSynchronized IDs from SAL.
		storageSynchronizedIds = (ArrayList) borgCset.listStorageSynchronized(isSource,isDestination);
		if(storageSynchronizedIds == null){
			// An error log has been issued here. Just do a quick return.
			logger.errorMessage("Failed in getting the list of StorageSynchronizedIDs from SAL.");
			logger.trace2("Exiting EVABridge.suspendOrResumeConsistencySet function....");
			return (SUSPENDORRESUME_FAILED_AS_NO_STORAGE_SYNC_ASSOC_FOUND);
		}
		try{
			for(int i=0;i<storageSynchronizedIds.size();i++){
				StorageSynchronized storageSynchronized = borgSS.getStorageSynchronized((StorageSynchronizedId)storageSynchronizedIds.get(i));
				try{
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					//If Operation is Suspend
					if(operation == 3){
						storageSynchronized.fracture();
					}
					//If Operation is Resume
					else if(operation == 4) {
						storageSynchronized.resync();
					}
				}
				finally{
					SalSecurityHelper.clearSalSecurityInfo();
				}
			}
		}catch(SalServerException e){
			logger.error(e);
			if(e.getErrorCode() == 2310364201027108871L)
				return (SUSPENDORRESUME_FAILED_AS_OPERATION_NOT_AVAILABLE_IN_CURRENT_STATE);
			else if (e.getErrorCode() == 2310399385399197748L)
				return (SUSPENDORRESUME_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR);
			else 
				return SUSPENDORRESUME_FAILED;
		}catch(Exception e){
			logger.error(e);
			logger.trace2("Exiting suspendOrResumeConsistencySet because of exception..");

			return SUSPENDORRESUME_FAILED;
		}
		logger.trace2("Exiting suspendOrResumeConsistencySet");
		return SUSPENDORRESUME_SUCCESSFUL;
	}	
}
