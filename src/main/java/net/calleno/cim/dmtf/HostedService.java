/*
 * Names the CIM_HostedService class, a kind of HostedDependency.
 */
package net.calleno.cim.dmtf;

public interface HostedService extends HostedDependency {
	static final String CIM_HOSTED_SERVICE = "CIM_HostedService";
}
