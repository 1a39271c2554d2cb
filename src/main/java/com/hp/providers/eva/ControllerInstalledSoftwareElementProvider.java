/*
 * Enumerates associations that link each array controller to its installed software element. It
 * gets the SAL service, wraps it in an EVABridge, and picks one of three paths from the query
 * condition. Given a system, it builds the matching software instance. Given a software element,
 * it builds the matching system. With neither, it pairs both for every controller the bridge
 * reports. In each path the controller data come from the bridge, the referenced classes' own
 * providers build the two ends, and makeInstance joins them into one association passed to the
 * receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ControllerInstalledSoftwareElement;
import com.hp.nss.sal.SalService;

public class ControllerInstalledSoftwareElementProvider implements Provider,ControllerInstalledSoftwareElement
{
    private ControllerInstalledSoftwareElementProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(ControllerInstalledSoftwareElementProvider.class.getName());

    public ControllerInstalledSoftwareElementProvider(CxClass cc) {
        props = ControllerInstalledSoftwareElementProperties.getProperties(cc);
    }

    static public ControllerInstalledSoftwareElementProvider forClass(CxClass cc)
    {
        return (ControllerInstalledSoftwareElementProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {
        logger.trace2("Begin - enumerateDirectInstances of ControllerInstalledSoftwareElement");
        // When no SAL service is available, the method only traces and returns, so the receiver
        // gets nothing.
        SalService salService = EVAConnection.getSalService();
        EVABridge evaBridge = null;
        if (null != salService) {
            evaBridge = new EVABridge(salService);
            if (null == evaBridge) {
                logger.trace2("Unable to get a handle to the EVABridge");
                return;
            }

            // The system restriction is checked first, so a condition that restricts both ends
            // follows this path and ignores the software restriction.
            if (cond.hasRestriction(props.system)) {

                logger.trace2("Inside has Has props.system");

                CxInstance sysInstance = (CxInstance) cond.getRestriction(props.system);
                // name has the form "<system WWN>.<serial number>"
                String name = (String) sysInstance.get("Name");
                // The split uses the first dot: for "A.B.C" the WWN part is "A" and the serial
                // number is "B.C". A name with no dot makes substring(0, -1) throw.
                String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
                String serialNumber =  name.substring(name.indexOf(".")+1,name.length());
                logger.trace2("The Storageprocessor system name is :" + name + "; SystemWWN is : " + systemWWN + "; Serial Number is :" + serialNumber);
                // The WWN and serial number select one controller. Its data feed the software
                // provider, so the built software instance matches the given system.
                StorageProcessorSystemProvider.StorageProcessorSystemData spsSystem = evaBridge.getController(systemWWN, serialNumber);
                // The provider is created on the class that the installedSoftware reference points
                // to, so the instance it makes has that class.
                ControllerSoftwareElementProvider cntrlSwProvider = new ControllerSoftwareElementProvider(props.installedSoftware.getType().getReferenceClass());
                CxInstance softwareInst = cntrlSwProvider.makeInstance(spsSystem);
                // The system instance from the condition is reused as it is rather than rebuilt.
                CxInstance cntrlSwInst = makeInstance(softwareInst, sysInstance);
                if (null != cntrlSwInst){
                    r.test(cntrlSwInst);
                } else {
                    logger.trace2("Unable to create an instance of ControllerInstalledSoftware");
                }

            } else if (cond.hasRestriction(props.installedSoftware)) {

                logger.trace2("Inside has Has props.installedSoftware");

                CxInstance softwareInst = (CxInstance) cond.getRestriction(props.installedSoftware);
                // element name has the form "<system WWN>.<serial number>"
                String name = (String) softwareInst.get("ElementName");
                String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
                String serialNumber =  name.substring(name.indexOf(".")+1,name.length());
                logger.trace2("The installed software system name is :" + name + "; SystemWWN is : " + systemWWN + "; Serial Number is :" + serialNumber);
                StorageProcessorSystemProvider.StorageProcessorSystemData spsSystem = evaBridge.getController(systemWWN, serialNumber);
                // Mirrors the system branch: the controller found from the software element's name
                // becomes a system instance of the class that the system reference points to.
                StorageProcessorSystemProvider spsProvider = new StorageProcessorSystemProvider(props.system.getType().getReferenceClass());
                CxInstance sysInst = spsProvider.makeInstance(spsSystem);
                CxInstance cntrlSwInst = makeInstance(softwareInst, sysInst);
                if (null != cntrlSwInst){
                    r.test(cntrlSwInst);
                } else {
                    logger.trace2("Unable to create an instance of ControllerInstalledSoftware");
                }

            } else {
                // With no restriction, each controller the bridge returns yields one association.
                // An empty array delivers nothing.
                logger.trace2("No system/installedSoftware specified");
                ControllerSoftwareElementProvider cntrlSwProvider = new ControllerSoftwareElementProvider(props.installedSoftware.getType().getReferenceClass());
                StorageProcessorSystemProvider spsProvider = new StorageProcessorSystemProvider(props.system.getType().getReferenceClass());
                if (null == spsProvider || null == cntrlSwProvider){
                    logger.trace2("The ControllerSoftwareElementProvider and/or StorageProcessorSystemProvider is null");
                    return;
                }
                StorageProcessorSystemProvider.StorageProcessorSystemData[] spsArr = evaBridge.getControllers();
                int numOfControllers = spsArr.length;
                for (int iLoop = 0; iLoop < numOfControllers; ++iLoop) {
                     StorageProcessorSystemProvider.StorageProcessorSystemData spsProviderData = spsArr[iLoop];
                     // The normalized WWN is used only in the trace message. Both instances are
                     // built from the raw controller data.
                     String systemWWN = EVABridge.normalizeSystemWWN(spsProviderData.getSystemWWN());
                     logger.trace2("The system wwn is :" + systemWWN);
                     CxInstance swInst = cntrlSwProvider.makeInstance(spsProviderData);
                     CxInstance sysInst =  spsProvider.makeInstance(spsProviderData);
                     // A controller for which either provider returns null is skipped with a
                     // trace, and the loop goes on to the next one.
                     if (null != swInst && null != sysInst) {
                        CxInstance cntrlInstSwInst = makeInstance(swInst, sysInst);
                        if (null != cntrlInstSwInst){
                            r.test(cntrlInstSwInst);
                        } else {
                            logger.trace2("Unable to create an instance of ControllerInstalledSoftware");
                        }
                     }else {
                        logger.trace2("The installedSofware and/or system instance is null");
                     }
                }

            }
            logger.trace2("END - - enumerateDirectInstances of ControllerInstalledSoftwareElement");
        } else {
            logger.trace2("Unable to get a handle to SALService");
        }
    }

    public CxInstance makeInstance(CxInstance conSwInst, CxInstance sysInst){
         logger.trace2("makeInstance of ControllerInstalledSoftwareElement");
         // Starts from the class's default values, so any property not set here keeps its default.
         // Only the two references are filled in, and the arguments are stored as given.
         Object[] values = props.cc.getDefaultValues();
         props.installedSoftware.set(values, conSwInst);
         props.system.set(values, sysInst);
         return new CxInstance(props.cc, values);
    }
}
