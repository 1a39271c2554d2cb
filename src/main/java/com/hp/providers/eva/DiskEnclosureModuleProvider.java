/*
 * Reports association instances that pair a disk enclosure (the group component) with a disk
 * module (the part component) on EVA systems reached through SAL services.
 * enumerateDirectInstances takes one of three paths. A given enclosure yields its disks, a given
 * module yields its enclosure, and with neither restriction all enclosures and disks are paired
 * up. Each path reads data through an EVABridge over a SalService and turns it into CxInstances
 * with the per-end providers. makeInstance then joins the two ends and hands the result to the
 * receiver's test method. A disk belongs to an enclosure when the enclosure's element name ends
 * with the disk's shelf value.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskEnclosureModule;
import com.hp.nss.sal.SalService;

public class DiskEnclosureModuleProvider implements Provider, DiskEnclosureModule
{
    /**
     * Property handles of this association class, shared through the per-class cache in
     * DiskEnclosureModuleProperties.
     */
    private DiskEnclosureModuleProperties props;
    /**
     * Handles for the classes that the two reference properties point to, resolved once per
     * provider.
     */
    private StorageDiskEnclosureProperties groupComponentProps;
    private DiskModuleProperties partComponentProps;

    private static AppIQLogger logger = AppIQLogger.getLogger(DiskEnclosureModuleProvider.class.getName());

    public DiskEnclosureModuleProvider(CxClass cc)
    {
        // props must be resolved first, because the two lookups below read the reference types of
        // its groupComponent and partComponent properties.
        props = DiskEnclosureModuleProperties.getProperties(cc);
        groupComponentProps = StorageDiskEnclosureProperties.getProperties(props.groupComponent.getType().getReferenceClass());
        partComponentProps = DiskModuleProperties.getProperties(props.partComponent.getType().getReferenceClass());
    }

    public static DiskEnclosureModuleProvider forClass(CxClass cc)
    {
        // Returns the provider registered on the class; the cast throws ClassCastException if that
        // provider is of another type.
        return (DiskEnclosureModuleProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        logger.trace2("Entered into DiskEnclosureModuleProvider.enumerateDirectInstances function.");
        // The group restriction is tested first, so when both ends are restricted only the
        // enclosure path runs.
        if (cond.hasRestriction(props.groupComponent)) {
            logger.debug("Entered into a props.groupComponent block ");
            CxInstance diskEnclosureInst = (CxInstance) cond.getRestriction(props.groupComponent);
            if (diskEnclosureInst != null) {
                // The enclosure's ElementName is the string each disk's shelf value is
                // suffix-matched against.
                String enclosureName = (String) diskEnclosureInst.get("ElementName");
                DiskModuleProvider diskModuleProvider = new DiskModuleProvider(props.partComponent.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
                EVABridge evaBridge = new EVABridge(salService);
                // Disks are fetched by the enclosure's Name, while the match below uses its
                // ElementName.
                DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives((String) diskEnclosureInst.get("Name"));
                if(disks == null) {
                    logger.errorMessage("Failed to get disks");
                    logger.trace2("Exiting DiskEnclosureModuleProvider.enumerateDirectInstances function.");
                    return;
                }
                for (int j = 0; j < disks.length; j++) {
                    // Example: an enclosure named "Shelf 7" and a disk whose shelf is "7" match
                    // and produce one association.
                    if (enclosureName.endsWith(disks[j].getShelf())) {
                        CxInstance diskModuleInst = diskModuleProvider.makeInstance(disks[j]);
                        // Disks for which no module instance can be built are skipped rather than
                        // reported.
                        if (diskModuleInst != null) {
                            r.test(makeInstance(diskEnclosureInst, diskModuleInst));
                        }
                    }
                }
            }
        }
        else if (cond.hasRestriction(props.partComponent)) {
            logger.debug("Entered into a props.partComponent block ");
            CxInstance diskModuleInst = (CxInstance) cond.getRestriction(props.partComponent);
            if (diskModuleInst != null) {
                String tag = (String) diskModuleInst.get("Tag");
                // The system part of the tag is the text before its first '.', for example "ABC"
                // from "ABC.12", which is then normalized.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));
                String diskID = (String) diskModuleInst.get("DeviceID");
                // The system WWN is checked before the disk ID; either one missing ends the call
                // with nothing reported.
                if (systemWWN == null) {
                    logger.errorMessage("system WWN of the DiskModule is not found after parsing the tag" + tag);
                    logger.trace2("Exiting DiskEnclosureModuleProvider.enumerateDirectInstances function.");
                    return;
                }
                else if (diskID == null) {
                    logger.errorMessage("diskID of the DiskModule is not found after parsing the tag" + tag);
                    logger.trace2("Exiting DiskEnclosureModuleProvider.enumerateDirectInstances function.");
                    return;
                }
                // The SAL service is chosen for the module's own system, unlike the enclosure
                // path, which uses the default normal service.
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageDiskEnclosureProvider diskEnclosureProvider = new StorageDiskEnclosureProvider(props.groupComponent.getType().getReferenceClass());
                StorageDiskEnclosureProvider.StorageDiskEnclosureData[] shelfs = evaBridge.getStorageDiskEnclosures(systemWWN);
                if(shelfs == null) {
                    logger.errorMessage("Failed to get shelfs for the given System WWN: " + systemWWN);
                    logger.trace2("Exiting DiskEnclosureModuleProvider.enumerateDirectInstances function.");
                    return;
                }
                DiskDriveProvider.DiskDriveData disk = evaBridge.getDiskDrive(systemWWN, diskID);
                for (int j = 0; j < shelfs.length; j++) {
                    // Every enclosure of the system whose element name ends with this disk's shelf
                    // value is reported with the given module.
                    if (shelfs[j].getElementName().endsWith(disk.getShelf())) {
                        CxInstance diskEnclosureInst = diskEnclosureProvider.makeInstance(shelfs[j]);
                        if (diskEnclosureInst != null) {
                            r.test(makeInstance(diskEnclosureInst, diskModuleInst));
                        }
                    }
                }
            }
        }
        else {
            // With no restriction the default SAL service is used; if there is none, nothing is
            // reported.
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                StorageDiskEnclosureProvider diskEnclosureProvider = new StorageDiskEnclosureProvider(props.groupComponent.getType().getReferenceClass());
                DiskModuleProvider diskModuleProvider = new DiskModuleProvider(props.partComponent.getType().getReferenceClass());
                DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives();
                if(disks == null) {
                    logger.errorMessage("Failed to get disks");
                    logger.trace2("Exiting DiskEnclosureModuleProvider.enumerateDirectInstances function.");
                    return;
                }
                StorageDiskEnclosureProvider.StorageDiskEnclosureData[] shelfs = evaBridge.getStorageDiskEnclosures();
                if(shelfs == null) {
                    logger.errorMessage("Failed to get shelfs for the given name.");
                    logger.trace2("Exiting DiskEnclosureModuleProvider.enumerateDirectInstances function.");
                    return;
                }
                for (int i = 0; i < shelfs.length; i++)
                    for (int j = 0; j < disks.length; j++)
                        if (shelfs[i].getElementName().endsWith(disks[j].getShelf()) && shelfs[i].getSystemWWN().equals(disks[j].getSystemWWN())) {
                            CxInstance diskEnclosureInst = diskEnclosureProvider.makeInstance(shelfs[i]);
                            CxInstance diskModuleInst = diskModuleProvider.makeInstance(disks[j]);
                            // Only the module instance is null-checked on this path before the
                            // pair is reported.
                            if (diskModuleInst != null)
                                r.test(makeInstance(diskEnclosureInst, diskModuleInst));
                        }
            }
        }
        // Reached only by paths that did not return early on a failed lookup.
        logger.trace2("Exiting the DiskEnclosureModuleProvider.enumerateDirectInstances function.");
    }

    /**
     * Starts from the class default values, sets just the two reference properties and wraps the
     * array in a new instance, so every other property keeps its default.
     */
    protected CxInstance makeInstance(CxInstance diskEnclosureInst, CxInstance diskModuleInst)
    {
        logger.trace2("Entering into DiskEnclosureModuleProvider.makeInstance function.");
        Object[] values = props.cc.getDefaultValues();
        props.groupComponent.set(values, diskEnclosureInst);
        props.partComponent.set(values, diskModuleInst);
        logger.trace2("Exiting from DiskEnclosureModuleProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
