/*
 * Names CIM_HostedDependency, parent of the hosted association interfaces here.
 */
package net.calleno.cim.dmtf;

public interface HostedDependency extends Dependency {
	static final String CIM_HOSTED_DEPENDENCY = "CIM_HostedDependency";
}
