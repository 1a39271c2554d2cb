/*
 * Maps objects from the SAL storage service onto the provider data holders, and runs provider
 * requests against the SAL. Read methods fetch a system, pool, volume, port, presentation, replica
 * or consistency set through salService. They pull values from the object's additional-info XML
 * with XmlHelper and copy them into the matching provider data class. Write methods build SAL id
 * objects from provider keys, fetch the live object, and make the change between
 * SalSecurityHelper.setUserAndRole and clearSalSecurityInfo, so the MANAGE role is held only
 * around that call. Consistency sets are addressed by a hex id, which is resolved to a SAL storage
 * object id through a static table shared by every instance and emptied hourly. Read failures are
 * mostly logged and returned as empty arrays or null, while write methods either throw SAL
 * exceptions or return numeric status codes.
 */
package com.hp.providers.eva;
import com.appiq.cxws.exceptions.OperationTimeoutException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageConfigurationService;
import com.hp.nss.sal.BaseFcPort;
import com.hp.nss.sal.BasePresentationTargetSet;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.config.BorgDeviceHandlerConfigurationBean;
import com.hp.nss.sal.config.ConfigurationBeanI;
import com.hp.nss.sal.config.CvEvaBorgConfigurationBean;
import com.hp.nss.sal.config.SalConfigurationBean;
import com.hp.nss.sal.config.StorageSystemConfigurationBean;
import com.hp.nss.sal.device.borg.BorgHostComputerSystem;
import com.hp.nss.sal.device.borg.BorgHostPresentation;
import com.hp.nss.sal.device.borg.BorgStorageVolume;
import com.hp.nss.sal.device.borg.NoSuchBorgProtocol;
import com.hp.nss.sal.device.borg.ProtocolEnum;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.AccessPoint;
import com.hp.nss.storage.AccessPointType;
import com.hp.nss.storage.ArrayTypeEnum;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.ConsistencySetSourceMode;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.EvaStoragePoolDiskTypeEnum;
import com.hp.nss.storage.EvaStoragePoolSparePolicyEnum;
import com.hp.nss.storage.FcPort;
import com.hp.nss.storage.Folder;
import com.hp.nss.storage.FolderId;
import com.hp.nss.storage.LunAccessEnum;
import com.hp.nss.storage.MirrorMOpEnum;
import com.hp.nss.storage.OsModeEnum;
import com.hp.nss.storage.PreferredPortEnum;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.PresentationTargetSet;
import com.hp.nss.storage.PresentationTargetType;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageCabinet;
import com.hp.nss.storage.StorageCabinetId;
import com.hp.nss.storage.StorageDiskDrive;
import com.hp.nss.storage.StorageDiskDriveId;
import com.hp.nss.storage.StorageDiskShelf;
import com.hp.nss.storage.StorageDiskShelfId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageObjectType;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSynchronized;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageSystemStateEnum;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeMode;
import com.hp.nss.storage.StorageVolumeType;
import com.hp.nss.util.NoSuchEnum;
import com.hp.nss.util.WWN128;
import com.hp.nss.util.WWN64;
import com.hp.nss.util.XmlHelper;
import com.hp.nss.util.XmlParseException;
import com.hp.providers.eva.PhysicalPackageProvider.PhysicalPackageData;
import com.hp.providers.eva.StorageProcessorSystemProvider.StorageProcessorSystemData;
import com.hp.providers.eva.StorageSystemProvider.StorageSystemData;
import com.hp.util.ProviderConstants;
import com.hp.util.ProviderUtil;
import com.hp.util.TimeTracer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * wraps the EVA SAL API and returns objects that the SMIS provider can use
 *
 */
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
public class EVABridge {
	private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());

	/**
	 * Maps a consistency set's hex id to its SAL storage object id. The field is static and
	 * public, so all bridge instances and any other class read and write one table.
	 * getHexUIdToStorageID empties it once more than an hour has passed since the last reset, and
	 * getStorageObjectIDFromHexUid refills it on a miss.
	 */
	public static Hashtable HexUIdToStorageID = new Hashtable();
	/**
	 * Time of the last cache reset in milliseconds. Zero means no lookup has run yet; the first
	 * lookup stamps the time instead of clearing the table.
	 */
	private static long lastUpdated = 0;
	/**
	 * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
	 */
	private static final long ONE_HOUR = 1000 * 60 * 60;

	/**
	 * Every SAL query and operation in this class goes through this service. It is set once by the
	 * constructor and never replaced.
	 */
	private SalService salService;

	/**
	 * Created per bridge in the constructor. Many read paths pass it a class name and a system, or
	 * a single SAL object, before they read SAL data. disableCacheDriver and enableCacheDriver
	 * only forward to it.
	 */
	private EVACacheDriver evaCD; // ref: EVACacheDriver object
	/**
	 * siteFailOver compares its mode argument with this value: a match calls
	 * multipleFailoverForcedSuspend, and any other value calls multipleFailover.
	 */
	public static int SUSPEND = 1;

	/**
Method to check whether HexUID is found in the HexUID cache.
  */
	private static String getHexUIdToStorageID(String HexUID) {
		logger.debug("Entering the method: getHexUIdToStorageID");
		// The first call only records the time, so the one-hour window is measured from the first
		// lookup rather than from class loading.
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
		// The lookup key is upper-cased and trimmed, so " ab12 " searches for "AB12". The result
		// is null when the id is absent, and also right after the hourly clear.
		return (String) HexUIdToStorageID.get(HexUID.toUpperCase().trim());
	}

	/**
	 * Both key and value are stored trimmed; the key keeps the case it was given.
	 */
	public void putHexUIdAndStorageID(String strHexUId, String strStorageID) {
		HexUIdToStorageID.put(strHexUId.trim(), strStorageID.trim());
	}

	/**
	 * Resolves a hex id first from the shared cache and, on a miss, by converting every
	 * consistency set on every managed system. The method is synchronized on this instance, so
	 * concurrent callers on the same bridge wait for one rescan instead of running several.
	 */
	public synchronized String getStorageObjectIDFromHexUid(String HexUid) {
		String bridgeID = null, strRequiredStorageObjectID = null;

		strRequiredStorageObjectID = getHexUIdToStorageID(HexUid);

		if (strRequiredStorageObjectID != null) {
			return strRequiredStorageObjectID;
		}

		// On a cache miss all sets are converted from the SAL's current objects without refreshing
		// them from the array, which is what getConsistencySetsFromSALCache does.
		ConsistencySetProvider.StorageConsistencySetData[] Csets = this.getConsistencySetsFromSALCache();
		logger.debug("Thread Name : " + Thread.currentThread().getName());
		logger.debug("Thread ID : " + Thread.currentThread().getId());

		if (Csets != null) {
			for (int i = 0; i < Csets.length; i++) {
				// The match ignores case and surrounding spaces. If several sets carry the same
				// hex id, the last one scanned wins.
				if ((Csets[i] != null && Csets[i].getHexId().trim().equalsIgnoreCase(HexUid.trim()))) {
					logger.debug("Entered!!!!!Csets[i].getHexId().trim():"
					+ Csets[i].getHexId().trim() + "\n HexUid.trim():"
					+ HexUid.trim());
					strRequiredStorageObjectID = Csets[i].getStorageObjectId();
					logger.debug("strRequiredStorageObjectID:"
					+ strRequiredStorageObjectID);
				}

				// Every scanned set that has an object id is written back into the cache, so one
				// miss fills the table for all the other hex ids as well.
				if (Csets[i] != null && Csets[i].getStorageObjectId() != null) {
					this.putHexUIdAndStorageID(Csets[i].getHexId(), Csets[i].getStorageObjectId());
				}
			}
		}
		logger.debug("Finally :strRequiredStorageObjectID:"
		+ strRequiredStorageObjectID);

		// Null when no set on any managed system carries this hex id. Callers treat that as a
		// failed lookup and return their own failure value.
		return strRequiredStorageObjectID;
	}

	public void disableCacheDriver() {
		evaCD.disableCacheDriver();
	}

	public void enableCacheDriver() {
		evaCD.enableCacheDriver();
	}

	/**
	 * Delegates with the default SAL user name SMIS.
	 */
	public EVABridge(SalService salService) {
		this(salService, "SMIS");
	}

	/**
	 * The given SAL user is kept only when it is non-null and non-empty. Otherwise the field
	 * initialiser's SMIS stays, because instance initialisers run before the rest of the
	 * constructor body.
	 */
	public EVABridge(SalService salService, String salUser) {
		this.salService = salService;
		this.evaCD = new EVACacheDriver();

		if (salUser != null && salUser.length() > 0) {
			this.salUser = salUser;
		}
	}

	/** User name for SAL operations */
	private String salUser = "SMIS";

	/**
	 * Switches a system WWN between its two text forms by length. Sixteen characters get a dash
	 * after every fourth one, so 5000ABCD12345678 becomes 5000-ABCD-1234-5678. Nineteen characters
	 * lose all dashes, which turns that result back. Any other length is returned unchanged, and a
	 * null argument throws NullPointerException from length().
	 */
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


	/**
	 * Returns the id part of each managed system's StorageSystemId as a string. On a SAL error the
	 * list holds only the ids added before the failure.
	 */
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

	/**
	 * Fetches the full StorageSystem for every managed id. Most enumeration methods start here, so
	 * a SAL failure part way through gives them only the systems fetched before it.
	 */
	protected Collection /*StorageSystem*/getAllStorageSystems() {
		ArrayList l = new ArrayList();

		try {
			List storageSystems = salService.listStorageSystems();
			for (int i = 0; i < storageSystems.size(); i++) {
				StorageSystemId ssID = (StorageSystemId) storageSystems.get(i);
				// Each system is fetched separately, so a failing fetch ends the loop and the rest
				// of the list is not read.
				StorageSystem ss = salService.getStorageSystem(ssID);
				l.add(ss);
			}
		}
		catch (SalServerException e) {
			logger.errorMessage("Error while getting storage systems", e);
		}
		return l;
	}

	/**
	 * Builds an id whose id and WWN fields both come from the given text, with an empty name and a
	 * fixed array type. Callers pass the raw undashed identifier text, or normalise a stored
	 * dashed WWN back to it first. A SalServerException from the SAL reaches the caller.
	 */
	public StorageSystem getBorgStorageSystemByWWN(String systemWWN) throws SalServerException {
		StorageSystemId ssID = new StorageSystemId(systemWWN, "", new WWN64(systemWWN), ArrayTypeEnum.HP_EVA);
		return salService.getStorageSystem(ssID);
	}

	/**
	 * Tries the managed-system lookup first and, only when that throws, asks the SAL for a
	 * discovered system using an identically built id. An exception from that second call reaches
	 * the caller.
	 */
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
		// This fallback lets the discovered-variant methods also answer for systems the first
		// lookup rejects.
		borgSS = salService.getDiscoveredStorageSystem(ssID);
		return borgSS;
	}

	/**
	 * Returns data for a system found by either lookup, or null after logging when both fail.
	 */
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

	/**
	 * One StorageSystemData per managed system, in SAL list order. The array is empty when listing
	 * fails.
	 */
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
			// Poll interval in milliseconds and poll budget. The post-decrement in the loop test
			// allows exactly 50 sleeps, and the state is checked first, so an already operational
			// system never sleeps.
			int intThreadSleepInterval = 100;
			int intMaxPolls = 50;
			// wait until the system reports an operational state, five seconds at most
			while (!borgSS.getState().isStateOperational() && intMaxPolls-- > 0) {
				// An interrupted sleep is only logged; polling goes on with the next fetch.
				try {
					Thread.sleep(intThreadSleepInterval);
				}
				catch (Exception e) {
					logger.errorMessage("Some exception in thread sleep.", e);
				}
				// Each poll fetches a fresh StorageSystem, because the state is read from the
				// returned object, not from a live link.
				borgSS = getBorgStorageSystemByWWN(systemWWN);
			}
			// A system still not operational after the last poll is converted anyway, with the
			// state it reports.
			return populateStorageSystemData(borgSS);
		}
		catch (SalServerException e) {
			logger.errorMessage("Could not get storage system with WWN=" + systemWWN, e);
		}
		return null;
	}

	/**
	 * Copies the name, identifier and additional-info fields of one system into StorageSystemData.
	 * SystemWWN holds the normalised identifier while Name keeps the raw identifier text, so each
	 * form can be read back from the data.
	 */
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
			// Capacity, model, policy, time, licence and version fields are read only for systems
			// not in the UNMANAGED state; for UNMANAGED systems they stay unset.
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

			// Controller time is assembled as day/month/year hour:minute. String concatenation
			// turns a missing element into the text null in its slot.
			storageSystem.setControllerTime(
			XmlHelper.getFirstElementValue(addlInfo, "day") + "/" +
			XmlHelper.getFirstElementValue(addlInfo, "month") + "/" +
			XmlHelper.getFirstElementValue(addlInfo, "year") + " " +
			XmlHelper.getFirstElementValue(addlInfo, "hour") + ":" +
			XmlHelper.getFirstElementValue(addlInfo, "minute"));
			// Three licence values are joined by commas in the fixed order basic, drm, snap, so
			// consumers must split by position.
			storageSystem.setLicenses(XmlHelper.getFirstElementValue(addlInfo, "basiclicensed") + "," + XmlHelper.getFirstElementValue(addlInfo, "drmlicensed") + "," + XmlHelper.getFirstElementValue(addlInfo, "snaplicensed"));
			storageSystem.setVersion(XmlHelper.getFirstElementValue(addlInfo, "nscfwversion"));
		}
		else {
			// UNMANAGED systems get this fixed detail text instead of the array's own detail.
			storageSystem.setOperationalStateDetail("managed_by_other_agent");
		}

		// Read for every system and overwritten just below for UNMANAGED ones, so that override
		// must stay after this line.
		storageSystem.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
		storageSystem.setFirmwareVersion(XmlHelper.getFirstElementValue(addlInfo, "firmwareversion"));
		logger.errorMessage(
		"XmlHelper.getFirstElementValue(addlInfo, operationalstatedetail)(Alex):" +
		XmlHelper.getFirstElementValue(addlInfo, "operationalstatedetail"));
		logger.errorMessage(
		"storageSystem.getOperationalStateDetail(Alex):" +
		storageSystem.getOperationalStateDetail());
		// Description and Comment both come from the system comments; Comment is set only for
		// managed systems.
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

	/**
	 * Controllers of every managed system, flattened into one array in system order.
	 */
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

	/**
	 * Controllers of one managed system. The array is empty when the system lookup fails.
	 */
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

	/**
	 * Same as getControllers(String) but also accepts a system that is only discovered. Errors are
	 * logged and give an empty array.
	 */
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

	/**
	 * Parses the system's additional-info XML and turns each child of any controllers element into
	 * StorageProcessorSystemData.
	 */
	private Collection /*StorageProcessorSystemData*/getControllers(StorageSystem borgSS) {
		ArrayList l = new ArrayList();

		try {
			String addlInfo = borgSS.getAdditionalInfo();
			// Newlines and whitespace between tags are removed before parsing, so whitespace does
			// not appear as extra child nodes that would otherwise be converted into empty
			// controllers.
			Node addlInfoNode = XmlHelper.parseXml(addlInfo.replaceAll("\\n", "").replaceAll("\\>\\s+\\<", "\\>\\<"));
			NodeList children = addlInfoNode.getChildNodes();
			// The search covers two levels: each child of the parsed root, then the siblings
			// starting at that child's first child, looking for elements named controllers.
			for (int i = 0; i < children.getLength(); i++) {
				Node topLevelNode = children.item(i);
				Node childNode = topLevelNode.getFirstChild();
				while (childNode != null) {
					if (childNode.getNodeName() != null && childNode.getNodeName().equals("controllers")) {
						NodeList controllerNodes = childNode.getChildNodes();
						for (int j = 0; j < controllerNodes.getLength(); j++) {
							Node controllerNode = controllerNodes.item(j);
							StorageProcessorSystemData controller = populateControllerData(controllerNode);
							// A controller without its own wwnodename takes the raw identifier of
							// the enclosing system, so every returned controller carries some
							// system WWN.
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

	/**
	 * Same XML walk as getControllers(StorageSystem), but returns the raw controller nodes. The
	 * SCSI end-point and port methods read their port lists directly from these nodes.
	 */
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

	/**
	 * Finds a controller by name. populateControllerData sets the name to the serial number after
	 * the all-zero fallback, so callers must pass that resolved serial. Returns null when no
	 * controller matches or the system lookup fails.
	 */
	public StorageProcessorSystemData getController(String systemWWN, String serialNumber) {
		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
			Collection c = getControllers(borgSS);
			Iterator iterator = c.iterator();
			while (iterator.hasNext()) {
				StorageProcessorSystemData controller = (StorageProcessorSystemData) iterator.next();
				// Exact, case-sensitive comparison; the first controller with that name is
				// returned.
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

	/**
	 * A controller whose serial number is exactly this ten-zero string is identified by its
	 * assembly serial number instead. The port and end-point methods apply the same rule using the
	 * literal string.
	 */
	public static final String LE_CNTRL_ZERO_SERIAL_NUMBER = "0000000000";

	/**
	 * Reads one controller element as XML text and fills a StorageProcessorSystemData. Name and
	 * SerialNumber receive the same resolved serial, which is the key getController matches on.
	 */
	private StorageProcessorSystemData populateControllerData(Node controllerNode) {
		String xmlString = controllerNode.toString();
		StorageProcessorSystemData controller = new StorageProcessorSystemData();

		String systemWWN = normalizeSystemWWN(XmlHelper.getFirstElementValue(xmlString, "wwnodename"));
		String serialNumber = XmlHelper.getFirstElementValue(xmlString, "serialnumber");
		// an all-zero serial number falls back to the assembly serial number
		if (serialNumber.trim().equals(LE_CNTRL_ZERO_SERIAL_NUMBER)) {
			// The assembly serial is trimmed, while a normal serial number is stored as read.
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
		// Status and OperationalState carry the same operationalstate value, and StatusDescription
		// and OperationalStateDetail the same detail, so both sets of properties stay consistent.
		controller.setOperationalStateDetail(XmlHelper.getFirstElementValue(xmlString, "operationalstatedetail"));
		controller.setOperationalState(XmlHelper.getFirstElementValue(xmlString, "operationalstate"));

		// Main memory and block size are optional. A missing element leaves the value unset, and
		// non-numeric text is logged and skipped, so one bad value does not lose the rest of the
		// controller.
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

	/**
	 * One physical package per managed system. The controller serial numbers are joined with ", ",
	 * so controllers SN1 and SN2 give "SN1, SN2", and a system with no controllers gets an empty
	 * string.
	 */
	public PhysicalPackageData[] getPhysicalPackages() {
		ArrayList l = new ArrayList();
		StorageSystemData[] storageSystems = getStorageSystems();
		for (int i = 0; i < storageSystems.length; i++) {
			StorageSystemData ss = storageSystems[i];
			PhysicalPackageData physPkg = new PhysicalPackageData(ss);
			// The stored WWN is already normalised, and normalising it again flips it back: the
			// dashed 19-character form returns to the 16-character text that
			// getBorgStorageSystemByWWN is given elsewhere.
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

	/**
	 * Discovered-system variant of getPhysicalPackages for a single WWN. Returns null when neither
	 * lookup finds the system.
	 */
	public PhysicalPackageData getPhysicalPackage(String systemWWN) {
		StorageSystemData ss = getDiscoveredStorageSystem(systemWWN);
		if (ss == null) {
			logger.errorMessage("Could not find storage system with WWN=" + systemWWN);
			return null;
		}

		PhysicalPackageData physPkg = new PhysicalPackageData(ss);
		// Controllers come from the discovered lookup too, so a system visible only as discovered
		// still gets its serial list.
		StorageProcessorSystemData[] controllers = getDiscoveredControllers(systemWWN);
		String serialNumber = "";
		for (int j = 0; j < controllers.length; j++) {
			StorageProcessorSystemData controller = controllers[j];
			serialNumber += ( j == 0 ? "" : ", " ) + controller.getSerialNumber();
		}
		physPkg.setSerialNumber(serialNumber);
		return physPkg;
	}

  /**
   * Method to get a SCSIProtocolEndPoint for a given system wwn, controller serial number and port name
   */
  public com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData getSCSIProtocolEndPoint(String sysWWN, String contSno, String portName) {
		// Role codes written into the end-point data: host ports get 2 and device ports get 3.
		final int INITIATOR_ROLE = 2;
		final int TARGET_ROLE = 3;
    // Starts as an empty data object, which is what the caller gets back when no port matches.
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
				// Compared against the raw system identifier, ignoring case, so sysWWN must be in
				// the undashed form.
				String systemWWN = borgSS.getIdentifier().getId().toString();
				String serialNumber = XmlHelper.getFirstElementValue(xmlString,"serialnumber");
				// Ten zeros means the assembly serial identifies the controller, matching
				// populateControllerData, so contSno must be the resolved serial.
				if(serialNumber.trim().equals("0000000000")) {
					serialNumber = XmlHelper.getFirstElementValue(xmlString,"assemblyserialnumber").trim();
				}
				if (systemWWN.equalsIgnoreCase(sysWWN) && serialNumber.equalsIgnoreCase(contSno) ) {
					//Get host ports for host port end points
					String portsXmlString = XmlHelper.getFirstElementValue(xmlString,"hostports");
					// listElementValues returns the inner text of each hostport element found
					// inside the controller's hostports block.
					ArrayList ports = XmlHelper.listElementValues(portsXmlString,"hostport");
					// A host port with the requested name returns at once. Device ports are
					// searched only when no host port of this controller matches.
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
							// The break ends only the device-port loop. The scan continues over
							// other controllers and systems, so a later match would replace this
							// result.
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
			// A null sysWWN or serialNo means no filter at that level. Both comparisons ignore
			// case, and serialNo is compared with the resolved serial.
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
				// For each controller, host ports are emitted as initiator end points first, then
				// device ports as target end points, so the order is stable per controller.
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
		return (com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[])l.toArray(new com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[l.size()]);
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
				// Same walk and filtering as getSCSIProtocolEndPoints, but only host ports are
				// emitted, all with the initiator role.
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
		return (com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[])l.toArray(new com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[l.size()]);
	}

  /**
   * Method to put host and device port data into  SCSIProtocolEndPointData.
   */
	private com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData populateSCSIProtocolEndPoints(String xmlString,String systemWWN,String serialNumber,int role) {
		com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData endPoint = new com.hp.providers.eva.SCSIProtocolEndPointProvider.SCSIProtocolEndPointData();
		// Names are built as normalisedWWN.serial.portName, so 5000ABCD12345678 with SN1 and FP1
		// gives 5000-ABCD-1234-5678.SN1.FP1. SysName is the same text without the port part, which
		// links an end point to its controller.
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
			// A null serial selects every controller of each system.
			l.addAll(getHostFCPorts(borgSS,null));
		}
		

		return (com.hp.providers.eva.HostFCPortProvider.HostFCPortData[])l.toArray(new com.hp.providers.eva.HostFCPortProvider.HostFCPortData[l.size()]);
	}

  /**
   * Host ports of one managed system. The array is empty when the system lookup fails.
   */
  protected com.hp.providers.eva.HostFCPortProvider.HostFCPortData[] getHostFCPorts(String systemWWN) {

        ArrayList l= new ArrayList();

        try {
          StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
          l.addAll(getHostFCPorts(borgSS,null));

        } catch (SalServerException e) {
          logger.errorMessage("Could not get storage system with WWN="+systemWWN,e);
        }


        return (com.hp.providers.eva.HostFCPortProvider.HostFCPortData[])l.toArray(new com.hp.providers.eva.HostFCPortProvider.HostFCPortData[l.size()]);
  }

  
  /**
   * Collects host ports of the system's controllers. When controllerSerialNumber is non-null, only
   * the controller with that resolved serial is used, and the comparison is case-sensitive, unlike
   * the SCSI end-point filters.
   */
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
				// The controller's objectname is passed down as each port's controller name.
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

  
  /**
   * Unlike the array variants, returns null rather than an empty collection when the system lookup
   * fails; the single-port lookups below check for that null.
   */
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


  /**
   * Returns the first port whose WWN equals wwn exactly. Stored port WWNs have all whitespace
   * removed, so wwn must be in that form and in the same case.
   */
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


  /**
   * Same search as getHostFCPort, but by exact port name.
   */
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
  
  /**
   * Builds host port data from one hostport element. Node and port WWNs lose all whitespace, and
   * the port address loses its dashes, so lookups compare against compact forms.
   */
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
		// Only the texts 1, 2, 4 and 10 are mapped to the speed constants; any other text leaves
		// the speed unset.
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
		

		return (com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData[])l.toArray(new com.hp.providers.eva.DiskFCPortProvider.DiskFCPortData[l.size()]);
	}

  /**
   * Collects device ports of the system's controllers, optionally only those of one controller
   * (exact serial match). Ports without a WWN are dropped rather than returned half-filled.
   */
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


  /**
   * Returns null instead of an empty collection when the system lookup fails; the single-port
   * lookups check for that null.
   */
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

  /**
   * First device port whose WWN equals wwn exactly. Stored WWNs already have their whitespace
   * removed.
   */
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

  /**
   * Same search as getDiskFCPort, but by exact port name.
   */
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


  /**
   * Returns null when the port element has no wwid, which callers treat as "skip this port".
   * Otherwise copies the WWN without whitespace, the loop position data and the controller
   * identity.
   */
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

	/**
	 * Treats deviceID as a device port name and returns the matching disk port data. This is the
	 * same lookup as getDiskFCPortByName with a different log message.
	 */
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


  /**
   * Disk drives of every managed system. A SystemElementNotFoundException ends the whole scan but
   * keeps the drives already added from earlier systems.
   */
  public com.hp.providers.eva.DiskDriveProvider.DiskDriveData[] getDiskDrives()
	{
    ArrayList l= new ArrayList();
		try {
			Collection c = getAllStorageSystems();
			Iterator iterator = c.iterator();
			while(iterator.hasNext()) {
				StorageSystem borgSS = (StorageSystem)iterator.next();
				// Called once per system, with the drive class name, before that system's drives
				// are listed and read.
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
		return (com.hp.providers.eva.DiskDriveProvider.DiskDriveData[])l.toArray(new com.hp.providers.eva.DiskDriveProvider.DiskDriveData[l.size()]);
	}

  /**
   * Disk drives of one system. Lookup errors are logged and give the drives added before the
   * failure.
   */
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

      return (com.hp.providers.eva.DiskDriveProvider.DiskDriveData[])l.toArray(
              new com.hp.providers.eva.DiskDriveProvider.DiskDriveData[l.size()]);
  }

    /**
     * Returns a DiskDrive object corresponding to the specified deviceID.
     *
     * @param systemWWN Which system to get the disk drive from.
     * @param deviceID The disk drive identifier (hsvid).
     * @return The disk drive object with the requested id on the requested system
     * or null if one wasn't found.
     */
    public DiskDriveProvider.DiskDriveData getDiskDrive(String systemWWN, String deviceID) {
        try {
            StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
            // The name is the second field in StorageDiskDriveId, but that is not used for lookups,
            // so specifying null is ok at this point. The ID is what is used for the lookup.
            StorageDiskDriveId borgDiskID = new StorageDiskDriveId(deviceID, "", null, ss.getStorageSystemId(), null, null);
            if (borgDiskID != null) {
                StorageDiskDrive borgDiskDrive = ss.getStorageDiskDrive(borgDiskID);
                // The cache driver is given this single drive rather than the whole class, unlike
                // the list methods.
                evaCD.getInstance("HPEVA_DiskDrive", borgDiskDrive);
                return populateDiskDriveData(borgDiskDrive);
            }
        } catch (SalServerException e) {
            logger.error(e);
        } catch (SystemElementNotFoundException e) {
            logger.error(e);
        }
        logger.warnMessage("Unabole to find disk drive with systemWWN=" + systemWWN + " and hsvid=" + deviceID);
        return null;
    }

    /**
     * Lists all disk drives assigned to the specified storage pool. The
     * poolID may be 'Ungrouped Disks', which is interpreted as all
     * disks which aren't used for a particular storage pool.
     */
    public DiskDriveProvider.DiskDriveData[] getStoragePoolDiskDrives(String systemWWN, String poolID) {
        ArrayList l = new ArrayList();
        // Pool names are compared ignoring case here, so "ungrouped disks" also takes the
        // primordial branch.
        if (poolID.equalsIgnoreCase("Ungrouped Disks")) {
            // this section handles 'primordial' disks, picking them out of the list of all available disks.
            DiskDriveProvider.DiskDriveData disks[] = getDiskDrives(systemWWN);
            for (int i = 0; i < disks.length; i++) {
                DiskDriveProvider.DiskDriveData disk = disks[i];
                // Matches on the disk group name read from each drive's XML. The primordial pool
                // therefore holds every drive whose group name is "Ungrouped Disks".
                if (disk.getDiskGroup().equalsIgnoreCase("Ungrouped Disks"))
                    l.add(disk);
            }
        } else if (poolID.equalsIgnoreCase("Allocated Disks")) {
            // Not implemented.
            return new DiskDriveProvider.DiskDriveData[0];
        } else {
            // this section handles all real storage pools.
            try {
                StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
                evaCD.getAllInstances("HPEVA_StoragePool", borgSS);
                // The pool id text is used as the SAL id with an empty name, so poolID must be the
                // SAL pool id, not the pool's display name.
                StoragePoolId borgPoolID = new StoragePoolId(poolID, "", borgSS.getStorageSystemId());
                StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
                List disks = borgPool.listStorageDiskDrives();
                logger.trace1("Found " + disks.size() + " disk drives for storage pool " + poolID);
                for (int j = 0; j < disks.size(); j++) {
                    StorageDiskDriveId diskDriveID = (StorageDiskDriveId) disks.get(j);
                    // Each drive id from the pool is resolved through the system, not the pool,
                    // before conversion.
                    l.add(populateDiskDriveData(borgSS.getStorageDiskDrive(diskDriveID)));
                }
            } catch (SalServerException e) {
                logger.error(e);
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
        }
        return (DiskDriveProvider.DiskDriveData[]) l.toArray(new DiskDriveProvider.DiskDriveData[l.size()]);
    }

    /**
     * Converts a borg StorageDiskDrive object into a provider DiskDriveData object.
     */
    private DiskDriveProvider.DiskDriveData populateDiskDriveData(StorageDiskDrive borgDiskDrive) {
        DiskDriveProvider.DiskDriveData disk = new DiskDriveProvider.DiskDriveData();
        // Borg field mapping
        disk.setDiskName(borgDiskDrive.getName());
        // DeviceID is the SAL drive id text, the value getDiskDrive accepts back as deviceID.
        disk.setDeviceID(borgDiskDrive.getStorageDiskDriveId().getId().toString());
        // borg doesn't provide the blocksize so a fixed 512 byte block size is used.
        disk.setBlockSize(new Integer(512));
        // Set from the SAL pool id first, then overridden just below for ungrouped drives.
        disk.setDiskGroupID(borgDiskDrive.getStoragePoolId().getId().toString());
        String systemWWN = EVABridge.normalizeSystemWWN(borgDiskDrive.getStorageDiskDriveId().getStorageSystemId().toString());
        disk.setSystemWWN(systemWWN);

        // handle the additional info field as it contains the exposed extrinsic properties.
        String addlInfo = borgDiskDrive.getAdditionalInfo();
        logger.debug("DEBUG:DiskDrive Additional data: " + addlInfo);
        disk.setElementName(XmlHelper.getFirstElementValue(addlInfo, "objectname"));
        String diskGroupName = XmlHelper.getFirstElementValue(addlInfo, "diskgroupname");
        // Drives in the "Ungrouped Disks" group also get that text as their group id, matching the
        // primordial pool id that getStoragePool answers without a SAL call.
        disk.setDiskGroup(diskGroupName);
        if (diskGroupName.equalsIgnoreCase("Ungrouped Disks"))
            disk.setDiskGroupID("Ungrouped Disks");
        disk.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
        disk.setVendor(XmlHelper.getFirstElementValue(addlInfo, "manufacturer").trim());
        disk.setModel(XmlHelper.getFirstElementValue(addlInfo, "modelnumber").trim());
        disk.setFirmwareVersion(XmlHelper.getFirstElementValue(addlInfo, "firmwareversion"));
        disk.setDiskBay(XmlHelper.getFirstElementValue(addlInfo, "diskbaynumber"));
        disk.setShelf(XmlHelper.getFirstElementValue(addlInfo, "shelfnumber"));
        disk.setOccupancy(XmlHelper.getFirstElementValue(addlInfo, "occupancy"));
        disk.setDiskDriveType(XmlHelper.getFirstElementValue(addlInfo, "diskdrivetype"));
        disk.setDiskType(XmlHelper.getFirstElementValue(addlInfo, "disktype"));
        disk.setNodeWWID(XmlHelper.getFirstElementValue(addlInfo, "nodewwid"));
        disk.setStorageCell(XmlHelper.getFirstElementValue(addlInfo, "storagecellname"));
        disk.setSerialNumber(XmlHelper.getFirstElementValue(addlInfo, "serialnumber"));

        // handle setting the disk loops at this point. this requires parsing the loop nodes and prefixing
        // them with the containing loop pair to create the loop name.
        String loopPair = XmlHelper.getFirstElementValue(addlInfo, "looppair");
        String loopsXmlString = XmlHelper.getFirstElementValue(addlInfo, "loops");
        ArrayList loops = XmlHelper.listElementValues(loopsXmlString, "loop");
        String diskLoops[] = new String[loops.size()];
        for (int j = 0; j < loops.size(); j++) {
            String loopXmlString = (String) loops.get(j);
            String loopName = XmlHelper.getFirstElementValue(loopXmlString, "loopname");
            // Each loop name is the loop pair text followed directly by the loop's own name, so
            // pair 1 with loop A gives 1A.
            diskLoops[j] = loopPair + loopName;
        }
        disk.setLoops(diskLoops);

        // compute the size related properties
        long capacityMB = borgDiskDrive.getCapacity();
        // Capacity arrives in MB and is scaled by 1024 twice: 100 MB gives 102400 KB and 104857600
        // bytes, and the block count set below is 104857600 / 512 = 204800.
        long capacityKB = (capacityMB * 1024);
        long capacityBytes = capacityKB * 1024;
        // MediaSize is stored in KB, not bytes.
        disk.setMediaSize(new BigInteger(String.valueOf(capacityKB)));

        // set the status from the drive state.
        disk.setStatus(borgDiskDrive.getState().toString());

        // set the number of blocks using the the block size as a divisor.
        disk.setNumBlocks((new Long(capacityBytes / 512)));
        return disk;
    }

    /**
     * Lists all storage pools on all systems.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools()
        throws OperationTimeoutException {
        return getStoragePools(true);
    }

    /**
     * Lists all storage pools on all systems.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools(boolean includePrimordial)
        throws OperationTimeoutException {
        // Times the whole enumeration; tt.end() is called once, just before returning.
        TimeTracer tt = new TimeTracer("getStoragePools(Primodial:" + includePrimordial + ")");
        tt.start();
        ArrayList l = new ArrayList();
        try {
            Collection c = getAllStorageSystems();
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                StorageSystem borgSS = (StorageSystem) iterator.next();
                evaCD.getAllInstances("HPEVA_StoragePool", borgSS);
                List poolList = borgSS.listStoragePools();
                for (int i = 0; i < poolList.size(); i++) {
                    StoragePoolId borgPoolID = (StoragePoolId) poolList.get(i);
                    // The SAL's own "Ungrouped Disks" pool is skipped here. When includePrimordial
                    // is true, a synthetic primordial pool is added below instead.
                    if (!borgPoolID.getName().equalsIgnoreCase("Ungrouped Disks")) {
                        StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
                        l.add(populatePoolData(borgPool));
                    }
                }
                if (includePrimordial) {
                    l.add(StoragePoolProvider.createUngroupedDisksPool(borgSS.getIdentifier().getId().toString()));
                    // The allocated-disks pool is added unless the provider property read here is
                    // 0; it defaults to 1. Both synthetic pools use the system's raw identifier
                    // text as their WWN.
                    int allocatedPoolReq = ProviderUtil.getProviderProperty("provider.eva.allocatedPoolReq", 1);
                    if (allocatedPoolReq != 0) {
                        l.add(StoragePoolProvider.createAllocatedDisksPool(borgSS.getIdentifier().getId().toString()));
                    }
                }
            }
        } catch (SystemElementNotFoundException e) {
            // shouldn't happen as we got the storage system ID from all of the existing storage systems!
            logger.error(e);
        }
        StoragePoolProvider.StoragePoolData res[] = (StoragePoolProvider.StoragePoolData[]) l.toArray(new StoragePoolProvider.StoragePoolData[l.size()]);
        tt.end();
        return res;

    }

    /**
     * Returns list of storage pool IDs for a storage system without
     * the added requirement of querying the storage pools themselves,
     * reduces overhead if you're only interested in which ones exist.
     */
    public Collection getStoragePoolIDs(String systemWWN) {
        ArrayList l = new ArrayList();
        try {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            List poolList = borgSS.listStoragePools();
            for (int i = 0; i < poolList.size(); i++) {
                StoragePoolId borgPoolID = (StoragePoolId) poolList.get(i);
                // filter ungrouped disks
                if (!borgPoolID.getName().equalsIgnoreCase("Ungrouped Disks")) {
                    // Returns SAL pool id strings, not display names, and leaves out the ungrouped
                    // pool.
                    l.add(borgPoolID.getId().toString());
                }
            }
        } catch (SalServerException e) {
            logger.error(e);
        }
        return l;
    }

    /**
     * Lists all storage pools in a storage system.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools(String systemWWN)
        throws OperationTimeoutException {
        return getStoragePools(systemWWN, true);
    }

    /**
     * Lists all storage pools in a storage system.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools(String systemWWN, boolean includePrimordial)
        throws OperationTimeoutException {
        TimeTracer tt = new TimeTracer("getStoragePools(" + systemWWN + " Primodial:" + includePrimordial + ")");
        tt.start();
        ArrayList l = new ArrayList();
        try {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            evaCD.getAllInstances("HPEVA_StoragePool", borgSS);
            List poolList = borgSS.listStoragePools();
            for (int i = 0; i < poolList.size(); i++) {
                StoragePoolId borgPoolID = (StoragePoolId) poolList.get(i);
                // filter ungrouped disks
                if (!borgPoolID.getName().equalsIgnoreCase("Ungrouped Disks")) {
                    StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
                    l.add(populatePoolData(borgPool));
                }
            }
            // Same primordial handling as the all-systems variant: an ungrouped pool always, and
            // an allocated pool unless the property is 0.
            if (includePrimordial) {
                l.add(StoragePoolProvider.createUngroupedDisksPool(borgSS.getIdentifier().getId().toString()));
                int allocatedPoolReq = ProviderUtil.getProviderProperty("provider.eva.allocatedPoolReq", 1);
                if (allocatedPoolReq != 0) {
                    l.add(StoragePoolProvider.createAllocatedDisksPool(borgSS.getIdentifier().getId().toString()));
                }

            }
        } catch (SalServerException e) {
            logger.error(e);
        } catch (SystemElementNotFoundException e) {
            // shouldn't happen
            logger.error(e);
        }
        StoragePoolProvider.StoragePoolData res[] = (StoragePoolProvider.StoragePoolData[]) l.toArray(new StoragePoolProvider.StoragePoolData[l.size()]);
        tt.end();
        return res;
    }

    /**
     * Returns the storage pool with the given id on a storage system.
     */
    public StoragePoolProvider.StoragePoolData getStoragePool(String systemWWN, String id) throws OperationTimeoutException {
        // Primordial ids are matched with exact case here and answered without any SAL call.
        if (id.equals("Ungrouped Disks"))
            return StoragePoolProvider.createUngroupedDisksPool(systemWWN);
        else if (id.equals("Allocated Disks"))
            return StoragePoolProvider.createAllocatedDisksPool(systemWWN);
        else {
            try {
                StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
                StoragePoolId borgPoolID = new StoragePoolId(id, "", ss.getStorageSystemId());
                if (borgPoolID != null) {
                    StoragePool borgPool = ss.getStoragePool(borgPoolID);
                    // populate the CacheDriver with this entire instance.
                    evaCD.getInstance("HPEVA_StoragePool", borgPool);
                    return populatePoolData(borgPool);
                }
            } catch (SalServerException e) {
                logger.error(e);
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
            logger.warnMessage("Cannot find storage pool with systemWWN=" + systemWWN + " and hsvid=" + id);
            return null;
        }
    }

    /**
     * Returns a StoragePool object that corresponds to the pool that
     * contains the specified disk drive.
     */
    public StoragePoolProvider.StoragePoolData getDiskDriveStoragePool(String systemWWN, String deviceID) {
        if (deviceID.equals("Ungrouped Disks") || deviceID.equals("Allocated Disks")) {
            // same answer for both of these case.
            logger.warnMessage("Invalid pool argument to getDiskDriveStoragePool");
            return null;
        } else {
            try {
                StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
                StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
                // we can do this as the device argument is the hsvid as was specified in StorageDiskDriveId.
                StorageDiskDriveId borgDiskID = new StorageDiskDriveId(deviceID, "", null, ss.getStorageSystemId(), null, null);
                if (borgDiskID != null) {
                    StorageDiskDrive borgDiskDrive = ss.getStorageDiskDrive(borgDiskID);
                    StoragePool borgPool = borgSS.getStoragePool(borgDiskDrive.getStoragePoolId());
                    if (borgPool != null) {
                        evaCD.getInstance("HPEVA_StoragePool", borgPool);
                        return populatePoolData(borgPool);
                    }
                }

            } catch (SalServerException e) {
                logger.error(e);
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
            logger.warnMessage("Could not find storage pool for disk drive " + systemWWN + ":" + deviceID);
            return null;
        }
    }

    /**
     * Fills in a StoragePool data object from a StoragePool object.
     */
    private StoragePoolProvider.StoragePoolData populatePoolData(StoragePool borgPool) {
        // Name and PoolId both hold the SAL pool id, while ElementName holds the display name.
        // Callers pass the id back to look the pool up.
        String id = borgPool.getIdentifier().getId().toString();
        String diskGroupName = borgPool.getName();
        StoragePoolProvider.StoragePoolData pool = new StoragePoolProvider.StoragePoolData();

        // borgPool set methods
        pool.setName(id);
        pool.setElementName(diskGroupName);
        pool.setPoolId(id);
        pool.setPrimordial(false);
        // The system WWN is taken from the pool's own id. It is used raw for the per-volume
        // lookups below and stored normalised.
        String systemWWN = borgPool.getStoragePoolId().getStorageSystemId().getId().toString();
        pool.setSystemWWN(EVABridge.normalizeSystemWWN(systemWWN));
        pool.setDescription(borgPool.getComments());

        // Parsing additional XML data to set our pool's attributes
        String addlInfo = borgPool.getAdditionalInfo();
        // Total space arrives in GB and is multiplied by 1073741824 (2^30) to give bytes, so 100
        // GB becomes 107374182400 bytes.
        BigDecimal totalSpace = new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "totalstoragespacegb"));
        totalSpace = totalSpace.multiply(BigDecimal.valueOf(1073741824));
        pool.setTotalManagedSpace(totalSpace.toBigInteger());

        // Consumed space is the sum over member volumes of their allocation, scaled to raw bytes
        // by each volume's redundancy.
        List volumes = borgPool.listStorageVolumes();
        if (volumes.size() < 1) {
            logger.infoMessage("There is no volumes in this pool:" + borgPool.getName());
        }
        BigDecimal spaceConsumed = new BigDecimal("0");

        for (int j = 0; j < volumes.size(); j++) {
            StorageVolumeId borgVolID = (StorageVolumeId) volumes.get(j);
            try {
                // The pool's system is looked up again for every volume, using the raw identifier
                // text read above.
                StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
                StorageVolume borgVol = borgSS.getStorageVolume(borgVolID);
                String addlInfoVolume = borgVol.getAdditionalInfo();
                //Removing empty characters between tags
                String xmlString = addlInfoVolume.replaceAll("\\n", "").replaceAll("\\>\\s+\\<", "\\>\\<");
                String vDiskType = XmlHelper.getFirstElementValue(xmlString, "virtualdisktype");

                String raidType = XmlHelper.getFirstElementValue(xmlString, "redundancy");
                BigDecimal totalBlocks = new BigDecimal("0");
                String strTotalBlocks = "";

                try {
                    // Fully allocated snapshots are counted at their requested capacity in GB,
                    // converted to 512-byte blocks.
                    if (vDiskType != null && vDiskType.equals("fully_allocated_snapshot")) {
                        logger.trace1("This is a fully_allocated_snapshot:" + borgVol.getName());
                        String reqCapacityInGB = XmlHelper.getFirstElementValue(xmlString, "requestedcapacity");
                        BigDecimal reqCapacity = new BigDecimal(reqCapacityInGB);
                        totalBlocks = reqCapacity.multiply(BigDecimal.valueOf(2097152)); // GB to blocks (2^21 blocks of 512 bytes = 1 GB)
                    } else {
                        strTotalBlocks = XmlHelper.getFirstElementValue(xmlString, "allocatedcapacityblocks");

                        // A negative block count is replaced by allocatedcapacity in GB times
                        // 2097152, so 3 GB gives 6291456 blocks.
                        if (strTotalBlocks.startsWith("-")) {
                            logger.trace1("This is StorageVoulme's total blocks starts with a '-' :" + borgVol.getName());
                            String strAllocCap = XmlHelper.getFirstElementValue(xmlString, "allocatedcapacity");
                            BigDecimal allocCap = new BigDecimal(strAllocCap);
                            totalBlocks = allocCap.multiply(BigDecimal.valueOf(2097152)); // GB to blocks (2^21 blocks of 512 bytes = 1 GB)
                        } else {
                            totalBlocks = new BigDecimal(strTotalBlocks);
                        }
                    }

                    // Accounting for RAID type with multipliers

                    totalBlocks = totalBlocks.multiply(new BigDecimal("512"));

                    // The block count has just been multiplied by 512 to give bytes. The factor
                    // then charges vraid1 at twice its size and vraid5 at five quarters:
                    // 1073741824 bytes become 2147483648 or 1342177280. Dividing by 4 always gives
                    // a terminating decimal, so the scale-free BigDecimal divide cannot throw.
                    if (raidType.startsWith("vraid0")) {
                        totalBlocks = totalBlocks.multiply(new BigDecimal("1"));
                    } else if (raidType.startsWith("vraid1")) {
                        totalBlocks = totalBlocks.multiply(new BigDecimal("2"));
                    } else if (raidType.startsWith("vraid5")) {
                        totalBlocks = totalBlocks.multiply(new BigDecimal("5")).divide(new BigDecimal("4"));
                    } else {
                        // An unrecognised redundancy is logged, and its bytes are still added
                        // unscaled on the next line.
                        logger.errorMessage("Bad raid type!!!");
                    }

                    spaceConsumed = spaceConsumed.add(totalBlocks);
                } catch (NumberFormatException ne) {
                    // A value that cannot be parsed leaves that volume out of the consumed total;
                    // the other volumes still count.
                    logger.warnMessage("Unable to parse TotalNumber of Blocks for volume ");
                    logger.error(ne);
                }
            } catch (SalServerException e) {
                // A SAL error for one volume skips only that volume.
                e.printStackTrace();
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
        }

        // Subtracting gives the free space in bytes; toBigInteger below drops any fraction left by
        // the vraid5 division.
        BigDecimal remainingSpace = totalSpace.subtract(spaceConsumed);

        pool.setRemainingManagedSpace(remainingSpace.toBigInteger());
        // These three values are in GB and are truncated to whole numbers. Each element must be
        // present and numeric, because new BigDecimal rejects null and non-numeric text.
        pool.setVraid0StorageSpaceGB(new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "vraid0storagespacegb")).toBigInteger());
        pool.setVraid1StorageSpaceGB(new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "vraid1storagespacegb")).toBigInteger());
        pool.setVraid5StorageSpaceGB(new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "vraid5storagespacegb")).toBigInteger());
        pool.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
        // Occupancy is the consumed byte total computed above, not a value read from the XML.
        pool.setOccupancy(spaceConsumed.toBigInteger());
        pool.setDiskType(XmlHelper.getFirstElementValue(addlInfo, "diskdrivetype"));

        // StoragePoolData Set Methods using Borg Methods
        pool.setComment(borgPool.getComments());
        // totaldisks must be numeric text, because Integer.valueOf throws otherwise.
        pool.setTotalDisks((Integer.valueOf(XmlHelper.getFirstElementValue(addlInfo, "totaldisks"))));
        pool.setActualDiskFailureProtectionLevel(XmlHelper.getFirstElementValue(addlInfo, "currentsparepolicy"));

        pool.setRequestedDiskFailureProtectionLevel(XmlHelper.getFirstElementValue(addlInfo, "requestedsparepolicy"));

        pool.setOccupancyAlarmLevel(borgPool.getOccupancyAlarm());

        return pool;

    }

    /**
     * Lists all storage volumes on all systems.
     */
    public StorageVolumeProvider.StorageVolumeData[] getStorageVolumes() {
        ArrayList l = new ArrayList();
        TimeTracer tt = new TimeTracer("getStorageVolumes()");
        tt.start();
        try {
            Collection c = getAllStorageSystems();
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                StorageSystem borgSS = (StorageSystem) iterator.next();
                // Called once per system with the volume class name before its volumes are read.
                evaCD.getAllInstances("HPEVA_StorageVolume", borgSS);
                List vols = borgSS.listStorageVolumes();
                for (int i = 0; i < vols.size(); i++) {
                    StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);
                    StorageVolume borgVol = borgSS.getStorageVolume(borgVolID);
                    // Every volume of every system is converted through
                    // setVolumeProviderProperties, so the fields match the single-volume lookups.
                    l.add(populateVolumeData(borgVol));
                }
            }
        } catch (SystemElementNotFoundException e) {
            // shouldn't ever occur as we just got the storage systems!
            logger.error(e);
        }
        StorageVolumeProvider.StorageVolumeData res[] = (StorageVolumeProvider.StorageVolumeData[]) l.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
        tt.end();
        return res;
    }

    /**
     * Lists all storage volumes in a storage system.
     */
    public StorageVolumeProvider.StorageVolumeData[] getStorageVolumes(String systemWWN) {
        ArrayList l = new ArrayList();
        TimeTracer tt = new TimeTracer("getStorageVolumes(" + systemWWN + ")");
        tt.start();
        try {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            evaCD.getAllInstances("HPEVA_StorageVolume", borgSS);
            List vols = borgSS.listStorageVolumes();
            for (int i = 0; i < vols.size(); i++) {
                StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);
                StorageVolume borgVol = borgSS.getStorageVolume(borgVolID);
                l.add(populateVolumeData(borgVol));
            }
        } catch (SalServerException e) {
            logger.error(e);
        } catch (SystemElementNotFoundException e) {
            logger.error(e);
        }
        StorageVolumeProvider.StorageVolumeData res[] = (StorageVolumeProvider.StorageVolumeData[]) l.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
        tt.end();
        return res;
    }
  /**
   * Blocks per GB at 512 bytes per block: 2 * 1024 * 1024 = 2097152.
   */
  private static final BigInteger GB_TO_BLOCKS = BigInteger.valueOf(2L * 1024L * 1024L);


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

        // The id is upper-cased before the lookup, so callers may pass it in either case.
        StorageVolumeId borgVolID = new StorageVolumeId(id.toUpperCase(), 
                                                        "", 
                                                        "", 
                                                        borgSS.getStorageSystemId(), 
                                                        null, 
                                                        null, 
                                                        null);
        if (borgVolID != null) {
          StorageVolume tempStgVol = borgSS.getStorageVolume(borgVolID);
          
          // The single volume is handed to the cache driver before its data is read.
          evaCD.getInstance("HPEVA_StorageVolume", tempStgVol);
          
          StorageVolumeProvider.StorageVolumeData res = populateVolumeData(tempStgVol);
          
          // The timer is ended on both the success path and the not-found path.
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

        // Uses the same upper-cased id lookup as getStorageVolume.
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
        		  
        		  // The MANAGE role is held only around setSize. It is cleared in finally even
        		  // when the resize throws, before the exception reaches the catch blocks below.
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
    	// SAL failures are logged and reported as false rather than thrown.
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
  
  
  
  /**
   * Fills a data object owned by the caller, such as createReplica's volData or the replica
   * entries built in multipleReplicateToContainer.
   */
  private void populateVolumeData(StorageVolume borgVol, StorageVolumeProvider.StorageVolumeData volData)
  {
     setVolumeProviderProperties(borgVol, volData);
  }
  
  /**
   * Creates and fills a new data object; used by every enumeration that returns volumes.
   */
  private StorageVolumeProvider.StorageVolumeData populateVolumeData(StorageVolume borgVol)
  {
     StorageVolumeProvider.StorageVolumeData vol = new StorageVolumeProvider.StorageVolumeData();
     setVolumeProviderProperties(borgVol, vol);
     return vol;
  }
  
  /**
   * Copies identity, state, redundancy, caching, WWN, capacity and creation time of one SAL volume
   * into the provider data.
   */
  private void setVolumeProviderProperties(StorageVolume borgVol, StorageVolumeProvider.StorageVolumeData vol) {
  
       vol.setDeviceID(borgVol.getIdentifier().getId().toString());
       vol.setElementName(borgVol.getName());
       // DiskGroupID is the toString of the whole pool id object, whereas disk drives store only
       // the id part.
       vol.setDiskGroupID(borgVol.getStoragePoolId().toString());
       vol.setBlockSize(new Integer(512));
    
       // SystemWWN is the normalised identifier text of the volume's own system.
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
       
       // RaidType starts as the same redundancy text and gets a suffix for snapshots, so vraid5 on
       // a demand_allocated_snapshot becomes vraid5-on-demand. getSALRaidLevel and getSALCopyType
       // accept these suffixed forms when the value comes back in a replica request.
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
       // LunWWN is the volume WWN without dashes for every virtual disk type except container,
       // which stores its name instead; a missing type also uses the WWN.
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
       
       // osunitid is stored only when present and not "unknown". It must then be an integer,
       // because new Integer throws otherwise.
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
             // allocatedcapacity must be a whole number here, because BigInteger rejects decimal
             // text; that NumberFormatException is caught below like the others.
             BigInteger allocCap = new BigInteger(strAllocCap);
             
             // Get the total number of blocks
             totalBlocks = allocCap.multiply(GB_TO_BLOCKS);
          } else {
             totalBlocks = new BigInteger(strTotalBlocks);
          }
          
          vol.setTotalBlocks(totalBlocks);
       }
       catch (NumberFormatException ne) {
          // Unparseable block counts are logged and recorded as zero, so the rest of the volume
          // data is still returned.
          logger.warnMessage("Unable to parse TotalNumber of Blocks for volume: "+vol.getLunWWN());
          vol.setTotalBlocks(new BigInteger("0"));
       }
       
       // Read from the raw additional info rather than the stripped copy. CreatedTime keeps the
       // text even when it fails to parse as a date.
       String creationDT = XmlHelper.getFirstElementValue(addlInfo, "creationdatetime");
       if(creationDT!=null) {
          vol.setCreatedTime(creationDT);
          try {
             // Month abbreviations are parsed in the JVM's default locale.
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
      
      // poolID is the SAL pool id. SAL and lookup errors return the volumes gathered so far.
      StoragePoolId borgPoolID = new StoragePoolId(poolID, "", borgSS.getStorageSystemId());
      StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
      
      List volumes = borgPool.listStorageVolumes();  

      for (int j=0; j < volumes.size(); j++) {
        StorageVolumeId volID = (StorageVolumeId) volumes.get(j);
        l.add(populateVolumeData(borgSS.getStorageVolume(volID)));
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
    // One view per presentation target on every managed system, after the cache driver has been
    // called for the view class.
    ArrayList<ViewProtocolControllerProvider.ViewProtocolControllerData> l = new ArrayList<ViewProtocolControllerProvider.ViewProtocolControllerData>();
    
    try {
      Collection c = getAllStorageSystems();
      for (Iterator iterator = c.iterator(); iterator.hasNext();) {
        StorageSystem borgSS = (StorageSystem) iterator.next();
        evaCD.getAllInstances("HPEVA_ViewProtocolController", borgSS);
        
        List presentationTargets = borgSS.listPresentationTargetIds();
        for (int i=0; i < presentationTargets.size(); i++) {
          PresentationTargetId targetId = (PresentationTargetId) presentationTargets.get(i);
          // Casting through Object lets the compiler accept the cast to BorgHostComputerSystem. A
          // target of another class fails here at run time with ClassCastException.
          BorgHostComputerSystem target = (BorgHostComputerSystem) (Object) borgSS.getPresentationTarget(targetId);        
          l.add(populateFrontEndViewData(target));  
        }      
      }

    }
    catch (SystemElementNotFoundException e) { logger.error(e); }
    
    return l.toArray(new ViewProtocolControllerProvider.ViewProtocolControllerData[l.size()]);
  }  

  /**
   * Looks up one view by its SAL target id and returns null when the target cannot be found.
   */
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

  /**
   * Views of one system. The array is empty when the system lookup fails.
   */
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
    // Builds view data from a host target: identifier, name, normalised system WWN, member port
    // WWNs, OS mode and operational state.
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
      // Member WWNs are stored without dashes and upper-cased; getStorageHardwareID compares hwID
      // against this form exactly.
      String portWWN = member.getWwn().toString().replaceAll("-", "").toUpperCase();
      portWWNs[i] = portWWN;
    }
    view.setInitiatorWWNs(portWWNs);

    // Populate Host Mode (OS Mode)
    String addlInfo = presentation.getAdditionalInfo();      
    // osmode and operationalstate are read from the target's raw additional info.
    view.setHostMode(XmlHelper.getFirstElementValue(addlInfo, "osmode"));
    
    // Populate Operational Status
    view.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
    
    return view;
  }

  /**
   * Builds presentation data for every volume presentation on every managed system; presentations
   * of other object types are skipped.
   */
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
          
          // Only presentations whose presented object is a storage volume are kept, so the cast on
          // the next lines cannot fail.
          if (objID instanceof StorageVolumeId) {
            presentation = (BorgHostPresentation) (Object) borgSS.getPresentation(presID);
            
            StorageVolumeId volumeID = (StorageVolumeId) objID;
            StorageVolumeProvider.StorageVolumeData volumeData = populateVolumeData(borgSS.getStorageVolume(volumeID));
            ViewProtocolControllerProvider.ViewProtocolControllerData viewData = populateFrontEndViewData((BorgHostComputerSystem) (Object) borgSS.getPresentationTarget(targetID));
            // The presentation's LUN number becomes the device number in the result.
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

  /**
   * Presentations of one volume, each paired with its view and LUN number. The volume is converted
   * once per presentation.
   */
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

  /**
   * Presentations whose target id text equals viewName exactly. Only volume presentations are
   * kept.
   */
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
    
    /**
     * Hardware ids from view initiators only, without the non-persistent ids that
     * getStorageHardwareIDs adds. There is one entry per initiator WWN per view, so a WWN in two
     * views appears twice.
     */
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
  
    /**
     * Initiator hardware ids of all views when systemWWN is null, or of one system otherwise.
     * These are followed by the non-persistent ids that StorageHardwareIDManagementServiceProvider
     * returns for the same argument.
     */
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

    /**
     * Searches the system's views for an initiator WWN equal to hwID. Only if none matches is the
     * non-persistent store asked, with the system WWN normalised first.
     */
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

    /**
     * Web access points for every managed system whose access point has the URL type. The URL is
     * the access point's descriptor, paired with the system's data.
     */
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


    /**
     * Returns null when the access point is not a URL or the system lookup fails.
     */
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


    /**
     * Creates a volume, optionally inside a folder path, and returns its data. SAL errors reach
     * the caller.
     */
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

        // A name with a slash after its first character is a folder path: the last part is the
        // volume name and the earlier parts are folders below the root folder "Virtual Disks". For
        // example, apps/db/vol1 creates vol1 in folder db under apps. A leading slash skips this,
        // and the whole name is used.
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
                    // A part with no matching child leaves folderId at the last folder found, and
                    // the walk continues from there.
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
            	// Any failure during the walk is logged and the volume is created with a null
            	// folder id.
            	logger.errorMessage("Unable to find requested folder for " + name, e);
                folderId = null;
            }

        }
        StorageVolumeId borgVolID = null;
        try
        {
        	// isContainer selects the container volume type; otherwise an original volume is
        	// created. Both calls pass the same size, redundancy, name, pool and folder.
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
		// The new volume is fetched back by the returned id, so the data reflects what the array
		// created.
		return populateVolumeData(borgSS.getStorageVolume(borgVolID));

    }


    /**
     * Deletes the volume with the given SAL id under the MANAGE role; errors reach the caller.
     */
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
    /**
     * Deletes a consistency set addressed by its hex id. Returns 0 on success, 4 on a lookup or
     * general failure, and 32772 or 32771 for two specific SAL error codes. Exceptions from the
     * system lookup reach the caller.
     */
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
    	
        // The hex id must resolve through getStorageObjectIDFromHexUid, which may rescan all sets
        // on a cache miss.
        String strStorageObjectID = getStorageObjectIDFromHexUid(CsetID);
        if (strStorageObjectID == null)
        {
            logger.errorMessage("strStorageObjectID of CS is null.");
        	return DELETECONSISTENCYSET_FAILED;
        }
	    
        // The object id is built on this system with empty name fields; the SAL matches on the id.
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
        	// Two specific SAL error codes map to their own return values; every other SAL error
        	// returns the general failure code 4.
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
   
  
	/**
	 * Returns one consistency set by hex id, refreshed from the array before conversion. Returns
	 * null when any lookup fails.
	 */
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
	        	// The hex id is resolved to the SAL object id, using the cache or a full rescan.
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
	                	        	           
	            // Refreshed before conversion, unlike getConsistencySetsFromSALCache, which
	            // converts the SAL's objects as they are.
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

	/**
	 * For a source set, returns the sets it replicates to; for a destination set, the sets that
	 * replicate to it. Each partner set is read from the system that holds it. isSource selects
	 * both the list direction and which end of each sync is followed.
	 */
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
	            
	        	// The list is asked for syncs where this set is the source when isSource is true,
	        	// or the destination when it is false, never both at once.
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
	            	
	            	// Any missing partner id, system or set makes the whole call return null and
	            	// discards sets already collected.
	            	if (borgReqCsetID == null)
	            	{
	            		logger.errorMessage("Failed in getting the borgReqCsetID handle to SAL StorageSystem");
	            		logger.trace2("Exiting EVABridge.getConsistencySetsBasedOnDRMMode function....");
	            		return null;
	            	}
	            	
	            	// The partner system is found by its WWN text, so a partner set on another
	            	// array is read from that array.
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

	/**
	 * Converts a SAL consistency set into data. Replication fields are copied from its XML,
	 * RemoteCellName from the partner system, LinkState from the first link, and InstanceID is
	 * built from the normalised WWN and the hex id.
	 */
	private ConsistencySetProvider.StorageConsistencySetData populateConsistencySetData(
			ConsistencySet borgCset) {

		logger.trace2("Entering into  populateConsistencySetData, borgCset="
				+ borgCset);
		ConsistencySetProvider.StorageConsistencySetData cSetData = new ConsistencySetProvider.StorageConsistencySetData();
		cSetData.setElementName(borgCset.getName());

		String addlInfo = borgCset.getAdditionalInfo();
		String xmlString = addlInfo.replaceAll("\\n", "");
		xmlString = xmlString.replaceAll("\\>\\s+\\<", "\\>\\<");
		logger.errorMessage("(ConsistencySet populator)xmlString:" + xmlString);

		String streaasyncrundown = XmlHelper.getFirstElementValue(xmlString,
				"eaasyncrundown");
		cSetData.setasyncrundown(streaasyncrundown);
		cSetData.setcaption("Data Replication Group");
		cSetData.setElementName(XmlHelper.getFirstElementValue(xmlString,
				"objectname"));

		cSetData.setparticipationType(XmlHelper.getFirstElementValue(xmlString,
				"drmmode"));
		cSetData.setfailSafeLock(XmlHelper.getFirstElementValue(xmlString,
				"failsafelock"));
		cSetData.setlogDiskUsedStorageSpace(XmlHelper.getFirstElementValue(
				xmlString, "logdiskusedstoragespace_mb"));
		cSetData.setlogDiskReservedCapacity(XmlHelper.getFirstElementValue(
				xmlString, "logdiskreservedcapacity_mb"));
		cSetData.setfailSafe(XmlHelper
				.getFirstElementValue(xmlString, "failsafe"));
		cSetData.setlinkdownautosuspend(XmlHelper.getFirstElementValue(
				xmlString, "linkdownautosuspend"));
		String strfullcopystate = XmlHelper.getFirstElementValue(xmlString,
				"fullcopystate");
		cSetData.setfullcopystate(strfullcopystate);
		cSetData.setwritemoderequested(XmlHelper.getFirstElementValue(xmlString,
				"requestedwritemode"));
		cSetData.setsuggestedasynchlogsize(XmlHelper.getFirstElementValue(
				xmlString, "suggestedasynclogsize"));
		cSetData.setsuggestedsynchlogsize(XmlHelper.getFirstElementValue(
				xmlString, "suggestedsynclogsize"));

		cSetData.setwriteMode(XmlHelper
				.getFirstElementValue(xmlString, "writemode"));
		cSetData.setpercentTransmit(XmlHelper.getFirstElementValue(xmlString,
				"percenttransmit"));
		cSetData.setleftTransmit(XmlHelper.getFirstElementValue(xmlString,
				"lefttransmit"));
		cSetData.setlogState(XmlHelper.getFirstElementValue(xmlString,
				"logstate"));
		cSetData.setsuspendMode(XmlHelper.getFirstElementValue(xmlString,
				"suspendstate"));
		cSetData.setaccessmode(XmlHelper.getFirstElementValue(xmlString,
				"accessmode"));
		cSetData.settotalTransmit(XmlHelper.getFirstElementValue(xmlString,
				"totaltransmit"));

		cSetData.setdrmgroupcopystatecomplete(XmlHelper
				.getFirstElementValue(xmlString, "drmgroupcopystatecomplete"));
		cSetData.setdrmgroupgeneration(XmlHelper.getFirstElementValue(xmlString,
				"drmgroupgeneration"));

		StorageObjectId borgReqCsetID;

		// Both flags are reset in the branch below so that exactly one of them is true for the
		// sync listing.
		boolean isSource = true;
		boolean isDestination = true;

		ArrayList storageSynchronizedIds = new ArrayList();
		if (borgCset.isSource()) {
			isSource = true;
			isDestination = false;
			storageSynchronizedIds = (ArrayList) borgCset
					.listStorageSynchronized(isSource, isDestination);
		} else {
			isSource = false;
			isDestination = true;
			storageSynchronizedIds = (ArrayList) borgCset
					.listStorageSynchronized(isSource, isDestination);
		}

		try {

			for (int i = 0; i < storageSynchronizedIds.size(); i++) {
				StorageSynchronizedId storageSynchronizedId = (StorageSynchronizedId) storageSynchronizedIds
						.get(i);
				if (borgCset.isSource()) {
					borgReqCsetID = storageSynchronizedId
							.getTargetStorageObjectId();
				} else {
					borgReqCsetID = storageSynchronizedId
							.getSourceStorageObjectId();
				}
				// Each sync's partner system is fetched in turn, so RemoteCellName ends up as the
				// name of the last one. Any failure, including a null partner id, sets it to
				// "unknown" instead.
				StorageSystem reqBorgSS = getBorgStorageSystemByWWN(new String(
						borgReqCsetID.getStorageSystemId().getWwn().toString()));
				cSetData.setremoteCellName(reqBorgSS.getName());
			}
		} catch (Exception e) {
			cSetData.setremoteCellName("unknown");
		}

		String linkInfoXmlString = XmlHelper.getFirstElementValue(xmlString,
				"linkscells");
		logger.trace2("linkInfoXmlString:" + linkInfoXmlString);
		ArrayList links = XmlHelper.listElementValues(linkInfoXmlString, "link");
		logger.trace2("linkInfoXmlString:links" + links);
		// Only the first link element inside linkscells is read for the link state.
		String linkXmlString = (String) links.get(0);
		logger.trace2("linkInfoXmlString:links:linkXmlString" + linkXmlString);
		cSetData.setlinkState(XmlHelper.getFirstElementValue(linkXmlString,
				"linkstate"));
		logger.trace2("XmlHelper.getFirstElementValue(linkXmlString, linkstate):"
				+ XmlHelper.getFirstElementValue(linkXmlString, "linkstate"));
		logger.trace2("cSetData.getlinkState():" + cSetData.getlinkState());

		cSetData.setcaption("Data Replication Group");

		// The normalised system WWN becomes the prefix of InstanceID below.
		String systemWWN = normalizeSystemWWN(borgCset.getStorageObjectId()
				.getStorageSystemId().toString());
		String CsetID = borgCset.getStorageObjectId().getId().toString();
		cSetData.setStorageObjectId(CsetID);
		cSetData.setHexId(XmlHelper.getFirstElementValue(xmlString,
				"objecthexuid"));
		logger.trace2("XmlHelper.getFirstElementValue(xmlString,objecthexuid):"
				+ XmlHelper.getFirstElementValue(xmlString, "objecthexuid"));
		// InstanceID is normalisedWWN.hexId, so 5000ABCD12345678 with hex id 0A1B gives
		// 5000-ABCD-1234-5678.0A1B. The same hex id is later passed back to
		// getStorageObjectIDFromHexUid.
		cSetData.setInstanceID(systemWWN + "." + cSetData.getHexId());
		// Sets built from a SAL object are marked ACTIVE; the fast-DR path below marks its sets
		// PASSIVE.
		cSetData.setModeOfBeingManaged("ACTIVE");

		cSetData.setcurrentpercentloglevel(XmlHelper.getFirstElementValue(
				xmlString, "currentpercentloglevel"));
		cSetData.setusedlogdatablocks(XmlHelper.getFirstElementValue(xmlString,
				"usedlogdatablocks"));

		cSetData.setloglimitparameter(XmlHelper.getFirstElementValue(xmlString,
				"loglimitparameter"));
		cSetData.setlogresetgsn(XmlHelper.getFirstElementValue(xmlString,
				"logresetgsn"));
		cSetData.setmaxcmdlogsize(XmlHelper.getFirstElementValue(xmlString,
				"maxcmdlogsize"));
		cSetData.setdrmgroupmemberscopying(XmlHelper.getFirstElementValue(
				xmlString, "drmgroupmemberscopying"));

		cSetData.setcomment(XmlHelper.getFirstElementValue(xmlString,
				"drcomments"));

		cSetData.setdrmlogdiskgroupid(XmlHelper.getFirstElementValue(xmlString,
				"logdiskdiskgroupid"));
		cSetData.setmaxcmdlogsize(XmlHelper.getFirstElementValue(xmlString,
				"maxcmdlogsize"));
		cSetData.setlogresetgsn(XmlHelper.getFirstElementValue(xmlString,
				"logresergsn"));
		cSetData.setdrmlogsize(XmlHelper.getFirstElementValue(xmlString,
				"drmlogsize"));

		logger.trace2("Exiting populateConsistencySetData");
		return cSetData;
	}

	/**
	 * Builds a data object that holds only InstanceID, for id enumeration. The set is fetched
	 * again through a fresh system lookup by the given system's id text.
	 */
	private ConsistencySetProvider.StorageConsistencySetData populateConsistencySetDataWithKeys(
			StorageSystem storagesystem, StorageObjectId borgCsetObjectId) {
		logger.trace2("Entering into  populateConsistencySetData, borgCset="
				+ borgCsetObjectId);
		ConsistencySetProvider.StorageConsistencySetData cSetData = new ConsistencySetProvider.StorageConsistencySetData();

		// get the handle to SAL storage object handle
		String systemWWN = storagesystem.getStorageSystemId().toString();
		StorageSystem borgSS = null;
		ConsistencySet borgCset = null;
		try {
			borgSS = getBorgStorageSystemByWWN(systemWWN);
			systemWWN = normalizeSystemWWN(storagesystem.getStorageSystemId()
					.toString());
			borgCset = borgSS.getConsistencySet(borgCsetObjectId);
		} catch (Exception e) {
			logger.trace2("Exiting EVABridge.populateConsistencySetDataWithKeys function...Exception");
			logger.error(e);
		}
		String addlInfo = borgCset.getAdditionalInfo();
		String xmlString = addlInfo.replaceAll("\\n", "");
		xmlString = xmlString.replaceAll("\\>\\s+\\<", "\\>\\<");

		String strObjectHexuid = XmlHelper.getFirstElementValue(xmlString,
				"objecthexuid");
		// Same normalisedWWN.hexId format as populateConsistencySetData, so ids from both paths
		// match.
		cSetData.setInstanceID(systemWWN + "." + strObjectHexuid);

		logger.trace2("Exiting populateConsistencySetData");
		return cSetData;
	}

	/**
	 * Builds passive-mode data from the XML returned by getEvaFastDrProperties. InstanceID uses
	 * the cSetID passed in, not a value from the XML.
	 */
	private ConsistencySetProvider.StorageConsistencySetData populateConsistencySetDataForFastDRProperties(
			String systemWWN, String cSetID, String xmlResponse) {
		logger.trace2("Entering into  populateConsistencySetDataForFastDRProperties, systemWWN="
				+ systemWWN + ",cSetID=" + cSetID + ",\nxmlResponse=" + xmlResponse);
		ConsistencySetProvider.StorageConsistencySetData cSetData = new ConsistencySetProvider.StorageConsistencySetData();

		String xmlString = xmlResponse.replaceAll("\\n", "");
		xmlString = xmlString.replaceAll("\\>\\s+\\<", "\\>\\<");
		cSetData.setcaption("Data Replication Group");
		cSetData.setparticipationType(XmlHelper.getFirstElementValue(xmlString,
				"drmmode"));
		cSetData.setfailSafe(XmlHelper
				.getFirstElementValue(xmlString, "failsafe"));
		cSetData.setlogState(XmlHelper.getFirstElementValue(xmlString,
				"logstate"));
		cSetData.setlinkState(XmlHelper.getFirstElementValue(xmlString,
				"linkstate"));
		logger.trace2("XmlHelper.getFirstElementValue(xmlString, linkstate):"
				+ XmlHelper.getFirstElementValue(xmlString, "linkstate"));
		logger.trace2("cSetData.getlinkState():" + cSetData.getlinkState());
		cSetData.setwriteMode(XmlHelper
				.getFirstElementValue(xmlString, "writemode"));
		cSetData.setsuspendMode(XmlHelper.getFirstElementValue(xmlString,
				"suspendstate"));
		cSetData.setpercentTransmit(XmlHelper.getFirstElementValue(xmlString,
				"percenttransmit"));
		cSetData.setleftTransmit(XmlHelper.getFirstElementValue(xmlString,
				"lefttransmit"));
		cSetData.setwritemoderequested(XmlHelper.getFirstElementValue(xmlString,
				"writemoderequested"));
		String strfullcopystate = XmlHelper.getFirstElementValue(xmlString,
				"fullcopystate");
		cSetData.setfullcopystate(strfullcopystate);
		cSetData.settotalTransmit(XmlHelper.getFirstElementValue(xmlString,
				"totaltransmit"));
		cSetData.setcaption("Data Replication Group");
		systemWWN = normalizeSystemWWN(systemWWN);
		// cSetID is expected to be the hex id, so the instance id matches the active path's
		// format.
		cSetData.setInstanceID(systemWWN + "." + cSetID);
		cSetData.setModeOfBeingManaged("PASSIVE");

		logger.trace2("Exiting into  populateConsistencySetDataForFastDRProperties");
		return cSetData;
	}

	/**
	 * Asks the SAL for fast-DR properties of one set and returns passive-mode data. Returns null
	 * when the response is null or the call fails.
	 */
	public ConsistencySetProvider.StorageConsistencySetData getConsistencySetForPassiveStorageSystem(
			String systemWWN, String id) {

		long start = System.currentTimeMillis();
		logger.trace2("Entering into  getConsistencySetForPassiveStorageSystem, systemWWN="
				+ systemWWN + ",id=" + id);
		try {
			ArrayList listConsistencySetIds = new ArrayList();
			listConsistencySetIds.add(id);

			String strXMLString = salService.getEvaFastDrProperties(new WWN64(
					systemWWN), listConsistencySetIds, null, false);
			logger.errorMessage("getEvaFastDrProperties:strXMLString:"
					+ strXMLString);
			// A null response is treated as failure and returns null.
			if (strXMLString != null) {
				ConsistencySetProvider.StorageConsistencySetData storageConsistencySetData = populateConsistencySetDataForFastDRProperties(
						systemWWN, id, strXMLString);
				long end = System.currentTimeMillis();
				return storageConsistencySetData;
			} else {
				logger
						.errorMessage("Failed in geting the strXMLString from SAL getEvaFastDrProperties method.");
				logger
						.trace2("Exiting EVABridge.getConsistencySetForPassiveStorageSystem function....");
				return null;
			}
		} catch (SalServerException e) {
			logger
					.trace2("Exiting getConsistencySetForPassiveStorageSystem function...SalServerException");
			logger.error(e);
			logger
					.trace2("Exiting getConsistencySetForPassiveStorageSystem function... ");
		}
		return null;
	}

	/**
	 * Starts a full copy of a consistency set addressed by hex id. Returns 0 on success, 4 on a
	 * lookup or general failure, and 1600 for one specific SAL error code. Exceptions thrown
	 * before doFullCopy reach the caller.
	 */
	protected int forcefullcopy(String systemWWN, String CSetID)
			throws SalServerException, SystemElementNotFoundException {

		final int FORCEFULLCOPY_FAILED = 4;
		final int FORCEFULLCOPY_SUCCESSFUL = 0;
		final int FORCEFULLCOPY_FAILED_AS_OPERATION_DRGROUP_IS_NOT_AVAILABLE = 1600;
		// if operation failed due to CV error
		final int FORCEFULLCOPY_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR = 4;

		logger.trace2("Entering into forcefullcopy systemWWN=" + systemWWN
				+ ", CSetID=" + CSetID);

		// get the handle to SAL storage object handle
		final StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.forcefullcopy function....");
			return FORCEFULLCOPY_FAILED;
		}

		// The hex id is resolved to the SAL object id before the set is fetched.
		String strStorageObjectID = getStorageObjectIDFromHexUid(CSetID);
		if (strStorageObjectID == null) {
			logger.errorMessage("strStorageObjectID of CS is null.");
			return FORCEFULLCOPY_FAILED;
		}
		final StorageObjectId borgCsetID = new StorageObjectId(
				strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);
		if (borgCsetID == null) {
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.forcefullcopy function....");
			return FORCEFULLCOPY_FAILED;
		}

		// get the handle to SAL Consistency Set using storage object handle
		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if (borgCset == null) {
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.forcefullcopy function....");
			return FORCEFULLCOPY_FAILED;
		}

		// Only doFullCopy runs under the MANAGE role; the finally clears it on every path.
		try {
			// SET SAL security context
			SalSecurityHelper.setUserAndRole(salUser,
					SalUserRoleEnum.MANAGE);

			// call SAL doFullCopy method
			borgCset.doFullCopy();
		}
		catch (SalServerException e) {
			logger.error(e);
			// This SAL code gives 1600; any other SAL error gives 4.
			if (e.getErrorCode() == 2310364201027108871L) {
				return FORCEFULLCOPY_FAILED_AS_OPERATION_DRGROUP_IS_NOT_AVAILABLE;
			}
			return FORCEFULLCOPY_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR;

		}
		// CLEAR SAL security context
		finally {
			SalSecurityHelper.clearSalSecurityInfo();
		}

		logger.trace2("Exiting forcefullcopy function...");
		return FORCEFULLCOPY_SUCCESSFUL;
	}

	/**
	 * Creates a host presentation target holding the given initiator WWNs and returns its view
	 * data. SAL errors reach the caller.
	 */
	protected ViewProtocolControllerProvider.ViewProtocolControllerData createView(
			String systemWWN, String elementName, Object[] initiators)
			throws SalServerException, SystemElementNotFoundException {

		// get the handle to SAL storage object handle
		final StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		// Without a name, the first initiator WWN also names the view.
		if (elementName == null) {
			elementName = (String) initiators[0];
		}
		// Create a PresentationTargetId with an empty ID and the element
		// name as its name.
		final PresentationTargetId ptId = new PresentationTargetId("",
				elementName, borgSS.getStorageSystemId(),
				PresentationTargetType.HOST_FC_PORT);
		final BasePresentationTargetSet bpt = new BasePresentationTargetSet(
				ptId);

		for (int i = 0; i < initiators.length; i++) {

			final String initiatorWWN = (String) initiators[i];
			// Each WWN string is wrapped as a 64-bit WWN port on this system. All members go to
			// the SAL in one target set.
			FcPort port = new BaseFcPort(borgSS.getStorageSystemId(),
					new WWN64(initiatorWWN));
			bpt.addMember(port);
		}

		final ViewProtocolControllerProvider.ViewProtocolControllerData newVPC;
		try {
			// SET SAL security context
			SalSecurityHelper.setUserAndRole(salUser,
					SalUserRoleEnum.MANAGE);

			// The SAL returns the new target's id, and the view is fetched back through it so the
			// returned data carries that id.
			final PresentationTargetId targetId = borgSS
					.createPresentationTarget(bpt);
			final BorgHostComputerSystem target = (BorgHostComputerSystem) (Object) borgSS
					.getPresentationTarget(targetId);

			newVPC = populateFrontEndViewData(target);
		}
		// CLEAR SAL security context
		finally {
			SalSecurityHelper.clearSalSecurityInfo();
		}
		return newVPC;
	}

	/**
	 * Adds each initiator WWN to an existing view, setting and clearing the MANAGE role around
	 * each addMember. Returns true after all adds; an exception from any add reaches the caller
	 * and leaves earlier additions in place.
	 */
	protected boolean addInitiatorsToView(String systemWWN, String viewId,
			Object[] initiatorWWNs) throws SalServerException,
			SystemElementNotFoundException {
		final StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS != null) {
			final PresentationTargetId targetID = new PresentationTargetId(
					viewId, "", borgSS.getStorageSystemId(),
					null);
			if (targetID != null) {
				final BorgHostComputerSystem target = (BorgHostComputerSystem) (Object) borgSS
						.getPresentationTarget(targetID);
				// Initiators are added one at a time in array order.
				for (int j = 0; j < initiatorWWNs.length; j++) {
					final String initiatorWWN = (String) initiatorWWNs[j];

					logger.debug("About to add initiator WWN " + initiatorWWN
							+ " to " + targetID.getName());
					final FcPort port = new BaseFcPort(borgSS
							.getStorageSystemId(), new WWN64(initiatorWWN));
					try {
						// SET SAL security context
						SalSecurityHelper.setUserAndRole(salUser,
								SalUserRoleEnum.MANAGE);

						target.addMember(port);
					}
					// CLEAR SAL security context
					finally {
						SalSecurityHelper.clearSalSecurityInfo();
					}
				}
				return true;
			}
		}
		logger.warnMessage("Unable to add initiator to view " + viewId
				+ " because the view could not be found");
		return false;
	}

	/**
	 * Removes each listed initiator from a view. Removing the last remaining member deletes the
	 * whole view instead, because the view cannot exist without an initiator.
	 */
	protected boolean removeInitiatorsFromView(final String systemWWN, String viewId,
			Object[] initiatorWWNs) throws SalServerException,
			SystemElementNotFoundException {
		final StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS != null) {
			final PresentationTargetId targetID = new PresentationTargetId(
					viewId, "", borgSS.getStorageSystemId(), null);
			final BorgHostComputerSystem pts = (BorgHostComputerSystem) (Object) borgSS
					.getPresentationTarget(targetID);
			for (int j = 0; j < initiatorWWNs.length; j++) {
				final String initiatorWWN = (String) initiatorWWNs[j];
				// Members are listed again for every initiator, so earlier removals are reflected.
				final List ports = pts.listMembers();
				for (int k = 0; k < ports.size(); k++) {
					final FcPort port = (FcPort) ports.get(k);
					String portWWN = port.getWwn().toString();
					portWWN = portWWN.replaceAll("-", "");
					// Member WWNs are compared after dash removal and with exact case, so the
					// initiator WWNs must be passed undashed and in the members' case.
					if (portWWN.equals(initiatorWWN)) {
						logger.debug("About to remove initiator WWN "
								+ initiatorWWN + " from " + pts.getName());
						try {
							// SET SAL security context
							SalSecurityHelper.setUserAndRole(salUser,
									SalUserRoleEnum.MANAGE);

							// If this is the last initiator in the view,
							// remove the view
							if (ports.size() != 1) {
								pts.removeMember(port.getIdentifier());
							} else {
								logger.debug("View can not not exist with one initiator port");
								logger.debug("About to delete last initiator WWN "
												+ initiatorWWN
												+ " and delete the view "
												+ pts.getName());

								borgSS.deletePresentationTarget(targetID);

							}

						}
						// CLEAR SAL security context
						finally {
							SalSecurityHelper.clearSalSecurityInfo();
						}
						// Only the first matching member is removed for each initiator.
						break;
					}

				}

			}
			return true;
		}
		logger.warnMessage("Unable to remove initiator from view " + viewId
				+ " because the view could not be found");
		return false;
	}

	/**
	 * Renames the view's target under the MANAGE role. Returns false when the target or system is
	 * null.
	 */
	protected boolean renameView(String systemWWN, String viewId, String newName)
			throws SalServerException, SystemElementNotFoundException {
		final StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

		if (borgSS != null) {
			final PresentationTargetId targetID = new PresentationTargetId(
					viewId, "", borgSS.getStorageSystemId(), null);
			final BorgHostComputerSystem pts = (BorgHostComputerSystem) (Object) borgSS
					.getPresentationTarget(targetID);
			if (pts != null) {
				logger.debug("About to rename presentation " + pts.getName()
						+ " to " + newName);
				try {
					// SET SAL security context
					SalSecurityHelper.setUserAndRole(salUser,
							SalUserRoleEnum.MANAGE);

					pts.setName(newName);
				}
				// CLEAR SAL security context
				finally {
					SalSecurityHelper.clearSalSecurityInfo();
				}
				return true;
			}
		}
		return false;
	}

    /**
     * Sets the OS mode of a view's target, reaching it through the presentations that point at it,
     * so the mode is set once for each such presentation. The text passes through
     * StorageClientSettingDataProvider.translateHostMode and OsModeEnum.enumOf, which can throw
     * NoSuchEnum.
     */
    protected void setOsMode(String systemWWN, String viewId, String osMode)
                               throws SalServerException,
                                      SystemElementNotFoundException,
                                      NoSuchEnum
    {
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        if (borgSS != null) {
            //enumerate the presentation ids to find the right one
            List presentations = borgSS.listPresentationIds();
            // Presentations are matched on the exact target id text.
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
            // A one-element target list, so each call creates exactly one presentation.
            ArrayList<PresentationTargetId> targets =
                new ArrayList<PresentationTargetId>();
            targets.add(targetID);

            //call into the sal layer to do the work needed here
            BorgStorageVolume borgVolume =
                (BorgStorageVolume)borgSS.getStorageVolume(borgVolID);
            try  {
            	// Presenting and reading back the results both run under the MANAGE role.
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

                // The return happens inside try, so the finally clears the role after the result
                // has been built.
                return presData;
            } finally {
            	 SalSecurityHelper.clearSalSecurityInfo();
            }

        } else {
            return null;
        }
    }

    /**
     * Removes the presentations of volume volId to view viewId, matched by exact id text. Each
     * match is removed in its own SAL call under the MANAGE role.
     */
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
                        // The volume id is compared as exact text, after checking that the
                        // presented object is a volume.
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

    /**
     * Deletes the target for viewId under the MANAGE role. Nothing happens when the system lookup
     * returns null.
     */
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
        // Returns null when the system lookup returns null. The pool is created with no spare
        // policy, the online disk type and a 100 percent occupancy alarm. numAvailDisks is passed
        // to expansion unchanged, unlike the eight-argument overload, which first subtracts
        // numDisks.
        StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

        if (borgSS != null) {
            logger.debug("About to create new storage pool " + elementName +
                         " for storage system " + systemWWN);
            try {
            	// Creation and any expansion both run under the MANAGE role set here and cleared
            	// in finally.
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
    		// The system is looked up on every iteration from the pool's stored WWN, normalised
    		// again to turn the dashed form back into the raw text.
    		borgSS = getBorgStorageSystemByWWN(normalizeSystemWWN(pool.getSystemWWN()));
    		
            logger.debug("About to expand storage pool " + pool.getElementName() +
            		     " on storage system " + pool.getSystemWWN());
            borgPoolID = new StoragePoolId(pool.getPoolId(),
                                           "",
                                           borgSS.getStorageSystemId());
    		
            // Each step adds one disk and reads the pool again; a null result ends the loop and
            // the last good data is returned. With numAvailDisks 3, at most three disks are added
            // even if the pool is still too small.
            StoragePoolProvider.StoragePoolData expandedPool = expandStoragePool(borgSS, borgPoolID, 1);
            if (expandedPool == null)
                break;
            pool = expandedPool;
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
    	// Any exception, including a failed expand, is logged and gives a null result. The caller
    	// treats that as "stop expanding".
    	StoragePoolProvider.StoragePoolData pool = null;
    	
    	try
    	{
    		StoragePool borgPool = borgSS.getStoragePool(poolId);
    		if(null != borgPool)
    		{
    			// The pool is converted again after the expand, so TotalManagedSpace reflects the
    			// added disk.
    			borgPool.expand(numDisks);
    			pool = populatePoolData(borgPool);
    		}
    	}
    	catch(Exception exp)
		{
			//logging exception just in case it's uncaught
			logger.error(exp);
		}
    	//TODO: might want to consider throwing exception if pool is null
    	return pool;
    }

    /**
     * Deletes a SAL pool by id. Primordial names are refused with a log entry. A
     * SalServerException reaches the caller after the role has been cleared.
     */
    protected void deleteStoragePool(String systemWWN, String poolId)
        throws SalServerException
    {
    	//Check for whether this is a universal pool, and log the error
    	if(poolId.equals("Ungrouped Disks") || poolId.equals("Allocated Disks"))
    	{
    		// The two primordial pools are synthetic and do not exist in the SAL, so they cannot
    		// be deleted.
    		logger.errorMessage("Cannot delete a primordial storage pool");
    		return;
    	}
    	
    	try {
	        // The MANAGE role is set inside try, so the finally clears it even when the lookup
	        // throws before it is set.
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
    
    /**
     * Creates a replica of volume volID in pool poolID and fills volData with the new volume's
     * data. Returns a MethodCreateReplica status code instead of throwing.
     */
    protected long createReplica(String systemWWN, String volID, String poolID, String name,
                                  String raidLevel, int copyType, StorageVolumeProvider.StorageVolumeData volData)
    {
    	logger.trace2("Entering into EVABridge.createReplica function : systemWWN=" + systemWWN 
    					+ ", poolID=" + poolID + ", name=" + name + ", raid=" + raidLevel);
    	
        long salStatus = StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_JOB_COMPLETED_WITH_NO_ERROR.longValue();
        // Both conversions come from the same raidLevel text: the RAID level ignores any snapshot
        // suffix, while the copy type for snapshots depends on it.
        RaidLevel raid = getSALRaidLevel(raidLevel);      
        logger.trace1("SAL RAID type after conversion (CIM-->SAL):" + raid);
        CopyType copy = getSALCopyType(raidLevel, copyType);
        
        // A copy type that cannot be mapped is rejected before any SAL call.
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
	        // The role is set inside try, so the finally clears it on every exit below, including
	        // the early returns.
	        SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);	
	        borgStorageSyncID = borgSS.createReplica(volume.getStorageVolumeId(), borgPoolID, name,
	                                            copy, raid, false);
	        if(borgStorageSyncID == null)
	        {
	        	 logger.errorMessage("SAL createReplica function failed to return handle to StorageSynchronizedId.");
	        	 logger.trace2("Exiting EVABridge.createReplica function....");
	        	 return StorageConfigurationService.MethodCreateReplica.CREATE_REPLICA_FAILED.longValue();
	        }
	        
	        // The replica is the target end of the new sync and must be a storage volume.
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
        	// Specific SAL error codes map to specific status codes; any other code becomes
        	// CREATE_REPLICA_FAILED.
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
    
    /**
     * Attaches an existing target volume as a replica of a source volume, optionally renames it,
     * and fills volData. Returns a MethodAttachReplica status code instead of throwing.
     */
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
	        
	        // The copy type is mapped with the one-argument getSALCopyType, so only the sync,
	        // un-sync-unassociated and un-sync-associated values are recognised. Any other value
	        // gives null, which is still passed to the SAL.
	        CopyType copy = getSALCopyType(copyType);
	        logger.trace1("SAL CopyType after conversion (CIM-->SAL): " + copy);
	        
	        if(sourceVol != null && targetVol != null)
	        {
	        	logger.debug("Disabling the Volume Cache mode ....");
	        	// The source's write cache is disabled before the replica call and before the
	        	// MANAGE role is set, and it is not re-enabled here.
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
	        	        	        
	        // Renaming is optional. Any SalServerException from it is swallowed and the target
	        // keeps its current name.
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
    		
	    	// Error codes map to attach status codes; anything unmatched becomes
	    	// ATTACH_REPLICA_FAILED.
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

            // All syncs between the two volumes are listed, and the first one of the requested
            // kind is used.
            List<StorageSynchronizedId> syncList = borgSS.
                    listStorageSynchronizedIds(borgSourceVolID,
                            borgTargetVolID);
            StorageSynchronizedId syncID = null;
            if (syncList != null)
            {
                logger.debug("SyncList iteration start.");
                // copyType 4 accepts any of the three snapshot types and 3 accepts mirror clones.
                // Any other value never matches and ends with the reference-not-found code.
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

            // Without a matching sync, no SAL operation runs and the not-found code is returned.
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
                        // An unknown operation changes nothing, but the call still reports
                        // success.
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
            // Known error codes are mapped; every other SAL error is reported as failed.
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
                // Ids are built on the given system from the raw volume id text, without checking
                // that the volumes exist.
                StorageVolumeId borgSourceVolID = new StorageVolumeId(mirrorVolIDs[i],
                        "", "", borgSS.getStorageSystemId(), null, null, null);
                mirrorIdList.add(borgSourceVolID);
            }

            //Setting the security context for invoking SAL operations.
            try
            {
                // Login to SAL with manage privileges
                SalSecurityHelper.setUserAndRole(salUser, SalUserRoleEnum.MANAGE);
                // Only multi-fracture, multi-detach and multi-resync are accepted. Anything else
                // returns INVALID_PARAMETER, and the finally still clears the role.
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
                // The SAL answers with XML. Its statuscode values are appended to retList as a
                // single nested list.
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
            // On a SAL error the exception message is parsed the same way, so retList still
            // receives any status codes the message carries.
            retList.add(returnValuesForMultiSync(e.getMessage()));

        }
        catch (Exception e)
        {
            // Other exceptions leave retList unchanged and return the failed code.
            logger.error(e);
            logger.trace2("EXCEPTION in EVABridge.modifyMultipleSynchronization : " + e.toString());
            errorCode = StorageConfigurationService.MethodModifyMultipleSynchronization.
            MODIFY_MULTIPLE_SYNCHRONIZATION_FAILED.longValue();
        }
        logger.trace2("EXIT EVABridge.modifyMultipleSynchronization ");
        return errorCode;

    }

    /**
     * Collects the text of every statuscode element in document order, so two elements holding 0
     * and 5 give the list [0, 5].
     */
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
        // Compares against the DMTF constants: sync maps to mirror clone, un-sync unassociated to
        // clone, and un-sync associated to a fully allocated snapshot.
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
            // Each level accepts its plain, -on-demand and -fully-allocated forms, the three forms
            // setVolumeProviderProperties produces. The comparison is case-sensitive.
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
            // For un-sync associated copies, a null raid text gives a space-efficient snapshot,
            // plain vraid text the default snapshot, and the suffix picks the rest, so
            // vraid1-fully-allocated gives SNAPSHOT_FULLY_ALLOCATED. Unmatched text falls through
            // to null.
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
            // Sync and un-sync unassociated copy types ignore raidLevel.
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

                    // Only syncs whose source and target are both storage volumes are reported;
                    // others are silently skipped.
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
            // Any other exception stops the scan and returns what was collected so far.
            logger.error(ex);
        }

        logger.
                trace2("Exiting the EVABridge.getStorageReplicas() function.");
        return l.toArray(new StorageSynchronizedProvider.StorageSynchronizedProviderData[l.
                size()]);
    }

	/**
	 * Returns the syncs in which the volume takes part. When it is the source, only the replica
	 * side is filled; when it is the replica, only the source side. Ids are compared ignoring
	 * case.
	 */
	StorageSynchronizedProvider.StorageSynchronizedProviderData[] getStorageReplicas(
			String volDeviceID) {

		logger.trace2("Entering into EVABridge.getStorageReplicas(String) function.");

		ArrayList l = new ArrayList();

		try {

			Collection c = getAllStorageSystems();

			if (c == null) {
				logger
						.errorMessage("Failed to fetch available StorageSystems.");
			}

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				logger.debug("Iterating through each SAL StorageSystem");
				StorageSystem borgSS = (StorageSystem) iterator.next();

				if (borgSS == null) {
					logger
							.debug("Failed to get an handle to SAL StorageSystem");

				}
				List syncList = borgSS.listStorageSynchronized();
				int listsize;

				
				// A null sync list is treated as empty.
				if (syncList!=null){
					listsize=syncList.size();
					logger
					.debug("Sync list size:"+syncList.size());
				}else{
					logger
					.debug("Failed to get list of SAL StorageSynchronized instances");
					listsize=0;
				}
				
				
				for (int i = 0; i < listsize; i++) {
					logger
							.debug("Iterating through each SAL StorageSynchronozed: "
									+ i);
					StorageSynchronizedId borgSyncID = (StorageSynchronizedId) syncList
							.get(i);
					
					StorageSynchronized borgSync = (StorageSynchronized)borgSS
						.getStorageSynchronized(borgSyncID);
					
					if (borgSync == null) {
						logger
								.errorMessage("Failed to get StorageSynchronized instance from StorageSynchronizedId.");
					}

					
					StorageObjectId sourceId = borgSyncID.getSourceStorageObjectId();
					if (sourceId == null) {
						logger
						.errorMessage("Failed to get Source StorageObjectId from StorageSynchronized instance.");
					}
					
					StorageObjectId replicaId = borgSyncID.getTargetStorageObjectId();
					if (replicaId == null) {
						logger
						.errorMessage("Failed to get Target StorageObjectId from StorageSynchronized instance.");
					}

					StorageVolumeProvider.StorageVolumeData replica = null;
					StorageVolumeProvider.StorageVolumeData source = null;

					// Both ends must be storage volumes before their ids are compared with
					// volDeviceID.
					if (((sourceId != null) && (replicaId != null))
							&& ((sourceId.getStorageObjectType() == StorageObjectType.STORAGE_VOLUME)
									&& (replicaId.getStorageObjectType() == StorageObjectType.STORAGE_VOLUME))) {
						logger.trace1("Found Source & Target Volumes.");

						StorageVolumeId borgSorceVolumeId = (StorageVolumeId) sourceId;
						StorageVolumeId borgReplicaVolumeId = (StorageVolumeId) replicaId;

						StorageSynchronizedProvider.StorageSynchronizedProviderData syncData = new StorageSynchronizedProvider.StorageSynchronizedProviderData();
						// Test to see if the passed deviceId == volume Source or
						// replica Id
						if ((((String) borgSorceVolumeId.getId())
								.equalsIgnoreCase(volDeviceID))) {

							// Source volume.
							StorageVolume tempStgVol = borgSS
									.getStorageVolume(borgReplicaVolumeId);

							logger.debug("getStorageReplicas(SourceID) Start refreshFromArray for "+borgSS.getName());
							try {
								evaCD.getInstance("HPEVA_StorageVolume",
										tempStgVol);
							} catch (Exception ex) {
								logger.errorMessage("getStorageReplicas(SourceID) SAL Server Exception");
								logger.error(ex);
								// A cache-driver failure on any replica discards everything
								// collected and returns null.
								return null;
							}
							
							replica = populateVolumeData(tempStgVol);
							syncData.setReplica(replica);

							
							populateStorageSyncDataProperties(borgSync,
										syncData);
							
							l.add(syncData);
							logger
									.debug("populateStorageSyncDataProperties completed inside the if condition. ");
						} else if ((((String) borgReplicaVolumeId.getId())
								.equalsIgnoreCase(volDeviceID))) {
							source = populateVolumeData(borgSS
									.getStorageVolume(borgSorceVolumeId));
							
							syncData.setSource(source);

							
							populateStorageSyncDataProperties(borgSync,
										syncData);
							
							l.add(syncData);
							logger
									.debug("populateStorageSyncDataProperties completed inside if else condition. ");
						}
						
					}
					
					logger
					.trace1("About to return Replica "+replica+", for the source:"+source);

				}
			}

		} catch (SystemElementNotFoundException e) {
			logger.errorMessage("Could not get storage replicas with deviceID=" + volDeviceID, e);
		}

		logger.trace2("Exiting the EVABridge.getStorageReplicas(String) function.");
		return (StorageSynchronizedProvider.StorageSynchronizedProviderData[]) l
				.toArray(new StorageSynchronizedProvider.StorageSynchronizedProviderData[l.size()]);
	}


	/**
	 * Copies replica type, sync state, sync time, whether sync is maintained, and the transition
	 * progress for argument 5 as text. A null argument is only logged.
	 */
	private void populateStorageSyncDataProperties(
			StorageSynchronized borgSync, StorageSynchronizedProvider.StorageSynchronizedProviderData syncData) {

		logger.trace2("Entering into EVABridge.populateStorageSyncDataProperties function.");
		if (borgSync == null || syncData == null) {
			logger
					.errorMessage("Failed to populate StorageSyncData properties as one of the input parameter passed to this function has null value.");
			return;
		}
		syncData.setCopyType(borgSync.getReplicaType().toString());
		syncData.setSyncState(borgSync.getSyncState().toString());
		
		syncData.setWhenSynced(borgSync.getSyncTime());
		syncData.setSyncMaintained(borgSync.isSyncMaintained());
		
		try {
			// A failure to read the progress leaves that value unset but keeps the other values.
			syncData.setResyncProgressValue(borgSync.getTransitionProgress(5)+"");
		} catch (SalServerException se) {
			logger
					.errorMessage("Could not get ResyncProgressValue." + se);
		}
		logger.trace2("Exiting the EVABridge.populateStorageSyncDataProperties function.");

	}

	
	/**
	 * Consistency sets of every managed system, converted without refreshing them from the array.
	 * A set that fails to convert is logged and skipped.
	 */
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySetsFromSALCache() {
		
		ArrayList l = new ArrayList();
		
		System.currentTimeMillis();
		
		try {
			Collection c = getAllStorageSystems();
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();
				
				List Csets = borgSS.listConsistencySets();
				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);
					
					ConsistencySet borgCset = borgSS
							.getConsistencySet(borgCsetID);

					// Conversion errors are caught per set, so one bad set does not stop the scan.
					try {
						l.add(populateConsistencySetData(borgCset));
					} catch (Exception e) {
						logger.error(e);
					}
				}
				System.currentTimeMillis();
			}
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}
		

		return (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	
	
	/**
	 * Like getConsistencySetsFromSALCache, but each set is refreshed from the array before
	 * conversion.
	 */
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySets() {

		ArrayList l = new ArrayList();
		
		System.currentTimeMillis();
		
		try {
			Collection c = getAllStorageSystems();
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();
				
				List Csets = borgSS.listConsistencySets();
				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);
					
					ConsistencySet borgCset = borgSS
							.getConsistencySet(borgCsetID);

					try {
						borgCset.refreshFromArray();
						l.add(populateConsistencySetData(borgCset));
					} catch (Exception e) {
						logger.error(e);
					}
				}
				System.currentTimeMillis();
			}
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}
		

		return (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}
	
	
	/**
	 * Returns key-only data holding InstanceID for each set, avoiding the full conversion.
	 * Failures are logged per set.
	 */
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySetIDs() {

		ArrayList l = new ArrayList();
		
		System.currentTimeMillis();
		
		try {
			Collection c = getAllStorageSystems();
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();
				
				List Csets = borgSS.listConsistencySets();
				
				logger.errorMessage("borgSS.getName():"+borgSS.getName());
				logger.errorMessage("\nGetting consistencysets:"+Csets.size());
				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);

					try {
						logger.errorMessage("\nInside the packet formation:"+i);
						l.add(populateConsistencySetDataWithKeys(borgSS, borgCsetID));
					} catch (Exception e) {
						logger.error(e);
					}
				}
				System.currentTimeMillis();
			}
		} catch (Exception e) {
			logger.error(e);
		}
		

		return (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	
	
	
	/**
	 * Refreshed sets of one system. A null list or a null set returns null for the whole call,
	 * while SAL exceptions return the sets gathered so far.
	 */
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySets(
			String systemWWN) {
		ArrayList l = new ArrayList();
		

		try {

			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getConsistencySets function....");
				return null;
			}

			List CSets = borgSS.listConsistencySets();

			if (CSets == null) {
				logger
						.errorMessage("Failed in getting the CSets list from SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getConsistencySets function....");
				return null;

			}

			for (int i = 0; i < CSets.size(); i++) {
				StorageObjectId borgCsetID = (StorageObjectId) CSets.get(i);

				ConsistencySet borgCset = borgSS
						.getConsistencySet(borgCsetID);

				if (borgCset == null) {
					logger
							.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
					logger
							.trace2("Exiting EVABridge.getConsistencySets function....");
					return null;
				}

				// Each set is refreshed before conversion, as in getConsistencySet.
				borgCset.refreshFromArray();

				l.add(populateConsistencySetData(borgCset));
			}
		} catch (SalServerException e) {
			logger.error(e);
			logger.trace2("Exiting EVABridge.getConsistencySets function....");
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
			logger.trace2("Exiting EVABridge.getConsistencySets function....");
		}

		logger.trace2("Exiting EVABridge.getConsistencySets function....");

		return (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	
	

	/**
	 * Converted sets of all managed systems where the set is the source end.
	 */
	public ConsistencySetProvider.StorageConsistencySetData[] getSourceConsistencySets() {
		logger.trace2("Entering into  getSourceConsistencySets");

		ArrayList l = new ArrayList();

		try {
			Collection c = getAllStorageSystems();

			if (c == null) {
				logger
						.errorMessage("Failed in getting the StorageSystem collection.");
				logger
						.trace2("Exiting EVABridge.getSourceConsistencySets function....");
				return null;
			}
			
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();

				List Csets = borgSS.listConsistencySets();

				if (Csets == null) {
					logger
							.errorMessage("Failed in getting the Csets list.");
					logger
							.trace2("Exiting EVABridge.getSourceConsistencySets function....");
					return null;
				}

				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);

					ConsistencySet borgCset = borgSS
							.getConsistencySet(borgCsetID);

					if (borgCsetID == null) {
						logger
								.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
						logger
								.trace2("Exiting EVABridge.getSourceConsistencySets function....");
						return null;
					}

					// Only source sets are converted; destination sets are skipped without being
					// refreshed.
					if (borgCset.isSource()) {
						l.add(populateConsistencySetData(borgCset));
					}
				}
			}

		} catch (SystemElementNotFoundException e) {
			logger
					.trace2("Exiting getSourceConsistencySets...SystemElementNotFoundException");
			logger.error(e);
		}

		logger.trace2("Exiting getSourceConsistencySets function...");

		return (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	/**
	 * Local member volumes of a set addressed by hex id. Any missing piece returns null.
	 */
	StorageVolumeProvider.StorageVolumeData[] getAllVolumesInConsistencyset(String systemWWN, String cSetID) {
		ArrayList l = new ArrayList();

		logger
				.trace2("Entering into  getAllVolumesInConsistencyset, systemWWN=" + systemWWN + ", CsetID=" + cSetID);

		try {

			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}
			
			// The hex id resolves through the shared cache or a full rescan.
			String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
			
			if (strStorageObjectID == null){
				logger.errorMessage("strStorageObjectID of CS is null.");
				return null;
			}

			StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", 
					borgSS.getStorageSystemId(), null);

			if (borgCsetID == null) {
				logger
						.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}

			ConsistencySet borgCset;

			borgCset = borgSS.getConsistencySet(borgCsetID);

			if (borgCset == null) {
				logger
						.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}

			List vols = borgCset.listMembers();

			if (vols == null) {
				logger
						.errorMessage("Failed in geting the list of volumes from SAL ConsistencySet handle");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}

			for (int i = 0; i < vols.size(); i++) {
				StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);

				StorageVolume borgVol;

				borgVol = borgSS.getStorageVolume(borgVolID);

				if (borgVol == null) {
					logger
							.errorMessage("Failed in geting the borgVol from SAL interface.");
					logger
							.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
					return null;
				}

				l.add(populateVolumeData(borgVol));
			}
		} catch (SalServerException e) {
			logger
					.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....SalServerException");
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger
					.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....SystemElementNotFoundException");
			logger.error(e);
		}

		logger
				.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");

		return (StorageVolumeProvider.StorageVolumeData[]) l
				.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
	}

	/**
	 * Remote member volumes of a set, each read from the system its own id names.
	 */
	StorageVolumeProvider.StorageVolumeData[] getAllRemoteVolumesInConsistencyset(String systemWWN, String cSetID) {
		logger
				.trace2("Entering into getAllRemoteVolumesInConsistencyset, systemWWN=" + systemWWN + ", CsetID=" + cSetID);
		ArrayList l = new ArrayList();

		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
				return null;
			}

			String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
			
			if (strStorageObjectID == null){
				logger.errorMessage("strStorageObjectID of CS is null.");
				return null;
			}
			
			
			StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "",
					borgSS.getStorageSystemId(), null);

			if (borgCsetID == null) {
				logger
						.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
				return null;
			}

			ConsistencySet borgCset = null;

			borgCset = borgSS.getConsistencySet(borgCsetID);

			if (borgCset == null) {
				logger
						.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
				logger
						.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
				return null;
			}

			borgCset.canDoFullCopy();

			StorageSystem remoteBorgSS;

			List vols = borgCset.listRemoteMembers();

			for (int i = 0; i < vols.size(); i++) {

				StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);

				// Each remote member's system is found by the WWN in the member's id.
				remoteBorgSS = getBorgStorageSystemByWWN(new String(borgVolID
						.getStorageSystemId().getWwn().toString()));

				if (remoteBorgSS == null) {
					logger
							.errorMessage("Failed in geting the handle to remote SAL StorageSystem");
					logger
							.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
					return null;
				}
				StorageVolume borgVol;

				borgVol = remoteBorgSS
						.getStorageVolume(borgVolID);

				if (borgVol == null) {
					logger
							.errorMessage("Failed in geting the borgVol from SAL's remote storage system.");
					logger
							.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
					return null;
				}

				l.add(populateVolumeData(borgVol));
			}
		} catch (SalServerException e) {
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}

		logger
				.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");

		return (StorageVolumeProvider.StorageVolumeData[]) l
				.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
	}

	

	/**
	 * Returns the first set on the system whose members include the volume. Membership uses
	 * StorageVolumeId.equals against an id built from deviceID.
	 */
	protected ConsistencySetProvider.StorageConsistencySetData getConsistencySetOfStorageVolume(
			String systemWWN, String deviceID) {
		logger
				.trace2("Entering into  getConsistencySetOfStorageVolume, systemWWN="
						+ systemWWN + ",deviceID=" + deviceID);
		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getConsistencySetOfStorageVolume function....");
				return null;
			}

			List csIds = borgSS.listConsistencySets();

			if (csIds == null) {
				logger
						.errorMessage("Failed in geting the consistencysetIDs through teh SAL StorageSystem handle..");
				logger
						.trace2("Exiting EVABridge.getConsistencySetOfStorageVolume function....");
				return null;
			}

			Iterator csIt = csIds.iterator();
			StorageVolumeId theStorageVolumeId = new StorageVolumeId (deviceID, "", "",
					borgSS.getStorageSystemId(), null,null,null);

			if (theStorageVolumeId == null) {
				logger
						.errorMessage("Failed in geting the theStorageVolumeId from SAL.");
				logger
						.trace2("Exiting EVABridge.getConsistencySetOfStorageVolume function....");
				return null;
			}

			// Return the first consistency set that has the volume as a member
			while (csIt.hasNext()) {
				ConsistencySet cs = borgSS
						.getConsistencySet((StorageObjectId) csIt.next());
				List members = cs.listMembers();

				Iterator mit = members.iterator();
				while (mit.hasNext()) {
					StorageVolumeId memId = (StorageVolumeId) mit.next();
					// The first set containing the volume wins; later sets are not checked.
					if (memId.equals(theStorageVolumeId))
						return populateConsistencySetData(cs);
				}
			}

		} catch (SalServerException e) {
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}
		logger.trace2("Exiting into  getConsistencySetOfStorageVolume function...");
		return null;
	}

	/**
	 * Runs fast failover for one set. When the first response element's internal status is 0,
	 * returns its failoverstatus; otherwise returns the internal status text. Returns null when
	 * the SAL returns no XML.
	 */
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
		// Internal status "0" (after trimming) means the failover status itself is returned.
		if(internalStatus.trim().equalsIgnoreCase("0"))
			status = XmlHelper.getFirstElementValue(linkXmlString,"failoverstatus");
		else
			status = internalStatus;
		logger.trace2("Exiting  fastfailover function");
		return status;
		
	}
	/**
	 * Variant of forcefullcopy that returns nothing. Lookup failures are logged and return
	 * silently, and SAL errors from doFullCopy reach the caller.
	 */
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

	/**
	 * Creates a remote-replication consistency set from the first volume with createReplica, then
	 * adds the remaining volumes to it. The arrays are parallel: entry i gives a volume id, a
	 * remote pool instance id and a remote volume name.
	 */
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
			// Pool instance ids are split at the first dot into system WWN and pool id, so
			// 5000ABCD12345678.7 gives system 5000-ABCD-1234-5678 and pool 7. The remote system
			// comes from the first entry only.
			StoragePoolId borgPoolID = new StoragePoolId(poolID,"",RemborgSS.getStorageSystemId());
			// A log disk group id that cannot be built is replaced by null.
			StoragePoolId borgDRMLogDiskGroupID=null;
			try{
				if(drmlogdiskgroupid != null)
					borgDRMLogDiskGroupID = new StoragePoolId(drmlogdiskgroupid,"",borgSS.getStorageSystemId());
			}catch(Exception e){
				borgDRMLogDiskGroupID=null;
			}
			// drmlogsize is multiplied by 2048, so 10 becomes 20480; missing or non-numeric text
			// gives 0.
			long lnglogDiskUsedStorageSpace_inMB=0;
			try{
				if(drmlogsize != null)
					lnglogDiskUsedStorageSpace_inMB =  Long.parseLong(drmlogsize) * 2048;
			}catch(Exception e){
				lnglogDiskUsedStorageSpace_inMB =0;
			}
			// Only the exact texts vraid0, vraid1 and vraid5 change the level; other or null text
			// keeps RaidLevel.SAME.
			RaidLevel raid=RaidLevel.SAME;
			if(targetredundancy != null){
				if(targetredundancy.equals("vraid1"))
					raid=RaidLevel.RAID1;
				else if(targetredundancy.equals("vraid5"))
					raid=RaidLevel.RAID5;
				else if(targetredundancy.equals("vraid0"))
					raid=RaidLevel.RAID0;
			}
			// The role set here is cleared by the outer finally, which runs on success and on
			// rethrown errors alike.
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			StorageSynchronizedId storageSynchronizedId = borgSS.createReplica( CSetName,storageVolumeId,RemborgSS.getStorageSystemId(),borgPoolID,strStorRemoteVolNames[0],raid,CopyType.REMOTE_COPY_DEFAULT,borgDRMLogDiskGroupID,null,lnglogDiskUsedStorageSpace_inMB,PreferredPortEnum.PREFPORT_NONE,boolLinkdownAutosuspend);
			//get the ID of CS that was just created implicitly by createReplica operation of SAL
			StorageObjectId borgReqCsetID = storageSynchronizedId.getSourceStorageObjectId();
			//get the handle to the CS that was created implicitly
			ConsistencySet borgReqCset = borgSS.getConsistencySet(borgReqCsetID);
			//Add all the remaining volumes,starting from 2nd volume to total volumes which are grouped together under singe CS
			logger.errorMessage("Reached till (for (int i = 1; i < strStorVolDeviceIds.length; i++)) strStorVolDeviceIds.length:"+strStorVolDeviceIds.length);
			// Each added volume uses its own pool id on the same remote system and the redundancy
			// chosen for the first volume.
			for(int i=1;i<strStorVolDeviceIds.length;i++){
				StorageVolumeId storVolumeId = new StorageVolumeId(strStorVolDeviceIds[i],"","",borgSS.getStorageSystemId(),null,null,null);
				poolID = strStorPoolInstanceIds[i].substring(strStorPoolInstanceIds[i].indexOf(".")+1, strStorPoolInstanceIds[i].length());
				borgPoolID = new StoragePoolId(poolID,"",RemborgSS.getStorageSystemId());
				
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

	/**
	 * Fails over one consistency set addressed by hex id, forcing suspension when intFailOverMode
	 * equals SUSPEND. Lookup failures are logged and return silently.
	 */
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
		// The multi-set SAL calls take a list, here holding only this set's object id.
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

	/**
	 * Returns data for the first remote volume paired with the given local volume, read from the
	 * remote system. Returns null when there is none or a lookup fails.
	 */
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
				// Only the first remote volume id is used.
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
	
	/**
	 * Fails over a single consistency set, addressed by hex id, under the MANAGE role.
	 */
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
	
	/**
	 * Fractures (operation 3) or resyncs (operation 4) every sync of a set, in both directions.
	 * Other operation values touch nothing and return success.
	 */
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
			// The role is set and cleared around each sync, so a failure part way leaves the
			// earlier syncs already changed.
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
			// Two SAL codes map to 32768 and 4; any other SAL error returns 4.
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

	/*
	 * This method will be used for adding VDisk to the ConsistencySet
	 */
	protected long addVdiskToConsistencySet(String systemWWN,
			String volumeDeviceID, String cSetID, String targetExtentName,
			String poolName, String poolWWN) throws SalServerException,
			SystemElementNotFoundException {

		long ADDVDISKTOCONSISTENCYSET_FAILED = 4;
		long ADDVDISKTOCONSISTENCYSET_SUCCESSFUL = 0;

		// These are array-specific error codes.
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_TARGET_STORAGE_SYSTEM = 32768;
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_STORAGE_VOLUME = 32769;
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_VOLUME_IS_ALREADY_MEMBER_OF_DRGROUP = 32770;
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR = 4;

		logger.trace2("Entering addVdiskToConsistencySet systemWWN="+systemWWN+", CSetID="+cSetID);

		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null) {
			logger.errorMessage("strStorageObjectID of CS is null.");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);
		if (borgCsetID == null) {
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if (borgCset == null) {
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		StorageVolumeId borgVolID = new StorageVolumeId(volumeDeviceID, "", "", borgSS.getStorageSystemId(), null, null, null);
		if (borgVolID == null) {
			logger.errorMessage("Failed in geting the borgVolID from SAL.");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		StoragePoolId borgPoolID = null;

		// The target pool's system is looked up by poolWWN, separately from the set's system.
		StorageSystem poolBorgSS = getBorgStorageSystemByWWN(poolWWN);
		if (poolBorgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem of target pool.");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		// A null poolName returns 4 without calling the SAL.
		if (poolName != null) {
			borgPoolID = new StoragePoolId(poolName, "", poolBorgSS.getStorageSystemId());
		}

		if (borgPoolID == null) {
			logger.errorMessage("Failed in geting the borgPoolID from SAL.");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		try {
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			// Three SAL error codes map to 32768, 32769 and 32770; any other returns 4.
			borgCset.addMember(borgVolID, borgPoolID, targetExtentName);
		} catch (SalServerException e) {
			logger.error(e);
			if(e.getErrorCode() == 2310364201027109409L) {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_TARGET_STORAGE_SYSTEM;
			} else if(e.getErrorCode() == 2310399385399197700L) {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_STORAGE_VOLUME;
			} else if(e.getErrorCode() == 2310399385399197701L) {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_VOLUME_IS_ALREADY_MEMBER_OF_DRGROUP;
			} else {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR;
			}
		} finally {
			// To clear Credentials if any set using the API
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function...");
		return ADDVDISKTOCONSISTENCYSET_SUCCESSFUL;
	}

	/*
	 * This method will be used for deleting Vdisk from the ConsistencySet
	 */
	protected long removeVdiskFromConsistencySet(String systemWWN,
			String volumeDeviceID, String cSetID,
			String detatchOrDelete) throws SalServerException,
			SystemElementNotFoundException {

		logger.trace2("Entering removeVdiskFromConsistencySet systemWWN="+systemWWN+", CSetID="+cSetID);

		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

		long REMOVEVDISKFROMCONSISTENCYSET_FAILED = 4;
		long REMOVEVDISKFROMCONSISTENCYSET_SUCCESSFUL = 0;

		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_STORAGE_VOLUME_NOT_FOUND = 32771;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_SAL_FOUND_TWO_DESTINATION_DRG = 32772;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_DESTINATION_VD_PRESENTED = 32773;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_STORAGE_VOLUME_NOT_MEMBER_OF_DRG = 32774;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_CV_FAILED = 4;

		if (borgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null) {
			logger.errorMessage("strStorageObjectID of CS is null.");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);
		if (borgCsetID == null) {
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if (borgCset == null) {
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		StorageVolumeId borgVolID = new StorageVolumeId(volumeDeviceID, "", "", borgSS.getStorageSystemId(), null, null, null);
		if (borgVolID == null) {
			logger.errorMessage("Failed in geting the borgVolID from SAL.");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		try {
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			// if based on user's request decide to delete or detach.
			if (detatchOrDelete.equalsIgnoreCase("delete")) {
				borgCset.removeMemberDeleteReplica(borgVolID);
			} else {
				borgCset.removeMember(borgVolID);
			}
		} catch (SalServerException e) {
			logger.error(e);

			// Four SAL error codes map to 32771 through 32774; any other returns 4.
			if(e.getErrorCode() == 2310399385399197700L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_STORAGE_VOLUME_NOT_FOUND;
			} else if(e.getErrorCode() == 2310399385399197716L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_SAL_FOUND_TWO_DESTINATION_DRG;
			} else if(e.getErrorCode() == 2310399385399197717L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_DESTINATION_VD_PRESENTED;
			} else if(e.getErrorCode() == 2310399385399197701L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_STORAGE_VOLUME_NOT_MEMBER_OF_DRG;
			} else {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_CV_FAILED;
			}
		} finally {
			// To clear Credentials if any set using the API
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function...");
		return REMOVEVDISKFROMCONSISTENCYSET_SUCCESSFUL;
	}

	/*
	 * This method will be used to modify the write mode of the ConsistencySet
	 */
	protected boolean modifyWriteMode(String systemWWN, String strCSetID,
			String newName) throws SalServerException,
			SystemElementNotFoundException {

		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS != null) {

			String strStorageObjectID = getStorageObjectIDFromHexUid(strCSetID);
			if(strStorageObjectID == null) {
				logger.errorMessage("strStorageObjectID of CS is null.");
				return false;
			}

			StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);

			ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
			if (borgCset != null) {
				logger.debug("About to modify write mode to "+newName);
				try {
					// Setting credentials for SAL to perform the operation
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					// newName holds a mode name: SYNCHRONOUS (case ignored) selects synchronous
					// destination writes, and any other text selects asynchronous writes.
					if (newName.equalsIgnoreCase(ConsistencySetProvider.SYNCHRONOUS)) {
						borgCset.setSourceMode(ConsistencySetSourceMode.SYNCHRONOUS_DEST_WRITES);
					} else {
						borgCset
						.setSourceMode(ConsistencySetSourceMode.ASYNCHRONOUS_DEST_WRITES);
					}
					return true;
				} finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
			}
		}

		return false;
	}

	/*
	 * This method will be used to modify the comment of the StorageSystem
	 */
	protected boolean modifyStorageSystemComment (String systemWWN, String comment) throws SalServerException, SystemElementNotFoundException {
		// Returns true once the comment is set, or false when the system lookup gives null.
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if(borgSS != null){
			// Setting credentials for SAL to perform the operation
			try {
				SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
				borgSS.setComments(comment);
			} finally {
				// To clear Credentials if any set using the API
				SalSecurityHelper.clearSalSecurityInfo();
			}
			return true;
		}
		return false;
	}

	/*
	 * This method will be used to modify the name of the StoragePool
	 */
	protected boolean modifyStoragePoolName (String systemWWN, String poolName, String newName) throws SalServerException, SystemElementNotFoundException {
		StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
		// poolName is the SAL pool id, used with an empty name.
		StoragePoolId borgPoolID = new StoragePoolId(poolName, "", ss.getStorageSystemId());
		if(borgPoolID != null){
			StoragePool borgPool = ss.getStoragePool(borgPoolID);
			if(borgPool != null) {
				// Setting credentials for SAL to perform the operation
				try {
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					borgPool.setName(newName);
				} finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * This method will be used to modify the comment of the StoragePool
	 */
	protected boolean modifyStoragePoolComment (String systemWWN, String poolName, String comment) throws SalServerException, SystemElementNotFoundException {
		StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
		StoragePoolId borgPoolID = new StoragePoolId(poolName, "", ss.getStorageSystemId());
		if(borgPoolID != null){
			StoragePool borgPool = ss.getStoragePool(borgPoolID);
			if(borgPool != null) {
				// Setting credentials for SAL to perform the operation
				try {
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					borgPool.setComments(comment);
				} finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * This method is used to modify one attribute of the volume, selected by type
	 */
	protected boolean modifyStorageVolume (String systemWWN, String deviceId, String value, VolumeModifyTypeOperationEnum type) throws SalServerException, SystemElementNotFoundException {
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if(borgSS != null) {
			// The id is upper-cased as in getStorageVolume. Each type sets one attribute under the
			// MANAGE role and returns true, and the finally clears the role on every return.
			StorageVolumeId borgVolID = new StorageVolumeId(deviceId.toUpperCase(), "", "", borgSS.getStorageSystemId(), null, null, null);
			if (borgVolID != null) {
				StorageVolume stgVol = borgSS.getStorageVolume(borgVolID);

				try {
					// Setting credentials for SAL to perform the operation
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);

					if (stgVol != null) {
						if (type == VolumeModifyTypeOperationEnum.NAME) {
							// NAME sets the volume's WWN from value after normalising it, so 16
							// characters gain dashes before being wrapped as a WWN128.
							stgVol.setWwn(new WWN128(normalizeSystemWWN(value)));
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.ELEMENT_NAME) {
							stgVol.setName(value);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.COMMENT) {
							stgVol.setComments(value);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.READ_CACHE_POLICY) {
							if (value.trim().equalsIgnoreCase("enable")) {
								stgVol.setMode(StorageVolumeMode.READ_CACHE_ENABLED);
							} else {
								stgVol.setMode(StorageVolumeMode.READ_CACHE_DISABLED);
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.V_DISK_TYPE) {
							// value is ignored here; the volume is always changed to the container
							// type.
							stgVol.changeType(StorageVolumeType.EVA_CONTAINER);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.WRITE_CACHE_POLICY) {
							if (value.trim().equalsIgnoreCase("writethrough")) {
								stgVol.setMode(StorageVolumeMode.WRITE_CACHE_DISABLED);
							} else {
								stgVol.setMode(StorageVolumeMode.WRITE_CACHE_ENABLED);
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.MIRROR_CACHE) {
							if (value.trim().equalsIgnoreCase("mirrored")) {
								stgVol.setMode(StorageVolumeMode.MIRROR_CACHE_MIRRORED);
							} else {
								stgVol.setMode(StorageVolumeMode.MIRROR_CACHE_NOT_MIRRORED);
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.PREFERRED_PATH) {
							// Only the five listed values are accepted; anything else returns
							// false without a change.
							if (value.trim().equalsIgnoreCase("no_preference")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_NONE);
							} else if (value.trim().equalsIgnoreCase("a_failover")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_A_FAILOVER);
							} else if (value.trim().equalsIgnoreCase("a_failover_failback")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_A_FAILOVER_FAILBACK);
							} else if (value.trim().equalsIgnoreCase("b_failover")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_B_FAILOVER);
							} else if (value.trim().equalsIgnoreCase("b_failover_failback")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_B_FAILOVER_FAILBACK);
							} else {
								return false;
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.OS_UNIT_ID) {
							stgVol.setOSUnitID(value);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.WRITE_PROTECT) {
							// enable maps to read-only LUN access, and any other text to
							// read-write.
							if (value.trim().equalsIgnoreCase("enable")) {
								stgVol.setLunAccess(LunAccessEnum.READ);
							} else {
								stgVol.setLunAccess(LunAccessEnum.READ_WRITE);
							}
							return true;
						}
					}
				}
				finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
			}
		}

		return false;
	}

	/**
	 * One enclosure per disk shelf in every cabinet of every managed system, each tagged with its
	 * cabinet's id text.
	 */
	public StorageDiskEnclosureProvider.StorageDiskEnclosureData[] getStorageDiskEnclosures() {

		StorageDiskEnclosureProvider.StorageDiskEnclosureData storageDiskEnclosureData;

		ArrayList l = new ArrayList();

		try {
			StorageSystem borgSS;
			Collection c = getAllStorageSystems();
			Iterator iterator = c.iterator();
			while (iterator.hasNext()) {
				borgSS = (StorageSystem) iterator.next();

				// loading instances of HPEVA_StorageDiskEnclosure class for this system
				evaCD.getAllInstances("HPEVA_StorageDiskEnclosure", borgSS);
				// Fetching instance of Storage Cabinet class
				List listCabinets = borgSS.listStorageCabinets();

				// retriving shelf id list
				List listDiskShelf = null;

				StorageDiskShelfId borgDiskShelfId = null;
				StorageDiskShelf borgDiskShelf = null; 
				StorageCabinetId borgCabinetId = null;
				int i=0, j=0;

				for (i = 0; i < listCabinets.size(); i++) {

					borgCabinetId = (StorageCabinetId) listCabinets.get(i);

					listDiskShelf = borgSS.getStorageCabinet(borgCabinetId).listStorageDiskShelves();

					for(j=0; j<listDiskShelf.size(); j++){

						borgDiskShelfId = (StorageDiskShelfId) listDiskShelf.get(j);
						borgDiskShelf = borgSS.getStorageCabinet(borgCabinetId).getStorageDiskShelf(borgDiskShelfId);

						storageDiskEnclosureData = populateStorageDiskEnclosureData(borgDiskShelf, borgCabinetId.getId().toString());

						l.add(storageDiskEnclosureData);

					} // internal for loop

				}//external for loop
			}
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}

		return (StorageDiskEnclosureProvider.StorageDiskEnclosureData[]) l
				.toArray(new StorageDiskEnclosureProvider.StorageDiskEnclosureData[l.size()]);

	}

	/**
	 * Per-system variant of getStorageDiskEnclosures. Lookup errors return the shelves gathered so
	 * far.
	 */
	public StorageDiskEnclosureProvider.StorageDiskEnclosureData[] getStorageDiskEnclosures(
			String systemWWN) {

		ArrayList l = new ArrayList();
		StorageDiskEnclosureProvider.StorageDiskEnclosureData storageDiskEnclosureData;

		StorageSystem borgSS;
		try {
			borgSS = getBorgStorageSystemByWWN(systemWWN);

			List listCabinets = borgSS.listStorageCabinets();

			List listDiskShelf = null;

			StorageCabinetId borgCabinetId = null;
			StorageDiskShelfId borgDiskShelfID = null; 
			StorageDiskShelf borgDiskShelf = null; 
			int i=0, j;

			for (i = 0; i < listCabinets.size(); i++) {
				borgCabinetId = (StorageCabinetId) listCabinets.get(i);

				listDiskShelf = borgSS.getStorageCabinet(borgCabinetId).listStorageDiskShelves();

				for(j=0; j<listDiskShelf.size(); j++){

					borgDiskShelfID = (StorageDiskShelfId) listDiskShelf.get(j);
					borgDiskShelf = borgSS.getStorageCabinet(borgCabinetId).getStorageDiskShelf(borgDiskShelfID);

					storageDiskEnclosureData = populateStorageDiskEnclosureData(borgDiskShelf, borgCabinetId.getId().toString());

					l.add(storageDiskEnclosureData);

				} // internal for loop

			}//external for loop
		} catch (SalServerException e) {
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}

		return (StorageDiskEnclosureProvider.StorageDiskEnclosureData[]) l
		.toArray(new StorageDiskEnclosureProvider.StorageDiskEnclosureData[l.size()]);

	}

	/**
	 * Attributes modifyStorageVolume can change, one per call; each constant selects one branch
	 * there.
	 */
	public enum VolumeModifyTypeOperationEnum {
		NAME, COMMENT, READ_CACHE_POLICY, V_DISK_TYPE, WRITE_PROTECT, WRITE_CACHE_POLICY, MIRROR_CACHE, PREFERRED_PATH, OS_UNIT_ID, ELEMENT_NAME
	}


    // Storage disk shelf/drawer support

    public StorageDiskEnclosureProvider.StorageDiskEnclosureData getStorageDiskEnclosure(String systemWWN, String deviceID, String StorageCabinets)
    {

        try {
            StorageSystem ss = this.getBorgStorageSystemByWWN(systemWWN);
            // StorageCabinets is a single cabinet id and deviceID a shelf id, both built with a
            // null name on the given system.
            StorageCabinetId borgCabinetID= new StorageCabinetId (StorageCabinets,null, ss.getStorageSystemId());
            
            if(borgCabinetID != null){
                StorageCabinet borgDiskShelfSS=ss.getStorageCabinet(borgCabinetID);
                StorageDiskShelfId borgDiskShelf1=new StorageDiskShelfId(deviceID,null, ss.getStorageSystemId());

                if (borgDiskShelfSS != null) {
                    StorageDiskShelf borgDiskShelf = borgDiskShelfSS.getStorageDiskShelf(borgDiskShelf1);
                    // The cabinet id passed on is the toString of the whole id object, whereas the
                    // enumeration methods pass only its id part.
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
        // Maps shelf fields: objectname fills both the element name and the tag, the parent uid
        // becomes the node WWID, and wwnodename the serial number.
        StorageDiskEnclosureProvider.StorageDiskEnclosureData shelf = new StorageDiskEnclosureProvider.StorageDiskEnclosureData();
        shelf.setDiskName(borgDiskShelf.getName());
        // DiskGroupID holds the shelf's own id.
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

        // The lists must be parallel and of equal length, entry i pairing a source, a target and a
        // copy type. An empty source list returns INVALID_PARAMETER.
        int numOfReplicates     = srcVolList.size();
        ArrayList retList        = new ArrayList();
        logger.trace2("BEGIN EVABridge - multiple replicate to container ");
        if (numOfReplicates <=0)
        return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_INVALID_PARAMETER);

        // Every pair starts as FAILED and is upgraded only when the SAL returns a usable replica.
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
        // The first missing source or target ends the whole call with the matching code, before
        // later pairs are checked or changed.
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

        // Copy types are mapped with getSALCopyType(int); an unknown value adds null.
        cpTypes.add(getSALCopyType(((UnsignedInt16)copyTypeList.get(iLoop)).intValue()));

            srcVolId.add(borgSrcVolId);
            tgtVolId.add(borgTgtVolId);

            logger.trace1("The copytype for source " + borgSrcVolId.getId().toString() + " target " + borgTgtVolId.getId().toString() +
                    " is : " + ((UnsignedInt16)copyTypeList.get(iLoop)).intValue());

            //disable the write cache of the source volumes
            logger.debug("Disabling the volume cache mode for : " + borgSrcVolId.getName());
            // Write cache is disabled on each source as soon as its pair is checked.
            borgSS.getStorageVolume(borgSrcVolId).setMode(StorageVolumeMode.WRITE_CACHE_DISABLED);

        }

        logger.debug("Created the source and target volume IDs, calling multicontainer attach : ");

        // validateFlag is passed through to the SAL, which returns one entry per pair, either a
        // sync id or null.
        List multireplicateStatus = borgSS.multipleReplicateToContainer(srcVolId, tgtVolId,
                                                                        cpTypes, validateFlag);
        logger.trace2("The size of the multireplicateStatus is : " + multireplicateStatus.size());

       StorageSynchronizedId    borgStorageSyncID = null;

       // A null id or a non-volume target marks that pair with the partial-success code and adds
       // null to replicas, keeping replicas aligned with the statuses.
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
                           // Error codes map to attach-replicas codes, and the first match wins;
                           // any other code returns FAILED.
                           if (salSrvExp.getErrorCode() == 2310399385399197700L) {
                               return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_SOURCE_STORAGE_VOLUME_COULD_NOT_BE_FOUND);
                           } else if (salSrvExp.getErrorCode() == 2310364201027108887L) {
                               return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_SOURCE_OF_REPLICATION_MUST_BE_AN_ORIGINAL_VD_AND_TARGET_OF_REPLICATION_MUST_BE_A_CONTAINER);
                           } else if (salSrvExp.getErrorCode() == 2310399385399197700L){
                               return (StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_TARGET_CONTAINER_COULD_NOT_BE_FOUND);
                           }

                           return StorageConfigurationService.MethodAttachReplicas.ATTACH_REPLICAS_FAILED;

      } catch (Exception exp) {
                    // Other exceptions fall through to the tally below, using the statuses
                    // recorded so far.
                    logger.trace2("An exception has occured : " + exp.toString());
                    logger.debug("Multicontainer replication failed ");
      }

        // Success is returned only when every pair succeeded; a mix, or no success at all, returns
        // FAILED. For example, statuses OK, OK, FAILED give FAILED.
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
            // Automatic naming scans the existing non-primordial pools for names made of SE and a
            // number and picks one above the highest, so SE1, SE4 and SEx give SE5. With no such
            // pool the name is SE1.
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
                // With 10 available disks and 6 used by the new pool, at most 4 single-disk
                // expansions follow.
                pool = expandStoragePool(pool, requestedSize, numAvailDisks);
            }
        }
        return pool;
    }

    /**
     * True only when the system's protocol is known and its enum value is at least 5; false when
     * getBorgProtocol returns null.
     */
    private boolean supportsPoolExpansion(String systemWWN) {
        ProtocolEnum protocol = getBorgProtocol(systemWWN);
        if (protocol == null) return false;
        return (protocol.getValue() >= 5) ? true : false;
    }

    /**
     * Walks the SAL configuration beans three levels down. It returns the protocol of the
     * CvEvaBorgConfigurationBean whose StorageSystemConfigurationBean child has this WWN, compared
     * ignoring case. Returns null when nothing matches or on error.
     */
    protected ProtocolEnum getBorgProtocol(String systemWWN) {
        String borgProtocolVersion = null;
        try {
            SalConfigurationBean salConfigBean = (SalConfigurationBean)salService.getSalConfigurationBean();
            ConfigurationBeanI[] sdhConfigBeans = (ConfigurationBeanI[])salConfigBean.getChildConfigurationBeans(false);
            for (int i=0; i<sdhConfigBeans.length; i++) {
                // Assumes every top-level child is a BorgDeviceHandlerConfigurationBean; any other
                // type there throws ClassCastException.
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
                                    // ProtocolEnum.enumOf throws NoSuchBorgProtocol for an
                                    // unrecognised name; the catch below logs it and null is
                                    // returned.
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

    //get all active and passive storage systems
    protected Collection getBothActiveAndPassiveStorageSystems() {
        // Lists every discovered system id and fetches each with getStorageSystem and the false
        // flag. A SAL failure returns the systems fetched so far.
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
                // Each fetched system's name, WWN and state are logged as it is added.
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
        // The outer loop runs its body exactly once: it starts with the fetched collection and
        // sets c to null at the end of the pass.
        for(Collection c=getBothActiveAndPassiveStorageSystems();c!=null;) {
        for(Iterator iterator = c.iterator(); iterator.hasNext();) {
            StorageSystem borgSS = (StorageSystem)iterator.next();
            l.add(populateStorageSystemData(borgSS));
        }

            c = null;            

    }
    return (StorageSystemProvider.StorageSystemData[])l.toArray(new StorageSystemProvider.StorageSystemData[l.size()]);
}

    /**
     * Returns the first active or passive system whose WWN text equals systemWWN, ignoring case,
     * or null when none does. The outer loop runs once, as in getActiveAndPassiveStorageSystems.
     */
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
