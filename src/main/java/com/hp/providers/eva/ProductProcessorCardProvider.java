/*
 * Builds association instances that pair a storage product instance (GroupComponent) with a
 * processor card instance (PartComponent), one pair per controller reported for a system.
 * enumerateDirectInstances picks one of three paths from the query condition: a given product, a
 * given card, or no restriction on either reference. Each path gets a normalized system WWN, opens
 * a SalService and EVABridge, and builds the endpoint instances with StorageProcessorCardProvider
 * or HSVStorageProductProvider. It hands each pair, built by makeInstance, to the receiver. The
 * property handles in props are resolved once in the constructor and read by every later call.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProductProcessorCard;
import com.hp.nss.sal.SalService;

/**
 * This class provides association instances of ProductProcessorCard
 */
public class ProductProcessorCardProvider implements Provider,
        ProductProcessorCard {

    /**
     * Property handles for this association class, shared with any other provider built for the
     * same CxClass, because ProductProcessorCardProperties hands back the cached object whose cc
     * is that same reference.
     */
    private ProductProcessorCardProperties props;

    private StorageProductProperties groupComponentProps;

    private StorageProcessorCardProperties partComponentProps;

    private static AppIQLogger logger = AppIQLogger
            .getLogger(ProductProcessorCardProvider.class.getName());

    /**
     * Constructor
     * @param cc the <code>CxClass<code> object
     */
    public ProductProcessorCardProvider(CxClass cc) {
        // Must run before the next two statements, which read the GroupComponent and PartComponent
        // handles to find the classes those references point to.
        props = ProductProcessorCardProperties.getProperties(cc);
        groupComponentProps = StorageProductProperties.getProperties(props.groupComponent
                .getType().getReferenceClass());
        partComponentProps = StorageProcessorCardProperties.getProperties(props.partComponent
                .getType().getReferenceClass());
    }

    /**
     * This method returns an instance of ProductProcessorCardProvider
     *
     * @param cc the <code>CxClass<code> object
     * @return <code> ProductProcessorCardProvider<code> instance
     */
    public static ProductProcessorCardProvider forClass(CxClass cc) {
        // The cast holds only when the provider registered for cc is this type; any other provider
        // type raises ClassCastException.
        return ((ProductProcessorCardProvider) cc.getProvider());
    }

    /**
     * This method returns an association of ProductProcessorCard
     *
     * @param cond condition object
     * @param r <code>InstanceReceiver</code> object
     * @exception Exception if an error occurred.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {
        logger
                .trace2("Entered into ProductProcessorCardProvider.enumerateDirectInstances function.");
        // Only one restriction drives the lookup: when both references are restricted, this
        // GroupComponent branch is taken and the PartComponent branch is not.
        if (cond.hasRestriction(props.groupComponent)) {
            logger.debug("Entered into a props.groupComponent block ");
            CxInstance storageProdInst = (CxInstance) cond
                    .getRestriction(props.groupComponent);
            if (storageProdInst != null) {
                // The product's IdentifyingNumber is used as the system name and normalized to the
                // WWN form that keys both the SalService and the controller lookup.
                String systemName = (String) storageProdInst.get("IdentifyingNumber");
                String systemWWN = EVABridge.normalizeSystemWWN(systemName);
                // Card instances are built by a new StorageProcessorCardProvider for the class the
                // PartComponent reference points to.
                StorageProcessorCardProvider processorCardProvider = new StorageProcessorCardProvider(
                        props.partComponent.getType().getReferenceClass());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers(systemWWN);
                // A null controller array ends the whole call with nothing sent, while an empty
                // array just sends nothing.
                if (controllers == null) {
                    logger.errorMessage("Failed to get controllers");
                    logger
                            .trace2("Exiting ProductProcessorCardProvider.enumerateDirectInstances function.");
                    return;
                }
                for(int j = 0; j < controllers.length; j++) {
                    CxInstance processorCardInst = processorCardProvider.makeInstance(controllers[j]);
                    // Controllers for which makeInstance returns null are skipped, so the receiver
                    // gets at most one pair per controller.
                    if (processorCardInst != null) {
                        r.test(makeInstance(storageProdInst, processorCardInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.partComponent)) {
            logger.debug("Entered into a props.partComponent block ");
            CxInstance processorCardInst = (CxInstance) cond
                    .getRestriction(props.partComponent);
            if (processorCardInst != null) {
                // The card's Tag carries the system name before its first dot; only that prefix is
                // used, so a Tag of "S1.2" gives "S1" before normalization.
                String systemName = (String) processorCardInst.get("Tag");
                if (systemName == null) {
                    logger
                            .errorMessage("system WWN of the DiskModule is not found");
                    logger
                            .trace2("Exiting ProductProcessorCardProvider.enumerateDirectInstances function.");
                    return;
                }
                String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
                logger
                        .trace2("The Tag of the HPEVA_StorageProcessorCard is : "
                                + systemName);
                HSVStorageProductProvider hsvStorageProvider = new HSVStorageProductProvider(
                        props.groupComponent.getType().getReferenceClass());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (null != evaBridge) {
                    // Looks up the single discovered system for this WWN; when none is found,
                    // nothing is sent and nothing is logged.
                    StorageSystemProvider.StorageSystemData storageSystem = evaBridge
                            .getDiscoveredStorageSystem(systemWWN);
                    if (null != storageSystem) {
                        CxInstance storageSystemInstance = hsvStorageProvider
                                .makeInstance(storageSystem);
                        CxInstance productProcessorInst = makeInstance(storageSystemInstance,
                                                                   processorCardInst);
                        r.test(productProcessorInst);
                    }
                } else {
                    logger.debug("Unable to get a handle to EVABridge");
                }
            }
        } else {
			// With no restriction, the no-argument SalService is used and every storage system it
			// reports is walked; a null service ends the call without sending anything.
			SalService salService = EVAConnection.getSalService();
            if (null == salService) {
                logger.debug("Unable to get a handle to SALService");
                return;
            }
            EVABridge evaBridge = new EVABridge(salService);
            if (evaBridge != null) {
                HSVStorageProductProvider hsvStorageProvider = new HSVStorageProductProvider(
                        props.groupComponent.getType().getReferenceClass());
                StorageProcessorCardProvider spsCardProvider = new StorageProcessorCardProvider(
                        props.partComponent.getType().getReferenceClass());                
                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
                int iNumOfStorageSys = storageSystems.length;
                // Outer loop over systems, inner loop over that system's controllers: a system
                // with two controllers yields two pairs that share one product instance.
                for(int iStor=0; iStor<iNumOfStorageSys; iStor++) {
                    String systemWWN = EVABridge.normalizeSystemWWN(
                            storageSystems[iStor].getSystemWWN());
                    logger.trace2("Creating the ProductProcessorInstance for systemwwn " + 
                                        systemWWN);
                    StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge
                            .getControllers(systemWWN);
                    // A failed controller lookup skips only this system; the remaining systems are
                    // still enumerated.
                    if (controllers == null) {
                        logger.errorMessage("Failed to get controllers");
                        continue;
                    }
                    // The product instance is built once per system and reused for every
                    // controller pair of that system.
                    CxInstance hsvStorageInstance = hsvStorageProvider.makeInstance(storageSystems[iStor]);                    
                    int iNumOfControllers = controllers.length;
                    for(int iCon = 0; iCon<iNumOfControllers; iCon++) {                        
                        CxInstance spsCardInst = spsCardProvider.makeInstance(controllers[iCon]);
                        r.test(makeInstance(hsvStorageInstance, spsCardInst));                    
                    }
                }
            }
        }
        logger
            .trace2("Exiting the ProductProcessorCardProvider.enumerateDirectInstances function.");
    }

    /**
     * This method creates a CxInstance of type ProductProcessorCard
     *
     * @param storageProdInst <code>CxInstance</code> of the storage product
     * @param processorCardInst <code>CxInstance</code> of the processor card
     * @return <code>CxInstance</code> object
     */
    protected CxInstance makeInstance(CxInstance storageProdInst,
            CxInstance processorCardInst) {
        logger
                .trace2("Entering into ProductProcessorCardProvider.makeInstance function.");
        // Starts from the class defaults, so every property other than the two references keeps
        // its default value.
        Object values[] = props.cc.getDefaultValues();
        props.groupComponent.set(values, storageProdInst);
        props.partComponent.set(values, processorCardInst);
        logger
                .trace2("Exiting from ProductProcessorCardProvider.makeInstance function.");
        // The instance is bound to props.cc, the class this provider was constructed for.
        return new CxInstance(props.cc, values);
    }
}
