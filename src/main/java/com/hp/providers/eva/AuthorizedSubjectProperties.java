/*
 * Caches, per CIM class, the two reference-property handles of the association that links a
 * privilege to a privileged element. Lookup compares classes by identity along a static list, and
 * a miss builds an entry and places it at the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.AuthorizedSubject;

public class AuthorizedSubjectProperties implements AuthorizedSubject {
  public static AuthorizedSubjectProperties getProperties(CxClass cc) {
    if (head != null) {
      AuthorizedSubjectProperties props = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }

    // No entry for this class yet: create one and push it onto the list.
    return (head = new AuthorizedSubjectProperties(cc));
  }

  private static AuthorizedSubjectProperties head = null;

  public CxClass cc;
  private AuthorizedSubjectProperties next;

      
  public CxProperty privilege;
  public CxProperty privilegedElement;

  private AuthorizedSubjectProperties(CxClass cc) {
    this.cc = cc;

    privilege =
      cc.getExpectedProperty("Privilege");  
    privilegedElement =
      cc.getExpectedProperty("PrivilegedElement");  
      
    // Chains to the prior head; getProperties then makes this entry the head.
    next = head;
  }

  /**
   * Returns this entry for the same class object, otherwise continues down next and ends in null.
   */
  private AuthorizedSubjectProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this
      : (next == null ? null : next.getPropertiesFor(cc));
  }
}
