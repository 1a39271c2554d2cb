package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.BaseFcPort;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.device.borg.BorgHostComputerSystem;
import com.hp.nss.sal.device.borg.BorgHostPresentation;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.util.XmlHelper;
import com.hp.util.TimeTracer;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/*
 * wraps the EVA SAL API and returns objects that the SMIS provider can use
 *
 */
public class EVABridge {

  private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());
  private EVACacheDriver evaCD;
  private static final BigInteger GB_TO_BLOCKS = BigInteger.valueOf(2L * 1024L * 1024L);
  private String salUser = "SMIS";


  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  ////////////////////STORAGE VOLUME ENUMERATION/////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////

  /*
   * Returns an object containing all of the volume data back to the provider
   */
  public StorageVolumeProvider.StorageVolumeData getStorageVolume(String systemWWN, String id) {
    TimeTracer tt = new TimeTracer("getStorageVolume("+systemWWN+"):"+id);
    tt.start();

    try {
      StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

      if (borgSS != null) {

        StorageVolumeId borgVolID = new StorageVolumeId(id.toUpperCase(), 
                                                        "", 
                                                        "", 
                                                        borgSS.getStorageSystemId(), 
                                                        null, 
                                                        null, 
                                                        null);
        if (borgVolID != null) {
          StorageVolume tempStgVol = borgSS.getStorageVolume(borgVolID);
          
          evaCD.getInstance("HPEVA_StorageVolume", tempStgVol);
          
          StorageVolumeProvider.StorageVolumeData res = populateVolumeData(tempStgVol);
          
          tt.end();
          return res;      
        }      
      }
    }  
    catch (SalServerException e) { logger.error(e); }
    catch (SystemElementNotFoundException e) { logger.error(e); }
    
    logger.warnMessage("Could not find volume with system="+systemWWN+" and hsvid="+id);
    tt.end();
    return null;
  }
  
  /*
   * Modify Storage Volume size  (in units of GB)
   */
  
  public boolean modifyStorageVolumeSize(String systemWWN, String volumeID, long sizeInGB){
	  
	 TimeTracer tt = new TimeTracer("modifyStorageVolumeSize("+systemWWN+":"+volumeID+" size: "+sizeInGB+")");
	 tt.start();
	  
    try {
      StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

      if (borgSS != null) {

        StorageVolumeId borgVolID = new StorageVolumeId(volumeID.toUpperCase(), 
                                                        "", 
                                                        "", 
                                                        borgSS.getStorageSystemId(), 
                                                        null, 
                                                        null, 
                                                        null);
        if (borgVolID != null) {
          
          StorageVolume tempStgVol = borgSS.getStorageVolume(borgVolID);
          
          if(tempStgVol != null) {
        	  
        	  try{
        		  
        		  SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
        		  // modify storage volume to the new size
        		  tempStgVol.setSize(sizeInGB);
        	  }
        	  finally{
        		  // clear user and role setup 
        		  SalSecurityHelper.clearSalSecurityInfo();
        	  } 
        	  tt.end();
        	  return true; 
          }
          else 
          {
        	  logger.warnMessage("Could not find volume with system="
        			  +systemWWN+" and hsvid="+volumeID);
        	  tt.end();
        	  return false;
          }
        }      
      }
    }  
    catch (SalServerException e) 
    { 
    	logger.error(e);
    	tt.end();
    	return false;
    }
    catch (SystemElementNotFoundException e) 
    { 
    	logger.error(e); 
    	tt.end();
    	return false;
    }
    tt.end();
    return true;

  }
  
  
  
  private void populateVolumeData(StorageVolume borgVol, StorageVolumeProvider.StorageVolumeData volData)
  {
     setVolumeProviderProperties(borgVol, volData);
  }
  
  private StorageVolumeProvider.StorageVolumeData populateVolumeData(StorageVolume borgVol)
  {
     StorageVolumeProvider.StorageVolumeData vol = new StorageVolumeProvider.StorageVolumeData();
     setVolumeProviderProperties(borgVol, vol);
     return vol;
  }
  
  private void setVolumeProviderProperties(StorageVolume borgVol, StorageVolumeProvider.StorageVolumeData vol) {
  
       vol.setDeviceID(borgVol.getIdentifier().getId().toString());
       vol.setElementName(borgVol.getName());
       vol.setDiskGroupID(borgVol.getStoragePoolId().toString());
       vol.setBlockSize(new Integer(512));
    
       String systemWWN = normalizeSystemWWN(borgVol.getStorageVolumeId().getStorageSystemId().toString());
       vol.setSystemWWN(systemWWN);
       
       String addlInfo = borgVol.getAdditionalInfo();
       String xmlString = addlInfo.replaceAll("\\n", "");
       xmlString = xmlString.replaceAll("\\>\\s+\\<", "\\>\\<");

       
       vol.setDescription(borgVol.getComments());
       
       vol.setOperationalState(XmlHelper.getFirstElementValue(xmlString, "operationalstate"));
       vol.setOperationalStateDetail(XmlHelper.getFirstElementValue(xmlString, "operationalstatedetail"));
       vol.setPartitionName(XmlHelper.getFirstElementValue(xmlString, "partitionname"));
      
       String raidLevel = XmlHelper.getFirstElementValue(xmlString, "redundancy");
       vol.setRaidLevel(raidLevel);
       
       String raidType = XmlHelper.getFirstElementValue(xmlString, "redundancy");       
       String vDiskType = XmlHelper.getFirstElementValue(xmlString, "virtualdisktype");
       
       if(vDiskType!=null && vDiskType.equalsIgnoreCase("demand_allocated_snapshot")) 
       {
           raidType+="-on-demand";
       }
       else if(vDiskType!=null && vDiskType.equalsIgnoreCase("fully_allocated_snapshot")) 
       {
           raidType+="-fully-allocated";
       }
       
       vol.setRaidType(raidType);
       vol.setVDiskType(vDiskType);
       
       // Set WWN value
       if(vDiskType != null && !vDiskType.equalsIgnoreCase("container")) 
    	   vol.setLunWWN(borgVol.getWwn().toString().replaceAll("-", ""));
       else if(vDiskType != null && vDiskType.equalsIgnoreCase("container")) 
    	   vol.setLunWWN(borgVol.getName());
       else //vDiskType is null
    	   vol.setLunWWN(borgVol.getWwn().toString().replaceAll("-",""));
       
       vol.setLongElementName(XmlHelper.getFirstElementValue(xmlString, "objectname"));
       vol.setWriteCachePolicy(XmlHelper.getFirstElementValue(xmlString, "writecache"));
       vol.setReadCachePolicy(XmlHelper.getFirstElementValue(xmlString, "readcache"));
       vol.setWriteProtect(XmlHelper.getFirstElementValue(xmlString, "writeprotect"));
       
       String os = XmlHelper.getFirstElementValue(xmlString, "osunitid");
       if (os != null && !os.equalsIgnoreCase("unknown")) {
          vol.setOsUnit(new Integer(os));
       }
       vol.setPreferredPath(XmlHelper.getFirstElementValue(xmlString, "preferredpath"));
       vol.setCopyState(XmlHelper.getFirstElementValue(xmlString, "copystate"));
       vol.setCopyStateComplete(XmlHelper.getFirstElementValue(xmlString, "copystatecomplete"));
       vol.setMirrorCache(XmlHelper.getFirstElementValue(xmlString, "mirrorcache"));
       
       vol.setCapacityRequested(XmlHelper.getFirstElementValue(xmlString, "requestedcapacity"));
       
       String strTotalBlocks = XmlHelper.getFirstElementValue(xmlString, "allocatedcapacityblocks");
       BigInteger totalBlocks = null;
       
       try {
          // Some dynamic volumes return negative values for the number of blocks allocated
          if (strTotalBlocks.startsWith("-")) {
             // Compute the number of blocks allocated on our own based the Allocated Capacity field (in GBytes)
             String strAllocCap = XmlHelper.getFirstElementValue(xmlString, "allocatedcapacity");
             BigInteger allocCap = new BigInteger(strAllocCap);
             
             // Get the total number of blocks
             totalBlocks = allocCap.multiply(GB_TO_BLOCKS);
          } else {
             totalBlocks = new BigInteger(strTotalBlocks);
          }
          
          vol.setTotalBlocks(totalBlocks);
       }
       catch (NumberFormatException ne) {
          logger.warnMessage("Unable to parse TotalNumber of Blocks for volume: "+vol.getLunWWN());
          vol.setTotalBlocks(new BigInteger("0"));
       }
       
       String creationDT = XmlHelper.getFirstElementValue(addlInfo, "creationdatetime");
       if(creationDT!=null) {
          vol.setCreatedTime(creationDT);
          try {
             SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
             Date createDate = df.parse(creationDT);
             vol.setCreationDateTime(createDate);
          }
          catch (ParseException e) {
             logger.warnMessage("Unable to parse creation timestamp \""+creationDT+"\" for volume: "+vol.getLunWWN());
          }
       }
  }

  /*
   * Get volumes that are in a storage pool.
   */
  public StorageVolumeProvider.StorageVolumeData[] getStoragePoolVolumes(String systemWWN, 
                                                                         String poolID) {
    ArrayList<StorageVolumeProvider.StorageVolumeData> l = new ArrayList<StorageVolumeProvider.StorageVolumeData>();
    
    try {
      StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
      evaCD.getAllInstances("HPEVA_StorageVolume", borgSS);
      
      StoragePoolId borgPoolID = new StoragePoolId(poolID, "", borgSS.getStorageSystemId());
      StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
      
      List volumes = borgPool.listStorageVolumes();  

      for (int j=0; j < volumes.size(); j++) {
        StorageVolumeId volID = (StorageVolumeId) volumes.get(j);
        l.add((StorageVolumeProvider.StorageVolumeData)populateVolumeData(borgSS.getStorageVolume(volID)));
      }
    }
    catch (SalServerException e) { logger.error(e); }
    catch (SystemElementNotFoundException e) { logger.error(e); }
    
    return l.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);

  }
  
  
  
  
  
  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  ////////////////////PROTOCOL ENDPOINTS/////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////

  public ViewProtocolControllerProvider.ViewProtocolControllerData[] getFrontEndViews()
  {
    ArrayList<ViewProtocolControllerProvider.ViewProtocolControllerData> l = new ArrayList<ViewProtocolControllerProvider.ViewProtocolControllerData>();
    
    try {
      Collection c = getAllStorageSystems();
      for (Iterator iterator = c.iterator(); iterator.hasNext();) {
        StorageSystem borgSS = (StorageSystem) iterator.next();
        evaCD.getAllInstances("HPEVA_ViewProtocolController", borgSS);
        
        List presentationTargets = borgSS.listPresentationTargetIds();
        for (int i=0; i < presentationTargets.size(); i++) {
          PresentationTargetId targetId = (PresentationTargetId) presentationTargets.get(i);
          BorgHostComputerSystem target = (BorgHostComputerSystem) (Object) borgSS.getPresentationTarget(targetId);        
          l.add(populateFrontEndViewData(target));  
        }      
      }

    }
    catch (SystemElementNotFoundException e) { logger.error(e); }
    
    return l.toArray(new ViewProtocolControllerProvider.ViewProtocolControllerData[l.size()]);
  }  

  public ViewProtocolControllerProvider.ViewProtocolControllerData getFrontEndView(String systemWWN, 
                                                                                   String viewName) {
    try {
      StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);   
      evaCD.getAllInstances("HPEVA_ViewProtocolController", ss);
      PresentationTargetId targetID = new PresentationTargetId(viewName, "", ss.getStorageSystemId(), null);
      if(targetID != null) {
        BorgHostComputerSystem target = (BorgHostComputerSystem) (Object) ss.getPresentationTarget(targetID);
        return populateFrontEndViewData(target);
      }
    }
    catch (SalServerException e) { logger.error(e); }
    catch (SystemElementNotFoundException e) { logger.error(e); }
    
    logger.warnMessage("Cannot find presentation target with systemWWN="+systemWWN+" and hsvid="+viewName);
    
    return null;
  }

  public ViewProtocolControllerProvider.ViewProtocolControllerData[] getFrontEndViews(String systemWWN) {
    ArrayList<ViewProtocolControllerProvider.ViewProtocolControllerData> l = new ArrayList<ViewProtocolControllerProvider.ViewProtocolControllerData>();
    
    try {
      StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
      evaCD.getAllInstances("HPEVA_ViewProtocolController", ss);

      List targets = ss.listPresentationTargetIds();
      for (int i=0; i < targets.size(); i++) {
        PresentationTargetId targetID = (PresentationTargetId) targets.get(i);
        BorgHostComputerSystem target = (BorgHostComputerSystem) (Object) ss.getPresentationTarget(targetID);
        l.add(populateFrontEndViewData(target));  
      }        
    }
    catch (SalServerException e) { logger.error(e); }
    catch (SystemElementNotFoundException e) { logger.error(e); }
    
    return l.toArray(new ViewProtocolControllerProvider.ViewProtocolControllerData[l.size()]);
  }
  

  
  
  //////////////////////////////////////////////////////////////////////////////////////// 
  ////////////////ProtocolControllerForUnit
  ///////////////////////////////////////////////////////////////////////////////////////
  
  private ViewProtocolControllerProvider.ViewProtocolControllerData populateFrontEndViewData(BorgHostComputerSystem presentation) {
    ViewProtocolControllerProvider.ViewProtocolControllerData view = new ViewProtocolControllerProvider.ViewProtocolControllerData();
    
    view.setDeviceID(presentation.getIdentifier().toString());
    view.setElementName(presentation.getName());
    
    String systemWWN = normalizeSystemWWN(presentation.getPresentationTargetId().getStorageSystemId().toString());
    view.setSystemWWN(systemWWN);

    List members = presentation.listMembers();
    String[] portWWNs = new String[members.size()];
    // Populate InitiatorWWN (PortIDs aka PortWWNs)
    for (int i=0; i < members.size(); i++) {
      BaseFcPort member = (BaseFcPort) members.get(i);
      String portWWN = member.getWwn().toString().replaceAll("-", "").toUpperCase();
      portWWNs[i] = portWWN;
    }
    view.setInitiatorWWNs(portWWNs);

    // Populate Host Mode (OS Mode)
    String addlInfo = presentation.getAdditionalInfo();      
    view.setHostMode(XmlHelper.getFirstElementValue(addlInfo, "osmode"));
    
    // Populate Operational Status
    view.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
    
    return view;
  }

  public ProtocolControllerForVolumeProvider.PresentationData[] getPresentations() {
    BorgHostPresentation presentation;
    PresentationId presID;
    PresentationTargetId targetID;
    
    ArrayList<ProtocolControllerForVolumeProvider.PresentationData> l = new ArrayList<ProtocolControllerForVolumeProvider.PresentationData>();
    
    try {
      Collection c = getAllStorageSystems();
      for (Iterator iterator = c.iterator(); iterator.hasNext();) {
        StorageSystem borgSS = (StorageSystem) iterator.next();
        evaCD.getAllInstances("HPEVA_ProtocolControllerForUnit", borgSS);
         
        List presentations = borgSS.listPresentationIds();           
        for (int i=0; i < presentations.size(); i++) {
          presID = (PresentationId) presentations.get(i); 
          targetID = presID.getPresentedToTargetId();
          StorageObjectId objID = presID.getPresentedObjectId();
          
          if (objID instanceof StorageVolumeId) {
            presentation = (BorgHostPresentation) (Object) borgSS.getPresentation(presID);
            
            StorageVolumeId volumeID = (StorageVolumeId) objID;
            StorageVolumeProvider.StorageVolumeData volumeData = populateVolumeData(borgSS.getStorageVolume(volumeID));
            ViewProtocolControllerProvider.ViewProtocolControllerData viewData = populateFrontEndViewData((BorgHostComputerSystem) (Object) borgSS.getPresentationTarget(targetID));
            Integer deviceNumber = new Integer(presentation.getLunNumber());
            
            ProtocolControllerForVolumeProvider.PresentationData presData = 
              new ProtocolControllerForVolumeProvider.PresentationData(viewData, volumeData, deviceNumber);
            
            l.add(presData);
          }
        }
      }
        
    }
    catch (SystemElementNotFoundException e) { logger.error(e); }

    return l.toArray(new ProtocolControllerForVolumeProvider.PresentationData[l.size()]);
  }

  public ProtocolControllerForVolumeProvider.PresentationData[] getVolumePresentations(String systemWWN, String volName) {
    BorgHostPresentation presentation;
    PresentationId presId;
    PresentationTargetId targetID;
    ArrayList<ProtocolControllerForVolumeProvider.PresentationData> l = new ArrayList<ProtocolControllerForVolumeProvider.PresentationData>(); 
    
    try {
      StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
      evaCD.getAllInstances("HPEVA_ProtocolControllerForUnit", borgSS);

      StorageVolumeId volID = new StorageVolumeId(volName, "", "", borgSS.getStorageSystemId(), null, null, null);
      if(volID != null) {
        StorageVolume borgVolume = borgSS.getStorageVolume(volID);
      
        List presentations = borgVolume.listPresentationIds();
        for (int j=0; j < presentations.size(); j++) {
          presId = (PresentationId) presentations.get(j);
          targetID = presId.getPresentedToTargetId();
          presentation = (BorgHostPresentation) (Object) borgSS.getPresentation(presId);

          StorageVolumeProvider.StorageVolumeData volumeData = populateVolumeData(borgVolume);
          ViewProtocolControllerProvider.ViewProtocolControllerData viewData = populateFrontEndViewData((BorgHostComputerSystem) (Object) borgSS.getPresentationTarget(targetID));
          Integer deviceNumber = new Integer(presentation.getLunNumber());
        
          ProtocolControllerForVolumeProvider.PresentationData presData = 
            new ProtocolControllerForVolumeProvider.PresentationData(viewData, volumeData, deviceNumber);
        
          l.add(presData);        
        }      
      }
      else {
        logger.warnMessage("Cannot find volume for presentation with systemWWN="+systemWWN+" and hsvid="+volName);
      }
       
    }
    catch (SalServerException e) { logger.error(e); }
    catch (SystemElementNotFoundException e) { logger.error(e); }

    return l.toArray(new ProtocolControllerForVolumeProvider.PresentationData[l.size()]);
  }

  public ProtocolControllerForVolumeProvider.PresentationData[] getViewPresentations(String systemWWN, String viewName) {
    BorgHostPresentation pres;
    PresentationId presID;
    ArrayList<ProtocolControllerForVolumeProvider.PresentationData> l = new ArrayList<ProtocolControllerForVolumeProvider.PresentationData>(); 
    
    try {
      StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN); 
      evaCD.getAllInstances("HPEVA_ProtocolControllerForUnit", borgSS);  
      List presentations = borgSS.listPresentationIds();
       
      for (int i=0; i < presentations.size(); i++) {
        presID = (PresentationId) presentations.get(i);
        if(presID.getPresentedToTargetId().getId().toString().equals(viewName)) {
          pres = (BorgHostPresentation) (Object) borgSS.getPresentation(presID);
        
          StorageObjectId objID = pres.getPresentedObjectId();
          if(objID instanceof StorageVolumeId) {
            StorageVolumeId volumeID = (StorageVolumeId) objID;
            StorageVolumeProvider.StorageVolumeData volumeData = populateVolumeData(borgSS.getStorageVolume(volumeID));
            ViewProtocolControllerProvider.ViewProtocolControllerData viewData = populateFrontEndViewData((BorgHostComputerSystem) (Object) borgSS.getPresentationTarget(pres.getPresentedToTargetId()));
            Integer deviceNumber = new Integer(pres.getLunNumber());
            ProtocolControllerForVolumeProvider.PresentationData presData = 
              new ProtocolControllerForVolumeProvider.PresentationData(viewData, volumeData, deviceNumber);
            l.add(presData);  
          }
        }       
      }
    }
    catch (SalServerException e) { logger.error(e); }
    catch (SystemElementNotFoundException e) { logger.error(e); }

    return l.toArray(new ProtocolControllerForVolumeProvider.PresentationData[l.size()]);
  }

  
  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  ////////////////StorageHardwareID/////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
    public StorageHardwareIDProvider.StorageHardwareIDData[] getStorageHardwareIDs() {
      return getStorageHardwareIDs(null);
    }
    
    public StorageHardwareIDProvider.StorageHardwareIDData[] getPersistantStorageHardwareIDs() {
      ArrayList<StorageHardwareIDProvider.StorageHardwareIDData> l = new ArrayList<StorageHardwareIDProvider.StorageHardwareIDData>();
      
      ViewProtocolControllerProvider.ViewProtocolControllerData[] views = getFrontEndViews();
      for (int i=0; i < views.length; i++) {
        ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
        
        for (int j=0; j < view.getInitiatorWWNs().length; j++) {
          String portWWN = view.getInitiatorWWNs()[j];
        
          StorageHardwareIDProvider.StorageHardwareIDData shwid = new StorageHardwareIDProvider.StorageHardwareIDData();
          shwid.setPortWWN(portWWN);
          shwid.setSystemWWN(view.getSystemWWN());
          shwid.setOSMode(view.getHostMode());
          l.add(shwid);
        } 
      }
      
      return l.toArray(new StorageHardwareIDProvider.StorageHardwareIDData[l.size()]);
    }
    
}
