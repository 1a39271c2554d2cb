/*
 * Enumerates association instances that pair an FC port (Antecedent) with a SCSI protocol endpoint
 * (Dependent) on an EVA array. If the Dependent reference is restricted, the endpoint Name is
 * parsed into array WWN, serial number and port name, and the matching host or disk port is
 * fetched. If the Antecedent reference is restricted, the port's SystemName and ElementName are
 * parsed to fetch the matching endpoint. Otherwise every endpoint the bridge returns is paired
 * with its port, and each pair is built by makeInstance and handed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DeviceSAPImplementationForFCPort;
import com.hp.nss.sal.SalService;

public class DeviceSAPImplementationForFCPortProvider implements
		Provider, DeviceSAPImplementationForFCPort {

	/**
	 * Property-handle caches for this association class and for the classes its two references
	 * point to; the constructor resolves them once.
	 */
	private DeviceSAPImplementationForFCPortProperties props;
	private FCPortProperties antecedentProps;
	private ServiceAccessPointProperties dependentProps;
	private static AppIQLogger logger = AppIQLogger
			.getLogger(DeviceSAPImplementationForFCPortProvider.class.getName());

	/**
	 * The cache for cc is resolved first because its Antecedent and Dependent handles supply the
	 * referenced classes for the other two caches.
	 */
	public DeviceSAPImplementationForFCPortProvider(CxClass cc) {
		this.props = DeviceSAPImplementationForFCPortProperties.getProperties(cc);
		this.antecedentProps = FCPortProperties.getProperties(
				props.antecedent.getType().getReferenceClass());
		this.dependentProps = ServiceAccessPointProperties.getProperties(
				this.props.dependent.getType().getReferenceClass());
	}

	/**
	 * Returns the provider already registered on cc; the cast throws ClassCastException if that
	 * provider is of another type.
	 */
	public static DeviceSAPImplementationForFCPortProvider forClass(CxClass cc) {
		return (DeviceSAPImplementationForFCPortProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond,
			InstanceReceiver r) throws Exception {

		// The Dependent restriction is checked first, so when both references are restricted the
		// Antecedent one is ignored.
		if (cond.hasRestriction(this.props.dependent)) {

			CxInstance spcInst = (CxInstance) cond.getRestriction(this.props.dependent);
			if (spcInst != null) {
				String name =(String) spcInst.get("Name");
				// The endpoint Name is expected to have three dot-separated parts: WWN, serial
				// number and port name. "A.B.C" gives three parts; "A.B" or "A.B.C.D" is logged
				// and enumerates nothing.
				String [] arr = name.split("\\.");
				if (arr == null || arr.length != 3) {
					logger.errorMessage("DeviceSAPImplementationForFCPortProvider Name is not found after parsing name in DeviceSAPImplementationForFCPortProvider.");
					logger.trace2("Exiting DeviceSAPImplementationForFCPortProvider.enumerateDirectInstances function.");
					return;
				}
				String systemWWN = EVABridge.normalizeSystemWWN(arr[0]);
				String serialNumber = arr[1];	
				String portName = arr[2];	
					
                                // check if the portName contains "loop"  
                                if( !portName.toLowerCase().contains("loop") ) {        
                                        //retrieve the host port
                                        CxClass HostFCPortCls = this.props.cc.getNamespace().getExpectedClass("HPEVA_HostFCPort");
                                        // Port names that do not contain "loop" in any letter case
                                        // are taken as host ports. A SAL service for the array WWN
                                        // backs an EVABridge that looks the port up by WWN, serial
                                        // number and name.
                                        HostFCPortProvider portProvider = HostFCPortProvider.forClass(HostFCPortCls);
                                        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                                        EVABridge evaBridge  = new EVABridge(salService);	
								        HostFCPortProvider.HostFCPortData  port =  evaBridge.getHostFCPortByName(systemWWN, serialNumber, portName);
								        CxInstance portInst = portProvider.makeInstance(port);
                                        // A null port instance means no association is emitted for
                                        // this endpoint.
                                        if (portInst != null) {
                                            	CxInstance inst = makeInstance(spcInst, portInst);
                                            	r.test(inst);
                                        }

                                } else {
                                        //retrieve disk port
                                        CxClass DiskFCPortCls = this.props.cc.getNamespace().getExpectedClass("HPEVA_DiskFCPort");
                                        // Names containing "loop", such as "Loop1" or "LOOP1", are
                                        // taken as disk ports and looked up the same way.
                                        DiskFCPortProvider portProvider = DiskFCPortProvider.forClass(DiskFCPortCls);
                                        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                                        EVABridge evaBridge  = new EVABridge(salService);
                                        DiskFCPortProvider.DiskFCPortData  port =  evaBridge.getDiskFCPortByName(systemWWN, serialNumber, portName);
                                        CxInstance portInst = portProvider.makeInstance(port);
                                        if (portInst != null) {
                                                CxInstance inst = makeInstance(spcInst, portInst);
                                                r.test(inst);
                                        }       
                                }
								
			}	
		}

		else if (cond.hasRestriction(props.antecedent)) {
			// antecedent port may be : HostFCPort or DiskFCPort
			CxInstance portInst = (CxInstance)cond.getRestriction(props.antecedent);
				if( null != portInst ) {
					// Retrieve the parent
					String systemName =(String) portInst.get("SystemName");
					// SystemName is split at its first dot. "W.S" gives WWN "W" and serial "S",
					// and "W.S.X" gives serial "S.X". A SystemName with no dot makes substring(0,
					// -1) throw.
					String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
					String serialNumber = systemName.substring(systemName.indexOf(".") + 1, systemName.length());
					String elementName = (String) portInst.get("ElementName");
				    // The port name is whatever follows the first dot of ElementName. With no dot,
				    // indexOf returns -1, so the start index is 0 and the whole ElementName is
				    // used.
				    String portName = elementName.substring(elementName.indexOf(".") + 1, elementName.length());
					// retrieve the SCSI protocol end point
					SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                                        systemWWN);
					EVABridge evaBridge = new EVABridge(salService);
					SCSIProtocolEndPointProvider.SCSIProtocolEndPointData spc =
							evaBridge.getSCSIProtocolEndPoint(systemWWN, serialNumber, portName);
					// A new endpoint provider is built for the Dependent's referenced class on
					// each call; here it only turns spc into an instance.
					SCSIProtocolEndPointProvider spcProvider = new SCSIProtocolEndPointProvider(this.props.dependent.getType().getReferenceClass());
					CxInstance spcInst = spcProvider.makeInstance(spc);
					if (spcInst != null) {
						CxInstance inst = makeInstance(spcInst, portInst);
						r.test(inst);
					}
				}
		} else {
			// With neither reference restricted, the no-argument SAL service is used, and a null
			// service means nothing is enumerated.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
 				// The endpoint provider and both port providers are obtained once, before the
 				// loop, and reused for every endpoint.
 				SCSIProtocolEndPointProvider spcProvider = new SCSIProtocolEndPointProvider(this.props.dependent.getType().getReferenceClass());
				
				//retrieve the host port
                CxClass HostFCPortCls = this.props.cc.getNamespace().getExpectedClass("HPEVA_HostFCPort");
				HostFCPortProvider hostPortProvider = HostFCPortProvider.forClass(HostFCPortCls);
				
				//retrieve disk port
                CxClass DiskFCPortCls = this.props.cc.getNamespace().getExpectedClass("HPEVA_DiskFCPort");
				DiskFCPortProvider diskPortProvider = DiskFCPortProvider.forClass(DiskFCPortCls);
				
				// Passes null for both arguments. Each endpoint that yields a non-null instance is
				// then paired with the host or disk port named in its own Name.
				SCSIProtocolEndPointProvider.SCSIProtocolEndPointData[] points = evaBridge.getSCSIProtocolEndPoints(null, null);
				for (int i = 0; i < points.length; i++) {
					SCSIProtocolEndPointProvider.SCSIProtocolEndPointData spc = points[i];
					CxInstance spcInst = spcProvider.makeInstance(spc);
					
					// A Name with fewer than three dot parts makes arr[1] or arr[2] throw
					// ArrayIndexOutOfBoundsException, which ends the enumeration.
					String [] arr = spc.getName().split("\\.");					
					String systemWWN = EVABridge.normalizeSystemWWN(arr[0]);
					
					if (spcInst != null) {
						// The same "loop" rule as the Dependent path chooses between the host and
						// disk port lookup.
						if (!arr[2].toLowerCase().contains("loop")) {
							HostFCPortProvider.HostFCPortData port = 
								evaBridge.getHostFCPortByName(systemWWN, arr[1], arr[2]);
							CxInstance portInst = hostPortProvider.makeInstance(port);
							if (portInst != null) {
								 CxInstance inst = makeInstance(spcInst, portInst);
								 r.test(inst);	
							}
						} else {
							DiskFCPortProvider.DiskFCPortData port = 
								evaBridge.getDiskFCPortByName(systemWWN, arr[1], arr[2]);
							CxInstance portInst = diskPortProvider.makeInstance(port);
							if (portInst != null) {
								CxInstance inst = makeInstance(spcInst, portInst);
								r.test(inst);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Starts from the class's default property values, sets the two references and wraps the array
	 * in a new instance; no other property is touched and neither argument is checked for null.
	 */
	protected CxInstance makeInstance(CxInstance endPointInst,
			CxInstance portInst)  {
		Object[] values = this.props.cc.getDefaultValues();
		props.dependent.set(values, endPointInst);
		props.antecedent.set(values, portInst);
		return new CxInstance(props.cc, values);
	}
}
