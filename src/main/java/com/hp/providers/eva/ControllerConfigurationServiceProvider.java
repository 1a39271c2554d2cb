/*
 * Publishes one CIM controller configuration service instance per storage system and carries out
 * that service's extrinsic methods, which create, delete and edit the system's views (protocol
 * controllers), their initiators and their volume presentations. Enumeration either builds a
 * single instance from a SystemName restriction or asks EVABridge for every known system. Each
 * method call follows the same path: it normalizes SystemName from the invoking instance and gets
 * a SalService for that system. It then wraps the service in an EVABridge tied to the CIMOM user
 * name, checks each parameter in a fixed order that returns a distinct status code, and only then
 * asks the bridge to change the system. Most of these methods return a status value, and reach the
 * caller through CxOutParameter, instead of throwing. No state is shared between calls apart from
 * the property accessors and the logger.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ControllerConfigurationService;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.LunAccessEnum;
import com.hp.util.ProviderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.Service;

/**
 * The CIMOM calls this provider for instance enumeration, and, through the method interfaces it
 * implements, for each extrinsic method of the service class. The status constants returned below
 * come from the ControllerConfigurationService interface.
 */
public class ControllerConfigurationServiceProvider implements Provider,
		ControllerConfigurationService,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodCreateProtocolControllerWithPorts,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodDeleteProtocolController,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodAttachDevice,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodDetachDevice,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodExposePaths,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodHidePaths,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodExposeDefaultLUs,
		net.calleno.cim.dmtf.ControllerConfigurationService.MethodHideDefaultLUs,
		Service.MethodStartService,
		Service.MethodStopService,
		EnabledLogicalElement.MethodRequestStateChange
		{

	/**
	 * Property accessors for the CIM class this provider serves. They are resolved once in the
	 * constructor, and makeInstance uses them to fill a value array by position.
	 */
	private ControllerConfigurationServiceProperties props;
	
	/**
	 * One logger is shared by every instance of the provider.
	 */
	private static AppIQLogger logger = AppIQLogger.getLogger(ControllerConfigurationServiceProvider.class.getName());
	
	/**
	 * The provider is bound to one CIM class, and its property accessors are looked up from that
	 * class.
	 */
	public ControllerConfigurationServiceProvider(CxClass cc) {
		props = ControllerConfigurationServiceProperties.getProperties(cc);
	}

	/**
	 * Returns the provider registered on the given class; the cast throws ClassCastException if a
	 * different provider type is registered there.
	 */
	public static ControllerConfigurationServiceProvider forClass(
			CxClass cc) {
		return (ControllerConfigurationServiceProvider) cc.getProvider();
	}

	/**
	 * A SystemName restriction short-circuits the lookup: one instance is built for that value
	 * without asking the storage layer whether the system exists. Without a restriction, every
	 * system WWN the bridge reports is turned into an instance and offered to the receiver.
	 */
	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
		if (cond.hasRestriction(props.systemName)) {
			// The restricted value is used exactly as supplied. Only the enumeration branch below
			// passes WWNs through normalizeSystemWWN.
			String systemWWN = (String) cond.getRestriction(props.systemName);
			CxInstance instance = makeInstance(systemWWN);
			if (instance != null)
				receiver.test(instance);
		} else {
			// If no SalService can be obtained, enumeration reports nothing and raises no error.
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
				Collection systemWWNs = evaBridge.getSystemWWNs();
				for(Iterator iterator = systemWWNs.iterator(); iterator.hasNext();) {
					// Each WWN is normalized so that the Name and SystemName keys match the form
					// the methods below derive from SystemName.
					String systemWWN = EVABridge.normalizeSystemWWN((String)iterator.next());
					CxInstance instance = makeInstance(systemWWN);
					if (instance != null)
						receiver.test(instance);
				}
			}
		}
	}
	/**
	 * Starts from the class's default values and overwrites the key and descriptive properties.
	 * For a system WWN W, Name becomes "HPEVA_ControllerConfigurationService.W", and ElementName
	 * and SystemName both become W. The result is always a new object, so callers' null checks
	 * never reject it.
	 */
	public CxInstance makeInstance(String systemWWN) {
		Object[] values = props.cc.getDefaultValues();
		props.name.set(values, "HPEVA_ControllerConfigurationService."+systemWWN);
		props.creationClassName.set(values, "HPEVA_ControllerConfigurationService");
		props.systemName.set(values, systemWWN);
		props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
		props.elementName.set(values, systemWWN);
		props.description.set(values, "The controller configuration service manages the views present in a storage system");
		props.caption.set(values, "EVA Controller Configuration Service for "+systemWWN);
		props.started.set(values, Boolean.TRUE);
		props.startMode.set(values, "Automatic");
		
		return new CxInstance(props.cc, values);
	}
	/**
	 * Parameters are checked in order: Protocol, Ports, ElementName, Identity, Privilege. The
	 * first failure returns its status and leaves the system untouched. Only after all checks pass
	 * is a view created holding a single initiator, returned as the out parameter, and then
	 * renamed if a name was given.
	 */
	public UnsignedInt32 CreateProtocolControllerWithPorts(CxInstance self,
			String elementName, Object[] ports, UnsignedInt16 protocol,
			CxInstance privilege, CxInstance identity,
			CxOutParameter protocolController) throws Exception {
		
		logger.debug("Entering CreateProtocolControllerWithPorts");
		
		//Etract needed data from the provided CIM instances.  From here on out we don't want to be working with these instances, just
		// regular Java primitive types and our *Data objects.
		String systemWWN = EVABridge.normalizeSystemWWN((String)self.get("SystemName"));
		
		// The SalService is chosen for this particular system. The bridge carries the requesting
		// user's name, so that user's access applies to every call made through it.
		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		
		//Get the username of the user that is making the request
		String cimomUserName = CimomContext.getContext().getUserName();

		//Create an interface to the EVAs using this user name for access
		EVABridge evaBridge = new EVABridge(salService, cimomUserName);

		//If an invalid Protocol was specified then fail
		// we could, I suppose, default to just setting it to SCSI for them
		logger.trace2("Protocol parameter is: "+protocol);
		// Only the SCSI protocol value is accepted; a null Protocol is rejected with the same
		// INVALID_PARAMETER status.
		if (protocol == null || !protocol.equals(net.calleno.cim.dmtf.ControllerConfigurationService.MethodCreateProtocolControllerWithPorts.PROTOCOL_SCSI)) {
			logger.errorMessage("Invalid Protocol param: must be set to SCSI");
			return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
		}
		
		//If requested, check that the target ports listed are real ports
		if (ports != null) {
			try {
				// Ports may be null, but when given it must list every host port of the system.
				// The count must equal the system's port count, and each entry must match one of
				// them. For example, a system with four host ports given two port instances
				// returns INVALID_PARAMETER.
				HostFCPortProvider.HostFCPortData[] targetPorts = evaBridge.getHostFCPorts(systemWWN);
				
				if(targetPorts.length!=ports.length) {
					logger.errorMessage("Incorrect number of target ports; should be either null or "+targetPorts.length);
					return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
				}
				
				for (int i=0;i<ports.length;i++) {
					CxInstance portInst = (CxInstance) ports[i];
					// Each entry must be a CxInstance with a String PermanentAddress. A cast
					// failure or a missing value becomes an exception, and the catch below turns
					// it into UNSPECIFIED_ERROR.
					String targetPortWWN = ((String) portInst.get("PermanentAddress")).toUpperCase();
					
					logger.trace2("Ports["+i+"] parameter is: "+targetPortWWN);
					
					boolean isValidTargetPort = false;
					for (int j=0;j<targetPorts.length;j++) {
						if (targetPortWWN.equalsIgnoreCase(targetPorts[j].getPortWWN())) {
							isValidTargetPort = true;
							break;
						}
					}
					
					if (!isValidTargetPort) {
						logger.errorMessage("Unknown target port WWN: "+targetPortWWN);
						return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
					}
				}
			} catch (Exception e) {
				logger.errorMessage("Unexpected exception caught while trying to validate the Ports param for CreateProtocolControllerWithPorts",e);
				return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_UNSPECIFIED_ERROR;
			}
		} else {
			//I don't believe we support specifying ports to be serviced by this view, so can just ignore it
			logger.trace2("Ports parameter is null");
		}

		//If ElementName was given make sure that it is unique
		logger.trace2("ElementName parameter is: "+elementName);
		if (elementName != null) {
			try {
				// The name must differ from every existing view's ElementName, ignoring case.
				// "HostA" clashes with an existing "hosta", and that case returns
				// ID_PARAMETER_MISSING_OR_NOT_UNIQUE.
				ViewProtocolControllerProvider.ViewProtocolControllerData[] views = evaBridge.getFrontEndViews(systemWWN);
				
				for(int i=0;i<views.length;i++) {
					if (views[i].getElementName().equalsIgnoreCase(elementName)) {
						logger.errorMessage("Requested name already in use by another view on this storage system: "+elementName);
						return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_ID_PARAMETER_MISSING_OR_NOT_UNIQUE;
					}
				}
			} catch (Exception e) {
				logger.errorMessage("Unexpected exception caught while trying to validate the ElementName param for CreateProtocolControllerWithPorts",e);
				return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_UNSPECIFIED_ERROR;
			}
		}
				
		//Make sure that we did get a StorageHardwareID instance for part 1 of the Identity param
		String[] initiatorPortIDs = null;
		try {
			// Identity is mandatory, because a view cannot be created without an initiator.
			if (identity == null) {
				logger.errorMessage("Identity param is required and cannot be null: SPCAllowNoInitiators=FALSE");
				return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_ID_PARAMETER_MISSING_OR_NOT_UNIQUE;
			} else {
				logger.trace2("Identity param is: "+identity.getObjectPathString());
			}

			// Only StorageHardwareID instances of this namespace's class are accepted; the class
			// name is compared ignoring case.
			if (!identity.getCimClass().getName().equalsIgnoreCase("HPEVA_StorageHardwareID")) {
				logger.errorMessage("Invalid Identity param supplied: "+identity.getObjectPathString());
				return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
			}

			// InstanceID is split at its first dot: the text before it is the system WWN and the
			// rest is the initiator port WWN. For "S.P" the system part is "S" and the port is
			// "P". An InstanceID with no dot makes substring(0, -1) throw, which the catch below
			// reports as UNSPECIFIED_ERROR.
			String instanceID = (String) identity.get("InstanceID");
			String hardwareIdSystemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
			
			//Check to make sure that the StorageHardwareID instance provided was for the same system as the service
			if (!systemWWN.equals(hardwareIdSystemWWN)) {
				logger.errorMessage("Invalid Identity parameter: StorageHardwareID instance does not belong to same storage system as the ControllerConfigurationService");
				return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
			}
			
			//Now get the actual portWWN 
			String portWWN = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
			
			//Now check if that StoragHardwareID corresponds to an actual initiator port in the system
			// ... and get the ID the port uses in the EVA (ie might be of a different case)
			StorageHardwareIDProvider.StorageHardwareIDData shwid = evaBridge.getStorageHardwareID(systemWWN, portWWN);
			// The hardware ID is looked up on the system itself. The port WWN spelling it returns,
			// not the caller's, is what goes into the new view, because the system's own ID may
			// differ in case.
			if (shwid == null) {
				logger.errorMessage("Requested Identity param does not exist");
				return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
			}
			// The new view always starts with exactly this one initiator.
			initiatorPortIDs = new String[] { shwid.getPortWWN() };
		} catch (Exception e) {
			logger.errorMessage("Unexpected exception caught while trying to validate the Identity param for CreateProtocolControllerWithPorts",e);
			return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_UNSPECIFIED_ERROR;
		}
		
		//Our initiators don't have 'zones' or 'targets', so we really don't do anything with this param
		try {
			// Privilege is optional. When given, its InstanceID is parsed the same way as
			// Identity's, and it must name the template privilege on this same system. Its value
			// is not otherwise used.
			if (privilege == null) {
				logger.trace2("Privilege parameter is null");
			} else {
				logger.trace2("Privilege parameter is: "+privilege.getObjectPathString());

				String privInstanceID = (String) privilege.get("InstanceID");
				String privName = privInstanceID.substring(privInstanceID.indexOf(".")+1, privInstanceID.length());
				String privSystemWWN = EVABridge.normalizeSystemWWN(privInstanceID.substring(0, privInstanceID.indexOf(".")));

				if (!privName.equals("$$TEMPLATE$$")) {
					logger.errorMessage("Invalid Privilege param supplied, either the template privilege or null is required");
					return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
				}
				
				if (!privSystemWWN.equals(systemWWN)) {
					logger.errorMessage("Invalid Privilege parameter: instance does not belong to same storage system as the ControllerConfigurationService");
					return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_INVALID_PARAMETER;
				}
			}
		} catch (Exception e) {
			logger.errorMessage("Unexpected exception caught while trying to validate the privilege param for CreateProtocolControllerWithPorts",e);
			return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_UNSPECIFIED_ERROR;
		}
		
		//Ok, if we made it this far then we should be able to create a view just fine ...
		ViewProtocolControllerProvider.ViewProtocolControllerData view;
		try {
			// Creation failures return FAILED rather than UNSPECIFIED_ERROR, so callers can tell a
			// rejected create from a validation error.
			view = evaBridge.createView(systemWWN, elementName, initiatorPortIDs);
		} catch (Exception e) {
			logger.errorMessage("Unexpected exception caught while attempting to create a new view via CreateProtocolControllerWithPorts",e);
			return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_FAILED;
		}
		// A separate ViewProtocolControllerProvider is built for the view class in the root/eva
		// namespace, only to turn the returned view data into a CIM instance.
		CxClass cxClass = CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_ViewProtocolController");
		ViewProtocolControllerProvider viewProvider = new ViewProtocolControllerProvider(cxClass);
		CxInstance viewInst = viewProvider.makeInstance(view);
		// The out parameter is filled before the rename below, so the returned instance reflects
		// the data createView returned.
		protocolController.setValue(viewInst);
		
		if (elementName != null) {
			try {
				// A failed rename is only logged, and the method still returns SUCCESS with the
				// view in place.
				evaBridge.renameView(systemWWN, view.getDeviceID(), elementName);
			} catch (Exception e) {
				logger.errorMessage("Unexpected exception caught while attempting to rename the newly created view via CreateProtocolControllerWithPorts",e);
				//Not fatal, the view still exists and can be renamed later manually
			}	
		}
		
		logger.infoMessage("CreateProtocolControllerWithPorts completed successfully");
		
		return CREATE_PROTOCOL_CONTROLLER_WITH_PORTS_SUCCESS;
	}
	/**
	 * Removes every volume presentation of the view, one at a time, and then deletes the view
	 * itself. DeleteChildrenProtocolControllers and DeleteUnits are not read. Exceptions from the
	 * bridge are not caught here and propagate to the caller.
	 */
	public UnsignedInt32 DeleteProtocolController(CxInstance self,
			CxInstance protocolController,
			Boolean deleteChildrenProtocolControllers, Boolean deleteUnits)
			throws Exception {
		
		if (protocolController == null) {
			logger.errorMessage("DeleteProtocolController called with invalid parameters.  A protocol controller must be supplied.");
			return DELETE_PROTOCOL_CONTROLLER_INVALID_PARAMETER;
		}
		
		String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
		
		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		
		//Get the username of the user that is making the request
		String cimomUserName = CimomContext.getContext().getUserName();

		//Create an interface to the EVAs using this user name for access
		EVABridge evaBridge = new EVABridge(salService, cimomUserName);
		
		// Find the view in question
		String deviceID = (String) protocolController.get("DeviceID");
		// The view is found by its DeviceID on the system named by the service, so a view of
		// another system is reported as INVALID_PARAMETER.
		ViewProtocolControllerProvider.ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, deviceID);
		
		if (view == null) {
			logger.errorMessage("DeleteProtocolController called with invalid parameters.  Cannot find protocol controller: "+protocolController.getObjectPathString());
			return DELETE_PROTOCOL_CONTROLLER_INVALID_PARAMETER;
		}
		
		// Get all the presentations for this view
		ProtocolControllerForVolumeProvider.PresentationData[] presentations = evaBridge.getViewPresentations(systemWWN, deviceID);
		
		// Presentations are removed before the view is deleted. If one removal throws, the
		// remaining presentations and the view itself are left in place.
		for(int k=0;k<presentations.length;k++) {
			ProtocolControllerForVolumeProvider.PresentationData pres = presentations[k];
			String volID = pres.getVolume().getDeviceID();

			logger.debug("Removing LUN "+volID+" from EVA host "+view.getElementName());
			evaBridge.removeVolumePresentation(systemWWN, volID, deviceID);
		}

		evaBridge.deletePresentationTarget(systemWWN, deviceID);
		
		logger.infoMessage("DeleteProtocolController completed successfully");
		return DELETE_PROTOCOL_CONTROLLER_SUCCESS;
	}
	/**
	 * DeviceNumber is an in/out hexadecimal string. The view is resolved first and the device
	 * second, so a missing view is reported before a missing device. The volume is always
	 * presented with read/write access.
	 */
	public UnsignedInt32 AttachDevice(CxInstance self,
			CxInstance protocolController, CxInstance device,
			//(out)
			CxOutParameter deviceNumber)
			throws Exception {
		
		if (protocolController == null) {
			logger.errorMessage("AttachDevice called with invalid parameters, protocol controller is a required parameter");
			return ATTACH_DEVICE_INVALID_PARAMETER;
		}

		String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
		
		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		
		//Get the username of the user that is making the request
		String cimomUserName = CimomContext.getContext().getUserName();

		//Create an interface to the EVAs using this user name for access
		EVABridge evaBridge = new EVABridge(salService, cimomUserName);
		
		// Find the view in question
		String viewDeviceID = (String) protocolController.get("DeviceID");
		ViewProtocolControllerProvider.ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewDeviceID);
		
		if (view == null) {
			logger.errorMessage("AttachDevice called with invalid parameters, cannot find protocol controller: "+protocolController.getObjectPathString()+" for storage system "+systemWWN);
			return ATTACH_DEVICE_INVALID_PARAMETER;
		}
		
		// A missing device returns INVALID_LOGICAL_DEVICE_INSTANCE, not INVALID_PARAMETER.
		if (device == null) {
			logger.errorMessage("AttachDevice called with invalid parameters, Device is a required parameter");
			return ATTACH_DEVICE_INVALID_LOGICAL_DEVICE_INSTANCE;
		}
		
		// Find the volume in question
		String volDeviceID = (String) device.get("DeviceID");
		StorageVolumeProvider.StorageVolumeData vol = evaBridge.getStorageVolume(systemWWN, volDeviceID);
		if (vol == null) {
			logger.errorMessage("AttachDevice called with invalid parameters, cannot find device: "+device.getObjectPathString()+" for storage system "+systemWWN);
			return ATTACH_DEVICE_INVALID_LOGICAL_DEVICE_INSTANCE;
		}
		
		// The LUN number goes to presentVolume, and the number the resulting presentation actually
		// carries is written back into DeviceNumber as uppercase hex. For example, a presentation
		// with number 10 returns "A".
		Integer lunNumber;
		
		//Check the deviceNumber parameter
		if (deviceNumber == null || deviceNumber.getValue() == null) {
			// With no requested number, 0 is passed down, and this path skips the conflict check
			// below.
			lunNumber = 0;
			logger.debug("DeviceNumber parameter is null so auto-select will be used");
		} else {
			try {
				try {
					// The requested number is read as hexadecimal: "1F" gives 31 and "100" gives
					// 256, which the range check rejects. A value that is not a String, or not
					// valid hex, fails here with a RuntimeException and returns INVALID_PARAMETER.
					lunNumber = Integer.parseInt((String)deviceNumber.getValue(), 16);
				} catch (RuntimeException e) {
					logger.errorMessage("Invalid DeviceNumber parameter value: "+deviceNumber);
					return ATTACH_DEVICE_INVALID_PARAMETER;
				}
				
				// LUN numbers must fit in 0 to 255 inclusive.
				if (lunNumber < 0 || lunNumber > 255) {
					logger.errorMessage("AttachDevice called with invalid parameters, DeviceNumber must be a value between 0 and 255");
					return ATTACH_DEVICE_INVALID_PARAMETER;
				}
				//Now make sure that the presentation doesn't already exist, that the requeseted deviceNumber isn't already in use
				ProtocolControllerForVolumeProvider.PresentationData[] presentations = evaBridge.getViewPresentations(systemWWN, viewDeviceID);
				// An explicitly requested number is compared with the numbers of the view's
				// existing presentations. Equal Integer values clash, including an explicit 0.
				for(int i=0;i<presentations.length;i++) {
					ProtocolControllerForVolumeProvider.PresentationData pres = presentations[i];

					if (pres.getDeviceNumber().equals(lunNumber)) {
						logger.errorMessage("AttachDevice called with invalid parameters, DeviceNumber "+
								deviceNumber+" already in use for this view");
						return ATTACH_DEVICE_DEVICE_NUMBER_CONFLICT;
					}
				}
			} catch(Exception e) {
				// Any other failure during this validation, such as a failing presentation lookup,
				// returns FAILED.
				logger.errorMessage("Unexpected exception occurred while trying to validate the DeviceNumber for AttachDevice",e);
				return ATTACH_DEVICE_FAILED;
			}
		}
		
		//ok, parameters are valid, if we made it this far, so lets do it
		ProtocolControllerForVolumeProvider.PresentationData pres = evaBridge.presentVolume(systemWWN, volDeviceID, lunNumber, viewDeviceID, LunAccessEnum.READ_WRITE);
		
		//return the deviceNumber in the outgoing parameter to the user as specified in the spec
		deviceNumber.setValue(Integer.toHexString(pres.getDeviceNumber()).toUpperCase());
		
		logger.infoMessage("Successful completion of AttachDevice");
		
		return ATTACH_DEVICE_SUCCESS;
	}
	
	/**
	 * Both instances are required and are checked before any storage lookup. The view must exist
	 * on this system, and the volume must currently be presented in that view.
	 */
	public UnsignedInt32 DetachDevice(CxInstance self,
			CxInstance protocolController, CxInstance device)
			throws Exception {

		if (protocolController == null) {
			logger.errorMessage("DetachDevice called with invalid parameters, ProtocolController is a required parameter");
			return DETACH_DEVICE_INVALID_PARAMETER;
		}
		if (device == null) {
			logger.errorMessage("DetachDevice called with invalid parameters, Device is a required parameter");
			return DETACH_DEVICE_INVALID_PARAMETER;
		}
		
		String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
		
		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		
		//Get the username of the user that is making the request
		String cimomUserName = CimomContext.getContext().getUserName();

		//Create an interface to the EVAs using this user name for access
		EVABridge evaBridge = new EVABridge(salService, cimomUserName);
		
		// Find the view in question
		String viewDeviceID = (String) protocolController.get("DeviceID");
		ViewProtocolControllerProvider.ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewDeviceID);
		
		if (view == null) {
			logger.errorMessage("DetachDevice called with invalid parameters, cannot find protocol controller: "+protocolController.getObjectPathString()+" for storage system "+systemWWN);
			return DETACH_DEVICE_INVALID_PARAMETER;
		}
		
		// Find the volume in question
		String volDeviceID = (String) device.get("DeviceID");
		
		// The volume's DeviceID is compared exactly, including case, with each presentation's
		// volume DeviceID. The first match is removed and the method returns at once.
		ProtocolControllerForVolumeProvider.PresentationData[] presentations = evaBridge.getViewPresentations(systemWWN, viewDeviceID);
		
		for(int i=0;i<presentations.length;i++) {
			ProtocolControllerForVolumeProvider.PresentationData pres = presentations[i];
			
			if (pres.getVolume().getDeviceID().equals(volDeviceID)) {
				// Only these two storage exceptions are mapped to FAILED; any other exception from
				// the removal propagates to the caller.
				try {
					logger.debug("Removing LUN "+volDeviceID+" from EVA host "+view.getElementName());
					evaBridge.removeVolumePresentation(systemWWN, volDeviceID, viewDeviceID);
					return DETACH_DEVICE_SUCCESS;
				} catch (SalServerException e1) {
					logger.error(e1);
					return DETACH_DEVICE_FAILED;
				} catch (SystemElementNotFoundException e2) {
					logger.error(e2);
					return DETACH_DEVICE_FAILED;
				}
			}
		}
		
		logger.errorMessage("DetachDevice called with an invalid parameter, the specified LUN does not belong to the view");
		// This status is also returned for a DeviceID that names no volume at all, because only
		// the view's presentations are searched.
		return DETACH_DEVICE_LOGICAL_DEVICE_INSTANCE_NOT_ASSOCIATED_WITH_CONTROLLER;
	}

	/**
	 * Validates target ports, LUN names, device numbers, access modes and initiators before making
	 * any change. Next it either creates a new view or takes the one view passed in and adds the
	 * initiators to it. Finally it presents each named volume. Only RuntimeExceptions are caught
	 * as a whole; the steps that create or present catch their own exceptions.
	 */
	public UnsignedInt32 ExposePaths(CxInstance self, CxOutParameter job,
			Object[] lUNames, Object[] initiatorPortIDs,
			Object[] targetPortIDs, Object[] deviceNumbers,
			Object[] deviceAccesses,
			CxOutParameter //(in/out) - requested output
			protocolControllers) throws Exception {
		
		try {
			// RuntimeExceptions anywhere in this block, such as bad casts of array entries, return
			// UNSPECIFIED_ERROR. Checked exceptions from lookups propagate unless a step catches
			// them.
			String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
			
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			
			//Get the username of the user that is making the request
			String cimomUserName = CimomContext.getContext().getUserName();

			//Create an interface to the EVAs using this user name for access
			EVABridge evaBridge = new EVABridge(salService, cimomUserName);
			
			//Validate the target port WWNs specified, if specified, otherwise the EVABridge will use all ports
			if (targetPortIDs != null) {
				// When given, target port IDs must cover every host port of the system, by the
				// same count-and-match rule used in CreateProtocolControllerWithPorts.
				HostFCPortProvider.HostFCPortData[] targetPorts = evaBridge.getHostFCPorts(systemWWN);
				
				if(targetPorts.length!=targetPortIDs.length) {
					logger.errorMessage("Incorrect number of target port WWNs; should be either null or "+targetPorts.length);
					return EXPOSE_PATHS_INVALID_TARGET_PORT_ID;
				}
				
				for (int i=0;i<targetPortIDs.length;i++) {
					// Entries must be Strings; they are compared with the system's port WWNs
					// ignoring case.
					String targetPortWWN = ((String) targetPortIDs[i]).toUpperCase();
					
					boolean isValidTargetPort = false;
					for (int j=0;j<targetPorts.length;j++) {
						if (targetPortWWN.equalsIgnoreCase(targetPorts[j].getPortWWN())) {
							isValidTargetPort = true;
							break;
						}
					}
					
					if (!isValidTargetPort) {
						logger.errorMessage("Unknown target port WWN: "+targetPortWWN);
						return EXPOSE_PATHS_INVALID_TARGET_PORT_ID;
					}
				}
			}
			
			// These three lists run in parallel, all indexed by position in lUNames: volumes[i],
			// lunNumbers[i] and lunAccess[i] together describe one presentation. When lUNames is
			// null or empty they stay empty and nothing is presented.
			ArrayList<LunAccessEnum> lunAccess = new ArrayList<LunAccessEnum>();
	        ArrayList<Integer> lunNumbers = new ArrayList<Integer>();
			ArrayList<String> volumes = new ArrayList<String>();
			if (lUNames != null && lUNames.length > 0) {
				StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes(systemWWN);
				for (int i=0;i<lUNames.length;i++) {
					String lUName = (String) lUNames[i];

					boolean isValid = false;
					for(int j=0;j<vols.length;j++) {
						StorageVolumeProvider.StorageVolumeData vol = vols[j];

						// Each LU name must exactly equal some volume's LUN WWN, case included,
						// and is replaced by that volume's DeviceID.
						if (vol.getLunWWN().equals(lUName)) {
							isValid = true;
							volumes.add(vol.getDeviceID());
							break;
						}
					}
					
					if (!isValid) {
						logger.errorMessage("Invalid lUName requested: "+lUName);
						return EXPOSE_PATHS_INVALID_LOGICAL_UNIT_ID;
					}
				}
				// DeviceNumbers is optional, but when non-empty it must have one entry per LU
				// name.
				if (deviceNumbers != null && deviceNumbers.length > 0 && deviceNumbers.length != lUNames.length) {
					logger.errorMessage("DeviceNumbers parameter not of equal length with lUNames");
					return EXPOSE_PATHS_INVALID_PARAMETER;
				}
				// Without device numbers, each volume is requested as LUN 0.
				if(deviceNumbers == null || deviceNumbers.length==0) {
					for(int i=0;i<lUNames.length;i++) {
						lunNumbers.add(0);
					}
				}
				else {
					for(int i=0;i<deviceNumbers.length;i++) {
						String deviceNumber = (String) deviceNumbers[i];
						try {
							// Each device number is parsed as hexadecimal and checked to fall
							// within 0 to 255; "FF" is 255 and is accepted.
							Integer lunNumber = Integer.parseInt(deviceNumber, 16);
							
							if (lunNumber < 0 || lunNumber > 255) {
								logger.errorMessage("Requested DeviceNumber parameter is invalid, must be between 0 and 255");
								return EXPOSE_PATHS_INVALID_PARAMETER;
							}
							
							lunNumbers.add(lunNumber);
						} catch (NumberFormatException e) {
							logger.errorMessage("Invalid DeviceNumber parameter value: "+deviceNumber);
							return EXPOSE_PATHS_INVALID_PARAMETER;
						}
					}
				}
				
				// Whenever LU names are given, DeviceAccesses is mandatory and must have the same
				// length.
				if (deviceAccesses == null || deviceAccesses.length != lUNames.length) {
					logger.errorMessage("DeviceAccesses parameter not of equal length with lUNames");
					return EXPOSE_PATHS_INVALID_PARAMETER;
				}
				
				// Each CIM access value maps to one LunAccessEnum: no access to NONE, read-only to
				// READ, read/write to READ_WRITE, and unknown to NOT_DEFINED. Any other value
				// rejects the whole call.
				for(int i=0;i<deviceAccesses.length;i++) {
					UnsignedInt16 deviceAccess = (UnsignedInt16) deviceAccesses[i];
					if(deviceAccess.equals(net.calleno.cim.dmtf.ControllerConfigurationService.MethodExposePaths.DEVICE_ACCESSES_NO_ACCESS)) {
						lunAccess.add(LunAccessEnum.NONE);
					} else if(deviceAccess.equals(net.calleno.cim.dmtf.ControllerConfigurationService.MethodExposePaths.DEVICE_ACCESSES_READ_ONLY)) {
						lunAccess.add(LunAccessEnum.READ);
					} else if(deviceAccess.equals(net.calleno.cim.dmtf.ControllerConfigurationService.MethodExposePaths.DEVICE_ACCESSES_READ_WRITE)) {
						lunAccess.add(LunAccessEnum.READ_WRITE);
					} else if(deviceAccess.equals(net.calleno.cim.dmtf.ControllerConfigurationService.MethodExposePaths.DEVICE_ACCESSES_UNKNOWN)) {
						lunAccess.add(LunAccessEnum.NOT_DEFINED);
					} else {
						logger.errorMessage("Unknown DeviceAccesses parameter value: "+deviceAccess);
						return EXPOSE_PATHS_INVALID_PARAMETER;
					}
				}

			}	
			
			//Check to make sure the initiators don't already exist
			if (initiatorPortIDs != null && initiatorPortIDs.length >= 0) {
				//This is the WWN of the port, actually
				HashSet<String> inUseWWNs = new HashSet<String>();
				// Collects the port WWNs of every persistent hardware ID the bridge reports. An
				// initiator already in this set fails the call before its format is checked.
				StorageHardwareIDProvider.StorageHardwareIDData[] hardwareIDs = evaBridge.getPersistantStorageHardwareIDs(); 
				for(int i=0;i<hardwareIDs.length;i++) {
					StorageHardwareIDProvider.StorageHardwareIDData hardwareID = hardwareIDs[i];
					inUseWWNs.add(hardwareID.getPortWWN());
				}
				for(int i=0;i<initiatorPortIDs.length;i++) {
					String initiatorWWN = ((String) initiatorPortIDs[i]).toUpperCase();
					// The requested WWN is uppercased before the lookup, while the set holds WWNs
					// exactly as the bridge returned them.
					if (inUseWWNs.contains(initiatorWWN)) {
						logger.errorMessage("Initiator WWN already in use: "+initiatorWWN);
						return EXPOSE_PATHS_TARGET_INITIATOR_COMBINATION_ALREADY_EXPOSED;
					} else if (!ProviderUtil.isValidWWN(initiatorWWN)) {
						logger.errorMessage("Invalid initiator WWN supplied: "+initiatorWWN);
						return EXPOSE_PATHS_INVALID_INITIATOR_PORT_ID;
					}
				}
			}
				
			// Set by exactly one of the two branches below; the presentation loop uses its
			// DeviceID.
			ViewProtocolControllerProvider.ViewProtocolControllerData view = null;
			
			// With no protocol controller supplied, a new unnamed view is created from the given
			// initiators, and the out parameter is set to a one-element array.
			if (protocolControllers == null || protocolControllers.getValue() == null) {
				//Need to create a new protocol controller
				if (initiatorPortIDs == null || initiatorPortIDs.length == 0) {
					// A new view needs at least one initiator.
					logger.errorMessage("Expose Paths called with invalid parameters.  Cannot create a new protocol controller with no initiators: SPCAllowNoInitiators=false");
					return EXPOSE_PATHS_INVALID_INITIATOR_PORT_ID;
				}
				try {
					// createView receives the raw parameter array, not the uppercased WWNs used in
					// the checks above.
					view = evaBridge.createView(systemWWN, null, initiatorPortIDs);
				} catch(Exception e) {
					logger.error(e);
					return EXPOSE_PATHS_FAILED;
				}
				CxClass cxClass = CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_ViewProtocolController");
				ViewProtocolControllerProvider viewProvider = new ViewProtocolControllerProvider(cxClass);
				CxInstance viewInst = viewProvider.makeInstance(view);
				
				// The out parameter is set before any volume is presented. If a presentation then
				// fails, FAILED is returned while the new view remains on the system.
				protocolControllers.setValue(new CxInstance[]{viewInst});
			} else {
				//We are trying to add some exposed ports & luns to an existing view
				Object[] instances = (Object[]) protocolControllers.getValue();
				// Only one existing view can be extended per call.
				if (instances.length != 1) {
					logger.errorMessage("ExposePaths called with invalid parameters.  Cannot pass in more than a single protocol controller to be modified");
					return EXPOSE_PATHS_INVALID_PARAMETER;
				}
				
				CxInstance viewInst = (CxInstance)instances[0];
				String deviceID = (String) viewInst.get("DeviceID");
				
				// Find the view
				view = evaBridge.getFrontEndView(systemWWN, deviceID);
				if (view == null) {
					logger.errorMessage("ExposePaths called with invalid parameters.  Cannot find protocol controller: "+viewInst.getObjectPathString());
					return EXPOSE_PATHS_INVALID_PARAMETER;
				}

				// Initiators are added to the existing view before the device-number check below.
				// A LUN conflict found there therefore leaves the added initiators in place.
				if(initiatorPortIDs!=null&&initiatorPortIDs.length>0) {
					try {
						evaBridge.addInitiatorsToView(systemWWN, deviceID, initiatorPortIDs);
					} catch (Exception e){
						logger.error(e);
						return EXPOSE_PATHS_FAILED;
					}
				}
				
				// Each of the view's existing presentation numbers is compared with every
				// requested number. If deviceNumbers is non-empty while lUNames is empty,
				// lunNumbers is empty, so get(j) throws IndexOutOfBoundsException and the outer
				// catch returns UNSPECIFIED_ERROR.
				if(deviceNumbers!=null && deviceNumbers.length>0) {
					// Check if the specified presentations already exist.
					ProtocolControllerForVolumeProvider.PresentationData[] presentations = evaBridge.getViewPresentations(systemWWN, deviceID);
					for(int i=0;i<presentations.length;i++) {
						ProtocolControllerForVolumeProvider.PresentationData pres = presentations[i];
						Integer existingDN = pres.getDeviceNumber();
						for(int j=0;j<deviceNumbers.length;j++) {
							Integer requestedDeviceNumber = lunNumbers.get(j);
							if (requestedDeviceNumber.equals(existingDN)) {
								logger.errorMessage("Invalid DeviceNumber parameter specified, "+requestedDeviceNumber+" is already in use for this view");
								return EXPOSE_PATHS_REQUESTED_LOGICAL_UNIT_NUMBER_IN_USE;
							}
						}
					}
				}
			}
			
			// The loop index advances inside the presentVolume argument list, after volumes,
			// lunNumbers and the logged access were read at the same i. Presentations already made
			// are not undone when a later one fails.
			for(int i=0;i<volumes.size();) {
				String volDeviceID = volumes.get(i);
				Integer deviceNumber = lunNumbers.get(i);
				logger.infoMessage("Presenting volume "+volDeviceID+" to view "+view.getElementName()+" as LUN #"+deviceNumber+" and LUN access "+lunAccess.get(i));
				try {
					evaBridge.presentVolume(systemWWN, volDeviceID, deviceNumber, view.getDeviceID(), lunAccess.get(i++));
				} catch(Exception e) {
					logger.error(e);
					return EXPOSE_PATHS_FAILED;
				}
			}
		}
		catch(RuntimeException e){
			// Runtime failures are logged with their stack trace and reported as
			// UNSPECIFIED_ERROR.
			logger.error(e);
			return EXPOSE_PATHS_UNSPECIFIED_ERROR;
		}
		
		logger.infoMessage("ExposePaths completed successfully");
		return EXPOSE_PATHS_SUCCESS;
	}

	/**
	 * Each view named in ProtocolControllers is processed in turn: the LU names and initiators are
	 * validated against it, then the volume presentations are removed, then the initiators.
	 * TargetPortIDs is not read. Any exception returns FAILED, and views already processed keep
	 * their changes.
	 */
	public UnsignedInt32 HidePaths(CxInstance self, CxOutParameter job,
			Object[] lUNames, Object[] initiatorPortIDs,
			Object[] targetPortIDs,
			CxOutParameter //(in/out)
			protocolControllers) throws Exception {
		// This flag is true only if initiators were requested and, for every view processed, each
		// of its initiators was named. In that case the out parameter is cleared at the end.
		// Example: a view with initiators A and B, given only A, clears the flag; given A and B,
		// the flag stays true.
		boolean boolInitiatorPortIDsHasAllportWWNs = initiatorPortIDs != null && initiatorPortIDs.length > 0;
		try {
			// The out parameter object itself must be present; its value must be an array of view
			// instances.
			if (protocolControllers == null) {
				logger.errorMessage("HidePaths called with invalid parameters.  At least 1 protocol controller must be supplied.");
				return HIDE_PATHS_INVALID_PARAMETER;
			}
			
			//The targetPortIDs parameter should identify the set of target ports from which to hide paths from
			//  ignore it for now
			
			String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
			
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			
			//Get the username of the user that is making the request
			String cimomUserName = CimomContext.getContext().getUserName();

			//Create an interface to the EVAs using this user name for access
			EVABridge evaBridge = new EVABridge(salService, cimomUserName);
			
			Object[] instances = (Object[]) protocolControllers.getValue();
			
			// The views are independent: a lookup or validation failure on a later view returns
			// early, without undoing removals already done on earlier views.
			for (int i=0;i<instances.length;i++) {
				CxInstance viewInst = (CxInstance) instances[i];
				
				String deviceID = (String) viewInst.get("DeviceID");
				
				// Each view must exist on this system; otherwise INVALID_PARAMETER is returned
				// before anything is removed from that view.
				ViewProtocolControllerProvider.ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, deviceID);
				if (view == null) {
					logger.errorMessage("Invalid parameter: protocol controller "+viewInst.getObjectPathString()+" not found");
					return HIDE_PATHS_INVALID_PARAMETER;
				}
				
				//Verify LUNNames
				//convert the logicalUnitNames into device IDs
				// check if lun exists on the storage system else return an error.
				ArrayList<String> volumes = new ArrayList<String>();
				// LU names are checked against every volume on the storage system, not against the
				// view's presentations, by exact LUN WWN match.
				if (lUNames != null && lUNames.length > 0) {
					StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes(systemWWN);
					for (int j=0;j<lUNames.length;j++) {
						String lUName = (String) lUNames[j];
	
						boolean isValid = false;
						for(int k=0;k<vols.length;k++) {
							StorageVolumeProvider.StorageVolumeData vol = vols[k];
	
							if (vol.getLunWWN().equals(lUName)) {
								isValid = true;
								volumes.add(vol.getDeviceID());
								break;
							}
						}
						
						if (!isValid) {
							logger.errorMessage("Requested LUN to be removed "+lUName+" does not exist in view "+view.getElementName());
							return HIDE_PATHS_INVALID_LOGICAL_UNIT_ID;
						}
					}
				}
				
				//Verify initiator WWNs
				if(initiatorPortIDs!=null && initiatorPortIDs.length>0) {
					// One marker per initiator of the view: 0 means not named in the request, 1
					// means named. Every marker starts at 0.
					Integer[] InitiatorPortindexes = new Integer[view.getInitiatorWWNs().length];
					for(int j=0; j<view.getInitiatorWWNs().length; j++) {
						InitiatorPortindexes[j]=new Integer(0);
					}
					logger.infoMessage("initiatorPortIDs.length:"+initiatorPortIDs.length);
					logger.infoMessage("view.getInitiatorWWNs().length:"+view.getInitiatorWWNs().length);
					for (int j=0;j<initiatorPortIDs.length;j++) {
						boolean initiatorExists = false;
						String initiatorPortID = (String) initiatorPortIDs[j];
						
						// Requested initiators are matched case-insensitively against the view's
						// WWNs; a request naming an initiator the view lacks fails the whole call.
						for(int k=0; k<view.getInitiatorWWNs().length; k++) {
							String viewPortWWN = view.getInitiatorWWNs()[k];
							if(viewPortWWN.equalsIgnoreCase(initiatorPortID)) {
								InitiatorPortindexes[k]=new Integer(1);
								logger.infoMessage("InitiatorPortindexes[k]:"+k);
								logger.infoMessage("InitiatorPortindexes[k].intValue():"+InitiatorPortindexes[k].intValue());
								initiatorExists = true;
								break;
							}
						}
						
						if(!initiatorExists){
							logger.errorMessage("Requested initiator to be removed "+initiatorPortID+" does not exist in view "+view.getElementName());
							return HIDE_PATHS_INVALID_INITIATOR_PORT_ID;
						}
					}
					// Any initiator of this view that was not named leaves its marker at 0 and
					// clears the all-initiators flag for the whole call.
					for(int m_cnt=0;m_cnt<view.getInitiatorWWNs().length;m_cnt++){
						logger.infoMessage("InitiatorPortindexes[m].intValue():"+InitiatorPortindexes[m_cnt].intValue());
						if (InitiatorPortindexes[m_cnt].intValue()==0) {
							logger.infoMessage("Un present InitiatorPortindexes[m].intValue():"+InitiatorPortindexes[m_cnt].intValue());
							boolInitiatorPortIDsHasAllportWWNs = false;
						}
					}
				}
				
				//Actually remove the LUNs mentioned in the view
				if (lUNames != null && lUNames.length > 0) {
					logger.debug("Number of LUNames passed:"+lUNames.length);
					// The volume presentations for this view are removed before its initiators.
					for (int j=0;j<volumes.size();j++) {
						String volDeviceID = volumes.get(j);
						
						logger.debug("Removing LUN "+volDeviceID+" from EVA host "+view.getElementName()+" on "+systemWWN);
						
						evaBridge.removeVolumePresentation(systemWWN, volDeviceID, deviceID);
					}
				}
				
				//We should also remove the initiator WWN's from the view if requested
				if(initiatorPortIDs!=null && initiatorPortIDs.length>0) {
					logger.debug("Removing initiators "+Arrays.toString(initiatorPortIDs)+" from EVA host "+view.getElementName()+" on "+systemWWN);
					// The caller's initiator IDs go to the bridge as given, in their original
					// case.
					evaBridge.removeInitiatorsFromView(systemWWN, deviceID, initiatorPortIDs);
				}
			}
		} catch(Exception e){
			// Exceptions from lookups or removals become FAILED and skip the clearing of the out
			// parameter.
			logger.errorMessage("",e);
			return HIDE_PATHS_FAILED;
		}
		
		logger.infoMessage("HidePaths completed successfully");
		logger.infoMessage("boolInitiatorPortIDsHasAllportWWNs:"+boolInitiatorPortIDsHasAllportWWNs);
		// When every view's initiators were all named, the ProtocolControllers out value is set to
		// null.
		if (boolInitiatorPortIDsHasAllportWWNs)
		{
			protocolControllers.setValue(null);
		}
		return HIDE_PATHS_SUCCESS;
	}

	/**
	 * Default logical units are not supported. No parameter is read, the job output is left
	 * untouched, and the system is not changed.
	 */
	public UnsignedInt32 ExposeDefaultLUs(CxInstance self, CxOutParameter job,
			Object[] lUNames, Object[] targetPortIDs, Object[] deviceNumbers,
			Object[] deviceAccesses,
			CxOutParameter //(in/out)
			protocolControllers) throws Exception {
		//Default LUs are not supported
		return EXPOSE_DEFAULT_L_US_NOT_SUPPORTED;
	}

	/**
	 * Default logical units are not supported, and the call reads none of its parameters.
	 */
	public UnsignedInt32 HideDefaultLUs(CxInstance self, CxOutParameter job,
			Object[] lUNames, Object[] targetPortIDs,
			CxOutParameter //(in/out)
			protocolControllers) throws Exception {
		//Default LUs are not supported
		return EXPOSE_DEFAULT_L_US_NOT_SUPPORTED;
	}

	public UnsignedInt32 StartService(CxInstance self) throws Exception {
		return null;
	}

	public UnsignedInt32 StopService(CxInstance self) throws Exception {
		return null;
	}

	public UnsignedInt32 RequestStateChange(CxInstance self,
			UnsignedInt16 RequestedState, CxOutParameter Job,
			String TimeoutPeriod) throws Exception {
		return null;
	}

}
