/*
 * Serves associations that pair a source-side consistency set with its synchronized partner set on
 * EVA arrays, handing each pair to an InstanceReceiver. enumerateDirectInstances picks one of
 * three paths from the query condition: a given SystemElement, a given SyncedElement, or no
 * restriction. Each path takes an array WWN and a set ID from an InstanceID and asks EVABridge for
 * the related sets. It wraps those sets through ConsistencySetProvider for the opposite endpoint's
 * class and builds each association with makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageSynchronizedForDRGroups;
import com.hp.nss.sal.SalService;

public class StorageSynchronizedForDRGroupsProvider implements Provider,
		StorageSynchronizedForDRGroups {
	private StorageSynchronizedForDRGroupsProperties props;
	private ConsistencySetProperties systemElementProps;
	private ConsistencySetProperties syncedElementProps;

	private static AppIQLogger logger = AppIQLogger
			.getLogger(HostedLockingServiceProvider.class.getName());

	/**
	 * Resolves the association's property handles for cc, plus ConsistencySetProperties for the
	 * classes that the two reference properties point to.
	 */
	public StorageSynchronizedForDRGroupsProvider(CxClass cc) {
		this.props = StorageSynchronizedForDRGroupsProperties.getProperties(cc);
		this.systemElementProps = ConsistencySetProperties.getProperties(props.systemElement.getType().getReferenceClass()); 
		this.syncedElementProps = ConsistencySetProperties.getProperties(props.syncedElement.getType().getReferenceClass()); 
	}

	/**
	 * Returns the provider the framework holds on cc; the cast throws ClassCastException if cc
	 * carries a provider of another type.
	 */
	public static StorageSynchronizedForDRGroupsProvider forClass(CxClass cc) {
		return (StorageSynchronizedForDRGroupsProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
			throws Exception {
		CxInstance cSetInst;
		logger.trace2("Entered into StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");

		// Known system-side set: find the sets it replicates to and emit pairs with the given set
		// in the SystemElement position.
		if (cond.hasRestriction(props.systemElement)) {
			logger.debug("Enetred into a props.systemElement block ");
			cSetInst = (CxInstance) cond.getRestriction(props.systemElement);
			if (cSetInst != null) {
				logger.debug("systemElementInstance is found. ");

				// InstanceID is read as "<WWN>.<setID>" after normalization; a null result logs
				// and ends the whole enumeration with no instances.
				String instanceID = EVABridge.normalizeSystemWWN((String) cSetInst.get("InstanceID"));
				if (instanceID == null) {
					logger
							.errorMessage("instanceID is not found after parsing systemElement instance.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("instanceID after parsing systemElementInstance instance:"
						+ instanceID);
				// Split at the first dot; for example "A1.7" gives WWN "A1" and set ID "7". An ID
				// with no dot makes substring(0, -1) throw.
				String systemWWN = instanceID.substring(0, instanceID
						.indexOf("."));
				logger.trace1("StorageSystem WWN after parsing instanceID: "
						+ systemWWN);
				String CsetID = instanceID.substring(
						instanceID.indexOf(".") + 1, instanceID.length());
				logger.trace1("CsetID after parsing instanceID: " + CsetID);

				systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
				
				// The connection is chosen by the array WWN parsed from the set, not taken from
				// the default service.
				SalService salService = EVAConnection
						.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
								systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				if (evaBridge == null) {

					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				// true asks for the sets that the given set is the source of.
				boolean isSource = true;
				ConsistencySetProvider.StorageConsistencySetData[] CsetsData = evaBridge
						.getConsistencySetsBasedOnDRMMode(systemWWN, CsetID,
								isSource);
				if (CsetsData == null) {
					logger.errorMessage("Failed to get Consistency sets Data.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}

				// The fetched sets are the synced side, so they are built with the SyncedElement
				// reference's class.
				ConsistencySetProvider CsetProvider = new ConsistencySetProvider(
						props.syncedElement.getType().getReferenceClass());

				for (int i = 0; i < CsetsData.length; i++) {
					CxInstance cSInst = CsetProvider
							.makeInstance(CsetsData[i]);
					if (cSInst != null) {
						r.test(makeInstance(cSetInst, cSInst));
					}
				}
				logger.debug("Completed iterating through CsetsData[].");
			}
		} else if (cond.hasRestriction(props.syncedElement)) {
			logger.trace2("Entered into StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
			// Known synced-side set: mirrors the branch above, with isSource false and the roles
			// swapped.
			cSetInst = (CxInstance) cond.getRestriction(props.syncedElement);
			if (cSetInst != null) {
				String instanceID = EVABridge.normalizeSystemWWN((String) cSetInst.get("InstanceID"));
				if (instanceID == null) {
					logger
							.errorMessage("instanceID is not found after parsing systemElement instance.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("instanceID after parsing syncedElementInstance instance:"
						+ instanceID);
				String systemWWN = instanceID.substring(0, instanceID
						.indexOf("."));
				logger.trace1("StorageSystem WWN after parsing instanceID: "
						+ systemWWN);
				String CsetID = instanceID.substring(
						instanceID.indexOf(".") + 1, instanceID.length());
				logger.trace1("CsetID after parsing instanceID: " + CsetID);
				systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
				SalService salService = EVAConnection
						.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
								systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				if (evaBridge == null) {

					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				boolean isSource = false;
				ConsistencySetProvider.StorageConsistencySetData[] CsetsData = evaBridge
						.getConsistencySetsBasedOnDRMMode(systemWWN, CsetID,
								isSource);
				if (CsetsData == null) {
					logger.errorMessage("Failed to get CsetsData.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				// The fetched sets here are the source side, so they are built with the
				// SystemElement class and placed first in each pair.
				ConsistencySetProvider consistencySetProvider = new ConsistencySetProvider(
						this.props.systemElement.getType().getReferenceClass());

				for (int i = 0; i < CsetsData.length; i++) {
					CxInstance cSInst = consistencySetProvider
							.makeInstance(CsetsData[i]);
					if (cSInst != null) {
						// The argument order puts the fetched set in the SystemElement position
						// and the given set in the SyncedElement position.
						r.test(makeInstance(cSInst, cSetInst));
					}

				}
				logger.debug("Completed iterating through CsetsData[].");
			}
		} else {
			// No restriction: use the default connection and walk every source set. A null service
			// yields no instances and no error.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
				if (evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				
				ConsistencySetProvider syncedProvider = new ConsistencySetProvider(
						this.props.syncedElement.getType().getReferenceClass());
				ConsistencySetProvider systemProvider = new ConsistencySetProvider(
						this.props.systemElement.getType().getReferenceClass());
								
				// Only source sets are walked, so each association is reached once from its source
				// end.
				ConsistencySetProvider.StorageConsistencySetData[] CsetsData = evaBridge
						.getSourceConsistencySets();

				if (CsetsData == null) {
					logger.errorMessage("Failed to get CsetsData.");
					logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
					return;
				}
				
				for (int i = 0; i < CsetsData.length; i++) {

					ConsistencySetProvider.StorageConsistencySetData CsetData = CsetsData[i];
					
					// Each source set becomes the SystemElement endpoint. Its own InstanceID is
					// then parsed the same way to look up its partners.
					CxInstance systemCsetInst = systemProvider.makeInstance(CsetData);
					if (systemCsetInst != null) {
						
						String instanceID = EVABridge.normalizeSystemWWN((String) systemCsetInst.get("InstanceID"));
						// A failure on any one set returns at once, so the remaining source sets
						// are not reported.
						if (instanceID == null) {
							logger
									.errorMessage("instanceID is not found after parsing systemCsetInst instance.");
							logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
							return;
						}
						logger.trace1("instanceID after parsing systemCsetInst instance:"
								+ instanceID);
						String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
						logger.trace1("StorageSystem WWN after parsing instanceID: "
								+ systemWWN);
						String CsetID = instanceID.substring(instanceID
								.indexOf(".") + 1, instanceID.length());
						logger.trace1("CsetID after parsing instanceID: " + CsetID);
						systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
						
						boolean isSource = true;
						// Partners are looked up on the array named in this set's ID, through the
						// same bridge as the outer walk.
						ConsistencySetProvider.StorageConsistencySetData[] destCsetsData = evaBridge
								.getConsistencySetsBasedOnDRMMode(systemWWN, CsetID,
										isSource);
						if (destCsetsData == null) {
							logger.errorMessage("Failed to get destCsetsData.");
							logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
							return;
						}

						for (int j = 0; j < destCsetsData.length; j++) {
							ConsistencySetProvider.StorageConsistencySetData destCset = destCsetsData[j];
                      
							CxInstance syncedCsetInst = syncedProvider.makeInstance(destCset);
							
							if (syncedCsetInst != null) {
								r.test(makeInstance(systemCsetInst, syncedCsetInst));
							}

						}
						logger.debug("Completed iterating through destCsetsData[].");
					}
				}
			}
		}
		logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.enumerateDirectInstances function.");
	}

	/**
	 * Starts from the class's default values so other properties keep their defaults, then fills
	 * both references. The argument order decides which set is the SystemElement.
	 */
	protected CxInstance makeInstance(CxInstance srcInst, CxInstance dstInst) {
		logger.trace2("Entering StorageSynchronizedForDRGroupsProvider.makeInstance function.");
		Object[] values = this.props.cc.getDefaultValues();

		this.props.systemElement.set(values, srcInst);
		this.props.syncedElement.set(values, dstInst);
		logger.trace2("Exiting StorageSynchronizedForDRGroupsProvider.makeInstance function.");
		return new CxInstance(this.props.cc, values);
	}

}
