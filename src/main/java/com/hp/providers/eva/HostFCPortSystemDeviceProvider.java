/*
 * Serves the association between a controller system and its host Fibre Channel ports, building
 * each pair from data fetched through EVABridge. enumerateDirectInstances takes one of three paths
 * based on the condition. A fixed controller yields its ports, a fixed port yields its one
 * controller, and no restriction walks every controller from the default SAL service and each of
 * its ports. Raw data becomes referenced instances through StorageProcessorSystemProvider and
 * HostFCPortProvider, and makeInstance joins each pair before it goes to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.HostFCPortSystemDevice;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class HostFCPortSystemDeviceProvider implements Provider, HostFCPortSystemDevice {
  /**
   * Per-class handles for both reference properties, fetched once from the shared cache in the
   * constructor.
   */
  private HostFCPortSystemDeviceProperties props;

  public HostFCPortSystemDeviceProvider(CxClass cc) {
    props = HostFCPortSystemDeviceProperties.getProperties(cc);
  }

  public static HostFCPortSystemDeviceProvider forClass(CxClass cc) {
    // Returns the provider registered on the class; the cast throws ClassCastException if a
    // different provider type is registered.
    return (HostFCPortSystemDeviceProvider) cc.getProvider();
  }

  /* ------------------------------------------------------------ */
  /**
   * Enumerates instances of this association. If the condition restricts the GroupComponent or the PartComponent, only the instances
   * linked to that reference are returned; otherwise every controller is paired with each of its host FC ports.
   * 
   * @param cond the condition to match
   * @param r the receiver of instances
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
    // GroupComponent is tested first, so a condition restricting both references is answered from
    // the controller side only.
    if (cond.hasRestriction(props.groupComponent)) {
      // Find all ports for a given controller
      CxInstance spsInst = (CxInstance) cond.getRestriction(props.groupComponent);
      if (spsInst != null) {
        String name = (String) spsInst.get("Name"); // Name = FWWN.SNO
        // The Name is split at its first dot: for "AAA.BBB", "AAA" is normalized into the system
        // WWN and "BBB" becomes the serial number. A Name without a dot makes substring throw
        // StringIndexOutOfBoundsException.
        String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
        String serialNumber = name.substring(name.indexOf(".") + 1, name.length());
        HostFCPortProvider portProvider = new HostFCPortProvider(props.partComponent.getType().getReferenceClass());
        // The SAL service is selected for this specific system WWN, unlike the no-argument lookup
        // in the unrestricted path.
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        // ports is a collection of HostFCPortData
        Collection ports = evaBridge.getHostFCPorts(systemWWN, serialNumber);
        for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
          HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iterator.next();
          CxInstance portInst = portProvider.makeInstance(port);
          if (portInst != null) {
            // The caller's restriction instance is reused as the GroupComponent instead of being
            // rebuilt.
            r.test(makeInstance(spsInst, portInst));
          }
        }
      }
    } else if (cond.hasRestriction(props.partComponent)) {
      // Find the controller for the given HostFCPort
      CxInstance portInst = (CxInstance) cond.getRestriction(props.partComponent);
      if (portInst != null) {
        // Make an instance of StorageProcessorSystem
        String systemName = (String) portInst.get("SystemName"); // SystemName = FWWN.SNO
        // The port's SystemName is split the same way, so the owning controller is found by that
        // system's WWN and serial number.
        String systemWWN = EVABridge.normalizeSystemWWN(systemName.substring(0, systemName.indexOf(".")));
        String serialNumber = systemName.substring(systemName.indexOf(".") + 1, systemName.length());
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        // Only one controller is fetched, so this branch emits at most one association instance.
        StorageProcessorSystemProvider.StorageProcessorSystemData sps = evaBridge.getController(systemWWN, serialNumber);
        StorageProcessorSystemProvider spsProvider =
            new StorageProcessorSystemProvider(props.groupComponent.getType().getReferenceClass());
        CxInstance spsInst = spsProvider.makeInstance(sps);
        if (spsInst != null) {
          r.test(makeInstance(spsInst, portInst));
        }
      }
    } else {
      // The default service may be null, in which case nothing is enumerated.
      SalService salService = EVAConnection.getSalService();
      if (salService != null) {
        // Show all ports for all controllers
        EVABridge evaBridge = new EVABridge(salService);
        StorageProcessorSystemProvider spsProvider =
            new StorageProcessorSystemProvider(props.groupComponent.getType().getReferenceClass());
        HostFCPortProvider portProvider = new HostFCPortProvider(props.partComponent.getType().getReferenceClass());
        StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers();
        for (int i = 0; i < controllers.length; i++) {
          StorageProcessorSystemProvider.StorageProcessorSystemData sps = controllers[i];
          CxInstance spsInst = spsProvider.makeInstance(sps);
          // A controller whose instance cannot be built is skipped with all its ports, and no port
          // query is made for it.
          if (spsInst != null) {
            String systemWWN = EVABridge.normalizeSystemWWN(sps.getSystemWWN());
            Collection ports = evaBridge.getHostFCPorts(systemWWN, sps.getSerialNumber());
            for (Iterator iterator = ports.iterator(); iterator.hasNext();) {
              HostFCPortProvider.HostFCPortData port = (HostFCPortProvider.HostFCPortData) iterator.next();
              CxInstance portInst = portProvider.makeInstance(port);
              if (portInst != null) {
                r.test(makeInstance(spsInst, portInst));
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
  protected CxInstance makeInstance(CxInstance spsInst, CxInstance portInst) {
    // Starts from the class defaults and fills only the two reference slots, so every other
    // property keeps its default value.
    Object[] values = props.cc.getDefaultValues();
    props.groupComponent.set(values, spsInst);
    props.partComponent.set(values, portInst);
    return new CxInstance(props.cc, values);
  }

}
