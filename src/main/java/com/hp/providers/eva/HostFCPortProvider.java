/*
 * Publishes the Fibre Channel host ports of storage arrays as CIM instances.
 * enumerateDirectInstances takes a single-port lookup when the query fixes both the device ID and
 * a dotted system name, and a full listing otherwise. Both paths get HostFCPortData records
 * through an EVABridge built on a SalService from EVAConnection. Each record goes through
 * makeInstance, and each non-null instance is passed to the receiver. makeInstance fills the
 * class's default value array from a record and turns its state text into an operational status
 * code.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HostFCPort;
import com.hp.nss.sal.SalService;
import com.hp.util.ProviderConstants;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * Constants such as LINK_TECHNOLOGY_FC and PORT_TYPE_N are used unqualified here, so they come
 * from the implemented interfaces.
 */
public class HostFCPortProvider implements Provider, HostFCPort {
    private static AppIQLogger logger = AppIQLogger.getLogger(HostFCPortProvider.class.getName());

    /**
     * Property handles for the CIM class, resolved once in the constructor; each set call writes
     * one property into the value array it is given.
     */
    private HostFCPortProperties props;

    public HostFCPortProvider(CxClass cc) {
        this.props = HostFCPortProperties.getProperties(cc);
    }

    /**
     * Casts the provider registered on the class, so a class served by another provider type makes
     * this throw ClassCastException.
     */
    public static HostFCPortProvider forClass(CxClass cc) {
        return (HostFCPortProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
        // The fast path needs both restrictions and a dot in the system name, because the name is
        // split at that dot below. Without them, every port from the bridge is built and handed to
        // the receiver.
        if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)
                && ((String) cond.getRestriction(props.systemName)).indexOf(".") >= 0) {
            String portWWN = (String) cond.getRestriction(props.deviceID);
            String systemName = (String) cond.getRestriction(props.systemName);
            // The name is split at its first dot. For example, "ABC.X1" gives "ABC" (then
            // normalized) as the system WWN and "X1" as the controller name, and any later dots
            // stay in the controller part. This is the WWN.serial form that makeInstance writes
            // into systemName.
            String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
            String controllerName = systemName.substring(systemName.indexOf(".") + 1, systemName.length());

            // The service here is scoped to the one system WWN, while the listing branch asks for
            // a service with no system given.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            HostFCPortData port = evaBridge.getHostFCPort(systemWWN, controllerName, portWWN);
            CxInstance instance = makeInstance(port);
            // makeInstance never returns null as written, but each instance is still checked
            // before the receiver sees it.
            if (instance != null) {
                receiver.test(instance);
            }
        } else {
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            HostFCPortData[] ports = evaBridge.getHostFCPorts();
            for (int j = 0; j < ports.length; j ++) {
                CxInstance instance = makeInstance(ports[j]);
                if (instance != null) {
                    receiver.test(instance);
                }
            }
        }
    }

    public CxInstance makeInstance(HostFCPortData port) {
        // port must be non-null, since toString is called on it before any property is set.
        logger.trace2(port.toString());
        Object[] values = props.cc.getDefaultValues();
        props.name.set(values, port.getPortWWN());
        props.caption.set(values, port.getPortName());
        // Joins controller and port names. For example, controller "A" and port "FP1" give
        // "A.FP1".
        props.elementName.set(values, port.getControllerName() + "." + port.getPortName());
        props.creationClassName.set(values, "HPEVA_HostFCPort");
        // Name, deviceID and permanentAddress all hold the port WWN; deviceID is the key the fast
        // path reads back from the query.
        props.deviceID.set(values, port.getPortWWN());
        props.linkTechnology.set(values, LINK_TECHNOLOGY_FC);
        // Dashes are stripped from the address, so "11-22-33" becomes "112233". A null address
        // throws NullPointerException here.
        props.networkAddresses.set(values, new String[] { port.getPortAddress().replaceAll("-", "") });
        props.permanentAddress.set(values, port.getPortWWN());
        props.portType.set(values, PORT_TYPE_N);
        props.systemCreationClassName.set(values, "HPEVA_StorageProcessorSystem");
        // Written as systemWWN.controllerSerialNumber, the dotted form that
        // enumerateDirectInstances splits apart.
        props.systemName.set(values, port.getSystemWWN() + "." + port.getControllerSerialNumber());
        props.status.set(values, port.getOperationalState());
        props.usageRestriction.set(values, USAGE_RESTRICTION_FRONT_END_ONLY);
        props.activeFC4Types.set(values, new UnsignedInt16[] { ACTIVE_FC4_TYPES_SCSI___FCP });
        props.supportedFC4Types.set(values, new UnsignedInt16[] { SUPPORTED_FC4_TYPES_SCSI___FCP });
        props.fullDuplex.set(values, Boolean.TRUE);
        props.speed.set(values, port.getSpeed());
        // The maximum speed is the fixed 2 Gb constant, whatever speed the port reports.
        props.maxSpeed.set(values, ProviderConstants.speed2Gb);
        
        // A null state leaves operationalStatus at the class default. Matching ignores case, so
        // "GOOD" maps to OK. Any text other than good, attention or failed maps to OTHER and is
        // logged.
        if (port.getOperationalState() != null) {
            if (port.getOperationalState().equalsIgnoreCase("good")) {
                props.operationalStatus.set(values, new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
            } else if (port.getOperationalState().equalsIgnoreCase("attention")) {
                props.operationalStatus.set(values, new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });
            } else if (port.getOperationalState().equalsIgnoreCase("failed")) {
                props.operationalStatus.set(values, new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });
            } else {
                props.operationalStatus.set(values, new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
                logger.infoMessage("Unknown port state: " + port.getOperationalState());
            }
        }

        return new CxInstance(props.cc, values);
    }

    /**
     * Plain record of one port's values, filled through its setters by the bridge and read by
     * makeInstance.
     */
    public static class HostFCPortData {
        private String portName;
        private String portWWN;
        private String nodeWWN;
        private String portAddress;
        private String operationalState;
        private UnsignedInt64 speed;
        private String condition;
        private String topology;
        private String controllerName;
        private String controllerSerialNumber;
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
        public String getNodeWWN() {
            return nodeWWN;
        }
        public void setNodeWWN(String nodeWWN) {
            this.nodeWWN = nodeWWN;
        }
        public String getPortAddress() {
            return portAddress;
        }
        public void setPortAddress(String portAddress) {
            this.portAddress = portAddress;
        }
        public String getOperationalState() {
            return operationalState;
        }
        public void setOperationalState(String operationalState) {
            this.operationalState = operationalState;
        }
        public UnsignedInt64 getSpeed() {
            return speed;
        }
        public void setSpeed(UnsignedInt64 speed) {
            this.speed = speed;
        }
        public String getCondition() {
            return condition;
        }
        public void setCondition(String condition) {
            this.condition = condition;
        }
        public String getTopology() {
            return topology;
        }
        public void setTopology(String topology) {
            this.topology = topology;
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
        
        public String toString()
        {
            String TAB = "    ";
            String retValue = "";
            // Starts with Object.toString, which gives the class name and identity hash, then each
            // field separated by four spaces; null fields print as "null".
            retValue = "HostFCPortData ( " + super.toString() + TAB
                + "portName = " + this.portName + TAB
                + "portWWN = " + this.portWWN + TAB
                + "nodeWWN = " + this.nodeWWN + TAB
                + "portAddress = " + this.portAddress + TAB
                + "operationalState = " + this.operationalState + TAB
                + "speed = " + this.speed + TAB
                + "condition = " + this.condition + TAB
                + "topology = " + this.topology + TAB
                + "controllerName = " + this.controllerName + TAB
                + "controllerSerialNumber = " + this.controllerSerialNumber + TAB
                + "systemWWN = " + this.systemWWN + TAB
                + " )";
        
            return retValue;
        }
    }
}
