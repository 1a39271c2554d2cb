/*
 * Caches, per CIM class object, handles to every property of the disk software element class, each
 * looked up by its CIM name in the constructor. getProperties reuses an entry whose class is the
 * same object. Otherwise it builds a new entry and pushes it at the front of a static linked list,
 * so the lookups run once per class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskSoftwareElement;

public class DiskSoftwareElementProperties
	implements DiskSoftwareElement
{
  public static DiskSoftwareElementProperties getProperties(CxClass cc)
	{
		if (head != null) {
			DiskSoftwareElementProperties props = head.getPropertiesFor(cc);
			if (props != null) return props;
		}
		// This assignment runs after the constructor has read head into next, so the old list
		// hangs off the new entry.
		return head = new DiskSoftwareElementProperties(cc);

	}

	/**
	 * Front of the shared list; null until the first getProperties call.
	 */
	private static DiskSoftwareElementProperties head = null;
	/**
	 * The key that getPropertiesFor compares by reference.
	 */
	public CxClass cc;
	private DiskSoftwareElementProperties next;
	public CxProperty caption;
	public CxProperty description;
	public CxProperty elementName;
	public CxProperty installDate;
	public CxProperty name;
	public CxProperty operationalStatus;
	public CxProperty statusDescriptions;
	public CxProperty status;
	public CxProperty healthState;
	public CxProperty instanceID;
	public CxProperty majorVersion;
	public CxProperty minorVersion;
	public CxProperty revisionNumber;
	public CxProperty buildNumber;
	public CxProperty versionString;
	public CxProperty targetOperatingSystems;
	public CxProperty manufacturer;
	public CxProperty languages;
	public CxProperty classifications;
	public CxProperty classificationDescriptions;
	public CxProperty serialNumber;
	public CxProperty targetType;
	public CxProperty identityInfoValue;
	public CxProperty identityInfoType;
	public CxProperty releaseDate;


  private DiskSoftwareElementProperties(CxClass cc)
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
		instanceID = cc.getExpectedProperty("InstanceID"); 
		majorVersion = cc.getExpectedProperty("MajorVersion");
		minorVersion = cc.getExpectedProperty("MinorVersion"); 
		revisionNumber = cc.getExpectedProperty("RevisionNumber");
		buildNumber = cc.getExpectedProperty("BuildNumber"); 
		versionString = cc.getExpectedProperty("VersionString");
		targetOperatingSystems = cc.getExpectedProperty("TargetOperatingSystems");
		manufacturer = cc.getExpectedProperty("Manufacturer"); 

		languages = cc.getExpectedProperty("Languages");
		classifications = cc.getExpectedProperty("Classifications");
		classificationDescriptions = cc.getExpectedProperty("ClassificationDescriptions");
		serialNumber = cc.getExpectedProperty("SerialNumber"); 
		targetType = cc.getExpectedProperty("TargetType"); 
		identityInfoValue = cc.getExpectedProperty("IdentityInfoValue"); 
		identityInfoType = cc.getExpectedProperty("IdentityInfoType"); 
		releaseDate = cc.getExpectedProperty("ReleaseDate"); 

		// Links the entry to the current head; getProperties then makes this entry the head.
		this.next = head;
	}

	private DiskSoftwareElementProperties getPropertiesFor(CxClass cc)
	{
		// Walks the list recursively and returns null when it reaches the tail without a reference
		// match.
		return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
	}
}
