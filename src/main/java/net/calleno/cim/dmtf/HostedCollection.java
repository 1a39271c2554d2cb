/*
 * Names the CIM_HostedCollection class, a kind of HostedDependency.
 */
package net.calleno.cim.dmtf;

public interface HostedCollection extends HostedDependency {
	static final String CIM_HOSTED_COLLECTION = "CIM_HostedCollection";
}
