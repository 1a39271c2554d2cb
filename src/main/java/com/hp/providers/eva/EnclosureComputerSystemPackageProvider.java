/*
 * Answers enumeration requests for the association between a disk enclosure (antecedent) and the
 * storage system that holds it (dependent). enumerateDirectInstances chooses a path by which end
 * the condition restricts. A given enclosure yields its one storage system, a given system yields
 * all its enclosures, and no restriction walks every storage system and its enclosures. Each array
 * is addressed by a WWN passed through EVABridge.normalizeSystemWWN before the bridge call, and
 * each pair goes through makeInstance to the receiver's test method.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.EnclosureComputerSystemPackage;
import com.hp.nss.sal.SalService;

public class EnclosureComputerSystemPackageProvider implements Provider, EnclosureComputerSystemPackage{
	private EnclosureComputerSystemPackageProperties props;
	private static AppIQLogger logger = AppIQLogger.getLogger(EnclosureComputerSystemPackageProvider.class.getName());

	private StorageDiskEnclosureProperties antecedentProps;
	private StorageSystemProperties dependentProps;


	/**
	 * Looks up the descriptor set for this class and for the enclosure and storage system classes
	 * that its two references point to.
	 */
	public EnclosureComputerSystemPackageProvider(CxClass cc) {
		props = EnclosureComputerSystemPackageProperties.getProperties(cc);

		antecedentProps = StorageDiskEnclosureProperties.getProperties(
				props.antecedent.getType().getReferenceClass());

		dependentProps = StorageSystemProperties.getProperties(
				props.dependent.getType().getReferenceClass());
	}

	public static EnclosureComputerSystemPackageProvider forClass(CxClass cc) {
		return (EnclosureComputerSystemPackageProvider) cc.getProvider();
	}


	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
	throws Exception {

		logger.trace2("Entered into EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
		// The antecedent restriction is checked first, so a condition restricting both ends takes
		// this path and the dependent value is not consulted.
		if(cond.hasRestriction(props.antecedent)){
			logger.debug("Entered into a props.antecedent block ");
			CxInstance EnclosureInst = (CxInstance)cond.getRestriction(props.antecedent);

			if(EnclosureInst == null){
				logger.errorMessage("Enclosure instance is not found after parsing antecedent instance.");
				logger.trace2("Exiting EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
				return;
			}

			if (EnclosureInst != null) {
				// The enclosure's Name is treated as its array's WWN; after normalization it
				// selects both the connection and the storage system.
				String systemWWN = EVABridge.normalizeSystemWWN((String)EnclosureInst.get("Name"));
				if (systemWWN == null){
					logger.errorMessage("EnclosureComputerSystemPackage WWN is not found after parsing antecedent instance in EnclosureComputerSystemPackageProvider.");
					logger.trace2("Exiting EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("EnclosureComputerSystemPackage WWN after parsing StorageDiskEnclosure instance in EnclosureComputerSystemPackageProvider:"+systemWWN);
				StorageSystemProvider ssProvider =
					new StorageSystemProvider(props.dependent.getType().getReferenceClass());

				SalService salService = EVAConnection.getSalService
									(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);

				EVABridge evaBridge = new EVABridge(salService);


				// Exactly one storage system is fetched; if makeInstance returns null for it, the
				// call ends with nothing emitted.
				StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
				CxInstance ssInst = ssProvider.makeInstance(ss);

				if (ssInst == null){
					logger.errorMessage("Failed to get DiskEnclosureInstance for the given antecedent.");
					logger.trace2("Exiting EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
					return;
				}
				r.test(makeInstance(EnclosureInst,ssInst));
			}
		}else if(cond.hasRestriction(props.dependent)){
			logger.debug("Entered into a props.dependent block ");
			CxInstance ssInst = (CxInstance)cond.getRestriction(props.dependent);
			if(ssInst == null){
				logger.errorMessage("StorageSystem SystemInst is not found after parsing dependent instance.");
				logger.trace2("Exiting EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
				return;
			}
			if (ssInst != null) {
				String systemWWN = EVABridge.normalizeSystemWWN((String)ssInst.get("Name"));
				if (systemWWN == null){
					logger.errorMessage("StorageSystem WWN is not found after parsing dependent instance in EnclosureComputerSystemPackageProvider.");
					logger.trace2("Exiting EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("StorageSystem WWN after parsing nameInstance instance in EnclosureComputerSystemPackageProvider:"+systemWWN);
				StorageDiskEnclosureProvider EnclosureProvider =
					new StorageDiskEnclosureProvider(props.antecedent.getType().getReferenceClass());

				// This path asks for a DISCOVERY service, while the other two paths ask for
				// NORMAL.
				SalService salService = EVAConnection.getSalService
							(EVAConnection.SalServiceTypeEnum.DISCOVERY,systemWWN);

				EVABridge evaBridge = new EVABridge(salService);

				StorageDiskEnclosureProvider.StorageDiskEnclosureData[] DiskEnclo = evaBridge.getStorageDiskEnclosures(systemWWN);

				// Each enclosure instance is paired with the storage system instance taken from
				// the condition itself, not one rebuilt from the bridge.
				for (int i = 0; i < DiskEnclo.length; i++) {

					CxInstance EclosureInst = EnclosureProvider.makeInstance(DiskEnclo[i]);

					if (EclosureInst != null) {
						r.test(makeInstance(EclosureInst,ssInst));
					}
				}
			}
		}else{
			logger.debug("Entered into a block: no DiskEnclosureInst or StorageSystem data provided.");
			// Without a restriction, the NORMAL service is requested without a WWN; if none is
			// available, nothing is emitted.
			SalService salService =
				EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);

			if(salService != null){
				EVABridge evaBridge = new EVABridge(salService);

				StorageDiskEnclosureProvider EnclosureProvider =
					new StorageDiskEnclosureProvider(props.antecedent.getType().getReferenceClass());

				StorageSystemProvider ssProvider =
					new StorageSystemProvider(props.dependent.getType().getReferenceClass());

					StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
					for (int i = 0; i < storageSystems.length; i++) {
						logger.trace1("Preparing StorageSystem CxInstance:"+i);
						StorageSystemProvider.StorageSystemData ss = storageSystems[i];
						CxInstance ssInst = ssProvider.makeInstance(ss);

						// Enclosures are listed per system, so each pair matches an enclosure with
						// the system it was fetched under. A system whose instance is null still
						// has its enclosures fetched but yields no pairs.
						StorageDiskEnclosureProvider.StorageDiskEnclosureData[] DiskEnclo =  evaBridge.getStorageDiskEnclosures
												(EVABridge.normalizeSystemWWN(ss.getSystemWWN()));


						for (int j = 0; j < DiskEnclo.length; j++) {

							CxInstance EnclosInst = EnclosureProvider.makeInstance(DiskEnclo[j]);

							if (ssInst != null && EnclosInst != null) {
								r.test(makeInstance(EnclosInst,ssInst));
							}
						}
						logger.debug("Completed iterating through DiskEnclosure for EnclosureComputerSystemPackageProvider.");
					}

			}
		}
		logger.trace2("Exiting EnclosureComputerSystemPackageProvider.enumerateDirectInstances function.");
	}

	/**
	 * Starts from the class's default values and sets both references; the second argument is the
	 * storage system instance and is stored as the dependent.
	 */
	protected CxInstance makeInstance(CxInstance EnclosInst, CxInstance ctrlrInst) {
	logger.trace2("Entered into EnclosureComputerSystemPackageProvider.makeInstance function.");
		Object[] values = props.cc.getDefaultValues();
		props.antecedent.set(values,EnclosInst);
		props.dependent.set(values, ctrlrInst);
		logger.trace2("Exiting EnclosureComputerSystemPackageProvider.makeInstance function.");
		return new CxInstance(props.cc, values);
	}
}
