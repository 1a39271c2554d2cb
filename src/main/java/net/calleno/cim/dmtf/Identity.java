/*
 * Holds the CIM_Identity class name and its InstanceID and CurrentlyAuthenticated property names.
 */
package net.calleno.cim.dmtf;

public interface Identity extends ManagedElement {
	static final String CIM_IDENTITY = "CIM_Identity";
	static final String INSTANCE_ID = "InstanceID";
	static final String CURRENTLY_AUTHENTICATED = "CurrentlyAuthenticated";
}
