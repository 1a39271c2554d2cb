/*
 * Caches, per CIM class, the privilege and target-element reference handles of the association
 * between a privilege and a view. Classes are matched by identity along a static list, and a miss
 * creates an entry that becomes the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.AuthorizedTarget;

public class AuthorizedTargetProperties implements AuthorizedTarget {
  public static AuthorizedTargetProperties getProperties(CxClass cc) {
    if (head != null) {
      AuthorizedTargetProperties props = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }

    // No entry for this class yet: create one and push it onto the list.
    return (head = new AuthorizedTargetProperties(cc));
  }

  private static AuthorizedTargetProperties head = null;

  public CxClass cc;
  private AuthorizedTargetProperties next;

      
  public CxProperty privilege;
  public CxProperty targetElement;

  private AuthorizedTargetProperties(CxClass cc) {
    this.cc = cc;

    privilege =
      cc.getExpectedProperty("Privilege");  
    targetElement =
      cc.getExpectedProperty("TargetElement");  
      
    // Keeps the previous head reachable; getProperties replaces head after construction.
    next = head;
  }

  /**
   * Returns the first entry whose class is the same object as cc, or null past the end of the
   * chain.
   */
  private AuthorizedTargetProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this
      : (next == null ? null : next.getPropertiesFor(cc));
  }
}
