/*
 * Names the CIM_HostedAccessPoint class, a kind of HostedDependency.
 */
package net.calleno.cim.dmtf;

public interface HostedAccessPoint extends HostedDependency {
	static final String CIM_HOSTED_ACCESS_POINT = "CIM_HostedAccessPoint";
}
