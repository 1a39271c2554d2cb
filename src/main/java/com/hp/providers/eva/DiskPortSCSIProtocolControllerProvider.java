/*
 * Publishes the back-end disk FC ports of EVA storage systems as CIM SCSI protocol controller
 * instances. When a query restricts both key properties, enumerateDirectInstances fetches one port
 * through an EVABridge over a SAL service for that system; otherwise it fetches every disk FC
 * port. Each port then goes through makeInstance, which fills the class default values and maps
 * the port's operational state text to status, operational status and health state. The props
 * field is built once from the CIM class and gives both methods their property handles.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskPortSCSIProtocolController;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public class DiskPortSCSIProtocolControllerProvider implements Provider, DiskPortSCSIProtocolController {

    private DiskPortSCSIProtocolControllerProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(DiskPortSCSIProtocolControllerProvider.class.getName());

    public DiskPortSCSIProtocolControllerProvider(CxClass cc) {
        props = DiskPortSCSIProtocolControllerProperties.getProperties(cc);
    }

    static public DiskPortSCSIProtocolControllerProvider forClass(CxClass cc) {
        return (DiskPortSCSIProtocolControllerProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
            InstanceReceiver r) throws Exception {

        // Only a query that names both deviceID and systemName takes the single-port path. Any
        // other condition enumerates all ports and passes each built instance to the receiver.
        if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)){
            String deviceID = (String) cond.getRestriction(props.deviceID);
            String systemWWN = EVABridge.normalizeSystemWWN((String) cond.getRestriction(props.systemName));
            // The device ID is split at its first dot, so "ABC.FP1" gives controller "ABC" and
            // port "FP1". An ID with no dot makes indexOf return -1, and substring then throws.
            String controllerName = deviceID.substring(0,deviceID.indexOf("."));
            String portName = deviceID.substring(deviceID.indexOf(".")+1,deviceID.length());
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            DiskFCPortProvider.DiskFCPortData port = evaBridge.getSCSIController(systemWWN, controllerName, portName);
            CxInstance instance = makeInstance(port);
            if (instance != null) 
                r.test(instance);
        }else{
            // With no system WWN given, the SAL service is requested without one and serves the
            // full port list.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            DiskFCPortProvider.DiskFCPortData[] ports = evaBridge.getDiskFCPorts();
            for (int j = 0; j < ports.length; j++) {
                CxInstance  instance = makeInstance(ports[j]);
                if (instance != null)
                    r.test(instance);
            }
        }
     }

    public CxInstance makeInstance(DiskFCPortProvider.DiskFCPortData port) {

        // The port must not be null, because toString is called before anything else.
        logger.trace2(port.toString());

        Object[] values = props.cc.getDefaultValues();

        props.name.set(values,port.getPortName());
        // The caption takes the text after the last backslash of the controller name. For example,
        // "\\HSV\\Controller A" with port "FP1" gives "Controller A : FP1". A name with no
        // backslash, or with one only at index 0, gives just the port name.
        if (port.getControllerName().lastIndexOf("\\") > 0)
            props.caption.set(values,port.getControllerName().substring(port.getControllerName().lastIndexOf("\\")+1)+" : "+port.getPortName());
        else
            props.caption.set(values,port.getPortName());
        props.elementName.set(values,port.getControllerName()+":"+port.getPortName());
        props.description.set(values,"This is the SCSI abstraction of a back-end FC port");
        props.creationClassName.set(values,"HPEVA_DiskPortSCSIProtocolController");
        // The controller serial number and port name are joined with a dot, the same shape that
        // enumerateDirectInstances splits for restricted queries.
        props.deviceID.set(values,port.getControllerSerialNumber()+"."+port.getPortName());
        props.systemCreationClassName.set(values,"HPEVA_StorageSystem");
        props.systemName.set(values, port.getSystemWWN());
        props.loopID.set(values,port.getLoopID());
	    props.maxUnitsControlled.set(values, new UnsignedInt32(120l));
        // A null state leaves status, operationalStatus and healthState at the class defaults.
        if(port.getOperationalState()!=null){
            props.status.set(values,port.getOperationalState());
            // The state is compared ignoring case. "good" maps to OK, "attention" to degraded with
            // a warning health state, and "failed" to error with a major failure health state. Any
            // other text maps to other with unknown health and is logged.
            if( port.getOperationalState().equalsIgnoreCase("good")){
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_OK});
                props.healthState.set(values,HEALTH_STATE_OK);
            }else if( port.getOperationalState().equalsIgnoreCase("attention")){
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_DEGRADED});
                props.healthState.set(values,HEALTH_STATE_DEGRADED_WARNING);
            }else if( port.getOperationalState().equalsIgnoreCase("failed")){
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_ERROR});
                props.healthState.set(values,HEALTH_STATE_MAJOR_FAILURE);
            }else{
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_OTHER});
                props.healthState.set(values,HEALTH_STATE_UNKNOWN);
                logger.infoMessage("Unknown port state: " + port.getOperationalState());
            }
        }
        return new CxInstance(props.cc, values);
    }

}
