/*
 * Caches the Antecedent and Dependent reference handles per CxClass in a singly linked list rooted
 * at the static head. getProperties returns the entry whose class is the same object. On a miss it
 * builds a new entry and makes it the head, so each class is resolved only once.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedLockingService;

public class HostedLockingServiceProperties implements HostedLockingService {
  public static HostedLockingServiceProperties getProperties(CxClass cc) {
    if (head != null) {
      HostedLockingServiceProperties props = head.getPropertiesFor(cc);
      if (props != null) {
        return props;
      }
    }

    return head = new HostedLockingServiceProperties(cc);
  }

  private static HostedLockingServiceProperties head = null;

  private HostedLockingServiceProperties next;
  public CxClass cc;
  public CxProperty antecedent;
  public CxProperty dependent;

  private HostedLockingServiceProperties(CxClass cc) {
    this.cc = cc;
    antecedent = cc.getExpectedProperty("Antecedent");
    dependent = cc.getExpectedProperty("Dependent");
    next = head;
  }

  private HostedLockingServiceProperties getPropertiesFor(CxClass cc) {
    // Comparison is by reference, so two distinct CxClass objects get separate entries even if
    // they describe the same class.
    return (this.cc == cc) ? this : (next == null) ? null : next.getPropertiesFor(cc);
  }
}
