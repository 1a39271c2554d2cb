/*
 * Publishes one CIM ControllerSoftwareElement instance per EVA storage controller, describing that
 * controller's firmware. enumerateDirectInstances takes one of two paths. If the query restricts
 * InstanceID, it parses the system WWN and serial number out of the ID and fetches that single
 * controller. Otherwise it lists every controller. Both paths read controllers through an
 * EVABridge over a SalService and turn each one into an instance with makeInstance before passing
 * it to the receiver. The property handles in props are resolved once in the constructor and
 * shared by both paths.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ControllerSoftwareElement;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class ControllerSoftwareElementProvider implements Provider,
                ControllerSoftwareElement {
        /**
         * Property accessors for the CIM class this provider serves, used to read query
         * restrictions and to write instance values.
         */
        private ControllerSoftwareElementProperties props;
    private static AppIQLogger logger = AppIQLogger
            .getLogger(ControllerSoftwareElementProvider.class.getName());
        public ControllerSoftwareElementProvider(CxClass cc) {
                this.props = ControllerSoftwareElementProperties.getProperties(cc);
        }

        /**
         * Casts whatever provider is registered on the class, so a class backed by a different
         * provider type throws ClassCastException.
         */
        public static ControllerSoftwareElementProvider forClass(CxClass cc) {
                return (ControllerSoftwareElementProvider) cc.getProvider();
        }
        
        public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
                        throws Exception {
                logger.trace2("BEGIN - enumerateDirectInstances of ControllerSoftwareElements");
                if (cond.hasRestriction(props.instanceID)) {
                        logger.trace2("Use props.instanceID");
                        String instanceId = cond.getRestriction(props.instanceID).toString();
                        String wwnSerialNumberStr = instanceId.substring( instanceId.indexOf(".") + 1, instanceId.length() );
                        logger.trace2("The instance ID is : " + instanceId);
                        String serialNumber = instanceId.substring( instanceId.lastIndexOf(".") + 1, instanceId.length() );
                        String systemWWN = EVABridge.normalizeSystemWWN( wwnSerialNumberStr.substring( 0, wwnSerialNumberStr.indexOf(".") ) );
                        logger.trace2("The sysyem wwn  is : " + systemWWN);
                        // The service is requested for this one system WWN, unlike the enumeration
                        // path, which passes no WWN.
                        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN );
                        EVABridge evaBridge = new EVABridge(salService);
                        StorageProcessorSystemProvider.StorageProcessorSystemData controller = evaBridge.getController( systemWWN, serialNumber );
                        // A null controller means no match, so nothing is sent to the receiver.
                        if( null != controller ) {
                                r.test( makeInstance( controller ) );
                        } else { 
                                logger.trace2("Unable to retrieve Controller Software information - get instance");
                        }                               
                } else {
                        logger.trace2("No props.instanceID specified");
                        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
                        EVABridge evaBridge = new EVABridge(salService);
                        StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers();
                        // Every controller returned by the bridge is converted and offered to the
                        // receiver in turn; an empty array yields no instances.
                        for(int iLoop = 0; iLoop < controllers.length; iLoop++ ) {
                                logger.trace2( controllers[iLoop].toString() );
                                CxInstance cxInst = makeInstance( controllers[iLoop] );
                                if ( null != cxInst) { 
                                        r.test( cxInst );
                            } else {
                                    logger.trace2("Unable to retrieve Controller Software information - enumerate");    
                            }
                        }   
                }
                logger.trace2("END - - enumerateDirectInstances of ControllerSoftwareElements");
        }

        public CxInstance makeInstance(StorageProcessorSystemProvider.StorageProcessorSystemData controller) { 
                logger.trace2("makeInstance of ControllerSoftwareElement");    
                // Starts from the class defaults, so any property not set below keeps its default
                // value.
                Object[] values = props.cc.getDefaultValues();
                String systemWWN = controller.getSystemWWN();
                String serialNumber = controller.getSerialNumber();
                
                props.caption.set(values, "Firmware of HSV Controller Card");
                props.description.set(values, controller.getDescription());
                // ElementName is "<wwn>.<serial>", the same pair that follows the class prefix in
                // InstanceID.
                props.elementName.set(values, systemWWN + "." + serialNumber);
                props.name.set(values, controller.getName());
                props.operationalStatus.set(values, controller.getOperationalStatus());
                props.status.set(values, controller.getStatus());
                
                
                // This layout, prefix then WWN then serial joined by dots, is what the restriction
                // branch of enumerateDirectInstances splits apart, so both must change together.
                props.instanceID.set(values, "HPEVA_ControllerSoftwareElement." +systemWWN + "." + serialNumber ) ;
                props.versionString.set(values, controller.getFirmwareVersion());
                props.manufacturer.set(values, "Hewlett-Packard");
                // Classifications holds a single entry, the firmware code from the
                // ControllerSoftwareElement interface, and the one-element description array on
                // the next line matches it by position.
                props.classifications.set(values, new UnsignedInt16[]{CLASSIFICATIONS_FIRMWARE} );
                props.classificationDescriptions.set(values, new String[]{ "Firmware" });
                props.serialNumber.set(values, controller.getSerialNumber());
                return new CxInstance(props.cc, values);
        }
}
