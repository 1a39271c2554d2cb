/*
 * Builds association instances that pair a view's privilege with a hardware-ID instance for each
 * initiator WWN of that view. enumerateDirectInstances takes one of three paths. A privilege
 * restriction yields the subjects of one view. A privileged-element restriction yields the
 * privileges of the views that list that port. No restriction walks every view. Privilege and
 * hardware-ID instances come from fresh AuthorizedPrivilegeProvider and StorageHardwareIDProvider
 * objects built on the reference classes of the two properties, so their ID formats are set by
 * those providers.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.AuthorizedSubject;
import com.hp.nss.sal.SalService;
import com.hp.providers.eva.StorageHardwareIDProvider.StorageHardwareIDData;
import com.hp.providers.eva.ViewProtocolControllerProvider.ViewProtocolControllerData;

public class AuthorizedSubjectProvider implements Provider, AuthorizedSubject {
  private AuthorizedSubjectProperties props;

  public AuthorizedSubjectProvider(CxClass cc) {
    props = AuthorizedSubjectProperties.getProperties(cc);
  }

  public static AuthorizedSubjectProvider forClass(CxClass cc) {
    return (AuthorizedSubjectProvider) cc.getProvider();
  }

  
  /**
   * Enumerate all views on the system, provide an authorized subject instance
   * for each initiator of each view.
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
      // The privilege restriction is checked first, so when both ends are restricted the element
      // restriction is ignored.
      if (cond.hasRestriction(props.privilege)) {
          CxInstance privInst = (CxInstance) cond.getRestriction(props.privilege);
          if (privInst != null) {
              String instanceID = (String) privInst.get("InstanceID");
              // Uses the same first-dot split as AuthorizedPrivilegeProvider: "W1.Host" names view
              // "Host" on system "W1".
              String viewName = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
              String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
              // Template privileges stand for a whole system rather than a view, so nothing is
              // returned for them.
              if (!viewName.equals(AuthorizedPrivilegeProvider.TEMPLATE_PRIVILEGE_NAME)) {
                  // The reference class of privilegedElement decides which class the hardware-ID
                  // instances belong to.
                  StorageHardwareIDProvider hwidProvider = new StorageHardwareIDProvider(props.privilegedElement.getType().getReferenceClass());
                  SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                  EVABridge evaBridge = new EVABridge(salService);
                  ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewName);
                  // Emits one subject per initiator WWN; a view with no initiators yields nothing.
                  for (int j = 0; j < view.getInitiatorWWNs().length; j++) {
                      String portWWN = view.getInitiatorWWNs()[j];
                      // Only the system and port WWNs are filled in, and they are all that
                      // hwidProvider.makeInstance receives to build the hardware-ID instance.
                      StorageHardwareIDData shwid = new StorageHardwareIDData();
                      shwid.setSystemWWN(view.getSystemWWN());
                      shwid.setPortWWN(portWWN);
                      CxInstance hwidInst = hwidProvider.makeInstance(shwid);
                      if (hwidInst != null) {
                          r.test(makeInstance(privInst, hwidInst));
                      }
                  }
              }
          }
      } else if (cond.hasRestriction(props.privilegedElement)) {
          CxInstance hwidInst = (CxInstance) cond.getRestriction(props.privilegedElement);
          if (hwidInst != null) {
              String instanceID = (String) hwidInst.get("InstanceID");
              // The system WWN is taken from the hardware ID's InstanceID up to the first dot.
              // StorageID holds the port WWN compared below.
              String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
              String storageID = (String) hwidInst.get("StorageID");
              AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(props.privilege.getType().getReferenceClass());
              SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
              EVABridge evaBridge = new EVABridge(salService);
              ViewProtocolControllerData[] views = evaBridge.getFrontEndViews(systemWWN);

              // Report each view that has this hardware ID among its initiators.
              for (int i = 0; i < views.length; i++) {
                  ViewProtocolControllerData view = views[i];
                  for (int j = 0; j < view.getInitiatorWWNs().length; j++) {
                      String portWWN = view.getInitiatorWWNs()[j];
                      // The comparison ignores case, so "aa11" and "AA11" count as the same WWN.
                      if (!portWWN.equalsIgnoreCase(storageID)) {
                          continue;
                      }
                      CxInstance privInst = privProvider.makeInstance(view);
                      if (privInst != null) {
                          r.test(makeInstance(privInst, hwidInst));
                      }
                      // Stops after the first match, so a view that lists the same WWN twice is
                      // reported once.
                      break;
                  }
              }
          }
      } else {
          // Without a restriction, the no-argument service is used; if it is null, nothing is
          // returned.
          SalService salService = EVAConnection.getSalService();
          if (salService != null) {
              EVABridge evaBridge = new EVABridge(salService);
              AuthorizedPrivilegeProvider privProvider = new AuthorizedPrivilegeProvider(props.privilege.getType().getReferenceClass());
              StorageHardwareIDProvider hwidProvider = new StorageHardwareIDProvider(props.privilegedElement.getType().getReferenceClass());
              ViewProtocolControllerData[] views = evaBridge.getFrontEndViews();
              for (int i = 0; i < views.length; i++) {
                  ViewProtocolControllerData view = views[i];
                  CxInstance privInst = privProvider.makeInstance(view);
                  // A view whose privilege instance is null is skipped together with all its
                  // initiators.
                  if (privInst != null)
                      for (int j = 0; j < view.getInitiatorWWNs().length; j++) {
                          String portWWN = view.getInitiatorWWNs()[j];

                          StorageHardwareIDData shwid = new StorageHardwareIDData();
                          shwid.setSystemWWN(view.getSystemWWN());
                          shwid.setPortWWN(portWWN);
                          CxInstance hwidInst = hwidProvider.makeInstance(shwid);
                          if (hwidInst != null) {
                              r.test(makeInstance(privInst, hwidInst));
                          }
                      }
              }
          }
      }
  }

  /**
   * Starts from the class defaults and sets both references, storing the two given instances as
   * they are.
   */
  protected CxInstance makeInstance(CxInstance privInst, CxInstance hwidInst) {
    CxInstance instance;

    Object[] values = props.cc.getDefaultValues();
    props.privilege.set(values, privInst);
    props.privilegedElement.set(values, hwidInst);
    instance = new CxInstance(props.cc, values);
    return instance;
  }
}
