/*
 * Builds association instances that pair an HSV storage product (the parent reference) with
 * storage products made from its disk drives (the child reference). The enumeration picks one of
 * three paths from the reference that the query condition fixes. A given parent leads to its
 * disks, and a given child leads back to its owning storage system. With no restriction, every
 * storage system and its disks are walked. Each path fetches records through an EVABridge over a
 * SAL service, turns them into endpoint instances with the endpoint providers, and joins each pair
 * through makeInstance before handing it to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProductParentChild;
import com.hp.nss.sal.SalService;

public class ProductParentChildProvider implements Provider,
        ProductParentChild {

    private ProductParentChildProperties props;
    private HSVStorageProductProperties parentProps;
    private StorageProductProperties childProps;
    static private AppIQLogger logger = AppIQLogger
            .getLogger(ProductParentChildProvider.class.getName());

    /**
     * Resolves the property descriptors for this association class, then follows the reference
     * type of each endpoint to resolve the descriptors of the two referenced classes.
     */
    public ProductParentChildProvider(CxClass cc) {
        props = ProductParentChildProperties.getProperties(cc);

        parentProps = HSVStorageProductProperties.getProperties(props.parent
                .getType().getReferenceClass());
        childProps = StorageProductProperties.getProperties(props.child
                .getType().getReferenceClass());
    }

    /**
     * Returns the provider already registered on the class; the cast throws ClassCastException if
     * that provider is of another type.
     */
    public static ProductParentChildProvider forClass(CxClass cc) {
        return (ProductParentChildProvider) cc.getProvider();
    }

    /**
     * Only the first matching restriction is used: when both parent and child are restricted, the
     * parent branch runs and the child restriction is not consulted. Each lookup that comes back
     * null is logged and ends the call without emitting anything.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {
        logger.trace2("Entered into ProductParentChildProvider.enumerateDirectInstances function.");

        if (cond.hasRestriction(props.parent)) { // Parent
            logger.debug("Entered into a props.parent block ");
            CxInstance hsvProdInst = (CxInstance) cond
                    .getRestriction(props.parent);
            if (hsvProdInst != null) {
                // The parent's IdentifyingNumber serves as the system WWN. It is passed as-is,
                // without normalization, both to pick the SAL service and to query the disks.
                String systemName = (String) hsvProdInst
                        .get("IdentifyingNumber");
                if (systemName == null) {
                    logger
                            .errorMessage("system WWN of the HSVStorageProduct is not found");
                    logger
                            .trace2("Exiting ProductParentChildProvider.enumerateDirectInstances function.");
                    return;
                }
                SalService salService = EVAConnection
                        .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                                systemName);
                EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData[] disks = evaBridge
                        .getDiskDrives(systemName);

                if (disks == null) {
                    logger
                            .errorMessage("Failed to get disks for the given System WWN: "
                                    + systemName);
                    logger
                            .trace2("Exiting ProductParentChildProvider.enumerateDirectInstances function.");
                    return;
                }

                // A new endpoint provider is built on each call for the child reference class.
                // Each disk record becomes one child instance, and records for which makeInstance
                // returns null are skipped.
                StorageProductProvider storageProdProvider = new StorageProductProvider(
                        props.child.getType().getReferenceClass());
                for (int j = 0; j < disks.length; j++) {
                    CxInstance storageProdInst = storageProdProvider
                            .makeInstance(disks[j]);

                    if (storageProdInst != null) {
                        r.test(makeInstance(hsvProdInst, storageProdInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.child)) { // Child
            logger.debug("Entered into a props.child block ");
            CxInstance storageProdInst = (CxInstance) cond
                    .getRestriction(props.child);
            if (storageProdInst != null) {
                // For a child, the owning system is recovered from ElementName: only the text
                // before the first dot is kept, so "X.Y" yields "X", which is then normalized into
                // a WWN.
                String systemName = (String) storageProdInst
                        .get("ElementName");
                if (systemName == null) {
                    logger
                            .errorMessage("Name of the StorageProduct is not found");
                    logger
                            .trace2("Exiting ProductParentChildProvider.enumerateDirectInstances function.");
                    return;
                }
                // The test is greater than zero, so a name with no dot, or one starting with a
                // dot, emits nothing and falls through to the exit trace without an error log.
                if (systemName.indexOf(".") > 0) {
                    String systemWWN = EVABridge.normalizeSystemWWN(systemName
                            .substring(0, systemName.indexOf(".")));
                    if (systemWWN == null){
                        logger
                        .errorMessage("system WWN of the StorageProduct is not found");
                        logger
                                .trace2("Exiting ProductParentChildProvider.enumerateDirectInstances function.");
                        return;
                    }
                    SalService salService = EVAConnection
                            .getSalService(
                                    EVAConnection.SalServiceTypeEnum.NORMAL,
                                    systemWWN);
                    EVABridge evaBridge = new EVABridge(salService);
                    // This branch yields at most one association: the child's single owning
                    // storage system is rebuilt as a parent instance and paired with the given
                    // child.
                    StorageSystemProvider.StorageSystemData storageSystem = evaBridge
                            .getStorageSystem(systemWWN);
                    if (storageSystem == null) {
                        logger
                                .errorMessage("Failed to get storageSystem of with WWN :"
                                        + systemWWN);
                        logger
                                .trace2("Exiting ProductParentChildProvider.enumerateDirectInstances function.");
                        return;
                    }
                    HSVStorageProductProvider hsvProductProvider = new HSVStorageProductProvider(
                            props.parent.getType().getReferenceClass());
                    CxInstance hsvProdInst = hsvProductProvider
                            .makeInstance(storageSystem);

                    if (hsvProdInst != null) {
                        r.test(makeInstance(hsvProdInst, storageProdInst));
                    }
                }
            }

        } else {
            // The no-argument SAL service is used to list all systems. If it is null, nothing is
            // enumerated and no error is logged.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                HSVStorageProductProvider hsvProductProvider = new HSVStorageProductProvider(
                        props.parent.getType().getReferenceClass());
                StorageProductProvider storageProductProvider = new StorageProductProvider(
                        props.child.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge
                        .getStorageSystems();
                if (storageSystems == null) {
                    logger.errorMessage("Failed to get the storage systems");
                    logger
                            .trace2("Exiting ProductParentChildProvider.enumerateDirectInstances function.");
                    return;
                }
                for (int i = 0; i < storageSystems.length; i++) {

                    CxInstance hsvProdInst = hsvProductProvider
                            .makeInstance(storageSystems[i]);
                    if (hsvProdInst != null) {
                        // Here the WWN reported by each storage system is normalized before the
                        // disk query, unlike the parent-restricted path. A null disk array is
                        // tolerated by the loop condition below and simply yields no pairs for
                        // that system, while the outer loop moves on to the next one.
                        DiskDriveProvider.DiskDriveData disks[] = evaBridge
                                .getDiskDrives(EVABridge
                                        .normalizeSystemWWN(storageSystems[i]
                                                .getSystemWWN()));

                        for (int j = 0; disks != null && j < disks.length; j++) {
                            CxInstance storageProdInst = storageProductProvider
                                    .makeInstance(disks[j]);
                            if (storageProdInst != null) {
                                r.test(makeInstance(hsvProdInst,
                                        storageProdInst));
                            }
                        }

                    }
                }
            }
        }
        logger
                .trace2("Exiting the ProductParentChildProvider.enumerateDirectInstances function.");
    }

    /**
     * Fills the parent and child reference slots of the class's default value array and wraps the
     * array as a new instance of this association class. Neither argument is checked for null
     * here.
     */
    protected CxInstance makeInstance(CxInstance hsvProdInst,
            CxInstance storageProdInst) {
        logger
                .trace2("Entering into ProductParentChildProvider.makeInstance function.");

        Object[] values = props.cc.getDefaultValues();
        props.parent.set(values, hsvProdInst);
        props.child.set(values, storageProdInst);
        logger
                .trace2("Exiting from ProductParentChildProvider.makeInstance function.");

        return new CxInstance(props.cc, values);
    }
}
