/*
 * Caches, for each CIM class object, the resolved handles to the StorageProcessorSystem
 * properties, so each class's property lookups by name run only once. getProperties walks a singly
 * linked list that starts at the static head and compares class objects by reference. When no
 * entry matches, it builds a new entry, which the constructor links in front of the old head, and
 * then makes that entry the new head. Entries are never removed from the list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageProcessorSystem;

public class StorageProcessorSystemProperties implements
    StorageProcessorSystem {

  /**
   * Returns the cached entry for this exact class object, or creates and caches one. Example: with
   * head = B -> A, asking for C builds C with next = B, and head becomes C -> B -> A.
   */
  public static StorageProcessorSystemProperties getProperties( CxClass cc ) {
    if( head != null ) {
      StorageProcessorSystemProperties props = head.getPropertiesFor( cc );
      if( props != null )
        return props;
    }
    return head = new StorageProcessorSystemProperties(cc);
  }

  /**
   * Head of the cache list; it stays null until the first getProperties call.
   */
  private static StorageProcessorSystemProperties head = null;

  /**
   * The class these handles were resolved from, and the key that getPropertiesFor matches by
   * identity.
   */
  public CxClass cc;
  private StorageProcessorSystemProperties next;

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
  public CxProperty creationClassName;
  public CxProperty nameFormat;
  public CxProperty primaryOwnerName;
  public CxProperty primaryOwnerContact;
  public CxProperty roles;
  public CxProperty otherIdentifyingInfo;
  public CxProperty identifyingDescriptions;
  public CxProperty dedicated;
  public CxProperty otherDedicatedDescriptions;
  public CxProperty resetCapability;
  public CxProperty powerManagementCapabilities;
  public CxProperty firmwareVersion;
  public CxProperty controllerPolicyMemory;

  /**
   * Resolves each property handle once by its CIM name, so providers can call set on the fields
   * without a further lookup.
   */
  private StorageProcessorSystemProperties(CxClass cc) {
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
    creationClassName = cc.getExpectedProperty("CreationClassName");
    nameFormat = cc.getExpectedProperty("NameFormat");
    primaryOwnerName = cc.getExpectedProperty("PrimaryOwnerName");
    primaryOwnerContact = cc.getExpectedProperty("PrimaryOwnerContact");
    roles = cc.getExpectedProperty("Roles");
    otherIdentifyingInfo = cc.getExpectedProperty("OtherIdentifyingInfo");
    identifyingDescriptions = cc.getExpectedProperty("IdentifyingDescriptions");
    dedicated = cc.getExpectedProperty("Dedicated");
    otherDedicatedDescriptions = cc.getExpectedProperty("OtherDedicatedDescriptions");
    resetCapability = cc.getExpectedProperty("ResetCapability");
    powerManagementCapabilities = cc.getExpectedProperty("PowerManagementCapabilities");
    firmwareVersion = cc.getExpectedProperty("FirmwareVersion");
    controllerPolicyMemory = cc.getExpectedProperty("ControllerPolicyMemory");

    // This runs before getProperties stores the new object in head, so next gets the previous
    // head, or null for the first entry.
    next = head;
  }

  /**
   * Recursive search along next that returns null at the end of the list. Two distinct CxClass
   * objects never share an entry, even if they describe the same class.
   */
  private StorageProcessorSystemProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this : next == null ? null : next
        .getPropertiesFor(cc);
  }

}
