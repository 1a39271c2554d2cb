/*
 * Produces authorized-privilege instances: one per front-end view of the storage systems reached
 * through EVABridge, plus one template instance per system. The instance ID is the system WWN and
 * the view name joined by a dot. enumerateDirectInstances either parses a requested ID to fetch a
 * single view, or walks all views and then all system WWNs. The subject and target providers also
 * call makeInstance to build the privilege end of their associations.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.AuthorizedPrivilege;
import com.hp.nss.sal.SalService;
import com.hp.providers.eva.ViewProtocolControllerProvider.ViewProtocolControllerData;

import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;

public class AuthorizedPrivilegeProvider implements Provider, AuthorizedPrivilege {
  private AuthorizedPrivilegeProperties props;
  private static AppIQLogger logger = AppIQLogger.getLogger(AuthorizedPrivilegeProvider.class.getName());

  public AuthorizedPrivilegeProvider(CxClass cc) {
    props = AuthorizedPrivilegeProperties.getProperties(cc);
  }

  public static AuthorizedPrivilegeProvider forClass(CxClass cc) {
    return (AuthorizedPrivilegeProvider) cc.getProvider();
  }

  /**
   * View-name part that marks a template instance. An ID ending in it names a system rather than a
   * view, and the subject and target providers skip such IDs.
   */
  public final static String TEMPLATE_PRIVILEGE_NAME = "$$TEMPLATE$$";

  /**
   * With an InstanceID restriction, only the named view or template is returned. Without one,
   * every view is returned, followed by one template per system WWN.
   */
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)  throws Exception {
      if (cond.hasRestriction(props.instanceID)) {
        String instanceID = (String) cond.getRestriction(props.instanceID);
        // Splits at the first dot: "W1.Host.A" gives system "W1" and view "Host.A". For an ID
        // without a dot, viewName becomes the whole string and the systemWWN substring throws.
        String viewName = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
        String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
          
        // Template IDs are answered before any service is obtained, and they keep the WWN exactly
        // as written in the ID, without normalization.
        if (viewName.equals(TEMPLATE_PRIVILEGE_NAME)) {
            r.test(makeTemplateInstance(systemWWN));
            return;
        }
        systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        EVABridge evaBridge = new EVABridge(salService);
        ViewProtocolControllerData view = evaBridge.getFrontEndView(systemWWN, viewName);
        // The view's device ID becomes the view-name part of the instance ID built here, so an ID
        // read back in this branch finds the same view.
        CxInstance instance = makeInstance(view);
        if (instance != null)
          r.test(instance);
      } else {
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
        EVABridge evaBridge = new EVABridge(salService);
        ViewProtocolControllerData[] views = evaBridge.getFrontEndViews();
        for (int j = 0; j < views.length; j++) {
            CxInstance instance = makeInstance(views[j]);
            if (instance != null)
                r.test(instance);
        }
          // Also return a template authorized privilege to indicate which
          // system WWNs exist.
          Collection systemWWNs = evaBridge.getSystemWWNs();
          // Templates are emitted after all view instances. Each WWN is normalized the same way as
          // the WWN used for a single-view lookup.
          for (Iterator iter = systemWWNs.iterator(); iter.hasNext();) {
              String systemWWN = EVABridge.normalizeSystemWWN((String)iter.next());
              r.test(makeTemplateInstance(systemWWN));
          }
      }
  }

  public CxInstance makeInstance(ViewProtocolControllerData view) {
      logger.trace2(view.toString());
    CxInstance instance;

    // Starts from the class defaults, so properties not set here, such as description and
    // privilegeGranted, keep their default values.
    Object[] values = props.cc.getDefaultValues();
    props.caption.set(values, "Privilege for view: " + view.getElementName());
    props.elementName.set(values, "Privilege for view: " + view.getElementName());
    props.instanceID.set(values, view.getSystemWWN() + "." + view.getDeviceID());
    // Grants all six activity codes, the same list that makeTemplateInstance sets.
    props.activities.set(values, new UnsignedInt16[] { ACTIVITIES_CREATE, ACTIVITIES_DELETE, ACTIVITIES_DETECT, ACTIVITIES_READ, ACTIVITIES_WRITE, ACTIVITIES_EXECUTE });
    instance = new CxInstance(props.cc, values);
    return instance;
  }

  protected CxInstance makeTemplateInstance(String systemWWN) {
      // Placeholder instance standing for the given system.
      CxInstance instance;

    Object[] values = props.cc.getDefaultValues();
      props.caption.set(values, "Template privilege for " + systemWWN);
      props.elementName.set(values, "Template");
      // Example: system "W1" gives the ID "W1.$$TEMPLATE$$", which enumerateDirectInstances
      // recognises by its view-name part.
      props.instanceID.set(values, systemWWN + "." + TEMPLATE_PRIVILEGE_NAME);
      props.activities.set(values, new UnsignedInt16[] { ACTIVITIES_CREATE, ACTIVITIES_DELETE, ACTIVITIES_DETECT, 
                                                         ACTIVITIES_READ, ACTIVITIES_WRITE, ACTIVITIES_EXECUTE });
      instance = new CxInstance(props.cc, values);
      return instance;
  }
}
