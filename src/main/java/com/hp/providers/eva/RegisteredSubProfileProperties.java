/*
 * Holds the CxProperty handles for a registered-subprofile CIM class, shared per CxClass through a
 * static linked list. getProperties walks the list comparing classes by reference and, when none
 * matches, resolves each property with getExpectedProperty and links the new entry in at the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.RegisteredSubProfile;

/**
 * Registered SubProfile properties class for HP EVA Provider
 */

public class RegisteredSubProfileProperties implements RegisteredSubProfile
{
	public static RegisteredSubProfileProperties getProperties(CxClass cc)
	{
		if (head != null)
		{
			RegisteredSubProfileProperties props;

			props = head.getPropertiesFor(cc);
			if (props != null)
				return props;
		}
		// Construction reads the current head into next before head is reassigned, so no existing
		// entry is dropped from the chain.
		return head = new RegisteredSubProfileProperties(cc);
	}

	/**
	 * Front of the cache list; null until the first getProperties call.
	 */
	private static RegisteredSubProfileProperties head = null;

	public CxClass cc;
	private RegisteredSubProfileProperties next;

	public CxProperty caption;
	public CxProperty description;
	public CxProperty elementName;
	public CxProperty instanceID;
	public CxProperty registeredOrganization;
	public CxProperty otherRegisteredOrganization;
	public CxProperty registeredName;
	public CxProperty registeredVersion;
	public CxProperty advertiseTypes;
	public CxProperty advertiseTypeDescriptions;
	
	private RegisteredSubProfileProperties(CxClass cc)
	{
		this.cc = cc;
		caption = cc.getExpectedProperty("Caption");
		description = cc.getExpectedProperty("Description");
		elementName = cc.getExpectedProperty("ElementName");
		instanceID = cc.getExpectedProperty("InstanceID");
		registeredOrganization = cc.getExpectedProperty("RegisteredOrganization");
		otherRegisteredOrganization = cc.getExpectedProperty("OtherRegisteredOrganization");
		registeredName = cc.getExpectedProperty("RegisteredName");
		registeredVersion = cc.getExpectedProperty("RegisteredVersion");
		advertiseTypes = cc.getExpectedProperty("AdvertiseTypes");
		advertiseTypeDescriptions = cc.getExpectedProperty("AdvertiseTypeDescriptions");
		
		next = head;
	}

	private RegisteredSubProfileProperties getPropertiesFor(CxClass cc)
	{
		// Recursive lookup: each entry checks its own class, then defers to next, ending in null
		// at the tail.
		return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
	}
}
