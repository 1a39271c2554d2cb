/*
 * Holds, per CIM class, the nine property handles that AuthorizedPrivilegeProvider fills in.
 * Entries live in a static list searched by class identity. A miss resolves the handles by name
 * and pushes the new entry to the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.AuthorizedPrivilege;

public class AuthorizedPrivilegeProperties implements AuthorizedPrivilege {
  /**
   * Returns the existing entry for this exact CxClass object, or creates and caches one. The
   * provider constructor calls this, so every provider built for the same class object shares one
   * entry.
   */
  public static AuthorizedPrivilegeProperties getProperties(CxClass cc) {
    if (head != null) {
      AuthorizedPrivilegeProperties props = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }

    // No entry for this class yet: create one and push it onto the list.
    return (head = new AuthorizedPrivilegeProperties(cc));
  }

  private static AuthorizedPrivilegeProperties head = null;

  public CxClass cc;
  private AuthorizedPrivilegeProperties next;

      
  public CxProperty caption;
  public CxProperty description;
  public CxProperty elementName;
  public CxProperty instanceID;
  public CxProperty privilegeGranted;
  public CxProperty activities;
  public CxProperty activityQualifiers;
  public CxProperty qualifierFormats;
  public CxProperty representsAuthorizationRights;

  private AuthorizedPrivilegeProperties(CxClass cc) {
    this.cc = cc;

    caption =
      cc.getExpectedProperty("Caption");  
    description =
      cc.getExpectedProperty("Description");  
    elementName =
      cc.getExpectedProperty("ElementName");  
    instanceID =
      cc.getExpectedProperty("InstanceID");  
    privilegeGranted =
      cc.getExpectedProperty("PrivilegeGranted");  
    activities =
      cc.getExpectedProperty("Activities");  
    activityQualifiers =
      cc.getExpectedProperty("ActivityQualifiers");  
    qualifierFormats =
      cc.getExpectedProperty("QualifierFormats");  
    representsAuthorizationRights =
      cc.getExpectedProperty("RepresentsAuthorizationRights");  
      
    // Captures the previous head before getProperties replaces it, which keeps older entries
    // reachable.
    next = head;
  }

  /**
   * Returns this entry on an identity match with cc, otherwise recurses into next. Returns null at
   * the end of the chain.
   */
  private AuthorizedPrivilegeProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this
      : (next == null ? null : next.getPropertiesFor(cc));
  }
}
