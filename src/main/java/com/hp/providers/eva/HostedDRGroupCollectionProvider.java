/*
 * Serves the association between a storage system and its consistency sets, using data fetched
 * through EVABridge. enumerateDirectInstances picks a path from the condition. A fixed storage
 * system yields all its sets, and a fixed set yields its one owning system. With no restriction,
 * every system from the default SAL service is paired with each of its sets. StorageSystemProvider
 * and ConsistencySetProvider build the referenced instances, and makeInstance joins each pair for
 * the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HostedDRGroupCollection;
import com.hp.nss.sal.SalService;

public class HostedDRGroupCollectionProvider implements Provider, HostedDRGroupCollection {
  private HostedDRGroupCollectionProperties props;
  /**
   * Property handles for the two referenced classes, resolved through their shared caches when the
   * provider is constructed.
   */
  private StorageSystemProperties antecedentProps;
  private ConsistencySetProperties dependentProps;

  public HostedDRGroupCollectionProvider(CxClass cc) {
    props = HostedDRGroupCollectionProperties.getProperties(cc);
    antecedentProps = StorageSystemProperties.getProperties(props.antecedent.getType().getReferenceClass());
    dependentProps = ConsistencySetProperties.getProperties(props.dependent.getType().getReferenceClass());
  }

  public static HostedDRGroupCollectionProvider forClass(CxClass cc) {
    return (HostedDRGroupCollectionProvider) cc.getProvider();
  }

  /* ------------------------------------------------------------ */
  /**
   * Enumerates instances of this association. If the condition restricts the Antecedent or the Dependent, only the instances linked
   * to that reference are returned; otherwise every storage system is paired with each of its consistency sets.
   * 
   * @param cond the condition to match
   * @param r the receiver of instances
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
    // Antecedent is tested first, so a condition restricting both references is answered from the
    // storage-system side.
    if (cond.hasRestriction(props.antecedent)) {
      CxInstance ssInst = (CxInstance) cond.getRestriction(props.antecedent);
      if (ssInst != null) {
        String strSystemWWN = (String) ssInst.get("Name");
        // The system's Name is used as its WWN after normalization, and the same normalized value
        // selects the SAL service and scopes the set query.
        String systemWWN = EVABridge.normalizeSystemWWN(strSystemWWN);
        ConsistencySetProvider CsetProvider = new ConsistencySetProvider(props.dependent.getType().getReferenceClass());
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        ConsistencySetProvider.StorageConsistencySetData[] Csets = evaBridge.getConsistencySets(systemWWN);
        for (int i = 0; i < Csets.length; i++) {
          ConsistencySetProvider.StorageConsistencySetData Cset = Csets[i];
          CxInstance CsetInst = CsetProvider.makeInstance(Cset);
          if (CsetInst != null) {
            // Each set is paired with the caller's restriction instance, which is not rebuilt.
            r.test(makeInstance(ssInst, CsetInst));
          }
        }
      }
    } else if (cond.hasRestriction(props.dependent)) {
      CxInstance csetInst = (CxInstance) cond.getRestriction(props.dependent);
      if (csetInst != null) {
        // Extract systemWWN from the InstanceID and find the StorageSystem instance corresponding to it
        String instanceID = (String) csetInst.get("InstanceID"); // InstanceID begins with the system WWN
        // Takes the text before the first dot of the InstanceID: "AAA.BBB" gives "AAA". An
        // InstanceID without a dot makes substring throw StringIndexOutOfBoundsException.
        String strSystemWWN = instanceID.substring(0, instanceID.indexOf("."));
        String systemWWN = EVABridge.normalizeSystemWWN(strSystemWWN);
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
        StorageSystemProvider ssProvider = new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
        CxInstance ssInst = ssProvider.makeInstance(ss);
        if (ssInst != null) {
          r.test(makeInstance(ssInst, csetInst));
        }
      }
    } else {
      // The default service may be null, in which case nothing is enumerated.
      SalService salService = EVAConnection.getSalService();
      if (salService != null) {
        EVABridge evaBridge = new EVABridge(salService);
        StorageSystemProvider ssProvider = new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
        ConsistencySetProvider CsetProvider = new ConsistencySetProvider(props.dependent.getType().getReferenceClass());
        StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
        for (int i = 0; i < storageSystems.length; i++) {
          StorageSystemProvider.StorageSystemData ss = storageSystems[i];
          CxInstance ssInst = ssProvider.makeInstance(ss);
          // A system whose instance cannot be built is skipped, and no set query is made for it.
          if (ssInst != null) {
            String systemWWN = EVABridge.normalizeSystemWWN(ss.getSystemWWN());
            ConsistencySetProvider.StorageConsistencySetData[] Csets = evaBridge.getConsistencySets(systemWWN);
            for (int j = 0; j < Csets.length; j++) {
              ConsistencySetProvider.StorageConsistencySetData Cset = Csets[j];
              CxInstance CsetInst = CsetProvider.makeInstance(Cset);
              if (CsetInst != null) {
                r.test(makeInstance(ssInst, CsetInst));
              }
            }
          }
        }
      }
    }
  }

  /* ------------------------------------------------------------ */
  /**
   * Builds an association instance from the two referenced instances
   */
  protected CxInstance makeInstance(CxInstance storageSysInst, CxInstance CsetInst) {
    // Starts from the class defaults and overwrites only the two references.
    Object[] values = props.cc.getDefaultValues();
    props.antecedent.set(values, storageSysInst);
    props.dependent.set(values, CsetInst);
    return new CxInstance(props.cc, values);
  }

}
