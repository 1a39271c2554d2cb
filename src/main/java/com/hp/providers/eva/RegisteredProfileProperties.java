/*
 * Caches the CxProperty handles of a registered-profile CIM class, one object per CxClass, in a
 * static singly linked list. getProperties searches the list by class identity and, on a miss,
 * builds a new entry and pushes it onto the front, so later providers for the same class share the
 * handles resolved once through getExpectedProperty.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.RegisteredProfile;

/**
 * Registered Profile properties class for HP EVA Provider
 */

public class RegisteredProfileProperties implements RegisteredProfile
{
	public static RegisteredProfileProperties getProperties(CxClass cc)
	{
		if (head != null)
		{
			RegisteredProfileProperties props;

			props = head.getPropertiesFor(cc);
			if (props != null)
				return props;
		}
		// The constructor runs before the assignment, so it reads the old head as its next link
		// and the new entry becomes the front of the list.
		return head = new RegisteredProfileProperties(cc);
	}

	/**
	 * Front of the cache list; null until the first getProperties call.
	 */
	private static RegisteredProfileProperties head = null;

	public CxClass cc;
	private RegisteredProfileProperties next;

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
	public CxProperty providerVersion;
	public CxProperty hpVersion;
	
	private RegisteredProfileProperties(CxClass cc)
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
		providerVersion = cc.getExpectedProperty("ProviderVersion");
		hpVersion = cc.getExpectedProperty("HPVersion");
		
		next = head;
	}

	private RegisteredProfileProperties getPropertiesFor(CxClass cc)
	{
		// Matches by reference equality on CxClass, recursing down the chain, and returns null
		// once the list ends without a match.
		return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
	}
}
