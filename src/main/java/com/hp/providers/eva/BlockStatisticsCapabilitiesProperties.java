/*
 * Caches, per CIM class, the handles for the block-statistics capabilities properties.
 * getProperties searches a static list by class identity. On a miss it builds an entry that
 * resolves all eight handles by name and places it at the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.BlockStatisticsCapabilities;

public class BlockStatisticsCapabilitiesProperties implements BlockStatisticsCapabilities {
  /**
   * Repeated calls with one CxClass object return the same entry; the first call with a new object
   * builds and caches one.
   */
  public static BlockStatisticsCapabilitiesProperties getProperties(CxClass cc) {
    if (head != null) {
      BlockStatisticsCapabilitiesProperties props = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }

    // No entry for this class yet: create one and push it onto the list.
    return (head = new BlockStatisticsCapabilitiesProperties(cc));
  }

  private static BlockStatisticsCapabilitiesProperties head = null;

  public CxClass cc;
  private BlockStatisticsCapabilitiesProperties next;

      
  public CxProperty caption;
  public CxProperty description;
  public CxProperty elementName;
  public CxProperty instanceID;
  public CxProperty elementTypesSupported;
  public CxProperty synchronousMethodsSupported;
  public CxProperty asynchronousMethodsSupported;
  public CxProperty clockTickInterval;

  /**
   * All handles are resolved once, when the entry is first requested for this class object.
   */
  private BlockStatisticsCapabilitiesProperties(CxClass cc) {
    this.cc = cc;

    caption =
      cc.getExpectedProperty("Caption");  
    description =
      cc.getExpectedProperty("Description");  
    elementName =
      cc.getExpectedProperty("ElementName");  
    instanceID =
      cc.getExpectedProperty("InstanceID");  
    elementTypesSupported =
      cc.getExpectedProperty("ElementTypesSupported");  
    synchronousMethodsSupported =
      cc.getExpectedProperty("SynchronousMethodsSupported");  
    asynchronousMethodsSupported =
      cc.getExpectedProperty("AsynchronousMethodsSupported");  
    clockTickInterval =
      cc.getExpectedProperty("ClockTickInterval");  
      
    // Links to the old head before getProperties reassigns it, so no earlier entry is lost.
    next = head;
  }

  /**
   * Searches recursively along next by class identity and returns null when no entry matches.
   */
  private BlockStatisticsCapabilitiesProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this
      : (next == null ? null : next.getPropertiesFor(cc));
  }
}
