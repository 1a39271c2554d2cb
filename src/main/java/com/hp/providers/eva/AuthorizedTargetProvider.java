/*
 * Builds one association instance per front-end view, linking the view's privilege to the view's
 * protocol-controller instance. enumerateDirectInstances handles a privilege restriction by
 * parsing its ID to find the view. It handles a target-element restriction by looking the view up
 * from its DeviceID and SystemName. With no restriction it walks all views. Both ends come from
 * fresh providers built on the reference classes of the two properties, and the privilege end is
 * made by AuthorizedPrivilegeProvider.makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.AuthorizedTarget;
import com.hp.nss.sal.SalService;
import com.hp.providers.eva.ViewProtocolControllerProvider.ViewProtocolControllerData;

public class AuthorizedTargetProvider implements Provider, AuthorizedTarget {
  private AuthorizedTargetProperties props;

  public AuthorizedTargetProvider(CxClass cc) {
    props = AuthorizedTargetProperties.getProperties(cc);
  }

  public static AuthorizedTargetProvider forClass(CxClass cc) {
    return (AuthorizedTargetProvider) cc.getProvider();
  }

  
  /**
   * Enumerate all views on the system, provide an authorized target instance
   * for each.
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
      // The privilege restriction wins when both ends are restricted.
      if (cond.hasRestriction(props.privilege)) {
          CxInstance privInst = (CxInstance) cond.getRestriction(props.privilege);
          if (privInst != null) {
              String instanceID = (String) privInst.get("InstanceID");
              // "W1.Host" splits at the first dot into system "W1" and view "Host".
              String viewName = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
              String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
              // Template privileges name a system rather than a view, so no target is returned for
              // them.
              if (!viewName.equals(AuthorizedPrivilegeProvider.TEMPLATE_PRIVILEGE_NAME)) {
                  ViewProtocolControllerProvider viewProvider = 
                      new ViewProtocolControllerProvider(props.targetElement.getType().getReferenceClass());
                  SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                  EVABridge evaBridge = new EVABridge(salService);
                  ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewName);
                  CxInstance viewInst = viewProvider.makeInstance(view);
                  if (viewInst != null) {
                      r.test(makeInstance(privInst, viewInst));
                  }
              }
          }
      } else if (cond.hasRestriction(props.targetElement)) {
          CxInstance viewInst = (CxInstance) cond.getRestriction(props.targetElement);
          if (viewInst != null) {
              // The view's DeviceID serves as the view name in the lookup below, matching the
              // second part of the privilege IDs that AuthorizedPrivilegeProvider builds.
              String deviceID = (String) viewInst.get("DeviceID");
              // SystemName is normalized before the service is chosen, just as WWNs parsed from
              // privilege IDs are.
              String systemWWN = EVABridge.normalizeSystemWWN((String) viewInst.get("SystemName"));
              AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(props.privilege.getType().getReferenceClass());
              SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
              EVABridge evaBridge = new EVABridge(salService);
              ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, deviceID);
              // The privilege is rebuilt from the fetched view, while the target end reuses the
              // caller's instance unchanged.
              CxInstance privInst = privProvider.makeInstance(view);
              if (privInst != null) {
                  r.test(makeInstance(privInst, viewInst));
              }
          }
      } else {
          // Uses the no-argument service; a null service means no instances are returned.
          SalService salService = EVAConnection.getSalService();
          if (salService != null) {
              EVABridge evaBridge = new EVABridge(salService);
              AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(props.privilege.getType().getReferenceClass());
              ViewProtocolControllerProvider viewProvider = new ViewProtocolControllerProvider(props.targetElement.getType().getReferenceClass());
              ViewProtocolControllerData[] views = evaBridge.getFrontEndViews();
              for (int i = 0; i < views.length; i++) {
                  ViewProtocolControllerData view = views[i];
                  // The privilege is built only when the view instance is non-null, so each
                  // emitted pair has both ends.
                  CxInstance viewInst = viewProvider.makeInstance(view);
                  if (viewInst != null) {
                      CxInstance privInst = privProvider.makeInstance(view);
                      if (privInst != null) {
                          r.test(makeInstance(privInst, viewInst));
                      }
                  }
              }
          }
      }
  }

  protected CxInstance makeInstance(CxInstance privInst, CxInstance viewInst) {
    CxInstance instance;

    Object[] values = props.cc.getDefaultValues();
    props.privilege.set(values, privInst);
    props.targetElement.set(values, viewInst);
    instance = new CxInstance(props.cc, values);
    return instance;
  }
}
