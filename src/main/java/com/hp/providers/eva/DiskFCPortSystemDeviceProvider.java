/*
 * Enumerates association instances tying a storage processor system (GroupComponent) to each of
 * its disk Fibre Channel ports (PartComponent). Given one end as a restriction, it looks up the
 * other end from the EVA array through an EVABridge on that system's SAL service. Otherwise it
 * walks every controller from the default SAL service and pairs each with all of its ports.
 * makeInstance builds each pair, and each pair goes to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskFCPortSystemDevice;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

/**
 * Provide Disk FC Port System Device information
 * 
 */
public class DiskFCPortSystemDeviceProvider implements Provider, DiskFCPortSystemDevice {
	private DiskFCPortSystemDeviceProperties props;

	/**
	 * Only the association's own handles are cached; the referenced classes are resolved per call
	 * from the property types.
	 */
	public DiskFCPortSystemDeviceProvider( CxClass cc ) {
		this.props = DiskFCPortSystemDeviceProperties.getProperties( cc );
	}

	/**
	 * Return the Provider registered for a particular class.
	 * @param cc Class in question.
	 * @return the class's provider
	 */
	public static DiskFCPortSystemDeviceProvider forClass( CxClass cc ) {
		return (DiskFCPortSystemDeviceProvider)cc.getProvider();
	}

	public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r ) throws Exception {
		if (cond.hasRestriction( props.groupComponent )) {
			// restricted by system
			CxInstance spsInst = (CxInstance)cond.getRestriction( props.groupComponent );
			if (spsInst != null) {
				// System/Controller pair
				 String name = (String)spsInst.get("Name");	
				 // Splits Name at its first dot into system WWN and controller serial, e.g.
				 // "ABC.XY1" gives "ABC" and "XY1"; without a dot, substring throws.
				 String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
				 String serialNumber = name.substring(name.indexOf(".")+1, name.length());
				 
				 DiskFCPortProvider portProvider = new DiskFCPortProvider(props.partComponent.getType().getReferenceClass());
				 SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
				 EVABridge evaBridge = new EVABridge(salService);
				
				Collection ports =  evaBridge.getDiskFCPorts(systemWWN, serialNumber);
				for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
					DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iterator.next();
					// Ports for which the port provider yields null are skipped.
					CxInstance portInst = portProvider.makeInstance(port);
					
					if (portInst != null)
						r.test(makeInstance(spsInst, portInst));									
				}
			}
		} else if (cond.hasRestriction( props.partComponent )) {
			// we're given disk fc port information
			CxInstance portInst = (CxInstance)cond.getRestriction( props.partComponent );
			if (portInst != null) {
				String systemName = (String)portInst.get("SystemName");
				String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
				String serialNumber = systemName.substring(systemName.indexOf(".")+1, systemName.length());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				
				// The port's SystemName selects exactly one controller. Its system instance is
				// built by a StorageProcessorSystemProvider for the GroupComponent class rather
				// than by a card provider.
				StorageProcessorSystemProvider.StorageProcessorSystemData sps = evaBridge.getController(systemWWN, serialNumber);
				StorageProcessorSystemProvider spsProvider = new StorageProcessorSystemProvider(props.groupComponent.getType().getReferenceClass());
				CxInstance spsInst = spsProvider.makeInstance(sps);
				
				if (spsInst != null)
					r.test(makeInstance(spsInst, portInst));	
			}
		} else {
			// Otherwise just publish everything
			SalService salService = EVAConnection.getSalService();
			// No default SAL service means no instances are reported.
			if (salService != null){
				EVABridge evaBridge = new EVABridge(salService);
				StorageProcessorSystemProvider spsProvider = new StorageProcessorSystemProvider(props.groupComponent.getType().getReferenceClass());
				DiskFCPortProvider portProvider = new DiskFCPortProvider(props.partComponent.getType().getReferenceClass());
				
				StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =  evaBridge.getControllers();
				// Loop thru controllers
				for (int i = 0; i < controllers.length; i++) {
					StorageProcessorSystemProvider.StorageProcessorSystemData sps = controllers[i];
					 CxInstance spsInst = spsProvider.makeInstance(sps);
					 // A controller whose instance comes back null is skipped along with all its
					 // ports.
					 if (spsInst != null) {
						 String systemWWN = EVABridge.normalizeSystemWWN(sps.getSystemWWN());
						Collection ports =  evaBridge.getDiskFCPorts(systemWWN, sps.getSerialNumber());
						
						for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
							DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iterator.next();
							CxInstance portInst = portProvider.makeInstance(port);
							
							if (portInst != null)
								r.test(makeInstance(spsInst, portInst));									
						}
					 }
				}
			}
		}
	}
	
	/**
	 * Starts from the class defaults, putting the system in GroupComponent and the port in
	 * PartComponent.
	 */
	protected CxInstance makeInstance(CxInstance spsInst, CxInstance portInst) {
		Object[] o = props.cc.getDefaultValues();
		props.groupComponent.set(o, spsInst);
		props.partComponent.set(o, portInst);
		return new CxInstance( props.cc, o );
	}
}
