package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.StorageDiskDrive;
import com.hp.nss.storage.StorageDiskDriveId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.util.XmlHelper;
import com.hp.util.ProviderConstants;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

public class EVABridge {
  private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());
  private EVACacheDriver evaCD;

  /**
   * Method to get a SCSIProtocolEndPoint for a given system wwn, controller serial number and port name
   */
  public com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData getSCSIProtocolEndPoint(String sysWWN, String contSno, String portName) {
		final int INITIATOR_ROLE = 2;
		final int TARGET_ROLE = 3;
    SCSIProtocolEndPointProvider.SCSIProtocolEndPointData data = new SCSIProtocolEndPointProvider.SCSIProtocolEndPointData();
    //Get all storage systems
		Collection c= getAllStorageSystems();
		Iterator iterator = c.iterator();

		while(iterator.hasNext()){
			StorageSystem borgSS = (StorageSystem)iterator.next();

      //Get All controller nodes
			Collection controllerNodes = getControllerNodes(borgSS);
			Iterator iterator1 = controllerNodes.iterator();
			while (iterator1.hasNext()) {
				Node controllerNode = (Node)iterator1.next();
				String xmlString = controllerNode.toString();
				String systemWWN = borgSS.getIdentifier().getId().toString();
				String serialNumber = XmlHelper.getFirstElementValue(xmlString,"serialnumber");
				if(serialNumber.trim().equals("0000000000")) {
					serialNumber = XmlHelper.getFirstElementValue(xmlString,"assemblyserialnumber").trim();
				}
				if (systemWWN.equalsIgnoreCase(sysWWN) && serialNumber.equalsIgnoreCase(contSno) ) {
					//Get host ports for host port end points
					String portsXmlString = XmlHelper.getFirstElementValue(xmlString,"hostports");
					ArrayList ports = XmlHelper.listElementValues(portsXmlString,"hostport");
					for (int i = 0; i < ports.size(); i++) {
						String hostPortsXmlString = (String) ports.get(i);
						if(portName.equalsIgnoreCase(XmlHelper.getFirstElementValue(hostPortsXmlString,"portname"))) {
							data = populateSCSIProtocolEndPoints(hostPortsXmlString,systemWWN,serialNumber,INITIATOR_ROLE);
							return data;
						}
					}
					portsXmlString = XmlHelper.getFirstElementValue(xmlString,"deviceports");
					ports = XmlHelper.listElementValues(portsXmlString,"deviceport");
					for (int i = 0; i < ports.size(); i++) {
						String devicePortXmlString = (String)ports.get(i);
						if(portName.equalsIgnoreCase(XmlHelper.getFirstElementValue(devicePortXmlString,"portname"))) {
							data = populateSCSIProtocolEndPoints(devicePortXmlString,systemWWN,serialNumber,TARGET_ROLE);
							break;
						}
					}
				}
			}
		}
		return data;
	}

  /**
   * Method to get all SCSIProtocolEndPointData for a controller serial number or for all systems if sysWWN is null
   */
	public com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[] getSCSIProtocolEndPoints(String sysWWN, String serialNo) {
		final int INITIATOR_ROLE = 2;
		final int TARGET_ROLE = 3;
		ArrayList l = new ArrayList();

		//Get all storage systems
		Collection c = getAllStorageSystems();
		Iterator iterator = c.iterator();
		while(iterator.hasNext()){
			StorageSystem borgSS = (StorageSystem)iterator.next();
			if (sysWWN != null) {
				if(!sysWWN.equalsIgnoreCase(borgSS.getIdentifier().getId().toString())){
					continue;				
				}
			}

			//Get All controller nodes
      Collection controllerNodes = getControllerNodes(borgSS);
      Iterator iterator1 = controllerNodes.iterator();
      while (iterator1.hasNext()) {
        Node controllerNode = (Node)iterator1.next();
        String xmlString = controllerNode.toString();
        String systemWWN = borgSS.getIdentifier().getId().toString();
        String serialNumber = XmlHelper.getFirstElementValue(xmlString,"serialnumber");
		if(serialNumber.trim().equals("0000000000")) {
			serialNumber = XmlHelper.getFirstElementValue(xmlString,"assemblyserialnumber").trim();
		}
			if (serialNo != null) {
				if(!serialNo.equalsIgnoreCase(serialNumber))
					continue;   
			}

				//Get host ports for host port end points
				String portsXmlString = XmlHelper.getFirstElementValue(xmlString,"hostports");
				ArrayList ports = XmlHelper.listElementValues(portsXmlString,"hostport");
				for (int i = 0; i < ports.size(); i++) {
					String hostPortXmlString = (String) ports.get(i);
					l.add(populateSCSIProtocolEndPoints(hostPortXmlString,systemWWN,serialNumber,INITIATOR_ROLE));
				}

				//Get device ports for target port end points
				portsXmlString = XmlHelper.getFirstElementValue(xmlString,"deviceports");
				ports = XmlHelper.listElementValues(portsXmlString,"deviceport");
				for (int i = 0; i < ports.size(); i++) {
					String devicePortsXmlString = (String)ports.get(i);
					l.add(populateSCSIProtocolEndPoints(devicePortsXmlString,systemWWN,serialNumber,TARGET_ROLE));
				}
			}
		}
		return (com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[])((com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[])l.toArray(new com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[l.size()]));
	}

  /**
   * Method to get only host port SCSIProtocolEndPointData for a controller serial number or for all systems if sysWWN is null
   */
	public com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[] getSCSIProtocolEndPointsForHostPorts(String sysWWN, String serialNo) {
		final int INITIATOR_ROLE = 2;
		final int TARGET_ROLE = 3;
		ArrayList l = new ArrayList();

		//Get all storage systems
		Collection c = getAllStorageSystems();
		Iterator iterator = c.iterator();
		while(iterator.hasNext()){
			StorageSystem borgSS = (StorageSystem)iterator.next();
			if (sysWWN != null) {
				if(!sysWWN.equalsIgnoreCase(borgSS.getIdentifier().getId().toString())){
					continue;				
				}
			}

			//Get All controller nodes
			Collection controllerNodes = getControllerNodes(borgSS);
			Iterator iterator1 = controllerNodes.iterator();
			while (iterator1.hasNext()) {
				Node controllerNode = (Node)iterator1.next();
				String xmlString = controllerNode.toString();
				String systemWWN = borgSS.getIdentifier().getId().toString();
				String serialNumber = XmlHelper.getFirstElementValue(xmlString,"serialnumber");
				if(serialNumber.trim().equals("0000000000")) {
					serialNumber = XmlHelper.getFirstElementValue(xmlString,"assemblyserialnumber").trim();
				}
				if (serialNo != null) {
					if(!serialNo.equalsIgnoreCase(serialNumber))
						continue;   
				}

				//Get host ports for host port end points
				String portsXmlString = XmlHelper.getFirstElementValue(xmlString,"hostports");
				ArrayList ports = XmlHelper.listElementValues(portsXmlString,"hostport");
				for (int i = 0; i < ports.size(); i++) {
					String hostPortXmlString = (String) ports.get(i);
					l.add(populateSCSIProtocolEndPoints(hostPortXmlString,systemWWN,serialNumber,INITIATOR_ROLE));
				}
			}
		}
		return (com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[])((com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[])l.toArray(new com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[l.size()]));
	}

  /**
   * Method to put host and device port data into  SCSIProtocolEndPointData.
   */
	private com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData populateSCSIProtocolEndPoints(String xmlString,String systemWWN,String serialNumber,int role) {
		com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData endPoint = new com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData();
		String sysName = normalizeSystemWWN(systemWWN) + "." + serialNumber;
		String portName = XmlHelper.getFirstElementValue(xmlString,"portname");
		String name = sysName + "." + portName;
		endPoint.setName(name);
		endPoint.setRole(role);
		endPoint.setSysName(sysName);
		return endPoint;
	}

  /**
   * Method to get all HostFCPortData for all systems
   */
	public com.hp.providers.eva.HostFCPortProvider.HostFCPortData[] getHostFCPorts() {

		ArrayList l= new ArrayList();

		//Get all storage systems
		Collection c = getAllStorageSystems();
		Iterator iterator = c.iterator();
		while(iterator.hasNext()){
			StorageSystem borgSS = (StorageSystem)iterator.next();
			l.addAll(getHostFCPorts(borgSS,null));
		}
		

		return (com.hp.providers.eva.HostFCPortProvider.HostFCPortData[])((com.hp.providers.eva.HostFCPortProvider.HostFCPortData[])l.toArray(new com.hp.providers.eva.HostFCPortProvider.HostFCPortData[l.size()]));
	}

  protected com.hp.providers.eva.HostFCPortProvider.HostFCPortData[] getHostFCPorts(String systemWWN) {

        ArrayList l= new ArrayList();

        try {
          StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
          l.addAll(getHostFCPorts(borgSS,null));

        } catch (SalServerException e) {
          logger.errorMessage("Could not get storage system with WWN="+systemWWN,e);
        }


        return (com.hp.providers.eva.HostFCPortProvider.HostFCPortData[])((com.hp.providers.eva.HostFCPortProvider.HostFCPortData[])l.toArray(new com.hp.providers.eva.HostFCPortProvider.HostFCPortData[l.size()]));
  }

  
  private Collection getHostFCPorts(StorageSystem borgSS, String controllerSerialNumber) {
        Collection result;
	    ArrayList l= new ArrayList();

			//Get All controller nodes
			Collection controllerNodes = getControllerNodes(borgSS);
			Iterator iterator1 = controllerNodes.iterator();
			while (iterator1.hasNext()) {
				Node controllerNode = (Node)iterator1.next();
				String xmlString = controllerNode.toString();
				String systemWWN = borgSS.getIdentifier().getId().toString();
				String serialNumber = XmlHelper.getFirstElementValue(xmlString,"serialnumber");
				if(serialNumber.trim().equals("0000000000")) {
					serialNumber = XmlHelper.getFirstElementValue(xmlString,"assemblyserialnumber").trim();
				}
				String controllerName = XmlHelper.getFirstElementValue(xmlString,"objectname");
				if (controllerSerialNumber != null) {
					if (!controllerSerialNumber.equals(serialNumber))
						continue;
				}
				//Get host ports for host port end points
				String portsXmlString = XmlHelper.getFirstElementValue(xmlString,"hostports");
				ArrayList ports = XmlHelper.listElementValues(portsXmlString,"hostport");
				for (int i = 0; i < ports.size(); i++) {
					String portXmlString = (String)ports.get(i);
					l.add(populateHostFCPortData(portXmlString,systemWWN,serialNumber,controllerName));
				}
			}

		result = l;
		
		return result;
  }

  
  public Collection getHostFCPorts(String systemWWN, String serialNumber) {
        Collection result;

        try {
          StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
          result = getHostFCPorts(borgSS,serialNumber);
        } catch (SalServerException e) {
          logger.errorMessage("Could not get storage system with WWN="+systemWWN,e);
          result = null;
        }

        return result;
  }


  public com.hp.providers.eva.HostFCPortProvider.HostFCPortData getHostFCPort(String systemWWN, String serialNumber, String wwn) {

        Collection c = getHostFCPorts(systemWWN,serialNumber);
        if (c != null) {
          for (Iterator iter = c.iterator(); iter.hasNext();) {
            HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iter.next();
            if (port.getPortWWN().equals(wwn)) {
              return port;
            }
          }
        }

        logger.errorMessage("Unable to find port satisfying systemWWN="+systemWWN+", serial number="+serialNumber+", portWWN="+wwn);
        return null;
  }


  public com.hp.providers.eva.HostFCPortProvider.HostFCPortData getHostFCPortByName(String systemWWN, String serialNumber, String name) {

        Collection c = getHostFCPorts(systemWWN,serialNumber);
        if (c != null) {
          for (Iterator iter = c.iterator(); iter.hasNext();) {
            HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iter.next();
            if (port.getPortName().equals(name)) {
              return port;
            }
          }
        }

        logger.errorMessage("Unable to find port satisfying systemWWN="+systemWWN+", serial number="+serialNumber+", portName="+name);
        return null;
  }
  
  private com.hp.providers.eva.HostFCPortProvider.HostFCPortData populateHostFCPortData(String xmlString,String systemWWN,String serialNumber,String controllerName) {
		com.hp.providers.eva.HostFCPortProvider.HostFCPortData port = new HostFCPortProvider.HostFCPortData();
		port.setCondition(XmlHelper.getFirstElementValue(xmlString,"portcondition"));
		port.setControllerSerialNumber(serialNumber);
		port.setControllerName(controllerName);
		port.setNodeWWN(XmlHelper.getFirstElementValue(xmlString,"nodeid").replaceAll("\\s",""));
		port.setOperationalState(XmlHelper.getFirstElementValue(xmlString,"operationalstate"));
		port.setPortAddress(XmlHelper.getFirstElementValue(xmlString,"hostportaddress").replaceAll("-",""));
		port.setPortName(XmlHelper.getFirstElementValue(xmlString,"portname"));
		port.setPortWWN(XmlHelper.getFirstElementValue(xmlString,"wwid").replaceAll("\\s",""));
		port.setSystemWWN(normalizeSystemWWN(systemWWN));
		// topology and speed
		port.setTopology(XmlHelper.getFirstElementValue(xmlString,"topology"));
		String speed = XmlHelper.getFirstElementValue(xmlString,"speed");
		//Filling in the right speed values
		if (speed.equals("1")) {
			port.setSpeed(ProviderConstants.speed1Gb);
		} else if (speed.equals("2")) {
			port.setSpeed(ProviderConstants.speed2Gb);
		} else if (speed.equals("4")) {
			port.setSpeed(ProviderConstants.speed4Gb);
		} else if (speed.equals("10")) {
			port.setSpeed(ProviderConstants.speed10Gb);
		}
		return port;
	}

  /**
   * Method to get all DiskFCPortData for all systems
   */
	public com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData[] getDiskFCPorts()
	{
		ArrayList l = new ArrayList();

		//Get all storage systems
		Collection c = getAllStorageSystems();
		Iterator iterator = c.iterator();
		while(iterator.hasNext()){
			StorageSystem borgSS = (StorageSystem)iterator.next();
			l.addAll(getDiskFCPorts(borgSS,null));
		}
		

		return (com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData[])((com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData[])l.toArray(new com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData[l.size()]));
	}

  public Collection getDiskFCPorts(StorageSystem borgSS, String controllerSerialNumber) {
        Collection result;
        ArrayList l = new ArrayList();

    			//Get All controller nodes
    			Collection controllerNodes = getControllerNodes(borgSS);
    			Iterator iterator1 = controllerNodes.iterator();
    			while (iterator1.hasNext()) {
    				Node controllerNode = (Node)iterator1.next();
    				String xmlString = controllerNode.toString();
    				String systemWWN = borgSS.getIdentifier().getId().toString();
    				String serialNumber = XmlHelper.getFirstElementValue(xmlString,"serialnumber");
    				if(serialNumber.trim().equals("0000000000")) {
    					serialNumber = XmlHelper.getFirstElementValue(xmlString,"assemblyserialnumber").trim();
    				}
    				String controllerName = XmlHelper.getFirstElementValue(xmlString,"objectname");
    				if (controllerSerialNumber != null) {
    					if (!controllerSerialNumber.equals(serialNumber))
    						continue;
    				}
    				//Get device ports
    				String portsXmlString = XmlHelper.getFirstElementValue(xmlString,"deviceports");
    				ArrayList ports = XmlHelper.listElementValues(portsXmlString,"deviceport");
    				for (int i = 0; i < ports.size(); i++) {
    					String portXmlString = (String)ports.get(i);
    					DiskFCPortProvider.DiskFCPortData port = populateDiskFCPortData(portXmlString,systemWWN,serialNumber,controllerName);
    					if (port != null) {
    						l.add(port);
    					}
    				}
    			}

        result = l;

        return result;
	}


  public Collection getDiskFCPorts(String systemWWN, String serialNumber) {
        Collection result;

        try {
          StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
          result = getDiskFCPorts(borgSS,serialNumber);
        } catch (SalServerException e) {
          logger.errorMessage("Could not get storage system with WWN="+systemWWN,e);
          result = null;
        }

        return result;
  }

  public com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData getDiskFCPort(String systemWWN, String serialNumber, String wwn) {

        Collection c = getDiskFCPorts(systemWWN,serialNumber);
        if (c != null) {
          for (Iterator iter = c.iterator(); iter.hasNext();) {
            DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iter.next();
            if (port.getPortWWN().equals(wwn)) {
              return port;
            }
          }
        }

        logger.errorMessage("Unable to find port satisfying systemWWN="+systemWWN+", serial number="+serialNumber+", portWWN="+wwn);
        return null;
  }

  public com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData getDiskFCPortByName(String systemWWN, String serialNumber, String name) {

        Collection c = getDiskFCPorts(systemWWN,serialNumber);
        if (c != null) {
          for (Iterator iter = c.iterator(); iter.hasNext();) {
            DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iter.next();
            if (port.getPortName().equals(name)) {
              return port;
            }
          }
        }

        logger.errorMessage("Unable to find port satisfying systemWWN="+systemWWN+", serial number="+serialNumber+", portName="+name);
        return null;
  }


  private com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData populateDiskFCPortData(String xmlString, String systemWWN, String serialNumber, String controllerName) {
		com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData port = new com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData();
		String  wwid = XmlHelper.getFirstElementValue(xmlString,"wwid");
		if (wwid == null) {
			logger.warnMessage("Skipping EVA disk port instance since it does not have a port WWN");
			return null;
		}
		port.setPortWWN(wwid.replaceAll("\\s",""));
		port.setPortName(XmlHelper.getFirstElementValue(xmlString,"portname"));
		port.setOperationalState(XmlHelper.getFirstElementValue(xmlString,"operationalstate"));
		port.setLoopAlpa(XmlHelper.getFirstElementValue(xmlString,"loopalpa"));
		port.setLoopID(XmlHelper.getFirstElementValue(xmlString,"loopid"));
		port.setLoopPosition(XmlHelper.getFirstElementValue(xmlString,"loopposition"));
		port.setControllerSerialNumber(serialNumber);
		port.setControllerName(controllerName);
		port.setSystemWWN(normalizeSystemWWN(systemWWN));
		return port;
	}

	public com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData getSCSIController(String systemWWN, String serialNumber, String deviceID) {

        Collection c = getDiskFCPorts(systemWWN,serialNumber);
        if (c != null) {
          for (Iterator iter = c.iterator(); iter.hasNext();) {
            DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iter.next();
            if (port.getPortName().equals(deviceID)) {
              return port;
            }
          }
        }

        logger.errorMessage("Unable to find port satisfying systemWWN="+systemWWN+", serial number="+serialNumber+", deviceID="+deviceID);
        return null;
  }


  public com.hp.providers.eva.DiskDriveProvider.DiskDriveData[] getDiskDrives()
	{
    ArrayList l= new ArrayList();
		try {
			Collection c = getAllStorageSystems();
			Iterator iterator = c.iterator();
			while(iterator.hasNext()) {
				StorageSystem borgSS = (StorageSystem)iterator.next();
				evaCD.getAllInstances("HPEVA_DiskDrive",borgSS);
				List disks = borgSS.listStorageDiskDrives();
				for ( int i= 0 ; i < disks.size() ; i++)
				{
					StorageDiskDriveId borgVolID = (StorageDiskDriveId) disks.get(i);
					StorageDiskDrive borgDiskDrive = borgSS.getStorageDiskDrive(borgVolID);
					l.add(populateDiskDriveData(borgDiskDrive));
				}
			}
		}catch(SystemElementNotFoundException e)
		{
			logger.error(e);
		}
		return (com.hp.providers.eva.DiskDriveProvider.DiskDriveData[])((com.hp.providers.eva.DiskDriveProvider.DiskDriveData[])l.toArray(new com.hp.providers.eva.DiskDriveProvider.DiskDriveData[l.size()]));
	}

  public com.hp.providers.eva.DiskDriveProvider.DiskDriveData[] getDiskDrives(String systemWWN) {
      ArrayList l = new ArrayList();
      try {
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        evaCD.getAllInstances("HPEVA_DiskDrive",borgSS);
        List disks = borgSS.listStorageDiskDrives();
        for ( int i= 0 ; i < disks.size() ; i++)
        {
          StorageDiskDriveId borgVolID = (StorageDiskDriveId) disks.get(i);
          StorageDiskDrive borgDiskDrive = borgSS.getStorageDiskDrive(borgVolID);
          l.add(populateDiskDriveData(borgDiskDrive));
        }
      } catch (SalServerException e) {
        logger.error(e);
      } catch (SystemElementNotFoundException e) {
        logger.error(e);
      }

      return (com.hp.providers.eva.DiskDriveProvider.DiskDriveData[])(
              (com.hp.providers.eva.DiskDriveProvider.DiskDriveData[])l.toArray(
              new com.hp.providers.eva.DiskDriveProvider.DiskDriveData[l.size()]
      ));
  }
}
