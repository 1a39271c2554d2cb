/*
 * Caches handles to each CxClass's capabilities properties, covering identity, redundancy and
 * delta reservation ranges, and stripe, parity and depth defaults. Each handle is resolved by name
 * once, when the class is first requested. The set is kept in a static singly linked list keyed by
 * the class object, so later getProperties calls for the same class return the same object.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageCapabilities;

public class StorageCapabilitiesProperties implements StorageCapabilities
{
  public static StorageCapabilitiesProperties getProperties(CxClass cc)
  {
    if(head != null)
    {
      StorageCapabilitiesProperties props = head.getPropertiesFor(cc);
      if(props != null)
      {
        return props;
      }
    }
    // An unknown class gets a new entry that becomes the head, while earlier entries stay
    // reachable through next.
    return head = new StorageCapabilitiesProperties(cc);
  }


  private static StorageCapabilitiesProperties head = null;
  private StorageCapabilitiesProperties next;

  public CxClass cc;
  public CxProperty caption;
  public CxProperty description;
  public CxProperty elementName;
  public CxProperty instanceID;
  public CxProperty elementType;
  public CxProperty noSinglePointOfFailure;
  public CxProperty noSinglePointOfFailureDefault;
  public CxProperty dataRedundancyMax;
  public CxProperty dataRedundancyMin;
  public CxProperty dataRedundancyDefault;
  public CxProperty packageRedundancyMax;
  public CxProperty packageRedundancyMin;
  public CxProperty packageRedundancyDefault;
  public CxProperty deltaReservationMax;
  public CxProperty deltaReservationMin;
  public CxProperty deltaReservationDefault;
  public CxProperty extentStripeLengthDefault;
  public CxProperty parityLayoutDefault;
  public CxProperty userDataStripeDepthDefault;

  /**
   * Private so that only getProperties creates entries and every entry is linked into the list.
   */
  private StorageCapabilitiesProperties(CxClass cc)
  {
    this.cc = cc;
    caption = cc.getExpectedProperty("Caption");
    description = cc.getExpectedProperty("Description");
    elementName = cc.getExpectedProperty("ElementName");
    instanceID = cc.getExpectedProperty("InstanceID");
    elementType = cc.getExpectedProperty("ElementType");
    noSinglePointOfFailure = cc.getExpectedProperty("NoSinglePointOfFailure");
    noSinglePointOfFailureDefault =
      cc.getExpectedProperty("NoSinglePointOfFailureDefault");
    dataRedundancyMax = cc.getExpectedProperty("DataRedundancyMax");
    dataRedundancyMin = cc.getExpectedProperty("DataRedundancyMin");
    dataRedundancyDefault = cc.getExpectedProperty("DataRedundancyDefault");
    packageRedundancyMax = cc.getExpectedProperty("PackageRedundancyMax");
    packageRedundancyMin = cc.getExpectedProperty("PackageRedundancyMin");
    packageRedundancyDefault =
      cc.getExpectedProperty("PackageRedundancyDefault");
    deltaReservationMax = cc.getExpectedProperty("DeltaReservationMax");
    deltaReservationMin = cc.getExpectedProperty("DeltaReservationMin");
    deltaReservationDefault =
      cc.getExpectedProperty("DeltaReservationDefault");
    extentStripeLengthDefault =
      cc.getExpectedProperty("ExtentStripeLengthDefault");
    parityLayoutDefault = cc.getExpectedProperty("ParityLayoutDefault");
    userDataStripeDepthDefault =
      cc.getExpectedProperty("UserDataStripeDepthDefault");

    // Captures the current head before getProperties replaces it with this entry, which links the
    // chain.
    next = head;
  }


  private StorageCapabilitiesProperties getPropertiesFor(CxClass cc)
  {
    // Comparison is by reference, so an equal but distinct CxClass object is not matched and gets
    // its own entry.
    return this.cc == cc? this: next == null? null: next.getPropertiesFor(cc);
  }
}
