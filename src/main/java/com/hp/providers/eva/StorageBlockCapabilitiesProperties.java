/*
 * Caches the handles of each CxClass's ManagedElement and Capabilities properties in a static
 * singly linked list. getProperties returns the entry whose class is the same object, or builds a
 * new entry and pushes it on the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageBlockCapabilities;

public class StorageBlockCapabilitiesProperties implements StorageBlockCapabilities
{
  public static StorageBlockCapabilitiesProperties getProperties(CxClass cc)
  {
    if(head != null)
    {
      StorageBlockCapabilitiesProperties props = head.getPropertiesFor(cc);
      if(props != null)
      {
        return props;
      }
    }
    return head = new StorageBlockCapabilitiesProperties(cc);
  }


  private static StorageBlockCapabilitiesProperties head = null;
  private StorageBlockCapabilitiesProperties next;

  public CxClass cc;
  public CxProperty managedElement;
  public CxProperty capabilities;

  private StorageBlockCapabilitiesProperties(CxClass cc)
  {
    this.cc = cc;
    managedElement = cc.getExpectedProperty("ManagedElement");
    capabilities = cc.getExpectedProperty("Capabilities");

    next = head;
  }


  private StorageBlockCapabilitiesProperties getPropertiesFor(CxClass cc)
  {
    // Walks the chain recursively, comparing classes by reference, and returns null past the last
    // entry.
    return this.cc == cc? this: next == null? null: next.getPropertiesFor(cc);
  }
}
