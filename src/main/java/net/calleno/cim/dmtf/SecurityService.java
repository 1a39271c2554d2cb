/*
 * Adds only the CIM_SecurityService class name; all property names and the nested method
 * interfaces come from Service.
 */
package net.calleno.cim.dmtf;

public interface SecurityService extends Service
{
 public static final String CIM_SECURITY_SERVICE = "CIM_SecurityService";

}
