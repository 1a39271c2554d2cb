/*
 * Names CIM_HostedStoragePool, which extends SystemComponent rather than HostedDependency.
 */
package net.calleno.cim.dmtf;

public interface HostedStoragePool extends SystemComponent {
	static final String CIM_HOSTED_STORAGE_POOL = "CIM_HostedStoragePool";
}
