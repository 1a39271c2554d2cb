/*
 * Produces instances of an association class that pairs a storage system instance (GroupComponent)
 * with a disk FC port controller instance (PartComponent). enumerateDirectInstances takes one of
 * three paths from the query condition: a fixed system yields all its ports, a fixed port yields
 * its one system, and no restriction walks every storage system and its ports. Port and system
 * data come from an EVABridge over a SalService. They are turned into referenced instances by
 * DiskPortSCSIProtocolControllerProvider and StorageSystemProvider, and each pair is wrapped by
 * makeInstance and passed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskPortSCSIProtocolControllerSystemDevice;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class DiskPortSCSIProtocolControllerSystemDeviceProvider
	implements Provider, DiskPortSCSIProtocolControllerSystemDevice
{
	private DiskPortSCSIProtocolControllerSystemDeviceProperties props;

  	public DiskPortSCSIProtocolControllerSystemDeviceProvider(CxClass cc)
	{
		this.props = DiskPortSCSIProtocolControllerSystemDeviceProperties.getProperties(cc);
	}

  	public static DiskPortSCSIProtocolControllerSystemDeviceProvider forClass(CxClass cc)
	{
		return (DiskPortSCSIProtocolControllerSystemDeviceProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
		if (cond.hasRestriction(props.groupComponent)) {
			CxInstance ssInst = (CxInstance) cond.getRestriction(props.groupComponent);
			if (ssInst != null) {
				// The system's Name property holds its WWN, which is normalized before it picks
				// the SalService and queries ports.
				String systemWWN = EVABridge.normalizeSystemWWN((String)ssInst.get("Name"));
				// The helper provider is built on the class that the PartComponent reference
				// points to, so its instances match that reference's type.
				DiskPortSCSIProtocolControllerProvider cardProvider =
										new DiskPortSCSIProtocolControllerProvider(props.partComponent.getType().getReferenceClass());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				Collection ports = evaBridge.getDiskFCPorts(systemWWN, null);
				Iterator iterator = ports.iterator();
				while (iterator.hasNext()) {
					DiskFCPortProvider.DiskFCPortData portData = (DiskFCPortProvider.DiskFCPortData)iterator.next();
					CxInstance cardInst = cardProvider.makeInstance(portData);
					// A port for which makeInstance returns null is skipped rather than paired.
					if (cardInst != null) {
						receiver.test(makeInstance(ssInst, cardInst));
					}
				}
			}
		} else if (cond.hasRestriction(props.partComponent)) {
			CxInstance cardInst = (CxInstance) cond.getRestriction(props.partComponent);
			if (cardInst != null) {
				// From the port side the WWN comes from the port instance's SystemName instead.
				String systemWWN = EVABridge.normalizeSystemWWN((String)cardInst.get("SystemName"));
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
				StorageSystemProvider ssProvider = new StorageSystemProvider(props.groupComponent.getType().getReferenceClass());
				CxInstance ssInst = ssProvider.makeInstance(ss);
				if (ssInst != null) {
					receiver.test(makeInstance(ssInst, cardInst));
				}
			}
		} else {
			// With no restriction the no-argument SalService is used, and if it is null nothing is
			// reported.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
				StorageSystemProvider ssProvider = new StorageSystemProvider(props.groupComponent.getType().getReferenceClass());
				DiskPortSCSIProtocolControllerProvider cardProvider =
										new DiskPortSCSIProtocolControllerProvider(props.partComponent.getType().getReferenceClass());
				StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
				for (int i = 0; i < storageSystems.length; i++) {
					StorageSystemProvider.StorageSystemData ss = storageSystems[i];
					CxInstance ssInst = ssProvider.makeInstance(ss);
					if (ssInst != null) {
						// Each system's own WWN is normalized before its ports are fetched, as in
						// the first path.
						String systemWWN = EVABridge.normalizeSystemWWN(ss.getSystemWWN());
						Collection ports = evaBridge.getDiskFCPorts(systemWWN, null);
						Iterator iterator = ports.iterator();
						while (iterator.hasNext()) {
							DiskFCPortProvider.DiskFCPortData portData = (DiskFCPortProvider.DiskFCPortData)iterator.next();
							CxInstance cardInst = cardProvider.makeInstance(portData);
							if (cardInst != null) {
								receiver.test(makeInstance(ssInst, cardInst));
							}
						}
					}
				}
			}
		}
	}

  	protected CxInstance makeInstance(CxInstance ssInst, CxInstance cardInst) {
		// Starting from the class defaults leaves every property other than the two references at
		// its default value.
		Object[] values = props.cc.getDefaultValues();

		props.groupComponent.set(values, ssInst);
		props.partComponent.set(values, cardInst);

		return new CxInstance(props.cc, values);
	}
}
