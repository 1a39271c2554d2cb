/*
 * Enumerates ChassisInRack associations that link a rack instance (GroupComponent) to a storage
 * controller chassis instance (PartComponent). The constructor resolves the cached property sets
 * for this class and for the two referenced classes. enumerateDirectInstances picks one of three
 * paths from the query condition: a fixed rack, a fixed chassis, or no restriction. Each path
 * fetches controller data through an EVABridge over a SAL service and derives rack and chassis
 * instances from it. A pair is kept only when the chassis tag starts with the rack tag, and each
 * kept pair reaches the receiver through makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ChassisInRack;
import com.hp.nss.sal.SalService;

/**
 * Class to represent the  ChassisInRack provider.
 *
 *
 */
public class ChassisInRackProvider extends Object implements Provider, ChassisInRack
{
    //~ Instance Fields ------------------------------------------------------------------------------------------------

    private ChassisInRackProperties   props;
    private RackProperties            groupComponentProps;
    private StorageControllerChassisProperties    partComponentProps;

    private static AppIQLogger logger = AppIQLogger.getLogger(ChassisInRackProvider.class.getName());

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ChassisInRackProvider(CxClass cc)
    {
        super();
        props = ChassisInRackProperties.getProperties(cc);
        // Looks up the cached property sets for the classes that the GroupComponent and
        // PartComponent references point to.
        groupComponentProps = RackProperties.getProperties(props.groupComponent.getType().getReferenceClass());
        partComponentProps = StorageControllerChassisProperties.getProperties(props.partComponent.getType().
                getReferenceClass());
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static ChassisInRackProvider forClass(CxClass cc)
    {
        // Returns the provider registered on the class. The cast throws ClassCastException if that
        // provider is of another type.
        return (ChassisInRackProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
                                  throws Exception
    {
        logger.trace2("Entered into ChassisInRackProvider.enumerateDirectInstances function.");

        // The GroupComponent restriction is checked first, so when both ends are restricted only
        // the rack path runs.
        if (cond.hasRestriction(props.groupComponent))
        {
            logger.debug("Entered into a props.groupComponent block ");

            CxInstance rackInst = (CxInstance)cond.getRestriction(props.groupComponent);

            // A null restriction value skips enumeration and yields nothing.
            if (rackInst != null)
            {
                String tag = (String)rackInst.get("Tag");

                if (tag == null)
                {
                    logger.errorMessage("Rack Name is not found after parsing tag instance.");

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }
                // The system WWN is the tag text before the first '.', so a tag such as "W1.R2"
                // passes "W1" to normalizeSystemWWN. A tag with no '.' makes substring throw,
                // because indexOf returns -1.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));

                if (systemWWN == null)
                {
                    logger.errorMessage("Rack WWN is not found after parsing Tag instance.");

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }

                // Chassis instances are built from controller records with a provider for the
                // class that PartComponent references.
                StorageControllerChassisProvider storageControllerChassis =
                    new StorageControllerChassisProvider(props.partComponent.getType().getReferenceClass());

                // Only this system's controllers are fetched, over a NORMAL SAL service bound to
                // the WWN taken from the rack tag.
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                    evaBridge.getControllers(systemWWN);

                if (controllers == null)
                {
                    logger.errorMessage("Failed to get controllers for the given WWN:" + systemWWN);

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }

                if (controllers != null)
                {
                    logger.debug("Started iterating through StorageProcessorSystemData[].");

                    for (int j = 0; j < controllers.length; j++)
                    {
                        // Collapses adjacent controllers whose descriptions agree up to their last
                        // backslash. Controller j is skipped when j+1 shares that prefix, so for
                        // descriptions "P\a", "P\b", "Q\c" only the second and third are used.
                        // Only neighbours are compared, so the result depends on the order
                        // getControllers returns. A description whose only backslash is at index 0
                        // is never skipped.
                        if ((j+1 < controllers.length) && controllers[j].getDescription().lastIndexOf("\\") > 0)
                        {
                            int charCount =  controllers[j].getDescription().lastIndexOf("\\");
                            int charCount1 =  controllers[j+1].getDescription().lastIndexOf("\\");

                            if (controllers[j].getDescription().substring(0, charCount).equals(
                                    controllers[j+1].getDescription().substring(0, charCount1)))
                            {
                                continue;
                            }
                        }

                        CxInstance controllerChassisInst = storageControllerChassis.makeInstance(controllers[j]);

                        // The chassis is paired with the fixed rack only when the chassis tag
                        // begins with the rack tag; that prefix is how containment is decided
                        // here.
                        if (controllerChassisInst != null 
                        		&& ((String)controllerChassisInst.get("tag")).startsWith((String)rackInst.get("tag")))
                        {
                            // Each match goes to the receiver as a ChassisInRack instance built by
                            // makeInstance.
                            r.test(makeInstance(rackInst, controllerChassisInst));
                        }
                    }

                    logger.debug("Completed iterating through StorageProcessorSystemData[].");
                }
            }

            logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

        }
        else if (cond.hasRestriction(props.partComponent))
        {
            logger.debug("Entered into a props.partComponent block ");

            // Here the chassis is fixed and candidate racks are derived from the controllers the
            // service reports.
            CxInstance ctrlChassisInst = (CxInstance)cond.getRestriction(props.partComponent);

            if (ctrlChassisInst != null)
            {
                String tag = (String) ctrlChassisInst.get("Tag");

                if (tag == null)
                {
                    logger.errorMessage("Rack Name is not found after parsing tag instance.");

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }
                // Uses the same split as the rack path: the WWN prefix of the chassis tag selects
                // the SAL service.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));

                if (systemWWN == null)
                {
                    logger.errorMessage("Rack WWN is not found after parsing Tag instance.");

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }

                RackProvider rackProvider = new RackProvider(props.groupComponent.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                // No WWN is passed, so every controller known to this service is considered and
                // the tag prefix test below does the filtering.
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                    evaBridge.getControllers();

                if (controllers == null)
                {
                    logger.errorMessage("Failed to get controllers for the given WWN:" + systemWWN);

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }

                if (controllers != null)
                {
                    logger.debug("Started iterating through StorageProcessorSystemData[].");

                    for (int i = 0; i < controllers.length; i++)
                    {
                        // Skips a controller when the next one has the same system WWN, so one
                        // rack candidate is built per run of adjacent controllers sharing a WWN.
                        // With WWNs A, A, B only the second and third are used.
                        if ((i+1 < controllers.length) &&
                            controllers[i].getSystemWWN().equals(controllers[i+1].getSystemWWN()))
                        {
                            continue;
                        }

                            CxInstance rackInst = rackProvider.makeInstance(controllers[i]);
                            // If parent rack match add to enumeration.
                            if (rackInst != null && ((String)ctrlChassisInst.get("tag")).startsWith((String)rackInst.get("tag")))
                            {
                                r.test(makeInstance(rackInst, ctrlChassisInst));
                            }
                    }

                    logger.debug("Completed iterating through StorageProcessorSystemData[].");
                }
            }

            logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

        }
        else
        {
            // With no restriction, controllers from the default SAL service are each paired with
            // their rack. A null service ends with nothing enumerated.
            SalService salService = EVAConnection.getSalService();

            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                RackProvider rackProvider = new RackProvider(props.groupComponent.getType().getReferenceClass());
                StorageControllerChassisProvider ctrlChassisProvider = new StorageControllerChassisProvider(props.partComponent.getType().
                        getReferenceClass());
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                    evaBridge.getControllers();

                if (controllers == null)
                {
                    logger.errorMessage("Failed to get controllers");

                    logger.trace2("Exiting ChassisInRackProvider.enumerateDirectInstances function.");

                    return;
                }

                for (int i = 0; i < controllers.length; i++)
                {
                    // Adjacent controllers that map to the same rack tag collapse to the last of
                    // each run, so rack tags R, R, S keep controllers 1 and 2. The rack instance
                    // is built again for each comparison and once more below.
                    if ((i+1 < controllers.length) &&
                        rackProvider.makeInstance(controllers[i]).get("tag").
                        equals(rackProvider.makeInstance(controllers[i+1]).get("tag")))
                    {
                        continue;
                    }
                    CxInstance rackInst = rackProvider.makeInstance(controllers[i]);
                    // Rack and chassis come from the same controller record, and they still pass
                    // the tag prefix test before pairing.
                    CxInstance ctrlChassisInst = ctrlChassisProvider.makeInstance(controllers[i]);
                    // If parent rack match add to enumeration.
                    if (ctrlChassisInst != null && rackInst != null && ((String)ctrlChassisInst.get("tag")).startsWith((String)rackInst.get("tag")))
                    {
                        r.test(makeInstance(rackInst, ctrlChassisInst));
                    }
                }
            }
        }

        // Reached on every path that does not return early. The two restricted paths therefore log
        // two exit messages.
        logger.trace2("Exiting the ChassisInRackProvider.enumerateDirectInstances function.");
    }

    /**
     * Starts from the class's default values and sets only the two references, so
     * LocationWithinContainer and BottomU keep their defaults.
     */
    protected CxInstance makeInstance(CxInstance rackInst, CxInstance ctrlChassisInst)
    {
        logger.trace2("Entered into ChassisInRackProvider.makeInstance function.");

        Object[] values = props.cc.getDefaultValues();
        props.groupComponent.set(values, rackInst);
        props.partComponent.set(values, ctrlChassisInst);

        logger.trace2("Exiting ChassisInRackProvider.makeInstance function.");

        return new CxInstance(props.cc, values);

    }
}
