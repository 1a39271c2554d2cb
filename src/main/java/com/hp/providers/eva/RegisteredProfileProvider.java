/*
 * Serves the single SNIA Array registered-profile instance for the EVA provider.
 * enumerateDirectInstances ignores the query condition and passes one instance, built by
 * makeInstance from fixed values, to the receiver on every call.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.RegisteredProfile;

import javax.wbem.cim.UnsignedInt16;

/**
 * CIM provider for the registered Array profile of the HP EVA storage system
 */
public class RegisteredProfileProvider
    implements Provider, RegisteredProfile
{
	private RegisteredProfileProperties props;


    // Initialize the SAL service when the provider class is loaded
    static { EVAConnection.initializeSalService(); }

	public RegisteredProfileProvider(CxClass cc)
	{
		props = RegisteredProfileProperties.getProperties(cc);
	}

	public static RegisteredProfileProvider forClass(CxClass cc)
	{
		return (RegisteredProfileProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
		throws Exception
	{
		// Exactly one instance is produced per call; the condition is not consulted here.
		receiver.test(makeInstance());
	}


	protected CxInstance makeInstance()
	{
		// Class defaults cover every property not set below, including HPVersion.
		Object[] values = props.cc.getDefaultValues();

		props.instanceID.set(values, "HPEVA:Array");
		props.registeredOrganization.set(values, REGISTERED_ORGANIZATION_SNIA);
		props.otherRegisteredOrganization.set(values, "None");
		props.registeredName.set(values, "Array");
		props.registeredVersion.set(values, "1.1.0");
		// AdvertiseTypes and AdvertiseTypeDescriptions are parallel arrays: the SLP code at index
		// 0 is described by "SLP" at index 0.
		props.advertiseTypes.set(values, new UnsignedInt16[]
							{ADVERTISE_TYPES_SLP});
		props.advertiseTypeDescriptions.set(values, new String[]
							{"SLP"});

		props.caption.set(values, "Array profile for the HP EVA storage system");
		props.description.set(values,
							 "Represents the array profile for the HP EVA storage system");
		props.elementName.set(values, "HPEVA:Array");

		props.providerVersion.set(values, "8.0");

		return new CxInstance(props.cc, values);
	}
}
