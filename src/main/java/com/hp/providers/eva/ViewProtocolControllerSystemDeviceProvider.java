/*
 * Builds the CIM associations that link a storage system (GroupComponent) to each of its front-end
 * views (PartComponent). enumerateDirectInstances picks one of three paths from the query
 * condition. Each path gets a SalService from EVAConnection and reads data through an EVABridge.
 * It then turns that data into endpoint instances with the storage system and view providers and
 * passes each pairing built by makeInstance to the receiver. Property handles come from the shared
 * ViewProtocolControllerSystemDeviceProperties cache.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.ViewProtocolControllerSystemDevice;
import com.hp.nss.sal.SalService;

public class ViewProtocolControllerSystemDeviceProvider implements
    Provider, ViewProtocolControllerSystemDevice {
  /**
   * Shared cache entry for this provider's CxClass, so every provider built for the same class
   * object uses the same entry.
   */
  private ViewProtocolControllerSystemDeviceProperties props;

  public ViewProtocolControllerSystemDeviceProvider(
      CxClass cc) {
    props = ViewProtocolControllerSystemDeviceProperties
        .getProperties(cc);
  }

  /**
   * Casts whatever provider the class holds to this type, so a class holding another provider type
   * makes the cast throw ClassCastException.
   */
  public static ViewProtocolControllerSystemDeviceProvider forClass(
      CxClass cc) {
    return (ViewProtocolControllerSystemDeviceProvider) cc
        .getProvider();
  }

  /**
    * Enumerates the associations between storage systems and their front-end views,
    * restricted by either end if a restriction is given.
    * 
    * @param cond
    * @param r
    * @throws Exception
    */
  public void enumerateDirectInstances(CxCondition cond,
      InstanceReceiver r) throws Exception {
    // The GroupComponent restriction is checked first, so when both ends are restricted only the
    // storage system end drives the search and the PartComponent restriction is not used here.
    if (cond.hasRestriction(props.groupComponent)) {
      CxInstance ssInst = (CxInstance) cond
          .getRestriction(props.groupComponent);

      // A restriction that is present but null yields no instances.
      if (ssInst != null) {
        // The system's Name is normalized with the same method the unrestricted path uses, and the
        // result selects both the SalService and the views.
        String systemWWN = EVABridge
            .normalizeSystemWWN((String) ssInst.get("Name"));
        ViewProtocolControllerProvider viewProvider
            = new ViewProtocolControllerProvider(
                props.partComponent.getType()
                .getReferenceClass());

        SalService salService
            = EVAConnection.getSalService(
                EVAConnection.SalServiceTypeEnum.NORMAL,
                systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        ViewProtocolControllerProvider.ViewProtocolControllerData[] views
            = evaBridge.getFrontEndViews(systemWWN);

        for (int i = 0; i < views.length; i++) {
          ViewProtocolControllerProvider.ViewProtocolControllerData view
              = views[i];
          CxInstance viewInst = viewProvider.makeInstance(view);
          // Views whose instance comes back null are skipped rather than emitted.
          if (viewInst != null)
            r.test(makeInstance(ssInst, viewInst));
        }
      }
    } else if (cond.hasRestriction(props.partComponent)) {
      CxInstance viewInst = (CxInstance) cond
          .getRestriction(props.partComponent);

      if (viewInst != null) {
        // Only the view's SystemName is needed to find the storage system that owns it.
        String systemWWN = EVABridge
            .normalizeSystemWWN((String) viewInst
                .get("SystemName"));
        SalService salService
            = EVAConnection.getSalService(
                EVAConnection.SalServiceTypeEnum.NORMAL,
                systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        StorageSystemProvider.StorageSystemData ss
            = evaBridge.getStorageSystem(systemWWN);

        StorageSystemProvider ssProvider
            = new StorageSystemProvider(props.groupComponent
                .getType().getReferenceClass());

        CxInstance ssInst = ssProvider.makeInstance(ss);

        // If the storage system data cannot be turned into an instance, nothing is emitted for
        // this view.
        if (ssInst != null) {
          r.test(makeInstance(ssInst, viewInst));
        }
      }
    } else {
      // With no restriction, every storage system reachable through the default SalService is
      // visited, and a null service means no instances at all.
      SalService salService = EVAConnection.getSalService();
      if (salService != null) {
        EVABridge evaBridge = new EVABridge(salService);
        StorageSystemProvider ssProvider
            = new StorageSystemProvider(props.groupComponent
                .getType().getReferenceClass());
        ViewProtocolControllerProvider viewProvider
            = new ViewProtocolControllerProvider(
                props.partComponent.getType()
                .getReferenceClass());

        StorageSystemProvider.StorageSystemData[] storageSystems
            = evaBridge.getStorageSystems();
        for (int i = 0; i < storageSystems.length; i++) {
          StorageSystemProvider.StorageSystemData ss
              = storageSystems[i];
          CxInstance ssInst = ssProvider.makeInstance(ss);
          if (ssInst != null) {
            String systemWWN
                = EVABridge.normalizeSystemWWN(ss
                    .getSystemWWN());
            ViewProtocolControllerProvider.ViewProtocolControllerData[] views
                = evaBridge
                    .getFrontEndViews(systemWWN);
            for (int j = 0; j < views.length; j++) {
              ViewProtocolControllerProvider.ViewProtocolControllerData view
                  = views[j];
              CxInstance viewInst
                  = viewProvider.makeInstance(view);
              if (viewInst != null)
                r.test(makeInstance(ssInst, viewInst));
            }
          }
        }
      }
    }
  }

  /**
    * Builds the association between a storage system and one of its views.
    * 
    * @param ssInst
    * @param viewInst
    * @return CxInstance of the object in terms of the CIM Object.
    */
  protected CxInstance makeInstance(CxInstance ssInst, CxInstance viewInst) {
    // Both references are written into the class's default values array before the instance is
    // built, so all other properties keep their defaults.
    Object[] values = props.cc.getDefaultValues();
    props.groupComponent.set(values, ssInst);
    props.partComponent.set(values, viewInst);
    return new CxInstance(props.cc, values);
  }
}
