/*
 * Builds HPEVA_PhysicalPackage instances from package data fetched through EVABridge and hands
 * them to an InstanceReceiver. When the query condition restricts the tag property, the tag is
 * normalized to a system WWN, a DISCOVERY SAL service is opened for that one system, and a single
 * package is fetched and emitted. Otherwise a NORMAL SAL service is opened with no system given,
 * every package it reports is fetched, and each is emitted in array order. Both paths go through
 * makeInstance, which maps PhysicalPackageData fields onto the property handles cached in
 * PhysicalPackageProperties by the constructor.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.PhysicalPackage;
import com.hp.nss.sal.SalService;

/**
 * This provider class fetches data for class HPEVA_PhysicalPackage and model
 * with EVABridge
 */
public class PhysicalPackageProvider implements Provider, PhysicalPackage {
    /**
     * Property handles for the CxClass this provider serves, looked up once at construction and
     * reused by every makeInstance call.
     */
    private PhysicalPackageProperties props;

    private static AppIQLogger logger =
            AppIQLogger.getLogger(PhysicalPackageProvider.class.getName());

    /**
     * Mutable holder for one package's fields as returned by EVABridge; any field never set stays
     * null.
     */
    public static class PhysicalPackageData {

        private String systemWWN;
        private String elementName;
        private String model;
        private String serialNumber;
        private String manufacturer;
        private String firmwareRevision;

        public PhysicalPackageData() {
        }

        /**
         * Copies only WWN, firmware version, model and element name from the storage system data,
         * so serialNumber and manufacturer stay null until their setters are called.
         */
        public PhysicalPackageData(StorageSystemProvider.StorageSystemData ss) {
            systemWWN = ss.getSystemWWN();
            firmwareRevision = ss.getFirmwareVersion();
            model = ss.getModel();
            elementName = ss.getElementName();
        }

        public String getSystemWWN() {
            return systemWWN;
        }

        public void setSystemWWN(String systemWWN) {
            this.systemWWN = systemWWN;
        }

        public String getElementName() {
            return elementName;
        }

        public void setElementName(String elementName) {
            this.elementName = elementName;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getFirmwareRevision() {
            return firmwareRevision;
        }

        public void setFirmwareRevision(String firmwareRevision) {
            this.firmwareRevision = firmwareRevision;
        }

        @Override
        public String toString() {
            return "PhysicalPackageData{" +
                    "systemWWN='" + systemWWN + '\'' +
                    ", elementName='" + elementName + '\'' +
                    ", model='" + model + '\'' +
                    ", serialNumber='" + serialNumber + '\'' +
                    ", manufacturer='" + manufacturer + '\'' +
                    ", firmwareRevision='" + firmwareRevision + '\'' +
                    '}';
        }
    }

    public PhysicalPackageProvider(CxClass cc) {
        props = PhysicalPackageProperties.getProperties(cc);
    }

    /**
     * Casts whatever provider the class has registered, so a ClassCastException is thrown if it is
     * not a PhysicalPackageProvider.
     */
    public static PhysicalPackageProvider forClass(CxClass cc) {
        return (PhysicalPackageProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {

        logger.trace2("Entered into "
            + "PhysicalPackageProvider.enumerateDirectInstances function.");

        // A tag restriction means the caller wants the package of one specific system, so only
        // that system is queried.
        if (cond.hasRestriction(props.tag)) {
            logger.debug("Enetred into a props.tag block ");
            // The restriction value is cast to String; the tag written by makeInstance is the
            // system WWN, so a tag taken from an earlier instance leads back to the same system.
            String systemWWN = EVABridge.normalizeSystemWWN((String) cond
                    .getRestriction(props.tag));

            // A tag that cannot be normalized yields no instances and no exception; the method
            // just logs and returns.
            if(systemWWN==null) {
                logger.errorMessage("PhysicalPackage WWN is not found after parsing tag instance.");
                logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
                return;
            }
            
            logger.trace1("PhysicalPackage WWN after parsing tagInstance "
                    + "instance:" + systemWWN);

            // The DISCOVERY service type is requested for the named system, unlike the NORMAL,
            // system-less service used in the unrestricted branch.
            SalService salService = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.DISCOVERY,
                            systemWWN);

            EVABridge evaBridge = new EVABridge(salService);
            if (evaBridge == null) {
                logger.errorMessage("Failed to fectch an handle to "
                    + "EVABridge.");
                logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
                return;
            }
            PhysicalPackageData physPkg = evaBridge
                    .getPhysicalPackage(systemWWN);
            
            // A missing package for the given WWN likewise ends enumeration with nothing emitted.
            if(physPkg==null){
                logger.errorMessage("Failed to get PhysicalPackage for "
                     + "the given tag.");
                logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
                return;
            }

            CxInstance inst = makeInstance(physPkg);
            // Exactly one instance is offered to the receiver in this branch.
            r.test(inst);
            
        logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
        } else {
            logger.debug("Enetred into a block: no tag data provided.");
            // With no system named, the NORMAL service is used; if it is null, nothing is emitted
            // and control falls through to the final exit log.
            SalService salService = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);

            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to "
                        + "EVABridge.");
                    logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }
                
                PhysicalPackageData[] physPkgs = evaBridge.getPhysicalPackages();
                
                // A null array ends enumeration; an empty array simply emits nothing.
                if(physPkgs==null){
                    logger.errorMessage("Failed to get PhysicalPackage for "
                        + "the given tag.");
                    logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }

                if (physPkgs != null) {
                    logger.debug(
                            "Started iterating through PhysicalPackageData[].");
                    // Each element becomes one instance, so an array of three packages leads to
                    // three receiver calls.
                    for (int j = 0; j < physPkgs.length; j++) {
                        logger.trace1("Preparing tag makeInstance:" + j);
                        CxInstance instance = makeInstance(physPkgs[j]);
                        if (instance != null)
                            r.test(instance);
                    }
                    logger.debug(
                            "Completed iterating through PhysicalPackageData[].");
                }
            }
        }
        logger.trace2("Exiting PhysicalPackageProvider.enumerateDirectInstances function.");
    }

    /**
     * Maps one PhysicalPackageData onto a new instance; for a package with WWN W, both Name and
     * Tag become W, so the tag of an emitted instance can be passed back as a restriction to fetch
     * that same package.
     */
    public CxInstance makeInstance(PhysicalPackageData physicalPkg) {

        // Dereferences the argument for logging, so a null package throws NullPointerException
        // before any values are built.
        logger.trace2(physicalPkg.toString());

        logger.trace2("Enetred into PhysicalPackageProvider.makeInstance function.");

        // Starts from the class default values, so any property not set below keeps its default.
        Object[] values = props.cc.getDefaultValues();

        props.name.set(values, physicalPkg.getSystemWWN());
        props.tag.set(values, physicalPkg.getSystemWWN());
        // CreationClassName and Manufacturer are fixed strings; the data's own manufacturer field
        // is not used here.
        props.creationClassName.set(values, "HPEVA_PhysicalPackage");
        // Caption and ElementName both take the element name, and Version takes the firmware
        // revision.
        props.caption.set(values, physicalPkg.getElementName());
        props.elementName.set(values, physicalPkg.getElementName());
        props.serialNumber.set(values, physicalPkg.getSerialNumber());
        props.manufacturer.set(values, "Hewlett-Packard");
        props.model.set(values, physicalPkg.getModel());
        props.version.set(values, physicalPkg.getFirmwareRevision());

        logger.trace2("Exiting PhysicalPackageProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
