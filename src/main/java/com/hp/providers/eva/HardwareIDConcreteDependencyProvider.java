/*
 * Builds association instances linking a storage hardware ID management service (antecedent) to
 * each storage hardware ID of that same system (dependent), and hands each one to the receiver.
 * The query condition picks one of three paths. A restricted antecedent lists that system's
 * hardware IDs. A restricted dependent rebuilds its management service from the system WWN at the
 * front of its InstanceID. With no restriction, every system WWN is walked and every hardware ID
 * is paired with its system's service. Each path builds the referenced instances through the
 * StorageHardwareIDProvider and StorageHardwareIDManagementServiceProvider and builds the
 * association itself through makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HardwareIDConcreteDependency;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class HardwareIDConcreteDependencyProvider implements Provider, HardwareIDConcreteDependency 
{
	/**
	 * Column accessors for this association class, looked up once from the class given to the
	 * constructor; makeInstance and the reference-class lookups all go through it.
	 */
	private HardwareIDConcreteDependencyProperties props;
	
	/**
	 *	Constructor.
	 *	Store references to the properties of the class, cc.
	 */
	public HardwareIDConcreteDependencyProvider( CxClass cc ) {
		props = HardwareIDConcreteDependencyProperties.getProperties(cc);
	}

	/**
	 *	Method to get a reference to the provider for this class.
	 */
	public static HardwareIDConcreteDependencyProvider forClass(CxClass cc) {
		// Casts whatever provider the class has registered, so it succeeds only when that class is
		// bound to this provider type.
		return (HardwareIDConcreteDependencyProvider) cc.getProvider();
	}

	public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r ) throws Exception
	{
		/*
		 * In case we are restricted on the Antecedent
		 */
		if ( cond.hasRestriction(props.antecedent) )
		{
			CxInstance mgmtSvcInst = (CxInstance) cond.getRestriction(props.antecedent);
			if( mgmtSvcInst != null )
			{
				String systemWWN = EVABridge.normalizeSystemWWN((String)mgmtSvcInst.get("SystemName"));
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				StorageHardwareIDProvider hwIdProvider = new StorageHardwareIDProvider( props.dependent.getType().getReferenceClass() );
				StorageHardwareIDProvider.StorageHardwareIDData[] hardwareIDs = evaBridge.getStorageHardwareIDs(systemWWN);
				for(int i=0; i<hardwareIDs.length; i++){
					CxInstance hwIdInst = hwIdProvider.makeInstance(hardwareIDs[i]);
					if (hwIdInst != null) {
						r.test(makeInstance(mgmtSvcInst, hwIdInst));
					}
				}
			}
		}
		/*
		 * In case we are restricted on the Dependent
		 */
		else if ( cond.hasRestriction(props.dependent) )
		{
			CxInstance hwIdInst = (CxInstance) cond.getRestriction(props.dependent);
			if( hwIdInst != null )
			{
				String instanceID = (String)hwIdInst.get("InstanceID");
				// The system WWN is the InstanceID text before its first dot, e.g. "W1.P2" gives
				// "W1"; with no dot, indexOf returns -1 and substring throws.
				String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
				StorageHardwareIDManagementServiceProvider mgmtSvcProvider = new StorageHardwareIDManagementServiceProvider( props.antecedent.getType().getReferenceClass() );
				CxInstance mgmtSvcInst = mgmtSvcProvider.makeInstance(systemWWN);
				if (mgmtSvcInst != null)
				{
					r.test(makeInstance(mgmtSvcInst, hwIdInst));
				}
			}
		}
		/*
		 * If no restrictions are set
		 */
		else
		{
			SalService salService = EVAConnection.getSalService();
			if (salService != null )
			{
				EVABridge evaBridge = new EVABridge(salService);
				StorageHardwareIDProvider hwIdProvider = new StorageHardwareIDProvider( props.dependent.getType().getReferenceClass() );
				StorageHardwareIDManagementServiceProvider mgmtSvcProvider = new StorageHardwareIDManagementServiceProvider( props.antecedent.getType().getReferenceClass() );
				Collection systemWWNs = evaBridge.getSystemWWNs();
				Iterator iter = systemWWNs.iterator();
				while(iter.hasNext()){
					String systemWWN = (String)iter.next();
					// The management service is built from the normalized WWN, while the hardware
					// IDs below are fetched with the WWN exactly as getSystemWWNs returned it.
					CxInstance mgmtSvcInst = mgmtSvcProvider.makeInstance(EVABridge.normalizeSystemWWN(systemWWN));
					StorageHardwareIDProvider.StorageHardwareIDData[] hwIDs = evaBridge.getStorageHardwareIDs(systemWWN);
					for (int i=0; i<hwIDs.length; i++)
					{
						CxInstance hwIdInst = hwIdProvider.makeInstance(hwIDs[i]);
						// When the management service could not be built, each hardware ID of that
						// system is skipped one by one; the loop still runs to the end.
						if (mgmtSvcInst != null && hwIdInst != null)
						{
							r.test(makeInstance(mgmtSvcInst, hwIdInst));
						}
					}
				}
			}
		}
	}

	protected CxInstance makeInstance(CxInstance mgmtSvcInst, CxInstance hwIdInst)
	{
		// Starting from the class defaults leaves every other property at its declared default, so
		// only the two references need filling.
		Object values[] = props.cc.getDefaultValues();
		props.antecedent.set(values, mgmtSvcInst);
		props.dependent.set(values, hwIdInst);
		return new CxInstance( props.cc, values);
	}
}
