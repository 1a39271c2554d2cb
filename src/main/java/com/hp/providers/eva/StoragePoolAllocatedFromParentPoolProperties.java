/*
 * Keeps one set of StoragePoolAllocatedFromParentPool property handles (Antecedent, Dependent and
 * the space values) per CxClass in a static singly linked list, so each property is resolved by
 * name only once per class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StoragePoolAllocatedFromParentPool;

public class StoragePoolAllocatedFromParentPoolProperties implements StoragePoolAllocatedFromParentPool
{

  /**
   * Searches the list by CxClass identity; on a miss it builds a new entry and pushes it onto the
   * front.
   */
  public static StoragePoolAllocatedFromParentPoolProperties getProperties(CxClass cc)
  {
    if(head != null)
    {
      StoragePoolAllocatedFromParentPoolProperties props = head.getPropertiesFor(cc);
      if(props != null)
        return props;
    }
    return head = new StoragePoolAllocatedFromParentPoolProperties(cc);
  }

  private static StoragePoolAllocatedFromParentPoolProperties head = null;
  public CxClass cc;
  private StoragePoolAllocatedFromParentPoolProperties next;
  public CxProperty antecedent;
  public CxProperty dependent;
  public CxProperty spaceConsumed;
  public CxProperty spaceLimit;
  public CxProperty spaceLimitWarningThreshold;

  private StoragePoolAllocatedFromParentPoolProperties(CxClass cc)
  {
    this.cc = cc;
    antecedent = cc.getExpectedProperty("Antecedent");
    dependent = cc.getExpectedProperty("Dependent");
    spaceConsumed = cc.getExpectedProperty("SpaceConsumed");
    spaceLimit = cc.getExpectedProperty("SpaceLimit");
    spaceLimitWarningThreshold = cc.getExpectedProperty("SpaceLimitWarningThreshold");
    // Pointing next at the old head before getProperties assigns head keeps the earlier entries
    // reachable.
    next = head;
  }

  private StoragePoolAllocatedFromParentPoolProperties getPropertiesFor(CxClass cc)
  {
    // Recursive search comparing with ==, so a distinct CxClass object for the same class gets its
    // own entry.
    return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
  }
}
