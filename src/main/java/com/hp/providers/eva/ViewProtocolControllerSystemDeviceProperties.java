/*
 * Caches the GroupComponent and PartComponent property handles for each CxClass in a static singly
 * linked list, so providers can look them up once rather than by name each time. getProperties
 * walks the list comparing classes by reference and, on a miss, builds a new entry that becomes
 * the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ViewProtocolControllerSystemDevice;

public class ViewProtocolControllerSystemDeviceProperties
    implements
    ViewProtocolControllerSystemDevice {

  public static ViewProtocolControllerSystemDeviceProperties getProperties(
      CxClass cc) {
    if (head != null) {
      ViewProtocolControllerSystemDeviceProperties props
          = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }
    return head = new ViewProtocolControllerSystemDeviceProperties(cc);
  }

  private static ViewProtocolControllerSystemDeviceProperties head
      = null;

  public CxClass cc;

  private ViewProtocolControllerSystemDeviceProperties next;

  public CxProperty groupComponent;

  public CxProperty partComponent;

  private ViewProtocolControllerSystemDeviceProperties(CxClass cc) {
    this.cc = cc;
    groupComponent = cc.getExpectedProperty("GroupComponent");
    partComponent = cc.getExpectedProperty("PartComponent");

    // Runs before getProperties assigns the new object to head, so next links to the previous head
    // and no earlier entry is lost.
    next = head;
  }

  private ViewProtocolControllerSystemDeviceProperties getPropertiesFor(
      CxClass cc) {
    return this.cc == cc ? this : next == null ? null : next
        .getPropertiesFor(cc);
  }
}
