/*
 * Serves the association linking a storage system to its controller configuration service.
 * enumerateDirectInstances takes one of three paths based on the condition. A fixed Antecedent
 * yields its one service, and a fixed Dependent yields its one storage system. With no
 * restriction, every storage system from the default SAL service is paired with its service.
 * StorageSystemProvider and ControllerConfigurationServiceProvider build the referenced instances,
 * and makeInstance joins each pair for the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HostedControllerConfigurationService;
import com.hp.nss.sal.SalService;

public class HostedControllerConfigurationServiceProvider implements Provider, HostedControllerConfigurationService {
  private HostedControllerConfigurationServiceProperties props;

  public HostedControllerConfigurationServiceProvider(CxClass cc) {
    props = HostedControllerConfigurationServiceProperties.getProperties(cc);
  }

  public static HostedControllerConfigurationServiceProvider forClass(CxClass cc) {
    return (HostedControllerConfigurationServiceProvider) cc.getProvider();
  }

  /* ------------------------------------------------------------ */
  /**
   * Enumerates instances of this association. If the condition restricts the Antecedent or the Dependent, only the instances linked
   * to that reference are returned; otherwise every storage system is paired with its controller configuration service.
   * 
   * @param cond the condition to match
   * @param r the receiver of instances
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
    // Antecedent is tested first, so a condition restricting both references is answered from the
    // storage-system side.
    if (cond.hasRestriction(props.antecedent)) {
      CxInstance antecedentInstance = (CxInstance) cond.getRestriction(props.antecedent);
      if (antecedentInstance != null) {
        // The Name value is passed unchanged as the key for building the service instance; this
        // branch makes no SAL query.
        String serialNumber = (String) antecedentInstance.get("Name");
        ControllerConfigurationServiceProvider CCSprovider =
            new ControllerConfigurationServiceProvider(props.dependent.getType().getReferenceClass());
        CxInstance dependentInst = CCSprovider.makeInstance(serialNumber);
        if (dependentInst != null) {
          r.test(makeInstance(antecedentInstance, dependentInst));
        }
      }
    } else if (cond.hasRestriction(props.dependent)) {
      CxInstance dependentInstance = (CxInstance) cond.getRestriction(props.dependent);
      if (dependentInstance != null) {
        // The whole SystemName is normalized as the WWN, with no splitting at a dot.
        String systemWWN = EVABridge.normalizeSystemWWN((String) dependentInstance.get("SystemName"));
        StorageSystemProvider ssProvider = new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
        CxInstance ssInst = ssProvider.makeInstance(ss);
        if (ssInst != null) {
          r.test(makeInstance(ssInst, dependentInstance));
        }
      }
    } else {
      // The default service may be null, in which case nothing is enumerated.
      SalService salService = EVAConnection.getSalService();
      if (salService != null) {
        EVABridge evaBridge = new EVABridge(salService);
        StorageSystemProvider ssProvider = new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
        ControllerConfigurationServiceProvider CCSprovider =
            new ControllerConfigurationServiceProvider(props.dependent.getType().getReferenceClass());
        StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
        for (int i = 0; i < storageSystems.length; i++) {
          StorageSystemProvider.StorageSystemData ss = storageSystems[i];
          // Get ControllerConfigurationService instance
          CxInstance dependentInst = CCSprovider.makeInstance(ss.getSystemWWN());
          // Get StorageSystem instance
          CxInstance ssInst = ssProvider.makeInstance(ss);
          // A storage system is emitted only when both it and its service produce instances;
          // otherwise it is dropped.
          if (dependentInst != null && ssInst != null) {
            r.test(makeInstance(ssInst, dependentInst));
          }
        }
      }
    }
  }

  /* ------------------------------------------------------------ */
  /**
   * Builds an association instance from the two referenced instances
   */
  protected CxInstance makeInstance(CxInstance ssInst, CxInstance dependentInst) {
    // Only the two reference slots are filled; all other properties keep their class defaults.
    Object[] values = props.cc.getDefaultValues();
    props.antecedent.set(values, ssInst);
    props.dependent.set(values, dependentInst);
    return new CxInstance(props.cc, values);
  }

}
