/*
 * Caches the Antecedent and Dependent reference handles per CxClass in a singly linked list headed
 * by a static field. getProperties returns the entry whose class is the same object. Otherwise it
 * creates a new entry and pushes it to the front, so each class is resolved once.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedDRGroupCollection;

public class HostedDRGroupCollectionProperties implements HostedDRGroupCollection {
  public static HostedDRGroupCollectionProperties getProperties(CxClass cc) {
    if (head != null) {
      HostedDRGroupCollectionProperties props = head.getPropertiesFor(cc);
      if (props != null) {
        return props;
      }
    }

    return head = new HostedDRGroupCollectionProperties(cc);
  }

  private static HostedDRGroupCollectionProperties head = null;

  private HostedDRGroupCollectionProperties next;
  public CxClass cc;
  public CxProperty antecedent;
  public CxProperty dependent;

  private HostedDRGroupCollectionProperties(CxClass cc) {
    this.cc = cc;
    antecedent = cc.getExpectedProperty("Antecedent");
    dependent = cc.getExpectedProperty("Dependent");
    next = head;
  }

  private HostedDRGroupCollectionProperties getPropertiesFor(CxClass cc) {
    // Walks the chain recursively, so lookup cost grows with the number of cached classes.
    return (this.cc == cc) ? this : (next == null ? null : next.getPropertiesFor(cc));
  }
}
