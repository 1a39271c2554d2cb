/*
 * Caches, per CIM class, the property handles that providers use to read and write
 * alert-indication values. getProperties searches a static singly linked list that starts at head,
 * comparing classes by identity. On a miss, the private constructor resolves every handle by its
 * CIM name and links itself in front of the old head. getProperties then makes that new entry the
 * head. Each class object therefore gets one entry, built on first request and reused afterwards.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.AlertIndication;

public class AlertIndicationProperties implements AlertIndication {
  /**
   * Returns the cached entry for cc, or builds one. A different CxClass object gets its own entry
   * even if it describes the same class, because lookup compares references with ==.
   */
  public static AlertIndicationProperties getProperties(CxClass cc) {
    if (head != null) {
      AlertIndicationProperties props = head.getPropertiesFor(cc);
      if (props != null)
        return props;
    }

    // No entry for this class yet: create one and push it onto the list.
    return (head = new AlertIndicationProperties(cc));
  }

  /**
   * Most recently created entry. It is null until the first call, which then skips the search and
   * goes straight to construction.
   */
  private static AlertIndicationProperties head = null;

  public CxClass cc;
  private AlertIndicationProperties next;

      
  public CxProperty indicationIdentifier;
  public CxProperty correlatedIndications;
  public CxProperty indicationTime;
  public CxProperty perceivedSeverity;
  public CxProperty otherSeverity;
  public CxProperty description;
  public CxProperty alertingManagedElement;
  public CxProperty alertingElementFormat;
  public CxProperty otherAlertingElementFormat;
  public CxProperty alertType;
  public CxProperty otherAlertType;
  public CxProperty probableCause;
  public CxProperty probableCauseDescription;
  public CxProperty trending;
  public CxProperty recommendedActions;
  public CxProperty eventID;
  public CxProperty eventTime;
  public CxProperty systemCreationClassName;
  public CxProperty systemName;
  public CxProperty providerName;
  public CxProperty owningEntity;
  public CxProperty messageID;
  public CxProperty message;
  public CxProperty messageArguments;

  /**
   * Resolves all handles from cc by their CIM property names, so the lookups happen only once per
   * class object, at first request.
   */
  private AlertIndicationProperties(CxClass cc) {
    this.cc = cc;

    indicationIdentifier =
      cc.getExpectedProperty("IndicationIdentifier");  
    correlatedIndications =
      cc.getExpectedProperty("CorrelatedIndications");  
    indicationTime =
      cc.getExpectedProperty("IndicationTime");  
    perceivedSeverity =
      cc.getExpectedProperty("PerceivedSeverity");  
    otherSeverity =
      cc.getExpectedProperty("OtherSeverity");  
    description =
      cc.getExpectedProperty("Description");  
    alertingManagedElement =
      cc.getExpectedProperty("AlertingManagedElement");  
    alertingElementFormat =
      cc.getExpectedProperty("AlertingElementFormat");  
    otherAlertingElementFormat =
      cc.getExpectedProperty("OtherAlertingElementFormat");  
    alertType =
      cc.getExpectedProperty("AlertType");  
    otherAlertType =
      cc.getExpectedProperty("OtherAlertType");  
    probableCause =
      cc.getExpectedProperty("ProbableCause");  
    probableCauseDescription =
      cc.getExpectedProperty("ProbableCauseDescription");  
    trending =
      cc.getExpectedProperty("Trending");  
    recommendedActions =
      cc.getExpectedProperty("RecommendedActions");  
    eventID =
      cc.getExpectedProperty("EventID");  
    eventTime =
      cc.getExpectedProperty("EventTime");  
    systemCreationClassName =
      cc.getExpectedProperty("SystemCreationClassName");  
    systemName =
      cc.getExpectedProperty("SystemName");  
    providerName =
      cc.getExpectedProperty("ProviderName");  
    owningEntity =
      cc.getExpectedProperty("OwningEntity");  
    messageID =
      cc.getExpectedProperty("MessageID");  
    message =
      cc.getExpectedProperty("Message");  
    messageArguments =
      cc.getExpectedProperty("MessageArguments");  
      
    // Links to the list as it was before this entry. getProperties assigns head only after the
    // constructor returns, so the new entry sits in front and the older chain stays reachable
    // through next.
    next = head;
  }

  /**
   * Walks the chain recursively from this entry and returns the first entry whose class is the
   * same object as cc, or null once next runs out. Recursion depth grows with the number of cached
   * classes.
   */
  private AlertIndicationProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this
      : (next == null ? null : next.getPropertiesFor(cc));
  }
}
