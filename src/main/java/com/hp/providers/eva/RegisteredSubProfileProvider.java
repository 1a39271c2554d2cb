/*
 * Serves one CIM instance of the registered subprofile class for each name in a fixed list, all
 * built from one template. enumerateDirectInstances hands each instance to the receiver in list
 * order. makeInstance starts from the class's default values and fills in the organization,
 * version, advertising and descriptive properties, deriving InstanceID and ElementName from the
 * name. The property handles are fetched once, in the constructor, from
 * RegisteredSubProfileProperties.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.RegisteredSubProfile;

import javax.wbem.cim.UnsignedInt16;

/**
 * CIM provider for the registered subprofiles of the Array profile of the HP EVA storage
 * system: one for each SMI-S subprofile whose classes the HP EVA providers serve
 */
public class RegisteredSubProfileProvider
    implements Provider, RegisteredSubProfile
{
	/**
	 * There are eleven names, and each becomes exactly one instance. Their order here is the order
	 * of enumeration.
	 */
	private static final String[] SUB_PROFILES = { "Access Points", "Block Services",
		"Copy Services", "Disk Drive Lite", "Extent Composition", "FC Target Ports",
		"Job Control", "Masking and Mapping", "Multiple Computer System",
		"Physical Package", "Software" };

	private RegisteredSubProfileProperties props;

	public RegisteredSubProfileProvider(CxClass cc)
	{
		props = RegisteredSubProfileProperties.getProperties(cc);
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
		throws Exception
	{
		// cond is not applied here, so all eleven instances are passed to receiver.test.
		for (int i = 0; i < SUB_PROFILES.length; i++)
			receiver.test(makeInstance(SUB_PROFILES[i]));
	}

	protected CxInstance makeInstance(String name)
	{
		Object[] values = props.cc.getDefaultValues();

		// The key is the name with a prefix; for example, "Copy Services" gives the InstanceID
		// "HPEVA:Copy Services". ElementName gets the same string.
		props.instanceID.set(values, "HPEVA:" + name);
		props.registeredOrganization.set(values, REGISTERED_ORGANIZATION_SNIA);
		props.otherRegisteredOrganization.set(values, "None");
		props.registeredName.set(values, name);
		props.registeredVersion.set(values, "1.1.0");
		props.advertiseTypes.set(values, new UnsignedInt16[]
							{ADVERTISE_TYPES_NOT_ADVERTISED});
		props.advertiseTypeDescriptions.set(values, new String[]
							{"Not Advertised"});

		props.caption.set(values, name + " subprofile of the Array profile for the HP EVA storage system");
		props.description.set(values,
							 "Represents the " + name + " subprofile of the array profile for the HP EVA storage system");
		props.elementName.set(values, "HPEVA:" + name);

		return new CxInstance(props.cc, values);
	}
}
