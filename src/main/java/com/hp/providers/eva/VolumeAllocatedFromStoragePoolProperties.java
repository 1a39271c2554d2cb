/*
 * Caches the Antecedent, Dependent, SpaceConsumed, SpaceLimit and SpaceLimitWarningThreshold
 * property handles of one CxClass, keeping one entry per class in a static singly linked list.
 * getProperties returns the entry whose cc is the same object as its argument. Otherwise it builds
 * a new entry and makes it the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.VolumeAllocatedFromStoragePool;

public class VolumeAllocatedFromStoragePoolProperties
    implements
    VolumeAllocatedFromStoragePool {

  public static VolumeAllocatedFromStoragePoolProperties getProperties(
      CxClass cc) {
    if (head != null) {
      VolumeAllocatedFromStoragePoolProperties props
          = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }
    return head = new VolumeAllocatedFromStoragePoolProperties(cc);
  }

  private static VolumeAllocatedFromStoragePoolProperties head
      = null;

  public CxClass cc;

  private VolumeAllocatedFromStoragePoolProperties next;

  public CxProperty antecedent;

  public CxProperty dependent;

  public CxProperty spaceConsumed;

  public CxProperty spaceLimit;

  public CxProperty spaceLimitWarningThreshold;

  private VolumeAllocatedFromStoragePoolProperties(CxClass cc) {
    this.cc = cc;
    antecedent = cc.getExpectedProperty("Antecedent");
    dependent = cc.getExpectedProperty("Dependent");
    spaceConsumed = cc.getExpectedProperty("SpaceConsumed");
    spaceLimit = cc.getExpectedProperty("SpaceLimit");
    spaceLimitWarningThreshold
        = cc.getExpectedProperty("SpaceLimitWarningThreshold");

    // Links to the old head, which is safe because getProperties assigns head only after this
    // constructor returns.
    next = head;
  }

  private VolumeAllocatedFromStoragePoolProperties getPropertiesFor(
      CxClass cc) {
    // Compares classes by reference rather than equals, and returns null once it reaches the end
    // of the list.
    return this.cc == cc ? this : next == null ? null : next
        .getPropertiesFor(cc);
  }
}
