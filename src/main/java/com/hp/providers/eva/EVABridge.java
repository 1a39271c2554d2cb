package com.hp.providers.eva;
import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.ArrayTypeEnum;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageSystemStateEnum;
import com.hp.nss.util.WWN64;
import com.hp.nss.util.XmlHelper;
import com.hp.nss.util.XmlParseException;
import com.hp.providers.eva.PhysicalPackageProvider.PhysicalPackageData;
import com.hp.providers.eva.StorageProcessorSystemProvider.StorageProcessorSystemData;
import com.hp.providers.eva.StorageSystemProvider.StorageSystemData;
import com.sun.org.apache.xalan.internal.xsltc.runtime.Hashtable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EVABridge {
	private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());

	public static Hashtable HexUIdToStorageID = new Hashtable();
	private static long lastUpdated = 0;
	private static final long ONE_HOUR = 1000 * 60 * 60;

	private SalService salService;

	private EVACacheDriver evaCD;
	public static int SUSPEND = 1;

	/**
Method to check whether HexUID is found in the HexUID cache.
  */
	private static String getHexUIdToStorageID(String HexUID) {
		logger.debug("Entering the method: getHexUIdToStorageID");
		if (lastUpdated == 0) {
			lastUpdated = System.currentTimeMillis();
		}
		// If it has been more than an hour, reset the cache
		// otherwise it is stale
		if (System.currentTimeMillis() - lastUpdated > ONE_HOUR) {
			lastUpdated = System.currentTimeMillis();
			logger.debug(
			"Inside(wwnToBridgeID(String wwn)).The cache is going to be emptied.");
			HexUIdToStorageID.clear();
		}
		if (HexUIdToStorageID == null) {
			logger.debug(
			"The cache is empty.Inside (HexUIdToStorageID == null)");
			return null;
		}

		logger.debug("HexUIdToStorageID.get(HexUID.toUpperCase().trim());"
		+ (String) HexUIdToStorageID.get(HexUID.toUpperCase().trim()));
		return (String) HexUIdToStorageID.get(HexUID.toUpperCase().trim());
	}

	public void putHexUIdAndStorageID(String strHexUId, String strStorageID) {
		HexUIdToStorageID.put(strHexUId.trim(), strStorageID.trim());
	}

	public synchronized String getStorageObjectIDFromHexUid(String HexUid) {
		String bridgeID = null, strRequiredStorageObjectID = null;

		strRequiredStorageObjectID = getHexUIdToStorageID(HexUid);

		if (strRequiredStorageObjectID != null) {
			return strRequiredStorageObjectID;
		}

		ConsistencySetProvider.StorageConsistencySetData[] Csets = this.getConsistencySetsFromSALCache();
		logger.debug("Thread Name : " + Thread.currentThread().getName());
		logger.debug("Thread ID : " + Thread.currentThread().getId());

		if (Csets != null) {
			for (int i = 0; i < Csets.length; i++) {
				if ((Csets[i] != null && Csets[i].getHexId().trim().equalsIgnoreCase(HexUid.trim()))) {
					logger.debug("Entered!!!!!Csets[i].getHexId().trim():"
					+ Csets[i].getHexId().trim() + "\n HexUid.trim():"
					+ HexUid.trim());
					strRequiredStorageObjectID = Csets[i].getStorageObjectId();
					logger.debug("strRequiredStorageObjectID:"
					+ strRequiredStorageObjectID);
				}

				if (Csets[i] != null && Csets[i].getStorageObjectId() != null) {
					this.putHexUIdAndStorageID(Csets[i].getHexId(), Csets[i].getStorageObjectId());
				}
			}
		}
		logger.debug("Finally :strRequiredStorageObjectID:"
		+ strRequiredStorageObjectID);

		return strRequiredStorageObjectID;
	}

	public void disableCacheDriver() {
		evaCD.disableCacheDriver();
	}

	public void enableCacheDriver() {
		evaCD.enableCacheDriver();
	}

	public EVABridge(SalService salService) {
		this(salService, "SMIS");
	}

	public EVABridge(SalService salService, String salUser) {
		this.salService = salService;
		this.evaCD = new EVACacheDriver();

		if (salUser != null && salUser.length() > 0) {
			this.salUser = salUser;
		}
	}

	private String salUser = "SMIS";

	protected static String normalizeSystemWWN(String s) {
		String wwn = s;
		if (s.length() == 16) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < s.length(); ++i) {
				if (i == 4 || i == 8 || i == 12) {
					sb.append("-");
				}
				sb.append(s.charAt(i));
			}
			wwn = sb.toString();
		} else if (s.length() == 19) {
			wwn = s.replaceAll("-", "");
		}
		return wwn;
	}


	public Collection /*WWNString*/getSystemWWNs() {
		ArrayList l = new ArrayList();

		try {
			List storageSystems = salService.listStorageSystems();
			for (int i = 0; i < storageSystems.size(); i++) {
				StorageSystemId ssID = (StorageSystemId) storageSystems.get(i);
				l.add(ssID.getId().toString());
			}
		}
		catch (SalServerException e) {
			logger.errorMessage("Error while getting storage systems", e);
		}
		return l;
	}

	protected Collection /*StorageSystem*/getAllStorageSystems() {
		ArrayList l = new ArrayList();

		try {
			List storageSystems = salService.listStorageSystems();
			for (int i = 0; i < storageSystems.size(); i++) {
				StorageSystemId ssID = (StorageSystemId) storageSystems.get(i);
				StorageSystem ss = salService.getStorageSystem(ssID);
				l.add(ss);
			}
		}
		catch (SalServerException e) {
			logger.errorMessage("Error while getting storage systems", e);
		}
		return l;
	}

	public StorageSystem getBorgStorageSystemByWWN(String systemWWN) throws SalServerException {
		StorageSystemId ssID = new StorageSystemId(systemWWN, "", new WWN64(systemWWN), ArrayTypeEnum.HP_EVA);
		return salService.getStorageSystem(ssID);
	}

	private StorageSystem getDiscoveredBorgStorageSystemByWWN(String systemWWN) throws SalServerException {
		//Try getting it from the SAL first
		StorageSystem borgSS = null;
		try {
			borgSS = getBorgStorageSystemByWWN(systemWWN);
			return borgSS;
		}
		catch (SalServerException e) {
			logger.trace2("Unable to get storage system " + systemWWN + " from the SAL, calling getDiscoveredStorageSystem");
		}

		//if we didn't get it right away from the SAL, fall back
		//to the discoveredStorageSystem call
		StorageSystemId ssID = new StorageSystemId(systemWWN, "", new WWN64(systemWWN), ArrayTypeEnum.HP_EVA);
		logger.debug("Calling getDiscoveredStorageSystem() for " + systemWWN);
		borgSS = salService.getDiscoveredStorageSystem(ssID);
		return borgSS;
	}

	public StorageSystemData getDiscoveredStorageSystem(String systemWWN) {
		StorageSystem borgSS = null;
		try {
			borgSS = getDiscoveredBorgStorageSystemByWWN(systemWWN);
			return populateStorageSystemData(borgSS);
		}
		catch (SalServerException e) {
			logger.error(e);
			logger.errorMessage("Could not get storage system with WWN=" + systemWWN);
		}
		return null;
	}

	public StorageSystemData[] getStorageSystems() {
		ArrayList l = new ArrayList();
		Collection c = getAllStorageSystems();
		Iterator iterator = c.iterator();
		while (iterator.hasNext()) {
			StorageSystem borgSS = (StorageSystem) iterator.next();
			l.add(populateStorageSystemData(borgSS));
		}
		return (StorageSystemData[]
		) l.toArray(new StorageSystemData[l.size()]);
	}

	public StorageSystemData getStorageSystem(String systemWWN) {
		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
			int intThreadSleepInterval = 100;
			// wait until the system reports an operational state
			while (!borgSS.getState().isStateOperational()) {
				try {
					Thread.sleep(intThreadSleepInterval);
				}
				catch (Exception e) {
					logger.errorMessage("Some exception in thread sleep.", e);
				}
			}
			return populateStorageSystemData(borgSS);
		}
		catch (SalServerException e) {
			logger.errorMessage("Could not get storage system with WWN=" + systemWWN, e);
		}
		return null;
	}

	private StorageSystemData populateStorageSystemData(StorageSystem borgSS) {
		String systemWWN = borgSS.getIdentifier().toString();
		StorageSystemData storageSystem = new StorageSystemData();

		storageSystem.setSystemWWN(normalizeSystemWWN(systemWWN));
		storageSystem.setName(systemWWN);
		storageSystem.setElementName(borgSS.getName());

		String addlInfo = borgSS.getAdditionalInfo();
		logger.errorMessage("Storagesystem:addlInfo(Alex):" + addlInfo);
		logger.errorMessage(
		"XmlHelper.getFirstElementValue(addlInfo, objectname)(Alex):" +
		XmlHelper.getFirstElementValue(addlInfo, "objectname"));

		//Get details only if it is not in unmanaged state
		if (!borgSS.getState().
		equals(StorageSystemStateEnum.UNMANAGED)) {
			storageSystem.setManagingAddress(
			XmlHelper.getFirstElementValue(addlInfo, "managementhostip"));
			storageSystem.setOperationalStateDetail(
			XmlHelper.getFirstElementValue(addlInfo, "operationalstatedetail"));

			storageSystem.setTotalStorageSpace(
			XmlHelper.getFirstElementValue(addlInfo, "totalstoragespace"));
			storageSystem.setUsedStorageSpace(
			XmlHelper.getFirstElementValue(addlInfo, "usedstoragespace"));
			storageSystem.setAvailableStorageSpace(
			XmlHelper.getFirstElementValue(addlInfo, "availablestoragespace"));
			storageSystem.setModel(
			XmlHelper.getFirstElementValue(addlInfo, "systemtype"));
			storageSystem.setComment(
			borgSS.getComments());

			storageSystem.setDeviceAdditionalPolicy(
			XmlHelper.getFirstElementValue(addlInfo, "deviceadditionpolicy"));
			storageSystem.setDRMCellConnections(
			XmlHelper.getFirstElementValue(addlInfo, "storagecellconnections"));
			storageSystem.setVolumeReplacementDelay(
			XmlHelper.getFirstElementValue(addlInfo, "volumereplacementdelay"));

			storageSystem.setControllerTime(
			XmlHelper.getFirstElementValue(addlInfo, "day") + "/" +
			XmlHelper.getFirstElementValue(addlInfo, "month") + "/" +
			XmlHelper.getFirstElementValue(addlInfo, "year") + " " +
			XmlHelper.getFirstElementValue(addlInfo, "hour") + ":" +
			XmlHelper.getFirstElementValue(addlInfo, "minute"));
			storageSystem.setLicenses(XmlHelper.getFirstElementValue(addlInfo, "basiclicensed") + "," + XmlHelper.getFirstElementValue(addlInfo, "drmlicensed") + "," + XmlHelper.getFirstElementValue(addlInfo, "snaplicensed"));
			storageSystem.setVersion(XmlHelper.getFirstElementValue(addlInfo, "nscfwversion"));
		}
		else {
			storageSystem.setOperationalStateDetail("managed_by_other_agent");
		}

		storageSystem.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
		storageSystem.setFirmwareVersion(XmlHelper.getFirstElementValue(addlInfo, "firmwareversion"));
		logger.errorMessage(
		"XmlHelper.getFirstElementValue(addlInfo, operationalstatedetail)(Alex):" +
		XmlHelper.getFirstElementValue(addlInfo, "operationalstatedetail"));
		logger.errorMessage(
		"storageSystem.getOperationalStateDetail(Alex):" +
		storageSystem.getOperationalStateDetail());
		storageSystem.setDescription(borgSS.getComments());

		storageSystem.setElementRefreshStatus(
		XmlHelper.getFirstElementValue(addlInfo, "statestring"));
		if (borgSS.getState().
		equals(StorageSystemStateEnum.UNMANAGED)) {
			storageSystem.setOperationalState("managed_by_other_agent");
		}
		logger.errorMessage("Inside populateStorageSystemData storageSystem(Alex):" + storageSystem);
		return storageSystem;
	}

	public StorageProcessorSystemData[] getControllers() {
		ArrayList l = new ArrayList();
		Collection c = getAllStorageSystems();
		Iterator iterator = c.iterator();
		while (iterator.hasNext()) {
			StorageSystem borgSS = (StorageSystem) iterator.next();
			l.addAll(getControllers(borgSS));
		}
		return (StorageProcessorSystemData[]
		) l.toArray(new StorageProcessorSystemData[l.size()]);
	}

	public StorageProcessorSystemData[] getControllers(String systemWWN) {
		ArrayList l = new ArrayList();
		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
			l.addAll(getControllers(borgSS));
		}
		catch (SalServerException e) {
			logger.errorMessage("Could not get storage system with WWN=" + systemWWN, e);
		}
		return (StorageProcessorSystemData[]
		) l.toArray(new StorageProcessorSystemData[l.size()]);
	}

	public StorageProcessorSystemData[] getDiscoveredControllers(String systemWWN) {
		ArrayList l = new ArrayList();
		try {
			StorageSystem borgSS = getDiscoveredBorgStorageSystemByWWN(systemWWN);
			l.addAll(getControllers(borgSS));
		}
		catch (SalServerException e) {
			logger.error(e);
		}
		return (StorageProcessorSystemData[]
		) l.toArray(new StorageProcessorSystemData[l.size()]);
	}

	private Collection /*StorageProcessorSystemData*/getControllers(StorageSystem borgSS) {
		ArrayList l = new ArrayList();

		try {
			String addlInfo = borgSS.getAdditionalInfo();
			Node addlInfoNode = XmlHelper.parseXml(addlInfo.replaceAll("\\n", "").replaceAll("\\>\\s+\\<", "\\>\\<"));
			NodeList children = addlInfoNode.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node topLevelNode = children.item(i);
				Node childNode = topLevelNode.getFirstChild();
				while (childNode != null) {
					if (childNode.getNodeName() != null && childNode.getNodeName().equals("controllers")) {
						NodeList controllerNodes = childNode.getChildNodes();
						for (int j = 0; j < controllerNodes.getLength(); j++) {
							Node controllerNode = controllerNodes.item(j);
							StorageProcessorSystemData controller = populateControllerData(controllerNode);
							if (controller.getSystemWWN() ==
							null) {
								logger.warnMessage("Found controller without a wwnodename property set: " + controller.getName());
								controller.setSystemWWN(borgSS.getIdentifier().toString());
							}
							l.add(controller);
						}
					}
					childNode = childNode.getNextSibling();
				}
			}
		}
		catch (XmlParseException e) {
			logger.errorMessage("XML parse exception while trying to process system: " + borgSS.getName());
		}

		return l;
	}

	private Collection /*Node*/getControllerNodes(StorageSystem borgSS) {
		ArrayList l = new ArrayList();

		try {
			String addlInfo = borgSS.getAdditionalInfo();
			Node addlInfoNode = XmlHelper.parseXml(addlInfo.replaceAll("\\n", "").replaceAll("\\>\\s+\\<", "\\>\\<"));
			NodeList children = addlInfoNode.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node topLevelNode = children.item(i);
				Node childNode = topLevelNode.getFirstChild();
				while (childNode != null) {
					if (childNode.getNodeName() != null && childNode.getNodeName().equals("controllers")) {
						NodeList controllerNodes = childNode.getChildNodes();
						for (int j = 0; j < controllerNodes.getLength(); j++) {
							Node controllerNode = controllerNodes.item(j);
							l.add(controllerNode);
						}
					}
					childNode = childNode.getNextSibling();
				}
			}
		}
		catch (XmlParseException e) {
			logger.errorMessage("XML parse exception while trying to process system: " + borgSS.getName());
		}

		return l;
	}

	public StorageProcessorSystemData getController(String systemWWN, String serialNumber) {
		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
			Collection c = getControllers(borgSS);
			Iterator iterator = c.iterator();
			while (iterator.hasNext()) {
				StorageProcessorSystemData controller = (StorageProcessorSystemData) iterator.next();
				if (controller.getName().equals(serialNumber)) {
					return controller;
				}
			}
			logger.warnMessage("Could not find EVA controller for system=" + systemWWN + " and serial number=" + serialNumber);
		}
		catch (SalServerException e) {
			logger.errorMessage("Could not get storage system with WWN=" + systemWWN, e);
		}
		return null;
	}

	public static final String LE_CNTRL_ZERO_SERIAL_NUMBER = "0000000000";

	private StorageProcessorSystemData populateControllerData(Node controllerNode) {
		String xmlString = controllerNode.toString();
		StorageProcessorSystemData controller = new StorageProcessorSystemData();

		String systemWWN = normalizeSystemWWN(XmlHelper.getFirstElementValue(xmlString, "wwnodename"));
		String serialNumber = XmlHelper.getFirstElementValue(xmlString, "serialnumber");
		// an all-zero serial number falls back to the assembly serial number
		if (serialNumber.trim().equals(LE_CNTRL_ZERO_SERIAL_NUMBER)) {
			serialNumber = XmlHelper.getFirstElementValue(xmlString, "assemblyserialnumber").trim();
		}

		controller.setSystemWWN(systemWWN);
		controller.setName(serialNumber);

		controller.setDescription(XmlHelper.getFirstElementValue(xmlString, "objectname"));
		controller.setElementName(XmlHelper.getFirstElementValue(xmlString, "controllername"));
		controller.setModel(XmlHelper.getFirstElementValue(xmlString, "modelnumber"));
		controller.setSerialNumber(serialNumber);
		controller.setFirmwareVersion(XmlHelper.getFirstElementValue(xmlString, "firmwareversion"));
		controller.setStatus(XmlHelper.getFirstElementValue(xmlString, "operationalstate"));
		controller.setStatusDescription(XmlHelper.getFirstElementValue(xmlString, "operationalstatedetail"));
		controller.setOperationalStateDetail(XmlHelper.getFirstElementValue(xmlString, "operationalstatedetail"));
		controller.setOperationalState(XmlHelper.getFirstElementValue(xmlString, "operationalstate"));

		String controllerMainMemory = XmlHelper.getFirstElementValue(xmlString, "controllermainmemory");
		if (controllerMainMemory != null) {
			try {
				controller.setMainMemory( Long.valueOf(controllerMainMemory) );
			}
			catch (NumberFormatException e) {
				logger.warnMessage("Cannot get controller main memory", e);
			}
		}

		String dataBlockSize = XmlHelper.getFirstElementValue(xmlString, "datablocksize");
		if (dataBlockSize != null) {
			try {
				controller.setBlockSize( Integer.valueOf(dataBlockSize) );
			}
			catch (NumberFormatException e) {
				logger.warnMessage("Cannot get data block size", e);
			}
		}

		return controller;
	}

	public PhysicalPackageData[] getPhysicalPackages() {
		ArrayList l = new ArrayList();
		StorageSystemData[] storageSystems = getStorageSystems();
		for (int i = 0; i < storageSystems.length; i++) {
			StorageSystemData ss = storageSystems[i];
			PhysicalPackageData physPkg = new PhysicalPackageData(ss);
			StorageProcessorSystemData[] controllers = getControllers(normalizeSystemWWN(ss.getSystemWWN()));
			String serialNumber = "";
			for (int j = 0; j < controllers.length; j++) {
				StorageProcessorSystemData controller = controllers[j];
				serialNumber += ( j == 0 ? "" : ", " ) + controller.getSerialNumber();
			}
			physPkg.setSerialNumber(serialNumber);
			l.add(physPkg);
		}
		return (PhysicalPackageData[]
		) l.toArray(new PhysicalPackageData[l.size()]);
	}

	public PhysicalPackageData getPhysicalPackage(String systemWWN) {
		StorageSystemData ss = getDiscoveredStorageSystem(systemWWN);
		if (ss == null) {
			logger.errorMessage("Could not find storage system with WWN=" + systemWWN);
			return null;
		}

		PhysicalPackageData physPkg = new PhysicalPackageData(ss);
		StorageProcessorSystemData[] controllers = getDiscoveredControllers(systemWWN);
		String serialNumber = "";
		for (int j = 0; j < controllers.length; j++) {
			StorageProcessorSystemData controller = controllers[j];
			serialNumber += ( j == 0 ? "" : ", " ) + controller.getSerialNumber();
		}
		physPkg.setSerialNumber(serialNumber);
		return physPkg;
	}
}
