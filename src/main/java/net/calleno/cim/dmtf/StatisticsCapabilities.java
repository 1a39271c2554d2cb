/*
 * Adds the CIM_StatisticsCapabilities class name and three property names to the constants from
 * Capabilities; it defines no value codes.
 */
package net.calleno.cim.dmtf;

public interface StatisticsCapabilities extends Capabilities
{
 public static final String CIM_STATISTICS_CAPABILITIES = "CIM_StatisticsCapabilities";
 public static final String ELEMENT_TYPES_SUPPORTED = "ElementTypesSupported";
 public static final String SYNCHRONOUS_METHODS_SUPPORTED = "SynchronousMethodsSupported";
 public static final String ASYNCHRONOUS_METHODS_SUPPORTED = "AsynchronousMethodsSupported";

}
