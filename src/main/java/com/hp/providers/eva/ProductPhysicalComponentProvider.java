/*
 * Builds association instances that link a storage product (the group component) to disk modules
 * made from its disk drives (the part component). The enumeration chooses a path from the
 * restriction in the query condition. A given group component leads to its disk drives, and a
 * given part component leads back to its owning storage system. With no restriction, every storage
 * system is walked together with its drives. Records fetched through an EVABridge over a SAL
 * service become endpoint instances through the endpoint providers and are paired by makeInstance
 * before going to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProductPhysicalComponent;
import com.hp.nss.sal.SalService;

public class ProductPhysicalComponentProvider implements Provider,
        ProductPhysicalComponent {
    private ProductPhysicalComponentProperties props;
    private StorageProductProperties groupComponentProps;
    private DiskModuleProperties partComponentProps;
    static private AppIQLogger logger = AppIQLogger
            .getLogger(ProductPhysicalComponentProvider.class.getName());

    /**
     * Resolves the property descriptors for this association class, then follows each endpoint's
     * reference type to resolve the descriptors of the storage product and disk module classes.
     */
    public ProductPhysicalComponentProvider(CxClass cc) {
        props = ProductPhysicalComponentProperties.getProperties(cc);

        groupComponentProps = StorageProductProperties
                .getProperties(props.groupComponent.getType()
                        .getReferenceClass());
        partComponentProps = DiskModuleProperties.getProperties(props.partComponent
                .getType().getReferenceClass());
    }

    /**
     * Returns the provider already registered on the class; the cast throws ClassCastException if
     * that provider is of another type.
     */
    public static ProductPhysicalComponentProvider forClass(CxClass cc) {
        return (ProductPhysicalComponentProvider) cc.getProvider();
    }

    /**
     * Only the first matching restriction is used: when both endpoints are restricted, the group
     * component branch runs and the part component restriction is not consulted.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {

        logger
                .trace2("Entered into ProductPhysicalComponentProvider.enumerateDirectInstances function.");
        if (cond.hasRestriction(props.groupComponent)) { // GroupComponent
            logger.debug("Entered into a props.groupComponent block ");
            CxInstance storageProdInst = (CxInstance) cond
                    .getRestriction(props.groupComponent);
            if (storageProdInst != null) {
                // The group component's IdentifyingNumber is normalized into the WWN used for the
                // disk query. The SAL service in this branch is chosen by type only, not by WWN.
                String systemName = (String) storageProdInst
                        .get("IdentifyingNumber");
                String systemWWN = EVABridge.normalizeSystemWWN(systemName);

                logger
                        .trace2("The GroupComponent systemWWN is : "
                                + systemWWN);

                DiskModuleProvider diskModuleProvider = new DiskModuleProvider(
                        props.partComponent.getType().getReferenceClass());

                SalService salService = EVAConnection
                        .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
                EVABridge evaBridge = new EVABridge(salService);

                if (null == evaBridge) {
                    logger.debug("Unable to get handle to EVABridge");
                    return;
                }

                DiskDriveProvider.DiskDriveData disks[] = evaBridge
                        .getDiskDrives(systemWWN);

                if (disks == null) {
                    logger.errorMessage("Failed to get disks");
                    logger
                            .trace2("Exiting ProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }

                // The restricting instance itself is reused as the group reference of every pair.
                // Each disk module instance that is not null is paired with exactly the object
                // taken from the condition.
                for (int j = 0; j < disks.length; j++) {
                    CxInstance diskModuleInst = diskModuleProvider
                            .makeInstance(disks[j]);
                    if (diskModuleInst != null) {
                        r.test(makeInstance(storageProdInst, diskModuleInst));
                    }
                }
            }

        } else if (cond.hasRestriction(props.partComponent)) { // PartComponent
            logger.debug("Entered into a props.partComponent block ");
            CxInstance diskModuleInst = (CxInstance) cond
                    .getRestriction(props.partComponent);
            if (diskModuleInst != null) {

                // The disk module's Tag carries the system prefix. The text before the first dot
                // ("X.Y" gives "X") is normalized into the WWN that selects both the SAL service
                // and the storage system.
                String diskName = (String) diskModuleInst
                        .get("Tag");
                if (diskName == null) {
                    logger
                            .errorMessage("DiskModule is not found");
                    logger
                            .trace2("Exiting ProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace2("The Tag of the HPEVA_DiskModule is : " + diskName);
                String systemWWN = EVABridge.normalizeSystemWWN(diskName
                        .substring(0, diskName.indexOf(".")));

                if (systemWWN == null) {
                    logger
                            .errorMessage("systemWWN of the DiskModule is not found");
                    logger
                            .trace2("Exiting ProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }

                HSVStorageProductProvider hsvStorageProvider = new HSVStorageProductProvider(
                        props.groupComponent.getType().getReferenceClass());

                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (null == evaBridge) {
                    logger.trace2("Unable to get a handle to the evaBridge");
                    return;
                }
                // Looks the system up with getDiscoveredStorageSystem; when that returns null, the
                // branch emits nothing and logs nothing. Otherwise the owning system is rebuilt as
                // a group component instance and paired with the given disk module, giving at most
                // one association.
                StorageSystemProvider.StorageSystemData storageSystem = evaBridge
                        .getDiscoveredStorageSystem(systemWWN);
                if (null != storageSystem) {
                    CxInstance storageSystemInstance = hsvStorageProvider
                            .makeInstance(storageSystem);
                    CxInstance prodPhysicalCompInst = makeInstance(
                            storageSystemInstance, diskModuleInst);
                    r.test(prodPhysicalCompInst);
                }
            }

        } else {
            // Without a restriction, the no-argument SAL service lists all storage systems; a null
            // service ends the call without logging an error.
            SalService salService = EVAConnection.getSalService();

            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);

                if (null == evaBridge) {
                    logger.trace2("Unable to get a handle to the evaBridge");
                    return;
                }
                HSVStorageProductProvider hsvStorageProvider = new HSVStorageProductProvider(
                        props.groupComponent.getType().getReferenceClass());
                DiskModuleProvider diskModuleProvider = new DiskModuleProvider(
                        props.partComponent.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData storageSystems[] = evaBridge
                        .getStorageSystems();

                int iNumOfStorageSys = storageSystems.length;

                for (int iStor = 0; iStor < iNumOfStorageSys; iStor++) {
                    String systemWWN = EVABridge
                            .normalizeSystemWWN(storageSystems[iStor]
                                    .getSystemWWN());

                    logger
                            .trace2("Creating the ProductPysicalComponent "
                                    + "Instance for systemwwn " + systemWWN);

                    // Each system's reported WWN is normalized before its drives are queried. The
                    // group instance is built from the system record before the null check, so a
                    // failed drive query logs an error and moves on to the next system.
                    DiskDriveProvider.DiskDriveData diskDrives[] = evaBridge
                            .getDiskDrives(systemWWN);

                    CxInstance hsvStorageInstance = hsvStorageProvider
                            .makeInstance(storageSystems[iStor]);

                    if (diskDrives == null) {
                        logger.errorMessage("Failed to get disks");
                        continue;
                    }
                    int iNumOfDisks = diskDrives.length;

                    // Unlike the other paths, each disk module instance goes to makeInstance
                    // without a null check, so every drive record yields one association.
                    for (int iDisk = 0; iDisk < iNumOfDisks; iDisk++) {
                        CxInstance diskModuleInst = diskModuleProvider
                                .makeInstance(diskDrives[iDisk]);
                        r.test(makeInstance(hsvStorageInstance, diskModuleInst));
                    }
                }
            }
        }
        logger
                .trace2("Exiting the ProductPhysicalComponentProvider.enumerateDirectInstances function.");
    }

    /**
     * Fills the group and part reference slots of the class's default value array and wraps the
     * array as a new instance of this association class. Neither argument is checked for null
     * here.
     */
    protected CxInstance makeInstance(CxInstance storageProdInst,
            CxInstance diskModuleInst) {
        logger
                .trace2("Entering into ProductPhysicalComponentProvider.makeInstance function.");

        Object[] values = props.cc.getDefaultValues();
        props.groupComponent.set(values, storageProdInst);
        props.partComponent.set(values, diskModuleInst);

        logger
                .trace2("Exiting from ProductPhysicalComponentProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
