/*
 * Holds the handles for the StorageConfigurationService CIM properties, each looked up by its
 * exact name with getExpectedProperty when the object is built. getProperties returns one shared
 * object per CxClass. It walks a static singly linked list starting at head, comparing classes by
 * reference, and only on a miss builds a new object, which becomes the new head. The lookup is
 * therefore done once per class, however many providers ask for it.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;

public class StorageConfigurationServiceProperties 
implements com.hp.cim.eva.StorageConfigurationService {
    public static StorageConfigurationServiceProperties getProperties(CxClass cc) {
        if (head != null) {
            StorageConfigurationServiceProperties props =
                head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }

        return head = new StorageConfigurationServiceProperties(cc);
    }

    /**
     * Newest entry of the list; null until the first call to getProperties.
     */
    private static StorageConfigurationServiceProperties head = null;

    public CxClass cc;
    private StorageConfigurationServiceProperties next;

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
    private StorageConfigurationServiceProperties(CxClass cc) {
        this.cc = cc;
        this.caption = cc.getExpectedProperty("Caption");
        this.description = cc.getExpectedProperty("Description");
        this.elementName = cc.getExpectedProperty("ElementName");
        this.installDate = cc.getExpectedProperty("InstallDate");
        this.name = cc.getExpectedProperty("Name");
        this.operationalStatus = cc.getExpectedProperty("OperationalStatus");
        this.statusDescriptions = cc.getExpectedProperty("StatusDescriptions");
        this.status = cc.getExpectedProperty("Status");
        this.healthState = cc.getExpectedProperty("HealthState");
        this.enabledState = cc.getExpectedProperty("EnabledState");
        this.otherEnabledState = cc.getExpectedProperty("OtherEnabledState");
        this.requestedState = cc.getExpectedProperty("RequestedState");
        this.enabledDefault = cc.getExpectedProperty("EnabledDefault");
        this.timeOfLastStateChange = cc.getExpectedProperty("TimeOfLastStateChange");
        this.systemCreationClassName = cc.getExpectedProperty("SystemCreationClassName");
        this.systemName = cc.getExpectedProperty("SystemName");
        this.creationClassName = cc.getExpectedProperty("CreationClassName");
        this.primaryOwnerName = cc.getExpectedProperty("PrimaryOwnerName");
        this.primaryOwnerContact = cc.getExpectedProperty("PrimaryOwnerContact");
        this.startMode = cc.getExpectedProperty("StartMode");
        this.started = cc.getExpectedProperty("Started");

        // Links to the entry that was head when getProperties started this construction; head is
        // reassigned only after the constructor returns.
        this.next = head;
    }

    /**
     * Recursive walk with one frame per entry: with entries C, B, A in list order, a lookup for A
     * compares against C and B before matching, and a class not present ends at the null next and
     * returns null.
     */
    private StorageConfigurationServiceProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
