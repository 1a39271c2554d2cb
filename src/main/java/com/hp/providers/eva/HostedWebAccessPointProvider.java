/*
 * Serves the association that pairs a storage system (Antecedent) with its web access point
 * (Dependent), building each pair from data fetched through an EVABridge. enumerateDirectInstances
 * takes one of three paths: given an antecedent it looks up the matching access point, given a
 * dependent it looks up the storage system, and given neither it walks every storage system. Each
 * pair found goes through makeInstance and is passed to the receiver. In the two restricted paths
 * a null lookup logs an error and returns with nothing sent.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HostedWebAccessPoint;
import com.hp.nss.sal.SalService;

/**
 * Provider for hp_HostedWebAccessPoint Class
 */
public class HostedWebAccessPointProvider implements Provider,
		HostedWebAccessPoint {

	private static AppIQLogger logger = AppIQLogger
			.getLogger(HostedWebAccessPointProvider.class.getName());

	/**
	 * Property handles shared with every provider built for the same CxClass, taken from the
	 * per-class cache in the constructor; makeInstance and all three enumeration paths depend on
	 * them.
	 */
	private HostedWebAccessPointProperties props;

	public HostedWebAccessPointProvider(CxClass cc) {
		props = HostedWebAccessPointProperties.getProperties(cc);
	}

	/**
	 * Returns the provider already attached to the class; the cast throws ClassCastException if
	 * that provider is of another type.
	 */
	public static HostedWebAccessPointProvider forClass(CxClass cc) {
		return (HostedWebAccessPointProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond,
			InstanceReceiver r) throws java.lang.Exception {

		logger
				.trace2("Entered into HostedWebAccessPointProvider.enumerateDirectInstances function.");
		// CASE 1: if Antecedent is present in cond
		if (cond.hasRestriction(props.antecedent)) {

			logger.debug("Enetred into a props.antecedent block ");

			CxInstance ssInst = (CxInstance) cond
					.getRestriction(props.antecedent);

			if (ssInst == null) {
				logger
						.errorMessage("WebAccessPoint Instance is not found after parsing antecedent instance.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			// The storage system's Name property is taken as its WWN; the normalized form keys
			// both the SAL service lookup and the access point lookup below.
			String systemWWN = EVABridge
					.normalizeSystemWWN((String) ssInst
							.get("Name"));

			if (systemWWN == null) {
				logger
						.errorMessage("StorageProcessorCard WWN is not found after parsing name instance in HostedWebAccessPointProvider.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			logger
					.trace1("StorageProcessorCard WWN after parsing nameInstance instance in HostedWebAccessPointProvider:"
							+ systemWWN);

			// The dependent property's reference class decides which class the built access point
			// instance belongs to.
			WebAccessPointProvider wapProvider = new WebAccessPointProvider(
					props.dependent.getType().getReferenceClass());
			// A NORMAL service is requested for this one system WWN, unlike the unrestricted path,
			// which asks for the default service.
			SalService salService = EVAConnection.getSalService(
					EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			EVABridge evaBridge = new EVABridge(salService);

			if (evaBridge == null) {
				logger.errorMessage("Failed to fectch an handle to EVABridge.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			WebAccessPointProvider.WebAccessPointData ap = evaBridge.getAccessPoint(systemWWN);

			if (ap == null) {
				logger
						.errorMessage("Failed to get AccessPoint for the given systemWWN.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			CxInstance wapInst = wapProvider.makeInstance(ap);
			if (wapInst != null) {
				// The caller's antecedent instance is passed through as given, so only the access
				// point side is rebuilt from bridge data.
				r.test(makeInstance(ssInst, wapInst));
			}

			logger
					.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");

		} else if (cond.hasRestriction(props.dependent)) {
			logger.debug("Enetred into a props.dependent block ");

			CxInstance wapInst = (CxInstance) cond
					.getRestriction(props.dependent);

			if (wapInst == null) {
				logger
						.errorMessage("WebAccessPoint Instance is not found after parsing dependent instance.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			// On this side the WWN comes from the access point's SystemName property, which names
			// the hosting system.
			String systemWWN = EVABridge.normalizeSystemWWN((String) wapInst
					.get("SystemName"));

			if (systemWWN == null) {
				logger
						.errorMessage("WebAccessPoint WWN is not found after parsing SYSTEM_NAME instance in HostedWebAccessPointProvider.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			logger
					.trace1("WebAccessPoint WWN after parsing SYSTEM_NAME instance in HostedWebAccessPointProvider:"
							+ systemWWN);

			// Mirrors the antecedent path with roles swapped: the storage system is rebuilt and
			// the given access point instance is passed through unchanged.
			StorageSystemProvider ssProvider = new StorageSystemProvider(
					props.antecedent.getType().getReferenceClass());
			SalService salService = EVAConnection.getSalService(
					EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			EVABridge evaBridge = new EVABridge(salService);

			if (evaBridge == null) {
				logger.errorMessage("Failed to fectch an handle to EVABridge.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);

			if (ss == null) {
				logger
						.errorMessage("Failed to get StorageSystem for the given systemWWN.");
				logger
						.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
				return;
			}

			CxInstance ssInst = ssProvider.makeInstance(ss);
			if (ssInst != null) {
				r.test(makeInstance(ssInst, wapInst));
			}

			logger
					.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");

		} else {

			logger
					.debug("Enetred into a block: no antecedent or dependent data provided.");
			// With no restriction the default SAL service is used; if it is null the method only
			// logs its exit and sends nothing.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);

				if (evaBridge == null) {
					logger
							.errorMessage("Failed to fectch an handle to EVABridge.");
					logger
							.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
					return;
				}

				StorageSystemProvider ssProvider = new StorageSystemProvider(
						props.antecedent.getType().getReferenceClass());
				WebAccessPointProvider wapProvider = new WebAccessPointProvider(
						props.dependent.getType().getReferenceClass());
				// One pair per storage system that has an access point; a null array ends the
				// call, while an empty one simply yields no pairs.
				StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge
						.getStorageSystems();

				if (storageSystems == null) {
					logger
							.errorMessage("Failed to get StorageSystemData[] from EVABridge in HostedWebAccessPoint.");
					logger
							.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
					return;
				}

				logger
						.debug("Started iterating through StorageSystemData[].");

				for (int i = 0; i < storageSystems.length; i++) {

					logger.trace1("Preparing StorageSystemElement CxInstance:"
							+ i);

					StorageSystemProvider.StorageSystemData ss = storageSystems[i];

					// Each system's WWN is normalized before the lookup, keyed the same way as the
					// restricted paths; a missing access point is only logged at trace level and
					// the loop moves on.
					WebAccessPointProvider.WebAccessPointData wapData = evaBridge
							.getAccessPoint(EVABridge
									.normalizeSystemWWN(ss.getSystemWWN()));
					if (null != wapData) {
						CxInstance wapInst = wapProvider
								.makeInstance(wapData);
						CxInstance ssInst = ssProvider.makeInstance(ss);

						// Both instances must build, otherwise that pair is skipped without any
						// log entry.
						if ((wapInst != null) && (ssInst != null)) {
							r.test(makeInstance(ssInst, wapInst));
						}
					} else {
						logger
								.trace2("Unable to get teh WebAccessPointData for "
										+ ss.getSystemWWN());
					}

				}
				logger
						.debug("Completed iterating through StorageSystemData[].");
			}
		}

		// Reached by every path that did not return early, including the two restricted ones,
		// which have already logged their own exit line.
		logger
				.trace2("Exiting HostedWebAccessPointProvider.enumerateDirectInstances function.");
	}

	/**
	 * Starts from the class defaults and overwrites only the two reference slots, so every other
	 * property of the association keeps its default value.
	 */
	protected CxInstance makeInstance(CxInstance ssInst,
			CxInstance wapInst) {
		logger
				.trace2("Enetred into HostedWebAccessPointProvider.makeInstance function.");
		Object[] values = props.cc.getDefaultValues();
		props.antecedent.set(values, ssInst);
		props.dependent.set(values, wapInst);

		logger
				.trace2("Exiting HostedWebAccessPointProvider.makeInstance function.");

		// The instance is made for props.cc, the association class this provider was built for,
		// not for either referenced class.
		return new CxInstance(props.cc, values);
	}
}
