/*
 * Caches, per CxClass, the handles to the LockingService class's CIM properties so that providers
 * resolve them by name only once. getProperties walks a static singly linked list that starts at
 * head and compares classes by reference. On a miss it builds a new entry, which looks up every
 * property and links itself in front of the previous head. The list is static state shared by all
 * callers, and no synchronization is shown.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.LockingService;

public class LockingServiceProperties implements LockingService {

    /**
     * Returns the cached entry for cc, or creates one and makes it the new head. For example, a
     * first call for class A makes A the head, and a later call for B misses A, builds B with next
     * pointing to A, and leaves the list as B then A.
     */
    public static LockingServiceProperties getProperties(CxClass cc) {
        if (head != null) {
            LockingServiceProperties props = head.getPropertiesFor(cc);
            
        	if (props != null)
                return props;
		}
        return (head = new LockingServiceProperties(cc));
    }

    /**
     * Newest entry of the cache list, or null before the first getProperties call.
     */
    private static LockingServiceProperties head = null;

    public CxClass cc;
	private LockingServiceProperties next;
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
    public CxProperty primaryOwnerName;
    public CxProperty primaryOwnerContact;
    public CxProperty startMode;
    public CxProperty started;

    /**
     * Each property is resolved through getExpectedProperty by its CIM name, so the class must
     * declare all of them when the entry is built.
     */
    private LockingServiceProperties(CxClass cc) {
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
        primaryOwnerName = cc.getExpectedProperty("PrimaryOwnerName");
        primaryOwnerContact = cc.getExpectedProperty("PrimaryOwnerContact");
        startMode = cc.getExpectedProperty("StartMode");
        started = cc.getExpectedProperty("Started");
        
        // This runs before getProperties assigns head, so next captures the previous head and the
        // new entry ends up in front of it.
        next = head; 
    }

    /**
     * Recursive search comparing classes by identity rather than equals; it returns null once it
     * passes the last entry.
     */
    private LockingServiceProperties getPropertiesFor(CxClass cc) {
        return (this.cc == cc) ? this : ((next == null) ? null : next
                .getPropertiesFor(cc));
    }
}
