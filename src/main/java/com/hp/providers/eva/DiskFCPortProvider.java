/*
 * Publishes a storage array's disk-side Fibre Channel ports as instances of a provider class.
 * enumerateDirectInstances either fetches one port, when the query restricts both the device ID
 * and a dotted system name, or fetches every port through an EVABridge built on a SalService. Each
 * DiskFCPortData returned is turned by makeInstance into a CxInstance and handed to the receiver.
 * The props field, set in the constructor, supplies the property slots that makeInstance writes
 * into.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskFCPort;
import com.hp.nss.sal.SalService;
import com.hp.util.ProviderConstants;

import javax.wbem.cim.UnsignedInt16;

public class DiskFCPortProvider implements Provider, DiskFCPort {
	private static AppIQLogger logger = AppIQLogger.getLogger(DiskFCPortProvider.class.getName());
	/**
	 * Property accessors for the class this provider serves, resolved once in the constructor and
	 * shared by every makeInstance call.
	 */
	private DiskFCPortProperties props;

	/**
	 * Every field is held as a String, including the loop ID, which makeInstance parses as a
	 * number.
	 */
	public static class DiskFCPortData {
		private String portName;
		private String portWWN; // permanent address
		private String loopID;
		private String operationalState;
		private String loopAlpa;
		private String loopPosition;
		private String controllerSerialNumber;
		private String controllerName;
		private String systemWWN;

		public String getPortName() {
			return portName;
		}

		public void setPortName(String portName) {
			this.portName = portName;
		}

		public String getPortWWN() {
			return portWWN;
		}

		public void setPortWWN(String portWWN) {
			this.portWWN = portWWN;
		}

		public String getLoopID() {
			return loopID;
		}

		public void setLoopID(String loopID) {
			this.loopID = loopID;
		}

		public String getOperationalState() {
			return operationalState;
		}

		public void setOperationalState(String operationalState) {
			this.operationalState = operationalState;
		}

		public String getLoopAlpa() {
			return loopAlpa;
		}

		public void setLoopAlpa(String loopAlpa) {
			this.loopAlpa = loopAlpa;
		}

		public String getLoopPosition() {
			return loopPosition;
		}

		public void setLoopPosition(String loopPosition) {
			this.loopPosition = loopPosition;
		}

		public String getControllerName() {
			return controllerName;
		}

		public void setControllerName(String controllerName) {
			this.controllerName = controllerName;
		}

		public String getControllerSerialNumber() {
			return controllerSerialNumber;
		}

		public void setControllerSerialNumber(String controllerSerialNumber) {
			this.controllerSerialNumber = controllerSerialNumber;
		}

		public String getSystemWWN() {
			return systemWWN;
		}

		public void setSystemWWN(String systemWWN) {
			this.systemWWN = systemWWN;
		}

		public String toString() {
			final String TAB = "    ";
			String retValue = "";
			// Also includes super.toString(), the identity form, and is written to the trace log
			// for each port that makeInstance converts.
			retValue = "DiskFCPortData ( " + super.toString() + TAB + "portName = " + this.portName + TAB
					+ "portWWN = " + this.portWWN + TAB + "loopID = " + this.loopID + TAB + "operationalState = "
					+ this.operationalState + TAB + "loopAlpa = " + this.loopAlpa + TAB + "loopPosition = "
					+ this.loopPosition + TAB + "controllerSerialNumber = " + this.controllerSerialNumber + TAB
					+ "controllerName = " + this.controllerName + TAB + "systemWWN = " + this.systemWWN + TAB + " )";

			return retValue;
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param cc
	 *            Class for which we are a provider.
	 */
	public DiskFCPortProvider(CxClass cc) {
		this.props = DiskFCPortProperties.getProperties(cc);
	}

	/**
	 * Return the Provider registered for a particular class.
	 * 
	 * @param cc
	 *            Class in question.
	 * 
	 * @return the class's provider
	 */
	public static DiskFCPortProvider forClass(CxClass cc) {
		// Casts the provider registered on cc, so the cast fails if a different provider type is
		// registered there.
		return (DiskFCPortProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
		// The single-port path needs both restrictions and a dot in the system name. The name is
		// split at its first dot, so "WWN1.CTL2" gives system WWN normalizeSystemWWN("WWN1") and
		// controller "CTL2".
		if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)
				&& ((String) cond.getRestriction(props.systemName)).indexOf(".") >= 0) {
			// optimize if we've been restricted
			String portWWN = (String) cond.getRestriction(props.deviceID);
			String systemName = (String) cond.getRestriction(props.systemName);
			String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
			String controllerName = systemName.substring(systemName.indexOf(".") + 1, systemName.length());
			// Asks for a SalService tied to that one system WWN, whereas the full enumeration
			// below requests one without a WWN.
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			EVABridge evaBridge = new EVABridge(salService);
			DiskFCPortData port = evaBridge.getDiskFCPort(systemWWN, controllerName, portWWN);

			CxInstance instance = makeInstance(port);
			if (instance != null)
				r.test(instance);
		} else {
			// Otherwise just publish everything
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
			EVABridge evaBridge = new EVABridge(salService);
			DiskFCPortData[] ports = evaBridge.getDiskFCPorts();

			for (int j = 0; j < ports.length; j++) {
				CxInstance instance = makeInstance(ports[j]);
				if (instance != null)
					r.test(instance);
			}
		}
	}

	/**
	 * Build an instance out of a Disk FC Port entry.
	 * 
	 * @param port
	 *            Disk FC Port entry
	 * @return the new instance
	 */
	public CxInstance makeInstance(DiskFCPortData port) {
		// port and its controller name must be non-null, since both are dereferenced before any
		// check.
		logger.trace2(port.toString());
		// Intialize the property array (used to construct instance)
		Object[] o = props.cc.getDefaultValues();

		// set the values for the property array
		props.name.set(o, port.getPortWWN());

		// Only a backslash after the first character triggers this. With controller name
		// "a\b\CtrlA" and port "DP-1A" the caption is "CtrlA : DP-1A"; otherwise the caption is
		// the port name alone.
		if (port.getControllerName().lastIndexOf("\\") > 0) {
			props.caption.set(o, port.getControllerName().substring(port.getControllerName().lastIndexOf("\\") + 1)
					+ " : " + port.getPortName());
		} else {
			props.caption.set(o, port.getPortName());
		}

		// Unlike the caption, this uses the full controller name.
		props.elementName.set(o, port.getControllerName() + "." + port.getPortName());
		props.description.set(o, "The disk drives are connected to the Storage system through this port");

		props.creationClassName.set(o, "HPEVA_DiskFCPort");

		props.deviceID.set(o, port.getPortWWN());

		// Link technology, duplex, FC4 types, port type and speeds are the same fixed values for
		// every port, whatever the array reports.
		props.linkTechnology.set(o, LINK_TECHNOLOGY_FC);
		props.fullDuplex.set(o, Boolean.TRUE);

		props.activeFC4Types.set(o, new UnsignedInt16[] { ACTIVE_FC4_TYPES_SCSI___FCP });
		props.supportedFC4Types.set(o, new UnsignedInt16[] { SUPPORTED_FC4_TYPES_SCSI___FCP });

		props.permanentAddress.set(o, port.getPortWWN());
		props.portType.set(o, PORT_TYPE_NL);

		props.systemCreationClassName.set(o, "HPEVA_StorageProcessorSystem");
		// Built as system WWN, then a dot, then controller serial number: the dotted form that
		// enumerateDirectInstances splits on its single-port path.
		props.systemName.set(o, port.getSystemWWN() + "." + port.getControllerSerialNumber());

		props.speed.set(o, ProviderConstants.speed2Gb);
		props.maxSpeed.set(o, ProviderConstants.speed2Gb);

		// status properties are only set when the array reports a state
		if (port.getOperationalState() != null) {
			props.status.set(o, port.getOperationalState());

			// Matching ignores case. Any state other than good, attention or failed maps to OTHER
			// and is logged.
			if (port.getOperationalState().equalsIgnoreCase("good")) {
				props.operationalStatus.set(o, new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
			} else if (port.getOperationalState().equalsIgnoreCase("attention")) {
				props.operationalStatus.set(o, new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });
			} else if (port.getOperationalState().equalsIgnoreCase("failed")) {
				props.operationalStatus.set(o, new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });
			} else {
				props.operationalStatus.set(o, new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
				logger.infoMessage("Unknown port state: " + port.getOperationalState());
			}
		}

		try {
			// If either conversion throws NumberFormatException, it is only logged and the
			// instance is still built without the remaining loop properties.
			props.portNumber.set(o, new UnsignedInt16(port.getLoopID()));

			// Long.valueOf reads the loop ID as decimal. The result is rendered as uppercase hex
			// and left-padded to six digits, so "125" becomes "7D" and then "00007D". Values
			// already six or more hex digits long are left unpadded.
			String loopID = Long.toHexString(Long.valueOf(port.getLoopID())).toUpperCase();
			for (int i = loopID.length(); i < 6; i++) {
				loopID = "0" + loopID;
			}
			props.networkAddresses.set(o, new String[] { loopID });

		} catch (NumberFormatException e) {
			logger.infoMessage("Invalid loopid: " + port.getLoopID());
		}

		// make instance, and return it
		return new CxInstance(props.cc, o);
	}

}
