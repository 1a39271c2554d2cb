package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.BaseFcPort;
import com.hp.nss.sal.BasePresentationTargetSet;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.device.borg.BorgHostComputerSystem;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.FcPort;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.PresentationTargetType;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.util.WWN64;
import com.hp.nss.util.XmlHelper;
import java.util.ArrayList;
import java.util.List;

public class EVABridge {

	private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class
			.getName());

	private SalService salService;

	private String salUser = "SMIS";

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
		String linkXmlString = (String) links.get(0);
		logger.trace2("linkInfoXmlString:links:linkXmlString" + linkXmlString);
		cSetData.setlinkState(XmlHelper.getFirstElementValue(linkXmlString,
				"linkstate"));
		logger.trace2("XmlHelper.getFirstElementValue(linkXmlString, linkstate):"
				+ XmlHelper.getFirstElementValue(linkXmlString, "linkstate"));
		logger.trace2("cSetData.getlinkState():" + cSetData.getlinkState());

		cSetData.setcaption("Data Replication Group");

		String systemWWN = normalizeSystemWWN(borgCset.getStorageObjectId()
				.getStorageSystemId().toString());
		String CsetID = borgCset.getStorageObjectId().getId().toString();
		cSetData.setStorageObjectId(CsetID);
		cSetData.setHexId(XmlHelper.getFirstElementValue(xmlString,
				"objecthexuid"));
		logger.trace2("XmlHelper.getFirstElementValue(xmlString,objecthexuid):"
				+ XmlHelper.getFirstElementValue(xmlString, "objecthexuid"));
		cSetData.setInstanceID(systemWWN + "." + cSetData.getHexId());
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
		cSetData.setInstanceID(systemWWN + "." + strObjectHexuid);

		logger.trace2("Exiting populateConsistencySetData");
		return cSetData;
	}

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
		cSetData.setInstanceID(systemWWN + "." + cSetID);
		cSetData.setModeOfBeingManaged("PASSIVE");

		logger.trace2("Exiting into  populateConsistencySetDataForFastDRProperties");
		return cSetData;
	}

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

		try {
			// SET SAL security context
			SalSecurityHelper.setUserAndRole(salUser,
					SalUserRoleEnum.MANAGE);

			// call SAL doFullCopy method
			borgCset.doFullCopy();
		}
		catch (SalServerException e) {
			logger.error(e);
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

	protected ViewProtocolControllerProvider.ViewProtocolControllerData createView(
			String systemWWN, String elementName, Object[] initiators)
			throws SalServerException, SystemElementNotFoundException {

		// get the handle to SAL storage object handle
		final StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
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
			FcPort port = new BaseFcPort(borgSS.getStorageSystemId(),
					new WWN64(initiatorWWN));
			bpt.addMember(port);
		}

		final ViewProtocolControllerProvider.ViewProtocolControllerData newVPC;
		try {
			// SET SAL security context
			SalSecurityHelper.setUserAndRole(salUser,
					SalUserRoleEnum.MANAGE);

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
				final List ports = pts.listMembers();
				for (int k = 0; k < ports.size(); k++) {
					final FcPort port = (FcPort) ports.get(k);
					String portWWN = port.getWwn().toString();
					portWWN = portWWN.replaceAll("-", "");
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

}
