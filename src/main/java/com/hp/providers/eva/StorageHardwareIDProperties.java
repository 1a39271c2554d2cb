/*
 * Keeps one set of StorageHardwareID property handles per CxClass in a static singly linked list,
 * so each property is looked up by name only once per class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageHardwareID;

public class StorageHardwareIDProperties implements StorageHardwareID
{

  /**
   * Walks the list for an entry that has this exact CxClass; on a miss it builds one and pushes it
   * onto the front.
   */
  public static StorageHardwareIDProperties getProperties(CxClass cc)
  {
    if(head != null)
    {
      StorageHardwareIDProperties props = head.getPropertiesFor(cc);
      if(props != null)
        return props;
    }
    return head = new StorageHardwareIDProperties(cc);
  }

  private static StorageHardwareIDProperties head = null;
  public CxClass cc;
  private StorageHardwareIDProperties next;
  public CxProperty caption;
  public CxProperty description;
  public CxProperty elementName;
  public CxProperty instanceID;
  public CxProperty currentlyAuthenticated;
  public CxProperty storageID;
  public CxProperty idType;
  public CxProperty otherIDType;

  /**
   * Linking next to the current head before getProperties reassigns head is what places the new
   * entry in front.
   */
  private StorageHardwareIDProperties(CxClass cc)
  {
    this.cc = cc;
    caption = cc.getExpectedProperty("Caption");
    description = cc.getExpectedProperty("Description");
    elementName = cc.getExpectedProperty("ElementName");
    instanceID = cc.getExpectedProperty("InstanceID");
    currentlyAuthenticated = cc.getExpectedProperty("CurrentlyAuthenticated");
    storageID = cc.getExpectedProperty("StorageID");
    idType = cc.getExpectedProperty("IDType");
    otherIDType = cc.getExpectedProperty("OtherIDType");
    next = head;
  }

  private StorageHardwareIDProperties getPropertiesFor(CxClass cc)
  {
    // Matches by reference (==), not by equals, so two distinct CxClass objects for the same class
    // get separate entries.
    return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
  }
}
