/*
 * Builds association instances linking a storage hardware ID (managed element) to the client
 * setting data that describes its host OS type, marked current and not default, and passes each to
 * the receiver. The setting side comes from one of two sources on a hardware ID record. If the
 * record has a host-mode string, getOSMode maps it to an OS type and
 * StorageClientSettingDataProvider builds a setting for the system and that type. Otherwise the
 * setting instance already attached to the record is used. The condition picks the path: a
 * restricted hardware ID, a restricted setting whose system and OS type are parsed from its
 * InstanceID, or all hardware IDs.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HardwareIDElementSettingData;
import com.hp.cim.eva.ViewProtocolController;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class HardwareIDElementSettingDataProvider implements Provider, HardwareIDElementSettingData 
{
	private HardwareIDElementSettingDataProperties props;
	/**
	 * Properties of the classes at each end of the association, resolved in the constructor from
	 * the reference types of the two association properties.
	 */
	private StorageHardwareIDProperties managedElementProps;
	private StorageClientSettingDataProperties settingDataProps;
	
	private static AppIQLogger logger = AppIQLogger.getLogger( HardwareIDElementSettingDataProvider.class.getName() );
	
	/**
	 *	Constructor.
	 *	Store references to the properties of the class, cc.
	 */
	public HardwareIDElementSettingDataProvider( CxClass cc ) {
		this.props = HardwareIDElementSettingDataProperties.getProperties(cc);
		this.managedElementProps = 
			StorageHardwareIDProperties.getProperties(props.managedElement.getType().getReferenceClass());
		this.settingDataProps =
			StorageClientSettingDataProperties.getProperties(props.settingData.getType().getReferenceClass());
	}

	/**
	 *	Method to get a reference to the provider for this class.
	 */
	public static HardwareIDElementSettingDataProvider forClass(CxClass cc) {
		return (HardwareIDElementSettingDataProvider) cc.getProvider();
	}
	
	public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r ) throws Exception {
		logger.trace2("HardwareIDElementSettingDataProvider.enumerateDirectInstances BEGIN - enumerateDirectInstances of HardwareIDElementSettingDataProvider");
		
		/*-----------------------------------------------------------
		 * Case : Restricted on ManagedElement
		 *-----------------------------------------------------------
		 */
		if (cond.hasRestriction(props.managedElement)) {
			logger.trace2("COND - managedElement - HPEVA_StorageHardwareID");
			CxInstance hardwareIDInst = (CxInstance)cond.getRestriction(props.managedElement);
			if (hardwareIDInst != null) {
				String instanceID = (String)hardwareIDInst.get("InstanceID");
				if (instanceID == null) {
					logger.errorMessage("Cannot get the instanceID for the Given StorageHardwareID");
					return;
				}
				// The InstanceID is read as system WWN, then a dot, then port WWN, e.g. "S1.P9"
				// gives system "S1" and port "P9"; the port takes everything after the first dot.
				String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0,instanceID.indexOf(".")));
				String portWWN = instanceID.substring((instanceID.indexOf(".")+1),instanceID.length());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				// The host mode comes from the array's record for this port, found by system and
				// port WWN, not from the passed instance.
				StorageHardwareIDProvider.StorageHardwareIDData shwid = evaBridge.getStorageHardwareID(systemWWN,portWWN);
				if (shwid == null) {
					logger.errorMessage("Could not get the StorageHardwareID for the given SS"+systemWWN+"and port:"+portWWN);
					return;
				}
				CxInstance settingInstances = null;
				// A host-mode string takes precedence; the record's stored setting instance is
				// used only when there is no host mode, and having neither ends the call.
				if (shwid.getOSMode() != null) {
					UnsignedInt16 osmode = getOSMode(shwid.getOSMode());
					StorageClientSettingDataProvider settingProvider = new StorageClientSettingDataProvider( props.settingData.getType().getReferenceClass() );
					settingInstances = settingProvider.makeInstance(shwid.getSystemWWN(),osmode,null);
				} else {
					if (shwid.getSettingInstance() == null) {
						logger.errorMessage("Could not get the hostmode for the given hardwareid");
						return;
					}
					settingInstances = shwid.getSettingInstance();
				}
				if (settingInstances != null) {
					// Instantiate our instance and test it using the receiver 
					r.test(makeInstance(hardwareIDInst,settingInstances));
				} else {
					logger.errorMessage("There is some problem in getting/creating the StoageHardWareID"+instanceID);
				}
			}
		}
		/*-----------------------------------------------------------
		 * Case : Restricted on SettingData
		 *-----------------------------------------------------------
		 */
		else if (cond.hasRestriction(props.settingData)) {
			logger.trace2("COND - settingData - StorageClientSettingData ");
			CxInstance settingInst = (CxInstance)cond.getRestriction(props.settingData);
			if (settingInst != null) {
				String instanceID = (String)settingInst.get("InstanceID");
				if (instanceID == null) {
					logger.errorMessage("Could not get the instanceID for the Given StorageClientSettingData");
					return;
				}
                // The setting InstanceID needs at least two dots: the text between the first and
                // second is the system WWN and the rest is the OS type number, e.g. "C.S1.7" gives
                // system "S1" and type "7".
                String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".")+1,instanceID.indexOf(".",instanceID.indexOf(".")+1)));
                String osmodestr = instanceID.substring(instanceID.indexOf(".",instanceID.indexOf(".")+1)+1,instanceID.length());
                UnsignedInt16 osmodeOfSetting = new UnsignedInt16(osmodestr);
				if (osmodeOfSetting == null) {
					logger.errorMessage("could not get the OS mode of the settings passed");
					return;
				}
				// Unlike the managed-element branch, the default connection is used here, with no
				// system WWN passed.
				SalService salService = EVAConnection.getSalService();
				if (salService != null )
				{
					EVABridge evaBridge = new EVABridge(salService);
					StorageHardwareIDProvider hardwareIDProvider = new StorageHardwareIDProvider( props.managedElement.getType().getReferenceClass() );
					StorageHardwareIDProvider.StorageHardwareIDData[] hwIDs = evaBridge.getStorageHardwareIDs(systemWWN);
					if (hwIDs == null) {
						logger.errorMessage("Could not get the hardwareIDs");
						return;
					}
					logger.errorMessage("hwIDs.lengths:" +hwIDs.length);
					for( int i=0; i < hwIDs.length; i++ ) {
						// A hardware ID matches when its OS type equals the setting's, taken from
						// its host mode if present, else from its stored setting; a record with
						// neither never matches and is skipped.
						boolean isValidOSMode = false;
						if (hwIDs[i].getOSMode() != null) {
							isValidOSMode = (getOSMode(hwIDs[i].getOSMode())).equals(osmodeOfSetting);
						} else if (hwIDs[i].getSettingInstance() != null) {
							// Only the first ClientTypes entry of the stored setting is compared.
							UnsignedInt16 clientSettingType = ((UnsignedInt16[])hwIDs[i].getSettingInstance().get("ClientTypes"))[0];
							isValidOSMode = clientSettingType.equals(osmodeOfSetting);
						} else {
							logger.errorMessage("Could not get the OS mode");
						}
						if (isValidOSMode)
						{
							CxInstance hardwareIDInst = hardwareIDProvider.makeInstance( hwIDs[ i ] );
							if (hardwareIDInst == null) {
								logger.errorMessage("Could not create the hardwareID instance");
								// Returning here ends the whole enumeration, so any matching
								// hardware IDs later in the array are never reported.
								return;
							}
							r.test(makeInstance(hardwareIDInst,settingInst));
		                } 
					}
				}
			}
		}
		/*-----------------------------------------------------------
		 * Case : If no restrictions are set
		 *-----------------------------------------------------------
		 */
		else {
			logger.trace2("COND - none");
			SalService salService = EVAConnection.getSalService();
			if (salService != null ) {
				EVABridge evaBridge = new EVABridge(salService);
				StorageHardwareIDProvider hardwareIDProvider = new StorageHardwareIDProvider( props.managedElement.getType().getReferenceClass() );
				StorageClientSettingDataProvider settingProvider = new StorageClientSettingDataProvider( props.settingData.getType().getReferenceClass() );
				StorageHardwareIDProvider.StorageHardwareIDData[] hwIDs = evaBridge.getStorageHardwareIDs();
				for( int i=0; i < hwIDs.length; i++ ) {
					CxInstance hardwareIDInst = hardwareIDProvider.makeInstance( hwIDs[ i ] );
					if (hardwareIDInst == null) {
						logger.errorMessage("Could not create the hardwareID instance");
						// As in the setting branch, one hardware ID that cannot be built stops the
						// enumeration for all the rest.
						return;
					}
					CxInstance settingInstances = null;
					if (hwIDs[i].getOSMode() != null) {
						UnsignedInt16 osmode = getOSMode(hwIDs[i].getOSMode());
						settingInstances = settingProvider.makeInstance(hwIDs[i].getSystemWWN(),osmode,null);
					} else {
						if (hwIDs[i].getSettingInstance() == null) {
							logger.errorMessage("Could not get the hostmode for the given hardwareid");
							// A record with neither host mode nor stored setting is skipped alone,
							// unlike a failed hardware ID above, which ends the loop.
							continue;
						}
						settingInstances = hwIDs[i].getSettingInstance();
					}
					if (settingInstances != null) {
						r.test(makeInstance( hardwareIDInst, settingInstances ));
					} else
						logger.errorMessage("Could not create the setting instance");
				}
			}
    	}
		logger.trace2("END - enumerateDirectInstances of InitiatorElementSetting");
	}

	/**
	 * Fills the two references and fixes IsCurrent to current and IsDefault to not default, over
	 * the class defaults, for every instance any branch emits.
	 */
	protected CxInstance makeInstance(CxInstance ssInst, CxInstance settingInst ) {
		logger.trace2("Entered HardwareIDElementSettingDataProvider.makeInstance");
		Object values[] = props.cc.getDefaultValues();
		props.managedElement.set(values, ssInst);
		props.settingData.set(values, settingInst);
		props.isCurrent.set(values, IS_CURRENT_IS_CURRENT);
		props.isDefault.set(values, IS_DEFAULT_IS_NOT_DEFAULT);
		logger.trace2("Exiting HardwareIDElementSettingDataProvider.makeInstance");
		return new CxInstance( props.cc, values);
	}
	
	/**
	 * Maps a host-mode string to an OS type constant by case-insensitive match, e.g. "HPUX" gives
	 * OS_TYPE_HPUX; callers check the string is non-null first, because equalsIgnoreCase on a null
	 * string would throw.
	 */
	protected UnsignedInt16 getOSMode(String hostMode) {
		logger.trace2("Entered HardwareIDElementSettingDataProvider.getOSMode");
    	UnsignedInt16 osmode = new UnsignedInt16(0);
    	if(hostMode.equalsIgnoreCase("mswindows")){
			osmode = ViewProtocolController.OS_TYPE_MICROSOFT_WINDOWS;
		} else if(hostMode.equalsIgnoreCase("hpux")){
			osmode = ViewProtocolController.OS_TYPE_HPUX;
		} else if(hostMode.equalsIgnoreCase("sunsolaris")){
			osmode = ViewProtocolController.OS_TYPE_SOLARIS;
		} else if(hostMode.equalsIgnoreCase("ibmaix")){
			osmode = ViewProtocolController.OS_TYPE_AIX;
		} else if(hostMode.equalsIgnoreCase("linux")){
			osmode = ViewProtocolController.OS_TYPE_LINUX;
		} else if(hostMode.equalsIgnoreCase("vms")){
			osmode = ViewProtocolController.OS_TYPE_OPEN_VMS;
		} else if(hostMode.equalsIgnoreCase("true64")){
			osmode = ViewProtocolController.OS_TYPE_TRU64;
		} else if(hostMode.equalsIgnoreCase("unknown")){
			osmode = ViewProtocolController.OS_TYPE_UNKNOWN;
		}else if(hostMode.equalsIgnoreCase("custom")){
			osmode = ViewProtocolController.OS_TYPE_OTHER;
		} else {
			logger.infoMessage("Unrecognized client setting type: " + hostMode);
			osmode = ViewProtocolController.OS_TYPE_UNKNOWN;
		}
		logger.trace2("Exiting HardwareIDElementSettingDataProvider.getOSMode");
    	return osmode;
	}
}
