package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.cxws.exceptions.OperationTimeoutException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.LunMaskPrivilegeService;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.PrivilegeManagementService;
import net.calleno.cim.dmtf.Service;

/**
 * Implements HPEVA_LunMaskPrivilegeService which exposes the Assign and Remove
 * Access methods for front-end Views on EVA Arrays
 * 
 */
public class LunMaskPrivilegeServiceProvider implements Provider,
		LunMaskPrivilegeService,  
		PrivilegeManagementService.MethodChangeAccess,  // Not yet implemented
		PrivilegeManagementService.MethodShowAccess,    // Not yet implemented
		PrivilegeManagementService.MethodAssignAccess, 
		PrivilegeManagementService.MethodRemoveAccess, 
		Service.MethodStartService,                     // Not yet implemented
		Service.MethodStopService,                      // Not yet implemented
		EnabledLogicalElement.MethodRequestStateChange  // Not yet implemented
{
	private LunMaskPrivilegeServiceProperties props;
	private static AppIQLogger logger = AppIQLogger.getLogger(LunMaskPrivilegeServiceProvider.class.getName());
	
	/** New provider for this class -- called by CXWS */
	public LunMaskPrivilegeServiceProvider(CxClass cc) {
		props = LunMaskPrivilegeServiceProperties.getProperties(cc);
	}

	/** Returns the provider registered for this class */
	public static LunMaskPrivilegeServiceProvider forClass(CxClass cc) {
		return (LunMaskPrivilegeServiceProvider) cc.getProvider();
	}
	
	/**
     * This method is called to instantiate an instance for each storage system on the array
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception 
    {
        //If the system name is included as part of the connection filter, then get it and list only the
        //service associated with it.
        if(cond.hasRestriction(props.systemName)) {
            String systemWWN = (String) cond.getRestriction(props.systemName);
            
            CxInstance instance = makeInstance(systemWWN);
            if(instance != null) 
            {
                r.test(instance);
            }
        }
        else { 
            // list all the privilege management services for all storage systems
            SalService service = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
        
            if (service != null) {
                EVABridge evaBridge = new EVABridge(service);
        
                Collection systemWWNs = evaBridge.getSystemWWNs();
        
                Iterator iterator = systemWWNs.iterator();
                while (iterator.hasNext()) {
        
                    String systemWWN = EVABridge
                            .normalizeSystemWWN((String) iterator.next());

                    // create an instance we will send back per storage system
                    CxInstance instance = makeInstance(systemWWN);
                    if(instance != null) 
                    {
                        r.test(instance);
                    }
                }
            }
        }
    }

    /**
     * Create an instance for the specified storage system
     */
    public CxInstance makeInstance(String systemWWN) 
    {
        Object[] values = props.cc.getDefaultValues();

        props.name.set(values, "HPEVA_LunMaskPrivilegeService." + systemWWN);
        props.creationClassName.set(values, "HPEVA_LunMaskPrivilegeService");
        props.systemName.set(values, systemWWN);
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.elementName.set(values, systemWWN);
        props.description.set(values, "The privilege management service manages the assigning of access to the IO initiators");
        props.caption.set(values, "EVA Privilege Management Service for " + systemWWN); 
        props.started.set(values, Boolean.TRUE);
        props.startMode.set(values, "Automatic");
        
        return new CxInstance(props.cc, values);
    }

	public UnsignedInt32 ChangeAccess(CxInstance self, CxInstance subject,
			CxInstance target, Object[] propagationPolicies,
			CxOutParameter privileges) throws Exception {
		return null;
	}

	public UnsignedInt32 ShowAccess(CxInstance self, CxInstance subject,
			CxInstance target, CxOutParameter outSubjects,
			CxOutParameter outTargets, CxOutParameter privileges)
			throws Exception {
		return null;
	}

	/*
	 * This method assigns an initiator access to a View (mask)
	 * 
	 * @param self the privilege management service responsible for communicating the assignment
	 * @param subject the representation of the initiator whose access will be granted
	 * @param privilegeGranted must be TRUE; only granting access is supported
	 * @param activities array of unsigned integer(s) that make up the potential activities allowed for the initiator
	 * @param activityQualifiers array of unsigned integer(s) that qualify and refine the activities mentioned 
	 * 	// for the EVA this parameter does not apply 
	 * @param qualifierFormats array of unsigned integer(s) specifying the format of the activityQualifiers being passed in
	 *  // for the EVA this parameter does not apply
	 * @param target the View to be modified to allow access
	 * @param privilege the ProtocolControllerAuthorizedPrivilege associated with the View
	 */
	
	public UnsignedInt32 AssignAccess(CxInstance self, CxInstance subject,
			Boolean privilegeGranted, Object[] activities, Object[] activityQualifiers,
			Object[] qualifierFormats, CxInstance target,
			CxOutParameter privilege) throws Exception 
	{
        logger.debug("Entering AssignAccess");

		// check to see if any of the required parameters are missing
		if(target == null)
		{
			logger.errorMessage("AssignAccess called with invalid parameters, Target is a required parameter");
			return ASSIGN_ACCESS_INVALID_PARAMETER;
		}
		if(subject == null)
		{
			logger.errorMessage("AssignAccess called with invalid parameters, Subject is a required parameter");
			return ASSIGN_ACCESS_INVALID_PARAMETER;
		}
		// currently we only support setting the PrivilegeGranted to TRUE
		if(privilegeGranted != null && privilegeGranted.booleanValue() == true)
		{			
	        String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
	        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
	        String cimomUserName = CimomContext.getContext().getUserName();
	        EVABridge evaBridge = new EVABridge(salService, cimomUserName);
	        
	        // check to see if we were passed in a valid ProtocolController
	        String viewDeviceID = (String) target.get("DeviceID");
    		ViewProtocolControllerProvider.ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewDeviceID);
    		if(view == null)
    		{
    			// protocol controller provided was not found
    			logger.errorMessage("AssignAccess called with invalid parameters, cannot find protocol controller: "
    					+ target.getObjectPathString() + " for storage system " + systemWWN);
    			return ASSIGN_ACCESS_INVALID_PARAMETER;
    		}
    		else
    		{
    			if(view.getInitiatorWWNs().length > 1)
    			{
        			logger.errorMessage("AssignAccess called with invalid parameters, a view can have at most 2 initiators assigned to it");
        			return ASSIGN_ACCESS_INVALID_PARAMETER;
    			}
    		}
    		
    		// check to see if we were passed in a valid StorageHardwareID(SHWID)
    		logger.trace2("Subject param is: " + subject.getObjectPathString());
    		// normalize the port WWN from the InstanceID
    		String subjectInstanceID = (String) subject.get("InstanceID");
    		String portWWN = subjectInstanceID.substring(subjectInstanceID.indexOf(".")+1, subjectInstanceID.length());
    		StorageHardwareIDProvider.StorageHardwareIDData shwid = evaBridge.getStorageHardwareID(systemWWN, portWWN);
    		if(shwid == null)
    		{
    			// shwid provided was not found
    			logger.errorMessage("AssignAccess called with invalid parameters, cannot find subject: "
    					+ subject.getObjectPathString() + " for storage system " + systemWWN);
    			return ASSIGN_ACCESS_INVALID_PARAMETER;
    		}
    		else
    		{
    			if(initiatorExistsInView(systemWWN, portWWN))
    			{
        			logger.errorMessage("AssignAccess called with invalid parameters, initiator: "
        					+ portWWN + " already exists in another view for storage system " + systemWWN);
        			return ASSIGN_ACCESS_INVALID_PARAMETER;
    			}
    		}
    		
    		// check to see if we were passed in a valid privilege reference 
    		CxInstance privInstance = (CxInstance) privilege.getValue();
    		logger.trace2("Privilege parameter is: " + privInstance.getObjectPathString());
    		// normalize the device ID from the InstanceID
    		String privInstanceID = (String) privInstance.get("InstanceID");
    		String privName = privInstanceID.substring(privInstanceID.indexOf(".")+1, privInstanceID.length());
    		String privSystemWWN = EVABridge.normalizeSystemWWN(privInstanceID.substring(0, privInstanceID.indexOf(".")));
    		// make sure that this is really the template Privilege for the systemWWN
    		if(privName.equals("$$TEMPLATE$$") &&
    				privSystemWWN.equals(systemWWN))
    		{
    			// check if we were passed in the proper activities read and write to enumerate access
    			boolean hasReadPrivilege = false;
    			boolean hasWritePrivilege = false;
    			for(int i = 0; i < activities.length; i++)
    			{
    				UnsignedInt16 activity = (UnsignedInt16)activities[i];
    				if(activity.equals(ACTIVITIES_READ))
    				{
    					hasReadPrivilege = true;
    				}
    				else if (activity.equals(ACTIVITIES_WRITE))
    				{
    					hasWritePrivilege = true;
    				}
    			}
    			
    			if(hasReadPrivilege && hasWritePrivilege)
    			{
        			// all of the required parameters have been provided

        			// assign access for the initator in the view in which this eva storage 
    	            // processor belongs (does not check for the pattern $$<host>$$ in the view name
     			
    	            if(!evaBridge.addInitiatorsToView(systemWWN, viewDeviceID, new String[]{portWWN})) 
                    {
                        logger.errorMessage("Unable to add the specified initiator to the view");
                        return ASSIGN_ACCESS_FAILED;
                    }
                    
                    // return the authorized privilege instance for the view
                    // in the out parameter privilege
                    CxClass cxClass = CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_AuthorizedPrivilege");
                    AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(cxClass);
                    CxInstance outPrivInst = privProvider.makeInstance(view);
                    privilege.setValue(outPrivInst);
                    
                    // remove the old non-persistant storage hardware id info
                    StorageHardwareIDManagementServiceProvider.removeNonPersistantHardwareID(EVABridge.normalizeSystemWWN(systemWWN), portWWN);
    				return ASSIGN_ACCESS_SUCCESS;
    			}
    			else
    			{
        			logger.errorMessage("AssignAccess called with invalid parameters, Activities must include Read and Write privileges");
        			return ASSIGN_ACCESS_INVALID_PARAMETER;
    			}
    		}
    		else
    		{
    			logger.errorMessage("AssignAccess called with invalid parameters, Privilege must be the template privilege for storage system " + systemWWN);
    			return ASSIGN_ACCESS_INVALID_PARAMETER;
    		}
		}
		else
		{
			logger.errorMessage("Invalid PrivilegeGranted parameter, parameter is required and must be set to TRUE");
			return ASSIGN_ACCESS_INVALID_PARAMETER;
		}
	}

	/**
	 * This method will determine if an initiator exists in any view of this array
	 * @param systemWWN - the array in which the search be performed
	 * @param portWWN - the initiator search string
	 * @return true if the initiator exists
	 * @throws OperationTimeoutException
	 */
	private boolean initiatorExistsInView(String systemWWN, String portWWN)
			throws OperationTimeoutException 
	{
		SalService service = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
		EVABridge evaBridge = new EVABridge(service);
		
		ViewProtocolControllerProvider.ViewProtocolControllerData[] views = evaBridge.getFrontEndViews(systemWWN);
		
		for(int i = 0; i < views.length; i++)
		{
			ViewProtocolControllerProvider.ViewProtocolControllerData view = views[i];
			for(int j = 0; j < view.getInitiatorWWNs().length; j++)
			{
				if(view.getInitiatorWWNs()[j].equals(portWWN))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method removes an initiator from an existing view. Currently for EVA,
	 *  if only one initiator exists in the view, then it cannot be removed.
	 *  
	 */
	public UnsignedInt32 RemoveAccess(CxInstance self, CxInstance subject,
			CxInstance privilege, CxInstance target) throws Exception 
	{
        logger.debug("Entering RemoveAccess");
        
        // all parameters are required
		if(target == null)
		{
			logger.errorMessage("RemoveAccess called with invalid parameters, Target is a required parameter");
			return REMOVE_ACCESS_NULL_PARAMETER_NOT_SUPPORTED;
		}
		if(subject == null)
		{
			logger.errorMessage("RemoveAccess called with invalid parameters, Subject is a required parameter");
			return REMOVE_ACCESS_NULL_PARAMETER_NOT_SUPPORTED;
		}
		if(privilege == null)
		{
			logger.errorMessage("RemoveAccess called with invalid parameters, Privilege is a required parameter");
			return REMOVE_ACCESS_NULL_PARAMETER_NOT_SUPPORTED;
		}
		
		try 
		{
			String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			String cimomUserName = CimomContext.getContext().getUserName();
			EVABridge evaBridge = new EVABridge(salService, cimomUserName);
		
			// target is the protocol controller of the view
			// Now, check if the View device ID is valid in the system
			logger.trace2("Target param is: " + target.getObjectPathString());
			String viewDeviceID = (String) target.get("DeviceID");
    		ViewProtocolControllerProvider.ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewDeviceID);
    		if(view == null)
    		{
    			// view is provided was not found
    			logger.errorMessage("RemoveAccess called with invalid parameters, cannot find protocol controller: "
    					+ target.getObjectPathString() + " for storage system " + systemWWN);
    			return REMOVE_ACCESS_INVALID_PARAMETER;
    		}
    		else
    		{
        		if(view.getInitiatorWWNs().length == 1)
        		{
        			// SPCAllowNoInitiators=false
        			logger.errorMessage("RemoveAccess called with invalid parameters, cannot remove an initiator from a view " +
        					" that only has 1 port assigned to it: SPCAllowNoInitiators=false");
        			return REMOVE_ACCESS_INVALID_PARAMETER;
        		}
    		}
    		
    		// check to see if we were passed in a valid StorageHardwareID(SHWID)
    		logger.trace2("Subject param is: " + subject.getObjectPathString());
    		// normalize the port WWN from the InstanceID
    		String subjectInstanceID = (String) subject.get("InstanceID");
    		String portWWN = subjectInstanceID.substring(subjectInstanceID.indexOf(".")+1, subjectInstanceID.length());
    		StorageHardwareIDProvider.StorageHardwareIDData shwid = evaBridge.getStorageHardwareID(systemWWN, portWWN);
    		if(shwid == null)
    		{
    			// shwid is provided was not found
    			logger.errorMessage("RemoveAccess called with invalid parameters, cannot find subject: "
    					+ subject.getObjectPathString() + " for storage system " + systemWWN);
    			return REMOVE_ACCESS_INVALID_PARAMETER;
    		}

    		// check to see if we were passed in a valid privilege reference that matches with the View
    		logger.trace2("Privilege parameter is: " + privilege.getObjectPathString());
    		// normalize the device ID from the InstanceID
    		String privInstanceID = (String) privilege.get("InstanceID");
    		String privName = privInstanceID.substring(privInstanceID.indexOf(".")+1, privInstanceID.length());
    		String privSystemWWN = privInstanceID.substring(0, privInstanceID.indexOf("."));
    		// make sure that this is really the Privilege for the view and system
    		if(!privName.equals(view.getDeviceID()) ||
    				!privSystemWWN.equals(view.getSystemWWN()))
    		{
    			logger.errorMessage("RemoveAccess called with invalid parameters, Privilege does not match with Subject parameter");
    			return REMOVE_ACCESS_INVALID_PARAMETER;
    		}

    		// check to see if the view even contains the subject
    		boolean initiatorExists = false;
    		for(int i = 0; i < view.getInitiatorWWNs().length; i++)
    		{
    			String viewPortWWN = view.getInitiatorWWNs()[i];
            	if(viewPortWWN.equalsIgnoreCase(portWWN))
            	{
            		initiatorExists = true;
            		break;
            	}
    		}

    		if(!initiatorExists)
    		{
    			logger.errorMessage("RemoveAccess called with invalid parameters, the requested initiator to be removed "
    					+ portWWN + " does not exist in view " + view.getElementName());
            	return REMOVE_ACCESS_INVALID_PARAMETER;
    		}
    		
			if (!evaBridge.removeInitiatorsFromView(systemWWN, viewDeviceID, new String[] { portWWN }))
			{
				logger.errorMessage("Unable to remove the specified initiator from the view");
				return REMOVE_ACCESS_FAILED;
			}
		} 
		catch (Exception e) 
		{
			logger.errorMessage(
					"Unexpected exception caught while trying to remove initiator access to a view", e);
			return REMOVE_ACCESS_UNSPECIFIED_ERROR; 
		}

        logger.debug("Exiting RemoveAccess");
		return REMOVE_ACCESS_SUCCESS;
	}

	public UnsignedInt32 StartService(CxInstance self) throws Exception {
		return null;
	}

	public UnsignedInt32 StopService(CxInstance self) throws Exception {
		return null;
	}

	public UnsignedInt32 RequestStateChange(CxInstance self,
			UnsignedInt16 requestedState, CxOutParameter job, String timeoutPeriod)
			throws Exception {
		return null;
	}

}
