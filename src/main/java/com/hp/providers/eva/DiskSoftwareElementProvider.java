/*
 * Reports the firmware of each physical disk in an EVA array as a software element instance.
 * enumerateDirectInstances either parses an InstanceID restriction back into a system WWN and
 * device ID and fetches that one drive, or it fetches all drives. In both cases makeInstance maps
 * the drive's data onto the class properties before the instance goes to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskSoftwareElement;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class DiskSoftwareElementProvider
	implements Provider, DiskSoftwareElement
{
  	private DiskSoftwareElementProperties props;
	private static AppIQLogger logger = AppIQLogger.getLogger(DiskSoftwareElementProvider.class.getName());

  	public DiskSoftwareElementProvider(CxClass cc)
	{
		this.props = DiskSoftwareElementProperties.getProperties(cc);
	}

  	public static DiskSoftwareElementProvider forClass(CxClass cc)
	{
		return (DiskSoftwareElementProvider) cc.getProvider();
	}

  	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
		// The bridge is built over the NORMAL SalService on every call, whichever path follows.
		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
		EVABridge evaBridge = new EVABridge(salService);

		if (null == evaBridge) {
				logger.trace2("Unable to get handle to EVABridge");
				return;
		}

		logger.trace2("BEGIN - enumerateDirectInstances of DiskSoftwareElements");
		if(cond.hasRestriction(props.instanceID)) {
				logger.trace2("Use props.instanceID");
				String instanceId =  (cond.getRestriction(props.instanceID)).toString();
				// The ID has the form that makeInstance writes. For
				// "HPEVA_DiskSoftwareElement.5000ABC.0012" this leaves "5000ABC.0012", deviceId
				// below becomes "0012", and systemWWN becomes the normalized "5000ABC".
				String wwnSerialNumberStr = instanceId.substring(instanceId.indexOf(".") + 1);

				logger.trace2("The instance ID is : " + instanceId);
				String deviceId = instanceId.substring(instanceId.lastIndexOf(".") + 1);
				// If the remaining text has no dot, indexOf returns -1 and substring throws.
				String systemWWN = EVABridge.normalizeSystemWWN(wwnSerialNumberStr.substring(0, wwnSerialNumberStr.indexOf(".")));

				logger.trace2("The system wwn  is : " + systemWWN + "; and the device ID is " + deviceId);

				DiskDriveProvider.DiskDriveData diskDrive = evaBridge.getDiskDrive(systemWWN, deviceId);

				// A drive that the bridge cannot find is logged, and nothing is reported.
				if(null != diskDrive) {
						receiver.test(makeInstance(diskDrive));
				} else {
						logger.trace2("Unable to disk firmware instance - get instance");
				}
		} else {
				logger.trace2("No props.instanceID specified");
				// caller is not subscribed with any specific DiskDrive so provide all DiskDrives
				DiskDriveProvider.DiskDriveData []diskDrives = evaBridge.getDiskDrives();

				// Each drive returned is logged and reported; an empty array reports nothing.
				int numOfDrives = diskDrives.length;
				for(int iLoop = 0; iLoop < numOfDrives; iLoop++) {
						logger.trace2(diskDrives[iLoop].toString());
						CxInstance cxInst = makeInstance(diskDrives[iLoop]);
						if (null != cxInst) {
								receiver.test(cxInst);
						} else {
								logger.trace2("Unable to retrieve Disk Software information - enumerate");
						}
				}
		}

		logger.trace2("END - - enumerateDirectInstances of DiskSoftwareElements");
	}

  	public CxInstance makeInstance(DiskDriveProvider.DiskDriveData diskDrive)
	{
		logger.trace2("makeInstance of DiskSoftwareElement");
		Object[] values = props.cc.getDefaultValues();
		String systemWWN = diskDrive.getSystemWWN();
		// The drive's node WWID serves as the element's serial number.
		String serialNumber = diskDrive.getNodeWWID();
		String deviceId = diskDrive.getDeviceID();

		// The ID joins the class name, system WWN and device ID with dots, which is the layout the
		// restriction path parses back.
		props.instanceID.set(values, "HPEVA_DiskSoftwareElement." + systemWWN + "." + deviceId);
		props.caption.set(values, "Firmware of the physical disk");
		props.description.set(values, "Firmware of the physical disk");
		props.versionString.set(values, diskDrive.getFirmwareVersion());
		props.elementName.set(values, diskDrive.getElementName());
		props.manufacturer.set(values, diskDrive.getVendor());
		props.status.set(values, diskDrive.getStatus());
		// Classification and its description are single-element arrays with matching positions.
		props.classifications.set(values, new UnsignedInt16 [] {CLASSIFICATIONS_FIRMWARE});
		props.classificationDescriptions.set(values, new String [] {"Firmware"});
		props.serialNumber.set(values, serialNumber);

		logger.trace2("The properties of the disk drive are : " + diskDrive.toString());
		return new CxInstance(props.cc, values);
	}
}
