/*
 * Caches, per CIM class object, the CxProperty handles that providers use to fill in web access
 * point instances. getProperties searches a static singly linked list starting at head for an
 * entry whose class is the same object; on a miss it builds a new entry, which looks up every
 * property once, and pushes it onto the front of the list. Callers then read the public fields to
 * address slots in a value array, as WebAccessPointProvider does in makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.WebAccessPoint;

public class WebAccessPointProperties
    implements WebAccessPoint
{

    /**
     * Returns the cached entry for cc or creates one; while the list is still empty (head null)
     * the search is skipped and the first entry is created directly.
     */
    public static WebAccessPointProperties getProperties(CxClass cc)
    {
        if(head != null)
        {
            WebAccessPointProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        // The constructor runs before the assignment, so the new entry captures the old head as
        // its next link and only then becomes the new head.
        return head = new WebAccessPointProperties(cc);
    }

    /**
     * Resolves each named property of cc once so later access is a plain field read; the strings
     * must match the property names the class defines.
     */
    private WebAccessPointProperties(CxClass cc)
    {
        this.cc = cc;
        caption = cc.getExpectedProperty("Caption");
        description = cc.getExpectedProperty("Description");
        elementName = cc.getExpectedProperty("ElementName");
        installDate = cc.getExpectedProperty("InstallDate");
        name = cc.getExpectedProperty("Name");
        operationalStatus = cc.getExpectedProperty("OperationalStatus");
        statusDescriptions = cc.getExpectedProperty("StatusDescriptions");
        status = cc.getExpectedProperty("Status");
        healthState = cc.getExpectedProperty("HealthState");
        enabledState = cc.getExpectedProperty("EnabledState");
        otherEnabledState = cc.getExpectedProperty("OtherEnabledState");
        requestedState = cc.getExpectedProperty("RequestedState");
        enabledDefault = cc.getExpectedProperty("EnabledDefault");
        timeOfLastStateChange = cc.getExpectedProperty("TimeOfLastStateChange");
        systemCreationClassName = cc.getExpectedProperty("SystemCreationClassName");
        systemName = cc.getExpectedProperty("SystemName");
        creationClassName = cc.getExpectedProperty("CreationClassName");
        accessInfo = cc.getExpectedProperty("AccessInfo");
        infoFormat = cc.getExpectedProperty("InfoFormat");
        otherInfoFormatDescription = cc.getExpectedProperty("OtherInfoFormatDescription");
        accessContext = cc.getExpectedProperty("AccessContext");
        otherAccessContext = cc.getExpectedProperty("OtherAccessContext");
        next = head;
    }

    /**
     * Recursive walk down the chain comparing by reference, not equals, returning null once the
     * tail is passed without a match; two distinct CxClass objects for the same class name
     * therefore get separate entries.
     */
    private WebAccessPointProperties getPropertiesFor(CxClass cc)
    {
        return this.cc != cc ? next != null ? next.getPropertiesFor(cc) : null : this;
    }

    /**
     * Front of the list shared by all callers; null until the first getProperties call.
     */
    private static WebAccessPointProperties head = null;
    private WebAccessPointProperties next;
    public CxClass cc;
    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty installDate;
    public CxProperty name;
    public CxProperty operationalStatus;
    public CxProperty statusDescriptions;
    public CxProperty status;
    public CxProperty healthState;
    public CxProperty enabledState;
    public CxProperty otherEnabledState;
    public CxProperty requestedState;
    public CxProperty enabledDefault;
    public CxProperty timeOfLastStateChange;
    public CxProperty systemCreationClassName;
    public CxProperty systemName;
    public CxProperty creationClassName;
    public CxProperty accessInfo;
    public CxProperty infoFormat;
    public CxProperty otherInfoFormatDescription;
    public CxProperty accessContext;
    public CxProperty otherAccessContext;

}
