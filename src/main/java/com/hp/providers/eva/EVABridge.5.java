package com.hp.providers.eva;
import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.AccessPoint;
import com.hp.nss.storage.AccessPointType;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.Folder;
import com.hp.nss.storage.FolderId;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EVABridge
{

    private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());
   
    private String  salUser = "SMIS";
  
    public StorageHardwareIDProvider.StorageHardwareIDData[] getStorageHardwareIDs(String systemWWN)
    {

        ArrayList l = new ArrayList();

        ViewProtocolControllerProvider.ViewProtocolControllerData[] views = (systemWWN == null ? getFrontEndViews() :
                getFrontEndViews(systemWWN));

        for (int i = 0; i < views.length; i++)
        {
            ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
            for (int j = 0; j < view.getInitiatorWWNs().length; j++)
            {
                String portWWN = view.getInitiatorWWNs()[j];

                StorageHardwareIDProvider.StorageHardwareIDData shwid = new StorageHardwareIDProvider.StorageHardwareIDData();
                shwid.setPortWWN(portWWN);
                shwid.setSystemWWN(view.getSystemWWN());
                shwid.setOSMode(view.getHostMode());
                l.add(shwid);
            }
         }
        l.addAll(StorageHardwareIDManagementServiceProvider.getNonPersistantHardwareIDs(systemWWN));
        return (StorageHardwareIDProvider.StorageHardwareIDData[]) l
                .toArray(new StorageHardwareIDProvider.StorageHardwareIDData[l.size()]);

    }

    public StorageHardwareIDProvider.StorageHardwareIDData getStorageHardwareID(String systemWWN,
            String hwID)
    {
        ViewProtocolControllerProvider.ViewProtocolControllerData[] views = getFrontEndViews(systemWWN);

        for (int i = 0; i < views.length; i++)
        {
            ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
            for (int j = 0; j < view.getInitiatorWWNs().length; j++)
            {
                String portWWN = view.getInitiatorWWNs()[j];
                if (hwID.equals(portWWN))
                {
                    StorageHardwareIDProvider.StorageHardwareIDData shwid = new StorageHardwareIDProvider.StorageHardwareIDData();
                    shwid.setPortWWN(portWWN);
                    shwid.setSystemWWN(view.getSystemWWN());
                    shwid.setOSMode(view.getHostMode());
                    return shwid;
                }

            }
        }
        StorageHardwareIDProvider.StorageHardwareIDData shwid =StorageHardwareIDManagementServiceProvider.getNonPersistantHardwareID(normalizeSystemWWN(systemWWN), hwID);
        if(shwid != null)
            return shwid;
    	logger.warnMessage("Cannot find initiator WWN for systemWWN="+systemWWN+" and portWWN=" + hwID);
        return null;
    }

    public WebAccessPointProvider.WebAccessPointData[] getAccessPoints()
    {
        ArrayList l = new ArrayList();
        
        Collection c = getAllStorageSystems();
        for (Iterator iterator = c.iterator(); iterator.hasNext();) {
            StorageSystem borgSS = (StorageSystem) iterator.next();
            AccessPoint ap = borgSS.getAccessPoint();

            if  (ap.getAccessPointType().equals(AccessPointType.URL))
            { 
                StorageSystemProvider.StorageSystemData ss = populateStorageSystemData(borgSS);
                String url =  borgSS.getAccessPoint().getDescriptor();
                WebAccessPointProvider.WebAccessPointData webAccessPoint = new WebAccessPointProvider.WebAccessPointData(ss, url);
                l.add(webAccessPoint);
            }
        }
        return (WebAccessPointProvider.WebAccessPointData[]) l
                .toArray(new WebAccessPointProvider.WebAccessPointData[l.size()]);

    }


    public WebAccessPointProvider.WebAccessPointData getAccessPoint(String systemWWN)
    {
        try
        {
            StorageSystem borgSS =  getBorgStorageSystemByWWN(systemWWN);
            AccessPoint ap = borgSS.getAccessPoint();

            if (ap.getAccessPointType().equals(AccessPointType.URL))
            {
                StorageSystemProvider.StorageSystemData ss = populateStorageSystemData(borgSS);
                String url = borgSS.getAccessPoint().getDescriptor();
                return new WebAccessPointProvider.WebAccessPointData(ss, url);
            }
            else
            {
                logger.warnMessage("Could not locate an access point for systemWWN=" + systemWWN);
            }
        }
        catch (SalServerException e)
        {
            logger.errorMessage("Unable to get access point for EVA storage system " + systemWWN, e);
        }
        return null;
    }


    protected StorageVolumeProvider.StorageVolumeData createStorageVolume(String systemWWN,
            String poolID, long size, String name, RaidLevel raid, boolean isContainer)
            throws SalServerException, SystemElementNotFoundException
    {
        logger.trace1("Request to create an EVA Volume: systemWWN=" + systemWWN + ", poolID=" + poolID + ", size="
                + size + ", name=" + name + ", raid=" + raid);

        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        StoragePoolId borgPoolID = new StoragePoolId(poolID, "", borgSS.getStorageSystemId());

        FolderId folderId = null;
        String volName = name;

        if (name.indexOf("/") > 0)
        {
            try
            {
                String[] split = name.split("/");
                volName = split[split.length - 1];
                List folders = borgSS.listRootFolders();
                for (int i = 0; i < folders.size(); i++)
                {
                    FolderId fid = (FolderId) folders.get(i);
                    if (fid.getName().equalsIgnoreCase("Virtual Disks"))
                    {
                        logger.trace1("Found the folder id for Virtual Disks");
                        folderId = fid;
                        break;
                    }
                }

                // Now to traverse down the entire tree
                for (int i = 0; i < split.length - 1; i++)
                {
                    String folderName = split[i];
                    Folder folder = borgSS.getFolder(folderId);
                    folders = folder.listChildFolders();
                    for (int j = 0; j < folders.size(); j++)
                    {
                        FolderId fid = (FolderId) folders.get(j);
                        if (fid.getName().equalsIgnoreCase(folderName))
                        {
                            logger.debug("Found the folder id for " + fid + ": " + fid.getId().toString());
                            folderId = fid;
                            break;
                        }
                    }
                }
                if (folderId == null)
                    logger.warnMessage("Unable to find requested folder for " + name);
            }
            catch (Exception e)
            {
            	logger.errorMessage("Unable to find requested folder for " + name, e);
                folderId = null;
            }

        }
        StorageVolumeId borgVolID = null;
        try
        {
        	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE );
        	if(!isContainer)
        		borgVolID = borgSS
                    .createStorageVolume(size, StorageVolumeType.ORIGINAL, raid, volName, borgPoolID, folderId, true);
        	else
        		borgVolID = borgSS
                        .createStorageVolume(size, StorageVolumeType.EVA_CONTAINER, raid, volName, borgPoolID, folderId, true);
        }
        finally
        {
        	SalSecurityHelper.clearSalSecurityInfo();
        }
		return populateVolumeData(borgSS.getStorageVolume(borgVolID));

    }


    protected void deleteStorageVolume(String systemWWN, String volID) throws SalServerException,
            SystemElementNotFoundException
    {
        logger.trace1("Request to delete an EVA Volume: systemWWN=" + systemWWN + ", volID=" + volID);
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
        StorageVolumeId borgVolID = new StorageVolumeId(volID, "", "", borgSS.getStorageSystemId(), null, null, null);
        try
        {
        	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE );
        	borgSS.deleteStorageVolume(borgVolID);
        }
        finally
        {
        	SalSecurityHelper.clearSalSecurityInfo();
        }
         
    }
    protected long deleteConsistencySet( String systemWWN, String CsetID) throws SalServerException,
            SystemElementNotFoundException
   {
    	logger.trace2(" Entering EVABridge.deleteConsistencySet : systemWWN="+systemWWN +", CsetID=" +CsetID );
    	long DELETECONSISTENCYSET_FAILED = 4L;
    	long DELETECONSISTENCYSET_SUCCESSFUL = 0L;
    	long DELETECONSISTENCYSET_FAILED_AS_NO_DRGROUP_WAS_FOUND = 32772L;
    	long DELETECONSISTENCYSET_FAILED_AS_OPERATION_MODIFICATION_NOT_POSSIBLE_IN_CURRENT_STATE = 32771L;
    	long DELETECONSISTENCYSET_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR = DELETECONSISTENCYSET_FAILED;

    	
    	StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
        if (borgSS == null)
        {
        	logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
    	    logger.trace2("Exiting EVABridge.deleteConsistencySet function....");
        	return DELETECONSISTENCYSET_FAILED;
        }
    	
        String strStorageObjectID = getStorageObjectIDFromHexUid(CsetID);
        if (strStorageObjectID == null)
        {
            logger.errorMessage("strStorageObjectID of CS is null.");
        	return DELETECONSISTENCYSET_FAILED;
        }
	    
        StorageObjectId borgCsetID = new StorageObjectId( strStorageObjectID,"", "", borgSS.getStorageSystemId(), null);
        if (borgCsetID == null)
        {
        	logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
    	    logger.trace2("Exiting EVABridge.deleteConsistencySet function....");
        	return DELETECONSISTENCYSET_FAILED;
        }
        try
        {
           	SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE );
        	borgSS.deleteConsistencySet(borgCsetID, true);
        }
        catch(SalServerException e)
        {
        	if ( e.getErrorCode() == 2310364201027109635L)
        		return DELETECONSISTENCYSET_FAILED_AS_NO_DRGROUP_WAS_FOUND;
        	else if ( e.getErrorCode() == 2310364201027109889L)
        		return DELETECONSISTENCYSET_FAILED_AS_OPERATION_MODIFICATION_NOT_POSSIBLE_IN_CURRENT_STATE;
        	else
        		return  DELETECONSISTENCYSET_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR;
        }
        finally
        {
        	SalSecurityHelper.clearSalSecurityInfo();
        }
        
        logger.trace2(" Exiting EVABridge.deleteConsistencySet");
        return DELETECONSISTENCYSET_SUCCESSFUL;
    }
   
  
	public ConsistencySetProvider.StorageConsistencySetData getConsistencySet(String systemWWN, String id)
    {

	    logger.trace2("Entering into getConsistencySet, systemWWN="+systemWWN +",id="+id);
	    
	    try
        {
	        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
	       	        	
	        if (borgSS == null)
	        {
	        	logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
	    	    logger.trace2("Exiting EVABridge.getConsistencySet function....");
	        	return null;
	        }
	        
	        if (borgSS != null)
            {
	        	String strStorageObjectID = getStorageObjectIDFromHexUid(id);
	        	if (strStorageObjectID == null)
	        	{
	        		logger.errorMessage("strStorageObjectID of CS is null.");
	        		return null;
	        	}
	    	    
	        	StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID,"", "", borgSS.getStorageSystemId(), null);
		        if (borgCsetID == null)
		        {
		        	logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
		    	    logger.trace2("Exiting EVABridge.getConsistencySet function....");
		        	return null;
		        }
	        	System.currentTimeMillis();
	        	
	            ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
	            
	            if (borgCset == null)
	            {
	            	logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
	        	    logger.trace2("Exiting EVABridge.getConsistencySet function....");
	            	return null;	
	            }
	                	        	           
	            borgCset.refreshFromArray();
	            
	            System.currentTimeMillis();
	     
	            return  populateConsistencySetData(borgCset);
            }
        }
        catch (SalServerException e)
        {
    	    logger.trace2("Exiting EVABridge.getConsistencySet function....SalServerException");
    	    logger.error(e);
        }
        catch (SystemElementNotFoundException e)
        {
    	    logger.trace2("Exiting EVABridge.getConsistencySet function....SystemElementNotFoundException");
        	logger.error(e);
        }

        logger.errorMessage("Could not find volume with system=" + systemWWN + " and hsvid=" + id);
        return null;

    }

	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySetsBasedOnDRMMode(String systemWWN, String id, boolean isSource)
    {

	    try
        {
	    	ArrayList l = new ArrayList();
	        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
	       	        	
	        if (borgSS == null)
	        {
	        	logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
	    	    logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	        	return null;
	        }
	        
	        
	        if (borgSS != null)
            {
	        	String strStorageObjectID = getStorageObjectIDFromHexUid(id);
	        	if (strStorageObjectID == null)
	        	{
	        		logger.errorMessage("strStorageObjectID of CS is null.");
	        		return null;
	        	}
	    	    
	        	StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID,"", "", borgSS.getStorageSystemId(), null);
		        if (borgCsetID == null)
		        {
		        	logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
		    	    logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
		        	return null;
		        }
		
	            ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
	            
	            if (borgCset == null)
	            {
	            	logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
	        	    logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	            	return null;	
	            }
	            
	        	List storageSynchronizedIds =  borgCset.listStorageSynchronized(isSource, !isSource);

	        	if (storageSynchronizedIds == null)
	            {
	            	logger.errorMessage("Failed in geting the storageSynchronizedIds list through SAL StorageSystem handle");
	        	    logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	            	return null;	
	            }
	        	
	        	 for (int i = 0; i < storageSynchronizedIds.size() ; i++)
	             {
	            	StorageSynchronizedId storageSynchronizedId = (StorageSynchronizedId) storageSynchronizedIds.get(i); 
	            	StorageObjectId borgReqCsetID ;
	            	if (isSource)
	            	{
	            		borgReqCsetID = storageSynchronizedId.getTargetStorageObjectId();
	            	}
	            	else 
	            	{
	            		borgReqCsetID = storageSynchronizedId.getSourceStorageObjectId();
	            	}
	            	
	            	if (borgReqCsetID == null)
	            	{
	            		logger.errorMessage("Failed in getting the borgReqCsetID handle to SAL StorageSystem");
	            		logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	            		return null;
	            	}
	            	
	            	StorageSystem reqBorgSS =  getBorgStorageSystemByWWN(new String(borgReqCsetID.getStorageSystemId().getWwn().toString())); 
	            	if (reqBorgSS == null)
	            	{
	            		logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
	            		logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	            		return null;
	            	}
	            	
	                ConsistencySet borgReqCset = reqBorgSS.getConsistencySet(borgReqCsetID);
	                
	                if (borgReqCset == null)
	                {
	                	logger.errorMessage("Failed in geting the borgReqCset from SAL StorageSystem handle");
	                	logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	                	return null;
		            }
	                
	                if ( borgReqCset != null )
	                {
	                	l.add(populateConsistencySetData(borgReqCset));
	                }
	                
	            } //for loop
	        
	        	 return (ConsistencySetProvider.StorageConsistencySetData[]) l.toArray(new ConsistencySetProvider.StorageConsistencySetData[l.size()]);
            }
        }
        catch (SalServerException e)
        {
    	    logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function...SalServerException");
    	    logger.error(e);
        }
        catch (SystemElementNotFoundException e)
        {
    	    logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function...SystemElementNotFoundException");
        	logger.error(e);
        }

        logger.errorMessage("Could not find volume with system=" + systemWWN + " and hsvid=" + id);
        return null;

    }

	
}
