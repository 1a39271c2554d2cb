/*
 * Enumerates association instances linking a storage processor card (Antecedent) to each of its
 * disk Fibre Channel ports (Dependent). A query restricted to one end fetches the other end from
 * the EVA array through an EVABridge on that system's SAL service. An unrestricted query walks
 * every controller from the default SAL service and pairs it with each of its ports. makeInstance
 * builds each pair from the class's default values, and each pair goes to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskFCPortRealizes;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class DiskFCPortRealizesProvider implements Provider, DiskFCPortRealizes {
	private DiskFCPortRealizesProperties props;
	private StorageProcessorCardProperties antecedentProps;
	private DiskFCPortProperties dependentProps;

	/**
	 * Resolves the cached property handles for this association and for the card and port classes
	 * its two references point to.
	 */
	public DiskFCPortRealizesProvider(CxClass cc) {
		this.props = DiskFCPortRealizesProperties.getProperties(cc);
		this.antecedentProps = StorageProcessorCardProperties.getProperties(props.antecedent.getType()
				.getReferenceClass());
		this.dependentProps = DiskFCPortProperties.getProperties(props.dependent.getType().getReferenceClass());
	}

	/**
	 * Return the Provider registered for a particular class.
	 * 
	 * @param cc
	 *            Class in question.
	 * 
	 * @return the class's provider
	 */
	public static DiskFCPortRealizesProvider forClass(CxClass cc) {
		return (DiskFCPortRealizesProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
		if (cond.hasRestriction(props.antecedent)) {
			CxInstance spcInst = (CxInstance) cond.getRestriction(props.antecedent);
			if (spcInst != null) {
				// System/Controller pair
				String name = (String) spcInst.get("Name");
				// Name is split at its first dot into system WWN and controller serial, e.g.
				// "ABC.XY1" gives "ABC" and "XY1"; a name with no dot makes indexOf return -1, so
				// substring throws.
				String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
				String serialNumber = name.substring(name.indexOf(".") + 1, name.length());

				DiskFCPortProvider portProvider = new DiskFCPortProvider(props.dependent.getType().getReferenceClass());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);

				// Each port object becomes a port instance, and ports the port provider turns into
				// null are skipped.
				Collection ports = evaBridge.getDiskFCPorts(systemWWN, serialNumber);
				for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
					DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iterator.next();
					CxInstance portInst = portProvider.makeInstance(port);

					if (portInst != null)
						r.test(makeInstance(spcInst, portInst));
				}
			}
		} else if (cond.hasRestriction(props.dependent)) {
			CxInstance portInst = (CxInstance) cond.getRestriction(props.dependent);
			if (portInst != null) {
				// we're given disk fc port information
				String systemName = (String) portInst.get("SystemName");
				// The port's SystemName carries the same WWN.serial form, which picks out the
				// single controller to pair with.
				String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
				String serialNumber = systemName.substring(systemName.indexOf(".") + 1, systemName.length());
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);

				StorageProcessorSystemProvider.StorageProcessorSystemData spc = evaBridge.getController(systemWWN,
						serialNumber);
				StorageProcessorCardProvider spcProvider = new StorageProcessorCardProvider(props.antecedent.getType()
						.getReferenceClass());
				CxInstance spcInst = spcProvider.makeInstance(spc);

				if (spcInst != null)
					r.test(makeInstance(spcInst, portInst));
			}
		} else {
			// Otherwise just publish everything
			SalService salService = EVAConnection.getSalService();
			// With no default SAL service, nothing is reported.
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
				StorageProcessorCardProvider spcProvider = new StorageProcessorCardProvider(
						props.antecedent.getType().getReferenceClass());
				DiskFCPortProvider portProvider = new DiskFCPortProvider(props.dependent.getType().getReferenceClass());

				StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers();
				for (int i = 0; i < controllers.length; i++) {
					StorageProcessorSystemProvider.StorageProcessorSystemData spc = controllers[i];
					CxInstance spcInst = spcProvider.makeInstance(spc);
					if (spcInst != null) {
						// The controller's WWN is normalized as in the restricted branches, so the
						// port lookup uses the same key form.
						String systemWWN = EVABridge.normalizeSystemWWN(spc.getSystemWWN());
						Collection ports = evaBridge.getDiskFCPorts(systemWWN, spc.getSerialNumber());

						for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
							DiskFCPortProvider.DiskFCPortData port = (DiskFCPortProvider.DiskFCPortData) iterator
									.next();
							CxInstance portInst = portProvider.makeInstance(port);

							if (portInst != null)
								r.test(makeInstance(spcInst, portInst));
						}
					}
				}
			}
		}
	}

	/**
	 * Starts from the class's default values and sets the card as Antecedent and the port as
	 * Dependent.
	 */
	protected CxInstance makeInstance(CxInstance spsInst, CxInstance portInst) {
		Object[] o = props.cc.getDefaultValues();
		props.antecedent.set(o, spsInst);
		props.dependent.set(o, portInst);
		return new CxInstance(props.cc, o);
	}
}
