/*
 * Enumerates association instances that link a rack to a storage disk enclosure, each built from
 * the two endpoint instances plus the association's class defaults. enumerateDirectInstances picks
 * one of three paths from the query condition. A given rack is paired with the shelves of its
 * system, and a given enclosure is paired with racks built from its system's controllers. An
 * unrestricted query pairs each rack with the shelves whose system WWN matches. Rack and shelf
 * instances come from RackProvider and StorageDiskEnclosureProvider, fed with data fetched through
 * an EVABridge over a SalService, and every pair reaches the receiver through makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.RackEnclosure;
import com.hp.nss.sal.SalService;

/****************************************************************************************
 *        RackEnclosureProvider class 
 **************************************************************************************** 
 */
public class RackEnclosureProvider implements Provider, RackEnclosure {

	/**
	 * Property handles of the association class itself; its groupComponent reference holds the
	 * rack and its partComponent reference holds the disk enclosure.
	 */
	private RackEnclosureProperties props;

	private RackProperties groupComponentProps;

	private StorageDiskEnclosureProperties partComponentProps;

	private static AppIQLogger logger = AppIQLogger
			.getLogger(RackEnclosureProvider.class.getName());

	/**
	 * The association's property set must be resolved first, because the rack and disk enclosure
	 * property sets are looked up from the reference classes of its groupComponent and
	 * partComponent properties.
	 */
	public RackEnclosureProvider(CxClass cc) {
		props = RackEnclosureProperties.getProperties(cc);
		this.groupComponentProps = RackProperties.getProperties(props.groupComponent
				.getType().getReferenceClass());
		this.partComponentProps = StorageDiskEnclosureProperties.getProperties(props.partComponent
				.getType().getReferenceClass());
	}

	/**
	 * Returns the provider registered on the class, cast to this type; a different provider type
	 * there would raise a ClassCastException.
	 */
	public static RackEnclosureProvider forClass(CxClass cc) {
		return (RackEnclosureProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
			throws Exception {
		// The rack restriction is tested first, so when both ends are restricted only this branch
		// runs and the enclosure restriction is not used to narrow the shelves here.
		if (cond.hasRestriction(props.groupComponent)) {
			logger.debug("Entered into a props.groupComponent block ");
			CxInstance rackInst = (CxInstance) cond
					.getRestriction(props.groupComponent);
			if (rackInst != null) {
				String tag = (String) rackInst.get("Tag");

				// Tags have the shape <system WWN>.<rest>; only the text before the first dot is
				// passed to normalizeSystemWWN, so a Tag "W.R" yields the normalized form of "W".
				String systemName = EVABridge.normalizeSystemWWN(tag.substring(
						0, tag.indexOf(".")));
				if (systemName == null) {
					logger
							.errorMessage("system WWN of the Rack is not found");
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}

				SalService salService = EVAConnection
						.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
								systemName);
				EVABridge evaBridge = new EVABridge(salService);
				// Every shelf of that one system is paired with the given rack; shelves whose
				// instance comes back null are skipped.
				StorageDiskEnclosureProvider.StorageDiskEnclosureData[] shelfs = evaBridge
						.getStorageDiskEnclosures(systemName);
				if (shelfs == null) {
					logger
							.errorMessage("Failed to get shelfs for the given System WWN: "+ systemName);
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}
				StorageDiskEnclosureProvider diskEnclosureProvider = new StorageDiskEnclosureProvider(
						props.partComponent.getType().getReferenceClass());
				for (int j = 0; j < shelfs.length; j++) {
					CxInstance diskEnclosureInst = diskEnclosureProvider
							.makeInstance(shelfs[j]);
					if (diskEnclosureInst != null) {
						r.test(makeInstance(rackInst, diskEnclosureInst));
					}
				}
			}
		} else if (cond.hasRestriction(props.partComponent)) {
			
			logger.debug("Entered into a props.partComponent block ");

			CxInstance diskEnclosureInst = (CxInstance) cond
					.getRestriction(props.partComponent);
			if (diskEnclosureInst != null) {
				String tag = (String) diskEnclosureInst.get("Tag");
				if (tag == null) {
					logger
							.errorMessage("DiskEnclosure is not found after parsing tag instance.");
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}

				// Same Tag parsing as the rack branch: the part before the first dot names the
				// system whose controllers supply the racks.
				String systemWWN = EVABridge.normalizeSystemWWN(tag
						.substring(0, tag.indexOf(".")));

				if (systemWWN == null) {
					logger
							.errorMessage("System WWN is not found after parsing Tag instance.");
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}

				RackProvider rackProvider = new RackProvider(this.props.groupComponent.getType().getReferenceClass());
				// This branch asks for a DISCOVERY-type service, while the rack branch uses a
				// NORMAL one for its per-system lookup.
				SalService salService = EVAConnection.getSalService(
						EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);

				EVABridge evaBridge = new EVABridge(salService);
				StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge
						.getControllers(systemWWN);
				if (controllers == null) {
					logger
							.errorMessage("Failed to get controllers for the given name."
									+ systemWWN);
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}
				// One rack per system: only the last controller of each run sharing a WWN is used
				for (int i = 0; i < controllers.length; i++) {
					if (i + 1 >= controllers.length
							|| !controllers[i].getSystemWWN().equals(
									controllers[i + 1].getSystemWWN())) {
						
						CxInstance rackInst = rackProvider.makeInstance(controllers[i]);
							if (rackInst != null) {
								r.test(makeInstance(rackInst,
										diskEnclosureInst));
							}
					}
				}
			}
		} else {
			// With no restriction, every controller and shelf reachable through the default
			// service is fetched, and a missing service ends the call without results.
			SalService salService = EVAConnection.getSalService();
			if(salService!=null)
			{
				EVABridge evaBridge = new EVABridge(salService);
				RackProvider rackProvider = new RackProvider(props.groupComponent.getType().getReferenceClass());
				StorageDiskEnclosureProvider diskEnclosureProvider = new StorageDiskEnclosureProvider(
						props.partComponent.getType().getReferenceClass());
				StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge
						.getControllers();
				if (controllers == null) {
					logger
							.errorMessage("Failed to get controllers");
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}
				StorageDiskEnclosureProvider.StorageDiskEnclosureData[] shelfs = evaBridge
						.getStorageDiskEnclosures();
				if (shelfs == null) {
					logger
							.errorMessage("Failed to get shelfs for the given name.");
					logger
							.trace2("Exiting RackEnclosureProvider.enumerateDirectInstances function.");
					return;
				}
				// For each collapsed rack all shelves are scanned, and a shelf instance is built
				// before its WWN is compared, so work grows with racks times shelves.
				for (int i = 0; i < controllers.length; i++) {
					
					if (i + 1 >= controllers.length
							|| !controllers[i].getSystemWWN().equals(
									controllers[i + 1].getSystemWWN())) 
					{
						CxInstance rackInst = rackProvider.makeInstance(controllers[i]);
						for (int j = 0; j < shelfs.length; j++) {
							
						    CxInstance diskEnclosureInst = diskEnclosureProvider	.makeInstance(shelfs[j]);							
							if (diskEnclosureInst != null && shelfs[j].getSystemWWN().equals(controllers[i].getSystemWWN())) {
								r.test(makeInstance(rackInst, diskEnclosureInst));
							}
						}
					}
				}
			}
	
		}
		logger
				.trace2("Exiting the RackEnclosureProvider.enumerateDirectInstances function.");
	}

	/**
	 * Starts from the association class defaults and fills only the two references, so every other
	 * property keeps its default value.
	 */
	protected CxInstance makeInstance(CxInstance rackInst,
			CxInstance diskEnclosureInst) {
		logger.trace2("Entering into RackEnclosureProvider.makeInstance function.");
		Object[] values = props.cc.getDefaultValues();
		props.groupComponent.set(values, rackInst);
		props.partComponent.set(values, diskEnclosureInst);
		logger.trace2("Exiting from RackEnclosureProvider.makeInstance function.");
		return new CxInstance(props.cc, values);
	}
}
