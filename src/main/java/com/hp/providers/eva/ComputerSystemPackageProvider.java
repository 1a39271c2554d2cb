/*
 * Builds association instances that link a storage system's physical package (the antecedent) to
 * the storage system itself (the dependent). The query condition decides which of three paths
 * runs: a restricted package, a restricted system, or neither. The first two paths resolve the
 * single partner object for one system WWN. The third path walks every storage system. Each path
 * obtains a SalService from EVAConnection and wraps it in an EVABridge, asks the two endpoint
 * providers to build their instances, and passes each pair through makeInstance to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.ComputerSystemPackage;
import com.hp.nss.sal.SalService;

public class ComputerSystemPackageProvider implements Provider, ComputerSystemPackage {
    /**
     * Holds the association class and its antecedent and dependent reference properties, resolved
     * once in the constructor from the class this provider serves.
     */
    private ComputerSystemPackageProperties props;

    public ComputerSystemPackageProvider(CxClass cc) {
	props = ComputerSystemPackageProperties.getProperties(cc);
    }

    /**
     * Returns the provider already registered on the class rather than creating one, so the cast
     * fails with ClassCastException if another provider type is registered there.
     */
    public static ComputerSystemPackageProvider forClass(CxClass cc) {
	return (ComputerSystemPackageProvider)cc.getProvider();
    }

    /**
     * Run through the storage systems and their physical packages and
     * return the instances.  If either end is restricted, just query
     * that system.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
	throws Exception {
	// Package side restricted: the package's "Tag" value is treated as the system WWN, and only
	// that one storage system is fetched through a NORMAL service.
	if (cond.hasRestriction(props.antecedent)) {
	    CxInstance pkgInst = (CxInstance)cond.getRestriction(
		props.antecedent);

	    if (pkgInst != null) {
		String systemWWN = EVABridge.normalizeSystemWWN(
		    (String)pkgInst.get("Tag"));
		StorageSystemProvider ssProvider = new StorageSystemProvider(
		    props.dependent.getType().getReferenceClass());
		SalService salService = EVAConnection.getSalService(
		    EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
		EVABridge evaBridge = new EVABridge(salService);
		StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
		CxInstance ssInst = ssProvider.makeInstance(ss);
		// A null storage system instance means no association is emitted for the requested
		// package.
		if (ssInst != null) {
		    r.test(makeInstance(pkgInst, ssInst));
		}
	    }
	} else if (cond.hasRestriction(props.dependent)) {
	    CxInstance ssInst = (CxInstance)cond.getRestriction(
		props.dependent);

	    if (ssInst != null) {
		String systemWWN = EVABridge.normalizeSystemWWN(
		    (String)ssInst.get("Name"));
		PhysicalPackageProvider pkgProvider =
		    new PhysicalPackageProvider(
			props.antecedent.getType().getReferenceClass());
		SalService salService = EVAConnection.getSalService(
		    EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);
		EVABridge evaBridge = new EVABridge(salService);
		PhysicalPackageProvider.PhysicalPackageData physPkg =
		    evaBridge.getPhysicalPackage(systemWWN);
		CxInstance pkgInst = pkgProvider.makeInstance(physPkg);
		if (pkgInst != null) {
		    r.test(makeInstance(pkgInst, ssInst));
		}
	    }
	} else {
	    // Unrestricted: a NORMAL service with no WWN is used, and nothing is emitted when none is
	    // available.
	    SalService salService = EVAConnection.getSalService(
		EVAConnection.SalServiceTypeEnum.NORMAL);
	    if (salService != null) {
		EVABridge evaBridge = new EVABridge(salService);
		PhysicalPackageProvider pkgProvider =
		    new PhysicalPackageProvider(
			props.antecedent.getType().getReferenceClass());
		StorageSystemProvider ssProvider = new StorageSystemProvider(
		    props.dependent.getType().getReferenceClass());
		StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
		for (int i = 0; i < storageSystems.length; i++) {
		    StorageSystemProvider.StorageSystemData ss = storageSystems[i];
		    CxInstance ssInst = ssProvider.makeInstance(ss);
		    // Each system's package is looked up by its normalized WWN, and a pair is emitted only
		    // when both endpoint instances were built.
		    PhysicalPackageProvider.PhysicalPackageData physPkg = evaBridge.getPhysicalPackage(
			EVABridge.normalizeSystemWWN(ss.getSystemWWN()));
		    CxInstance cardInst = pkgProvider.makeInstance(physPkg);
		    if (ssInst != null && cardInst != null) {
			r.test(makeInstance(cardInst, ssInst));
		    }
		}
	    }
	}
    }
    
    /**
     * Starts from the class defaults and overwrites only the two references, the first argument
     * into antecedent and the second into dependent.
     */
    protected CxInstance makeInstance(CxInstance cardInst, CxInstance ctrlrInst) {
	Object[] values = props.cc.getDefaultValues();
	props.antecedent.set(values, cardInst);
	props.dependent.set(values, ctrlrInst);
	return new CxInstance(props.cc, values);
    }

}
