/*
 * Produces association instances that pair a storage product (the group component) with its
 * physical package (the part component). Enumeration takes one of three paths, depending on which
 * end the condition restricts: a given product, a given package, or neither. Each path works out a
 * normalized system WWN, gets a SAL service from EVAConnection, and fetches data through
 * EVABridge. It then builds the missing endpoint with the matching provider and passes the pair to
 * makeInstance before handing it to the receiver. The property descriptors loaded in the
 * constructor are shared by every call.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProductPhysicalPackage;
import com.hp.nss.sal.SalService;

/**
 * This class is responsible to provide the association instances of ProductPhysicalPackage
 */
public class ProductPhysicalPackageProvider implements Provider, ProductPhysicalPackage {

    /**
     * Descriptors of the association class; groupComponent and partComponent are the two reference
     * properties set on every instance this provider builds.
     */
    private ProductPhysicalPackageProperties props;

    private HSVStorageProductProperties groupComponentProps;

    private PhysicalPackageProperties partComponentProps;

    private static AppIQLogger logger = AppIQLogger.getLogger(ProductPhysicalPackageProvider.class.getName());

    /**
     * Constructor
     * 
     * @param cc
     *            the <code>CxClass<code> object
     */
    public ProductPhysicalPackageProvider(CxClass cc)
    {
        props = ProductPhysicalPackageProperties.getProperties(cc);
        // Each endpoint's property set is loaded from the class that its reference property points
        // to, not from a fixed class.
        groupComponentProps = HSVStorageProductProperties.getProperties(props.groupComponent.getType()
                .getReferenceClass());
        partComponentProps = PhysicalPackageProperties.getProperties(props.partComponent.getType()
                .getReferenceClass());
    }

    /**
     * This method returns an instance of ProductPhysicalPackageProvider
     * 
     * @param cc
     *            the <code>CxClass<code> object
     * @return <code> ProductPhysicalPackageProvider<code> instance
     */
    public static ProductPhysicalPackageProvider forClass(CxClass cc) {
        // The cast succeeds only if the provider registered on cc is an instance of this class;
        // otherwise a ClassCastException is thrown.
        return (ProductPhysicalPackageProvider) cc.getProvider();
    }

    /**
     * This method returns an association of ProductPhysicalPackage
     * 
     * @param cond
     *            condition object
     * @param r
     *            <code>InstanceReceiver</code> object
     * @exception Exception
     *                if an error occurred.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
        logger
                .trace2("Entered into ProductPhysicalPackageProvider.enumerateDirectInstances function.");
        // A restriction on the product end is checked first, so when both ends are restricted only
        // this branch runs.
        if (cond.hasRestriction(props.groupComponent)) {
            CxInstance productInst = (CxInstance) cond.getRestriction(props.groupComponent);
            if (productInst != null) {
                // The product's IdentifyingNumber carries the system WWN; without it no
                // association can be formed and nothing is reported.
                String systemWWN = (String) productInst.get("IdentifyingNumber");
                if (systemWWN == null) {
                    logger
                            .errorMessage("System WWN is not found after parsing IDENTIFYING_NUMBER instance.");
                    logger
                            .trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }
                // The WWN is normalized before it serves as the key for the SAL service lookup and
                // the bridge query.
                systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
                PhysicalPackageProvider physicalPkgProvider = new PhysicalPackageProvider(
                        props.partComponent.getType().getReferenceClass());
				// This branch asks for the NORMAL service type, while the package-restricted
				// branch asks for DISCOVERY.
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                // Exactly one package is fetched per system, so this branch reports at most one
                // association.
                PhysicalPackageProvider.PhysicalPackageData physPkgs = evaBridge.getPhysicalPackage(systemWWN);
                if (physPkgs == null) {
                    logger
                            .errorMessage("Failed to get PhysicalPackage for the given systemWWN:"
                                    + systemWWN);
                    logger
                            .trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }
                CxInstance physicalPackageInst = physicalPkgProvider.makeInstance(physPkgs);
                if (physicalPackageInst != null) {
                    // An association is reported only when the package instance could be built; a
                    // null instance yields no result and no error log.
                    r.test(makeInstance(productInst, physicalPackageInst));
                }
            }

        }

        else if (cond.hasRestriction(props.partComponent)) {
            logger.debug("Entered into a props.partComponent block ");
            CxInstance physicalPackageInst = (CxInstance) cond.getRestriction(props.partComponent);
            if (physicalPackageInst != null) {
                // For a given package, the system WWN is taken from its Tag property, the
                // counterpart of the product's IdentifyingNumber.
                String systemWWN = EVABridge.normalizeSystemWWN((String)physicalPackageInst.get("Tag"));
                if (systemWWN == null) {
                    logger.errorMessage("System WWN is not found after parsing Tag instance.");
                    logger
                            .trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }
                HSVStorageProductProvider productProvider = new HSVStorageProductProvider(props.groupComponent.getType().getReferenceClass());
                // The product end is resolved from discovered storage-system data via the
                // DISCOVERY service, not from the NORMAL service used on the product-restricted
                // path.
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getDiscoveredStorageSystem(systemWWN);
                if(storageSystem == null)
                {
                    logger.errorMessage("Failed to get Storage System for the given WWN:"+systemWWN);
                    logger.trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                    return;                
                }
                // At most one product is built for the package; a null product instance yields no
                // result.
                CxInstance productInst = productProvider.makeInstance(storageSystem);
                if(productInst != null) {
                    r.test(makeInstance(productInst, physicalPackageInst));
                }

            }
        } else {
			// With no restriction, a default SAL service is requested; if none is available, the
			// method returns without reporting anything.
			SalService salService = EVAConnection.getSalService();
			if (salService == null) {
				logger.errorMessage("Failed get the handle to SAL service");
				logger
				.trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
				return;
			}	
            EVABridge evaBridge = new EVABridge(salService);
            HSVStorageProductProvider productProvider = new HSVStorageProductProvider(props.groupComponent.getType().getReferenceClass());
            PhysicalPackageProvider physicalPkgProvider = new PhysicalPackageProvider(
                                                                props.partComponent.getType().getReferenceClass());
            // All physical packages known to the service are fetched at once, and each one is then
            // paired with its own storage system.
            PhysicalPackageProvider.PhysicalPackageData physPkgs[] = evaBridge.getPhysicalPackages();
            if (physPkgs == null) {
                logger
                        .errorMessage("Failed to get PhysicalPackage for the given tag.");
                logger.trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                return;
            }
            for(int j = 0; j < physPkgs.length; j++) {
                CxInstance physicalPackageInst = physicalPkgProvider.makeInstance(physPkgs[j]);
                // A failure to build any package instance ends the whole enumeration; associations
                // already passed to the receiver remain, and later packages are skipped.
                if(physicalPackageInst == null) {
                    logger.errorMessage("Failed to Create PhysicalPackage instance");
                    logger.trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }
                StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getStorageSystem(
                        EVABridge.normalizeSystemWWN(physPkgs[j].getSystemWWN()));
                CxInstance productInst = productProvider.makeInstance(storageSystem);
                // As with packages, a failed product instance stops the loop for all remaining
                // packages.
                if(productInst == null) {
                    logger.errorMessage("Failed to Create HSVStorageProduct instance");
                    logger.trace2("Exiting ProductPhysicalPackageProvider.enumerateDirectInstances function.");
                    return;
                }
                r.test(makeInstance(productInst, physicalPackageInst));
            }
        }
        logger.trace2("Exiting the ProductPhysicalPackageProvider.enumerateDirectInstances function.");
    }

    /**
     * This method creates a CxInstance of type ProductPhysicalPackage
     * 
     * @param productInst <code>CxInstance</code> of the product
     * @param physicalPackageInst <code>CxInstance</code> of the physical package
     * @return <code>CxInstance</code> object
     */

    protected CxInstance makeInstance(CxInstance productInst, CxInstance physicalPackageInst) {
        logger
                .trace2("Entered into ProductPhysicalPackageProvider.makeInstance function.");
        // Starting from the class defaults means every property other than the two references
        // keeps its default value in the new instance.
        Object values[] = props.cc.getDefaultValues();
        // The group end always holds the product and the part end always holds the package,
        // whichever end the query was restricted on.
        props.groupComponent.set(values, productInst);
        props.partComponent.set(values, physicalPackageInst);
        logger.trace2("Exiting ProductPhysicalPackageProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
