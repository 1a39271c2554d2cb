/*
 * Builds association instances that pair an EVA storage controller chassis instance with its
 * processor card instances, and passes each pair to an InstanceReceiver. The constructor resolves
 * the association's property holders and those of the two classes it references.
 * enumerateDirectInstances takes one of three paths, depending on whether the query condition
 * restricts the group (chassis) end, the part (card) end, or neither. Each path reads controller
 * data through an EVABridge over a SalService and turns entries into chassis or card instances
 * with their providers. A chassis and a card match when the chassis ElementName equals the
 * controller or card description with its last 13 characters removed.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.PackageInChassis;
import com.hp.nss.sal.SalService;

/**
 * This provider class computes the PackageInChassis association between
 * a storage controller chassis and its processor cards
 */
public class PackageInChassisProvider implements Provider, PackageInChassis {
    /**
     * Association property accessors; groupComponent and partComponent serve both as restriction
     * keys in conditions and as setters in makeInstance.
     */
    private PackageInChassisProperties props;
    private StorageControllerChassisProperties groupComponentProps;
    private StorageProcessorCardProperties partComponentProps;

    private static AppIQLogger logger =
            AppIQLogger.getLogger(PackageInChassisProvider.class.getName());

    public PackageInChassisProvider(CxClass cc) {
        props = PackageInChassisProperties.getProperties(cc);

        // Both holders are looked up from the reference type of each association end, so they
        // belong to the classes the association actually points to.
        groupComponentProps = StorageControllerChassisProperties
                .getProperties(props.groupComponent.getType().
                getReferenceClass());

        partComponentProps = StorageProcessorCardProperties
            .getProperties(props.partComponent.getType().
            getReferenceClass());
    }

    /**
     * Casts whatever provider is registered on cc, so a different provider type there raises
     * ClassCastException.
     */
    public static PackageInChassisProvider forClass(CxClass cc) {
        return (PackageInChassisProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
            InstanceReceiver r) throws Exception {

        logger.trace2("Entered into PackageInChassisProvider.enumerateDirectInstances function.");

        // Chassis end is fixed: find every processor card whose controller belongs to this
        // chassis.
        if (cond.hasRestriction(props.groupComponent)) {
            logger.debug("Entered into a props.groupComponent block ");
            CxInstance ctrlChassisInst = (CxInstance) cond
                .getRestriction(props.groupComponent);

            if (ctrlChassisInst != null) {
                String name = (String) ctrlChassisInst.get("Name");
                // The chassis Name must contain a dot, because the system WWN is the text before
                // the first dot; "ABC.x" yields normalizeSystemWWN("ABC").
                String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0,
                    name.indexOf(".")));
                
                // A WWN that cannot be normalized ends enumeration with no results reported.
                if(systemWWN==null) {
                    logger.errorMessage("Rack WWN is not found after parsing Tag instance.");
                    logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
                    return;
                }
                        
                StorageProcessorCardProvider processorCardProvider
                    = new StorageProcessorCardProvider(props.partComponent
                            .getType().
                            getReferenceClass());

                // The SAL service is chosen per system WWN, so the controller lookup below is
                // scoped to that one array.
                SalService salService = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                            systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                StorageProcessorSystemProvider.
                    StorageProcessorSystemData[] controllers = evaBridge
                    .getControllers(systemWWN);
                
                // A failed controller lookup reports nothing and returns.
                if (controllers == null) {
                    logger.errorMessage("Failed to get controllers for the given WWN:"+ systemWWN);
                    logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
                    return;
                }

                if (controllers != null) {
                    logger.debug(
                        "Started iterating through StorageProcessorSystemData[].");
                    for (int j = 0; j < controllers.length; j++) {
                        String temp = controllers[j].getDescription();
                        // The description minus its last 13 characters must equal the chassis
                        // ElementName; a 30-character description is compared on its first 17.
                        // Descriptions shorter than 13 characters cannot be trimmed this way.
                        if (ctrlChassisInst.get("ElementName").
                            equals(temp.substring(0,
                            temp.length() - 13))) {

                            CxInstance processorCardInst = processorCardProvider.
                                makeInstance(controllers[j]);
                            
                           // Controllers for which the card provider builds no instance are
                           // skipped.
                           if (processorCardInst != null) {
                                r.test(makeInstance(ctrlChassisInst,
                                    processorCardInst));
                            }
                        }
                    }
                    logger.debug(
                        "Completed iterating through StorageProcessorSystemData[].");
                }
            }

        
        logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
                
        } else if (cond.hasRestriction(props.partComponent)) {
            logger.debug("Entered into a props.partComponent block ");
            CxInstance processorCardInst = (CxInstance) cond
                .getRestriction(props.partComponent);

            if (processorCardInst != null) {
                // As in the chassis branch, the WWN is the part of the card's Tag before its first
                // dot.
                String systemName = (String) processorCardInst.get("Tag");
                String systemWWN = EVABridge.normalizeSystemWWN(systemName.
                    substring(0, systemName.indexOf(".")));
                
                if(systemWWN==null) {
                    logger.errorMessage("System WWN is not found after parsing Tag instance.");
                    logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
                    return;
                }
                
                SalService salService = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                            systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                StorageProcessorSystemProvider.
                    StorageProcessorSystemData[] controllers = evaBridge
                    .getControllers(systemWWN);
                
                if (controllers == null) {
                    logger.errorMessage("Failed to get controllers for the given WWN:"+ systemWWN);
                    logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
                    return;
                }

                // The card Description is trimmed by the same 13 characters and compared with each
                // candidate chassis ElementName.
                StorageControllerChassisProvider ctrlChassisProvider = new StorageControllerChassisProvider(props.groupComponent.getType().
                        getReferenceClass());
                String cardDescription = (String) processorCardInst.get("Description");

            for (int i = 0; i < controllers.length; i++) {
                // Runs of adjacent controllers whose descriptions share the text before the last
                // backslash collapse to the last entry of the run; for "X\A" followed by "X\B",
                // "X\A" is skipped. The last controller in the array is never skipped.
                if ((i + 1 < controllers.length) &&
                controllers[i].getDescription().lastIndexOf("\\") > 0) {
                int charCount = controllers[i].getDescription().lastIndexOf("\\");
                int charCount1 = controllers[i + 1].getDescription().lastIndexOf("\\");

                if (controllers[i].getDescription().substring(0, charCount).
                        equals(controllers[i + 1].getDescription().substring(0, charCount1))) {
                    continue;
                }
            }
            // A chassis instance is built only for controllers that survive the collapsing above.
            CxInstance ctrlChassisInst = ctrlChassisProvider.makeInstance(controllers[i]);
            
                if (ctrlChassisInst != null && ctrlChassisInst.get("ElementName").
                        equals(cardDescription.substring(0, cardDescription.length() - 13))) {
                    // Returns on the first match, so at most one association is reported for the
                    // card, and the exit traces below are not logged.
                    r.test(makeInstance(ctrlChassisInst, processorCardInst));
                    return;
                }
            }
            }
        
        logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
        } else {
            // With no restriction, every system reachable through the default SAL service is
            // scanned; if no service is available, nothing is reported.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                StorageControllerChassisProvider ctrlChassisProvider = new StorageControllerChassisProvider(props.groupComponent.getType()
                        .getReferenceClass());


                StorageProcessorCardProvider processorCardProvider
                    = new StorageProcessorCardProvider(props.partComponent.getType().
                        getReferenceClass());

                // Controllers across all systems; each surviving entry stands for one chassis.
                StorageProcessorSystemProvider.
                    StorageProcessorSystemData[] controllerChassis = evaBridge
                    .getControllers();

                for (int i = 0; i < controllerChassis.length; i++) {
                    // The chassis instance is compared by Name with the instance built from the
                    // next entry.
                    CxInstance ctrlChassisInst = ctrlChassisProvider.
                        makeInstance(controllerChassis[i]);
                    // One chassis for the controllers of an enclosure
                    if ((i + 1 < controllerChassis.length) && ctrlChassisInst.get("Name")
                            .equals(ctrlChassisProvider.makeInstance(controllerChassis[i + 1]).get("Name"))) {
                        // Adjacent entries that produce the same chassis Name collapse, so each
                        // chassis is processed once, at the last entry of its run. This holds only
                        // when such entries sit next to each other.
                        continue;
                    }

                    if (ctrlChassisInst != null) {
                        // Controllers are fetched again for this chassis's own system WWN, so the
                        // cards are matched within that system.
                        StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                            evaBridge.getControllers(controllerChassis[i].getSystemWWN());

                        // A null result from this lookup ends the inner loop and reports nothing
                        // for the chassis.
                        for (int j = 0; controllers != null && j < controllers.length; j++) {
                            String temp = controllers[j].getDescription();
                            if (ctrlChassisInst.get("ElementName").equals(temp
                                    .substring(0, temp.length() - 13))) {
                                CxInstance processorCardInst = processorCardProvider
                                    .makeInstance(controllers[j]);
                                if (processorCardInst != null) {
                                    r.test(makeInstance(ctrlChassisInst,
                                        processorCardInst));
                                }
                            }

                        }
                    }
                }
            }
        }
        
        // Runs after any branch that does not return early, including the two restricted branches,
        // which have already logged their own exit trace.
        logger.trace2("Exiting PackageInChassisProvider.enumerateDirectInstances function.");
    }

    protected CxInstance makeInstance(CxInstance ctrlChassisInst,
        CxInstance processorCardInst) {

        logger.trace2("Entered into PackageInChassisProvider.makeInstance function.");
                
        // Starts from the class's default property values and then overwrites only the two
        // reference slots.
        Object[] values = props.cc.getDefaultValues();

        props.groupComponent.set(values, ctrlChassisInst);
        props.partComponent.set(values, processorCardInst);
        
        logger.trace2("Exiting PackageInChassisProvider.makeInstance function.");
        // The association instance is built from the class together with the filled values array.
        return new CxInstance(props.cc, values);
    }
}
