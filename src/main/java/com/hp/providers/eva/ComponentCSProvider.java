/*
 * Enumerates ComponentCS associations that link a storage system instance (GroupComponent) to its
 * controller instances (PartComponent). enumerateDirectInstances chooses a path from the
 * condition. Given a storage system, it lists that system's discovered controllers through a
 * DISCOVERY SAL service. Given a controller, it derives the system WWN from the controller's Name
 * and builds the one owning storage system. Otherwise it walks every storage system from a NORMAL
 * service and pairs each one with each of its controllers. Every pair reaches the receiver through
 * makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ComponentCS;
import com.hp.nss.sal.SalService;

/**
 * Class which retrieves the Instances for associating StorageSystem and StorageProcessorSystem by making use of
 * GroupComponent and PartComponent properties.
 *
 * 
 */
public class ComponentCSProvider implements Provider, ComponentCS
{
    //~ Static Fields/Initializers -------------------------------------------------------------------------------------

    private static AppIQLogger logger = AppIQLogger.getLogger(StorageSystemProvider.class.getName());

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    private ComponentCSProperties   props;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Constructs a ComponentCSProvider object.
     *
     * @param  cc  CxClass Object : Class Representation
     */
    public ComponentCSProvider(CxClass cc)
    {
        super();
        // Resolves the GroupComponent and PartComponent handles that every enumeration path and
        // makeInstance rely on.
        props = ComponentCSProperties.getProperties(cc);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Gets an instance of the provider for this class
     *
     * @param   cc  CxClass Object : Class Representation.
     *
     * @return  an instance of the provider.
     */
    public static ComponentCSProvider forClass(CxClass cc)
    {
        // Returns the provider registered on the class. The cast throws ClassCastException if that
        // provider is of another type.
        return (ComponentCSProvider) cc.getProvider();
    }

    /**
     * Enumerates the instances of ComponentCS. After filling the InstanceReceiver with data from a enumeration, that
     * CxCondition can be used to filter and refine the candidate set if necessary.
     *
     * @param   cond  The CxCondition from the CIMOM. For performance, you should generally filter candidate instances
     *                against the condition before calling InstanceReceiver.test.
     * @param   r     The data structure to be filled in with instances
     *
     * @throws  Exception  throws Exception
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
                                  throws Exception
    {
        logger.trace2("Entered into ComponentCSProvider.enumerateDirectInstances function.");

        // The GroupComponent restriction is checked first, so when both ends are restricted only
        // the storage system path runs.
        if (cond.hasRestriction(props.groupComponent))
        {
            logger.debug("Enetred into a props.groupComponent block ");
            CxInstance nameInstance = (CxInstance)cond.getRestriction(props.groupComponent);

            if (nameInstance == null)
            {
                logger.errorMessage("StorageSystem Instance is not found after parsing groupComponent instance.");

                logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                return;
            }

            if (nameInstance != null)
            {
                // Controller instances are built with a provider for the class that PartComponent
                // references.
                StorageProcessorSystemProvider controllerProvider =
                    new StorageProcessorSystemProvider(props.partComponent.getType().getReferenceClass());

                if (controllerProvider == null)
                {
                    logger.errorMessage("StorageProcessorSystem WWN is not found after parsing partComponent instance.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }
                else
                {
                    logger.trace1("StorageProcessorSystem WWN after parsing partComponent instance:" +
                                  controllerProvider);
                }

                // The storage system's Name is taken as its WWN. The raw value picks the DISCOVERY
                // SAL service, but the value is normalized before the controller lookup.
                String systemWWN = (String)nameInstance.get("Name");

                if (systemWWN == null)
                {
                    logger.errorMessage("StorageSystem WWN is not found after parsing name instance.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                logger.trace1("StorageSystem WWN after parsing nameInstance instance:" + systemWWN);

                // This path alone uses a DISCOVERY service, and it asks for discovered controllers
                // rather than calling getControllers.
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                    evaBridge.getDiscoveredControllers(EVABridge.normalizeSystemWWN(systemWWN));

                if (controllers == null)
                {
                    logger.errorMessage("Failed to get controllers for the given name.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                if (controllers != null)
                {
                    logger.debug("Started iterating through StorageProcessorSystemData[] in ComponentCSProvider.");

                    for (int j = 0; j < controllers.length; j++)
                    {
                        logger.trace1("Preparing StorageProcessorSystemElement CxInstance:" + j);

                        StorageProcessorSystemProvider.StorageProcessorSystemData controller = controllers[j];
                        // Controllers whose instance comes back null are skipped. Each of the
                        // others is paired with the same storage system instance from the
                        // condition.
                        CxInstance controllerInst = controllerProvider.makeInstance(controller);

                        if (controllerInst != null)
                        {
                            r.test(makeInstance(nameInstance, controllerInst));
                        }
                    }

                    logger.debug("Completed iterating through StorageProcessorSystemData[] for ComputerSystemPackageForCardProvider.");
                }
            }
        }
        else if (cond.hasRestriction(props.partComponent))
        {
            logger.debug("Enetred into a props.partComponent block ");
            // With a fixed controller, at most one association is produced: the one for the
            // storage system that owns it.
            CxInstance controllerInst = (CxInstance)cond.getRestriction(props.partComponent);

            if (controllerInst == null)
            {
                logger.errorMessage("ComponentCS  controllerInst is not found after parsing partComponent instance.");

                logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                return;
            }

            if (controllerInst != null)
            {
                String name =  (String)controllerInst.get("Name");
                // The system WWN is the controller Name before its first '.', so "S1.C2" yields
                // "S1". A null Name, or a Name without '.', throws here instead of reaching the
                // null check below.
                String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));

                if (systemWWN == null)
                {
                    logger.errorMessage("ComponentCS WWN is not found after parsing partComponent instance in ComputerSystemPackageForCardProvider.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                logger.trace1("ComponentCS WWN after parsing partComponent instance in ComponentCSProvider:" + systemWWN);

                StorageSystemProvider storageSystemProvider =
                    new StorageSystemProvider(props.groupComponent.getType().getReferenceClass());
                // Unlike the storage system path, this uses a NORMAL service keyed by the already
                // normalized WWN.
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                // Looks up the single storage system for that WWN. A null result ends the call
                // with no output.
                StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);

                if (ss == null)
                {
                    logger.errorMessage("Failed to get StorageSystem for the given partComponent in ComponentCS.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                CxInstance nameInstance = storageSystemProvider.makeInstance(ss);

                if (nameInstance != null)
                {
                    // The controller instance from the condition is reused as the PartComponent
                    // value rather than rebuilt.
                    r.test(makeInstance(nameInstance, controllerInst));
                }
                logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

            }

        }
        else
        {
            logger.debug("Entered into a block: no groupComponent or partComponent data provided.");
            // No restriction: every storage system from the NORMAL service is paired with each of
            // its controllers.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);

            // A null service leaves the receiver without any instances.
            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);

                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                StorageSystemProvider storageSystemProvider = new StorageSystemProvider(props.groupComponent.getType().
                        getReferenceClass());
                StorageProcessorSystemProvider controllerProvider =
                    new StorageProcessorSystemProvider(props.partComponent.getType().getReferenceClass());

                StorageSystemProvider.StorageSystemData[] systems =
                    evaBridge.getStorageSystems();

                if (systems == null)
                {
                    logger.errorMessage("Failed to get StorageSystemData[] from EVABridge in ComponentCS.");

                    logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                    return;
                }

                if (systems != null)
                {
                    logger.debug("Started iterating through StorageSystemData[].");

                    for (int i = 0; i < systems.length; i++)
                    {
                        logger.trace1("Preparing StorageSystemElement CxInstance:" + i);

                        StorageSystemProvider.StorageSystemData ss = systems[i];
                        CxInstance storageSystemInst = storageSystemProvider.makeInstance(ss);

                        // A storage system that yields no instance stops the whole enumeration.
                        // Systems after it are not visited, while pairs already sent to the
                        // receiver remain.
                        if (storageSystemInst == null)
                        {
                            logger.errorMessage("Failed to get StorageSystemInst from EVABridge in ComponentCS.");

                            logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");

                            return;
                        }

                        if (storageSystemInst != null)
                        {
                            // Controllers are fetched per system by normalized WWN. A null array
                            // skips only this system, and the outer loop goes on.
                            StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                                evaBridge.getControllers(EVABridge.normalizeSystemWWN(ss.getSystemWWN()));

                            if (controllers != null)
                            {
                                logger.debug("Started iterating through StorageProcessorSystemData[].");

                                for (int j = 0; j < controllers.length; j++)
                                {
                                    logger.trace1("Preparing StorageProcessorSystemElement CxInstance:" + i);

                                    StorageProcessorSystemProvider.StorageProcessorSystemData controller = controllers[j];
                                    CxInstance controllerInst = controllerProvider.makeInstance(controller);

                                    // Null controller instances are skipped without ending the
                                    // loop.
                                    if (controllerInst != null)
                                    {
                                        r.test(makeInstance(storageSystemInst, controllerInst));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached by the PartComponent path after its own exit log, and by the other paths when
        // they do not return early.
        logger.trace2("Exiting ComponentCSProvider.enumerateDirectInstances function.");
    }

    /**
     * Creates a ComponentCS instance populated with the given data.
     *
     * @param   storageSystemInst  CxInstance Object having StorageSystem information.
     * @param   controllerInst     CxInstance Object having StorageProcessorSystem information.
     *
     * @return  CxInstance Object having ComponentCS information.
     */
    protected CxInstance makeInstance(CxInstance storageSystemInst, CxInstance controllerInst)
    {
        logger.trace2("Enetred into ComponentCSProvider.makeInstance function.");

        // Starts from the class's default values and sets only the two references; any other
        // properties keep their defaults.
        Object[] values = props.cc.getDefaultValues();

        props.groupComponent.set(values, storageSystemInst);
        props.partComponent.set(values, controllerInst);

        logger.trace2("Exiting ComponentCSProvider.makeInstance function.");

        return new CxInstance(props.cc, values);
    }
}
