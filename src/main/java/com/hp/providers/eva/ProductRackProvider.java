/*
 * Builds association instances that pair a storage product (GroupComponent) with a rack
 * (PartComponent), using the same three-way dispatch on the query condition as the other
 * association providers here. Racks are made from controller records. Adjacent controllers with
 * the same system WWN collapse into one rack, so each run of equal WWNs yields a single pair built
 * from the last controller in that run. Lookups go through a SalService and EVABridge keyed by the
 * normalized system WWN, with HSVStorageProductProvider and RackProvider building the endpoint
 * instances. The property handles in props are resolved once in the constructor and used by
 * makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProductRack;
import com.hp.nss.sal.SalService;

/**
 * This class provides association instances of ProductRack
 */
public class ProductRackProvider implements Provider, ProductRack {

    /**
     * Property handles for this association class, taken from the per-class cache in
     * ProductRackProperties, so providers for the same CxClass share one object.
     */
    private ProductRackProperties props;

    private StorageProductProperties groupComponentProps;

    private RackProperties partComponentProps;

    private static AppIQLogger logger = AppIQLogger
            .getLogger(ProductRackProvider.class.getName());

    /**
     * Constructor
     * @param cc the <code>CxClass<code> object
     */
    public ProductRackProvider(CxClass cc) {
        // Must come first: the next two statements read the GroupComponent and PartComponent
        // handles to find the referenced classes.
        props = ProductRackProperties.getProperties(cc);
        groupComponentProps = StorageProductProperties.getProperties(props.groupComponent
                .getType().getReferenceClass());
        partComponentProps = RackProperties
                .getProperties(props.partComponent.getType()
                        .getReferenceClass());
    }

    /**
     * This method returns an instance of ProductRackProvider
     *
     * @param cc the <code>CxClass<code> object
     * @return <code> ProductRackProvider<code> instance
     */
    public static ProductRackProvider forClass(CxClass cc) {
        // The cast holds only when the provider registered for cc is a ProductRackProvider;
        // otherwise ClassCastException is thrown.
        return ((ProductRackProvider) cc.getProvider());
    }

    /**
     * This method returns an association of ProductRack
     *
     * @param cond condition object
     * @param r <code>InstanceReceiver</code> object
     * @exception Exception if an error occurred.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {
        logger
                .trace2("Entered into ProductRackProvider.enumerateDirectInstances function.");
        // When both references are restricted, only this GroupComponent branch runs.
        if (cond.hasRestriction(props.groupComponent)) {
            logger.debug("Entered into a props.groupComponent block ");
            CxInstance storageProdInst = (CxInstance) cond
                    .getRestriction(props.groupComponent);
            if (storageProdInst != null) {
                // IdentifyingNumber stands for the system name and is normalized to the WWN used
                // for the service and controller lookups.
                String systemName = (String) storageProdInst.get("IdentifyingNumber");
                String systemWWN = EVABridge.normalizeSystemWWN(systemName);
                RackProvider rackProvider = new RackProvider(
                        props.partComponent.getType().getReferenceClass());
	
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge
						.getControllers(systemWWN);
				// A null controller array ends the whole call with nothing sent.
				if (controllers == null) {
					logger.errorMessage("Failed to get controllers");
					logger
							.trace2("Exiting ProductRackProvider.enumerateDirectInstances function.");
					return;
				}
				// Only neighbours are compared: WWNs A, A, B give j=0 skipped (next is A), j=1
				// kept (next is B), j=2 kept (last), so two racks. A, B, A would give three.
				for (int j = 0; j < controllers.length; j++) {
                    // One rack per system WWN: skip a controller followed by
                    // one with the same system WWN
					if ((j + 1 >= controllers.length)
							|| (!controllers[j].getSystemWWN().equals(
									controllers[j + 1].getSystemWWN()))) {
						CxInstance rackInst = rackProvider
								.makeInstance(controllers[j]);
						// A controller that yields no rack instance produces no pair.
						if (rackInst != null)
							r.test(makeInstance(storageProdInst, rackInst));
					}
                }
            }
        } else if (cond.hasRestriction(props.partComponent)) {
            logger.debug("Entered into a props.partComponent block ");
            CxInstance rackInst = (CxInstance) cond
                    .getRestriction(props.partComponent);
            if (rackInst != null) {
                // Without a Tag, the owning system cannot be found, so the call ends without
                // sending anything.
                String tag = (String) rackInst.get("Tag");
                if (tag == null) {
                    logger
                            .errorMessage("system WWN of the Rack is not found after parsing tag:"
                                    + tag);
                    logger
                            .trace2("Exiting ProductRackProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace2("The Tag of the HPEVA_Rack is : " + tag);
                HSVStorageProductProvider hsvStorageProvider = new HSVStorageProductProvider(
                        props.groupComponent.getType().getReferenceClass());
                // Only the Tag text before the first dot names the system, so "S1.2" gives "S1"
                // before normalization.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (null != evaBridge) {
                    // Exactly one discovered system is looked up for this WWN; if none exists,
                    // nothing is sent and nothing is logged.
                    StorageSystemProvider.StorageSystemData storageSystem = evaBridge
                            .getDiscoveredStorageSystem(systemWWN);
                    if (null != storageSystem) {
                        CxInstance storageSystemInstance = hsvStorageProvider
                                .makeInstance(storageSystem);
                        CxInstance productRackInst = makeInstance(
                                storageSystemInstance, rackInst);
                        r.test(productRackInst);
                    }
                } else {
                    logger.debug("Unable to get a handle to EVABridge");
                }
            }
        } else {
			// With no restriction, the no-argument SalService is used and all reported storage
			// systems are walked; a null service ends the call silently.
			SalService salService = EVAConnection.getSalService();
            if (null == salService) {
                logger.debug("Unable to get a handle to SALService");
                return;
            }
            EVABridge evaBridge = new EVABridge(salService);
            if (evaBridge != null) {
                HSVStorageProductProvider hsvStorageProvider = new HSVStorageProductProvider(
                        props.groupComponent.getType().getReferenceClass());
                RackProvider rackProvider = new RackProvider(
                        props.partComponent.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge
                        .getStorageSystems();
                int iNumOfStorageSys = storageSystems.length;
                for (int iStor = 0; iStor < iNumOfStorageSys; iStor++) {
                    String systemWWN = EVABridge
                            .normalizeSystemWWN(storageSystems[iStor]
                                    .getSystemWWN());
                    logger.trace2("Creating the ProviderRackInstance for systemwwn "
                                    + systemWWN);
                    StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge
                            .getControllers(systemWWN);
                    // The product instance is built before the controller check, so it is also
                    // made for a system whose controller lookup then fails.
                    CxInstance hsvStorageInstance = hsvStorageProvider
    														.makeInstance(storageSystems[iStor]);
                    // A failed controller lookup skips only this system, and the loop moves on to
                    // the next one.
                    if (controllers == null) {
                        logger.errorMessage("Failed to get controllers");
                        continue;
                    }
                    int iNumOfControllers = controllers.length;
                    
                    for (int iCon = 0; iCon < iNumOfControllers; iCon++) {
                        // One rack per system WWN: skip a controller followed by
                        // one with the same system WWN
						if ((iCon + 1 >= iNumOfControllers)
								|| (!controllers[iCon].getSystemWWN().equals(
										controllers[iCon + 1].getSystemWWN()))) {
							// The rack is built from the last controller of each run of equal
							// system WWNs, and every pair reuses this system's product instance.
							CxInstance rackInst = rackProvider
									.makeInstance(controllers[iCon]);
							r.test(makeInstance(hsvStorageInstance, rackInst));
                        }				
					}
                }
            }
        }
        logger
                .trace2("Exiting the ProductRackProvider.enumerateDirectInstances function.");
    }

    /**
     * This method creates a CxInstance of type ProductRack
     *
     * @param storageProdInst <code>CxInstance</code> of the storage product
     * @param rackInst <code>CxInstance</code> of the rack
     * @return <code>CxInstance</code> object
     */
    protected CxInstance makeInstance(CxInstance storageProdInst,
            CxInstance rackInst) {
        logger.trace2("Entering into ProductRackProvider.makeInstance function.");
        // Starts from the class defaults and fills in only the two references.
        Object values[] = props.cc.getDefaultValues();
        props.groupComponent.set(values, storageProdInst);
        props.partComponent.set(values, rackInst);
        logger.trace2("Exiting from ProductRackProvider.makeInstance function.");
        // The new instance belongs to props.cc, the association class this provider serves.
        return new CxInstance(props.cc, values);
    }
}
