/*
 * Publishes the association between an EVA storage system and the locking service it hosts.
 * enumerateDirectInstances takes one of three paths, depending on which reference the query
 * condition restricts. Each path gets a system WWN and opens an EVABridge over a SalService. It
 * then fetches StorageSystemData and builds whichever end is missing through StorageSystemProvider
 * or LockingServiceProvider. makeInstance pairs the two ends, and the receiver gets the result.
 * The property tables are assigned only in the constructor and are shared by every call.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HostedLockingService;
import com.hp.nss.sal.SalService;

public class HostedLockingServiceProvider implements Provider, HostedLockingService {
  /**
   * Property table of the association class; its antecedent, dependent and cc entries are used to
   * build instances.
   */
  private HostedLockingServiceProperties props;
  private StorageSystemProperties antecedentProps;
  private LockingServiceProperties dependentProps;
  private static AppIQLogger logger = AppIQLogger.getLogger(HostedLockingServiceProvider.class.getName());

  /**
   * Looks up property tables for the association class and for the classes its two references
   * point at.
   */
  public HostedLockingServiceProvider(CxClass cc) {
    props = HostedLockingServiceProperties.getProperties(cc);
    antecedentProps = StorageSystemProperties.getProperties(props.antecedent.getType().getReferenceClass());
    dependentProps = LockingServiceProperties.getProperties(props.dependent.getType().getReferenceClass());
  }

  /**
   * Casts the provider registered on the class, so a class served by another provider type raises
   * ClassCastException.
   */
  public static HostedLockingServiceProvider forClass(CxClass cc) {
    return (HostedLockingServiceProvider) cc.getProvider();
  }

  /* ------------------------------------------------------------ */
  /**
   * Enumerates instances of this association. If the condition restricts the Antecedent or the Dependent, only the instances linked
   * to that reference are returned; otherwise every active or passive storage system is paired with its locking service.
   * 
   * @param cond the condition to match
   * @param r the receiver of instances
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
    logger.trace2("Entered into HostedLockingServiceProvider.enumerateDirectInstances function.");
    // The antecedent restriction is checked first, so when both references are restricted, only
    // this branch runs.
    if (cond.hasRestriction(props.antecedent)) {
      logger.debug("Enetred into a props.antecedent block ");
      CxInstance antecedentInstance = (CxInstance) cond.getRestriction(props.antecedent);
      if (antecedentInstance != null) {
        logger.debug("antecedentInstance is found. ");
        // The storage system's Name carries its WWN; when normalization yields null, no instances
        // are emitted.
        String systemWWN = EVABridge.normalizeSystemWWN((String) antecedentInstance.get("Name")); // Using systemElement Name
        if (systemWWN == null) {
          logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        logger.trace1("StorageSystem WWN after parsing props.antecedent:" + systemWWN);
        LockingServiceProvider LockingServiceProvider =
            new LockingServiceProvider(props.dependent.getType().getReferenceClass());
        // Opens a connection for this specific WWN, unlike the default connection used when
        // nothing is restricted.
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        if (evaBridge == null) {
          logger.errorMessage("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        // The system may be in either the active or the passive role, and both are accepted here.
        StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystemActiveOrPassive(systemWWN);
        if (ss == null) {
          logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        // The caller's antecedent instance is reused as is; only the locking service end is
        // rebuilt from the system data, and a null result emits nothing.
        CxInstance serviceInst = LockingServiceProvider.makeInstance(ss);
        if (serviceInst != null) {
          r.test(makeInstance(antecedentInstance, serviceInst));
        }
      }
    } else if (cond.hasRestriction(props.dependent)) {
      logger.debug("Entered into a props.dependent block ");
      CxInstance serviceInst = (CxInstance) cond.getRestriction(props.dependent);
      if (serviceInst != null) {
        // The service's SystemName names its hosting system, so it yields the same WWN the
        // antecedent branch reads from Name.
        String systemWWN = EVABridge.normalizeSystemWWN((String) serviceInst.get("SystemName")); // Using SystemName property
        if (systemWWN == null) {
          logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        logger.trace1("StorageSystem WWN after parsing systemElementInstance instance:" + systemWWN);
        StorageSystemProvider ssProvider = new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        if (evaBridge == null) {
          logger.errorMessage("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystemActiveOrPassive(systemWWN);
        if (ss == null) {
          logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        // A null storage system instance means no association is emitted for this service.
        CxInstance ssInst = ssProvider.makeInstance(ss);
        if (ssInst != null) {
          r.test(makeInstance(ssInst, serviceInst));
        }
      }
    } else {
      // With no restriction, the default connection is used; when it is null, the method emits
      // nothing and only logs the exit.
      SalService salService = EVAConnection.getSalService();
      if (salService != null) {
        EVABridge evaBridge = new EVABridge(salService);
        if (evaBridge == null) {
          logger.errorMessage("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        StorageSystemProvider ssProvider = new StorageSystemProvider(props.antecedent.getType().getReferenceClass());
        LockingServiceProvider LockingServiceProvider =
            new LockingServiceProvider(props.dependent.getType().getReferenceClass());
        // A null array ends enumeration, while an empty array simply yields no instances.
        StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getActiveAndPassiveStorageSystems();
        if (storageSystems == null) {
          logger.errorMessage("Failed to get storageSystems.");
          logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
          return;
        }
        for (int i = 0; i < storageSystems.length; i++) {
          StorageSystemProvider.StorageSystemData ss = storageSystems[i];
          CxInstance serviceInst = LockingServiceProvider.makeInstance(ss);
          CxInstance ssInst = ssProvider.makeInstance(ss);
          // A pair is emitted only when both ends build; for example, with three systems whose
          // middle service is null, two instances reach the receiver and the loop still finishes.
          if (serviceInst != null && ssInst != null) {
            r.test(makeInstance(ssInst, serviceInst));
          }
        }
        logger.debug("Completed iterating through storageSystems.");
      }
    }
    logger.trace2("Exiting HostedLockingServiceProvider.enumerateDirectInstances function.");
  }

  /* ------------------------------------------------------------ */
  /**
   * Builds an association instance from the two referenced instances
   */
  protected CxInstance makeInstance(CxInstance ssInst, CxInstance serviceInst) {
    logger.trace2("Entered into HostedLockingServiceProvider.makeInstance function.");
    // Starting from the class defaults leaves every property other than the two references at its
    // default value.
    Object[] values = props.cc.getDefaultValues();
    // The storage system fills the Antecedent slot and the locking service fills the Dependent
    // slot, so argument order matters.
    props.antecedent.set(values, ssInst);
    props.dependent.set(values, serviceInst);
    logger.trace2("Exited HostedLockingServiceProvider.makeInstance function.");
    return new CxInstance(props.cc, values);
  }

}
