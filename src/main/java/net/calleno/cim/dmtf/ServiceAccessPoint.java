/*
 * Names the CIM_ServiceAccessPoint class and three system and creation class property names, which
 * RemoteServiceAccessPoint inherits.
 */
package net.calleno.cim.dmtf;

public interface ServiceAccessPoint extends EnabledLogicalElement
{
 public static final String CIM_SERVICE_ACCESS_POINT = "CIM_ServiceAccessPoint";
 public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
 public static final String SYSTEM_NAME = "SystemName";
 public static final String CREATION_CLASS_NAME = "CreationClassName";

}
