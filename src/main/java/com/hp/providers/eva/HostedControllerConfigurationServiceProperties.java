/*
 * Caches the Antecedent and Dependent reference handles for this association, one entry per
 * CxClass, in a singly linked list rooted at the static head. getProperties searches the list by
 * object identity. On a miss it builds a new entry and pushes it onto the front, so later calls
 * for the same class reuse it.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedControllerConfigurationService;

public class HostedControllerConfigurationServiceProperties implements HostedControllerConfigurationService {
  public static HostedControllerConfigurationServiceProperties getProperties(CxClass cc) {
    if (head != null) {
      HostedControllerConfigurationServiceProperties props = head.getPropertiesFor(cc);
      if (props != null) {
        return props;
      }
    }

    return head = new HostedControllerConfigurationServiceProperties(cc);
  }

  private static HostedControllerConfigurationServiceProperties head = null;

  private HostedControllerConfigurationServiceProperties next;
  public CxClass cc;
  public CxProperty antecedent;
  public CxProperty dependent;

  private HostedControllerConfigurationServiceProperties(CxClass cc) {
    this.cc = cc;
    antecedent = cc.getExpectedProperty("Antecedent");
    dependent = cc.getExpectedProperty("Dependent");
    // The new entry links to the old head before getProperties makes it the new head.
    next = head;
  }

  private HostedControllerConfigurationServiceProperties getPropertiesFor(CxClass cc) {
    return (this.cc == cc) ? this : (next == null) ? null : next.getPropertiesFor(cc);
  }
}
