/*
 * Names the CIM_Service class and its properties. It also declares two nested interfaces for the
 * StartService and StopService methods. Each takes the target CxInstance and returns an
 * UnsignedInt32 result, and each may throw any Exception.
 */
package net.calleno.cim.dmtf;

import com.appiq.cxws.CxInstance;

import javax.wbem.cim.UnsignedInt32;

public interface Service extends EnabledLogicalElement
{
 public static final String CIM_SERVICE = "CIM_Service";
 /**
  * The same three names are declared again in ServiceAccessPoint. A type inheriting both must
  * qualify them, because a simple-name use would be ambiguous.
  */
 public static final String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
 public static final String SYSTEM_NAME = "SystemName";
 public static final String CREATION_CLASS_NAME = "CreationClassName";
 public static final String PRIMARY_OWNER_NAME = "PrimaryOwnerName";
 public static final String PRIMARY_OWNER_CONTACT = "PrimaryOwnerContact";
 public static final String STARTED = "Started";
 public static final String START_MODE = "StartMode";

 public static interface MethodStartService
 {
  public static final String START_SERVICE = "StartService";

  public UnsignedInt32 StartService(CxInstance inst) throws Exception;
 }

 public static interface MethodStopService
 {
  public static final String STOP_SERVICE = "StopService";

  public UnsignedInt32 StopService(CxInstance inst) throws Exception;
 }

}
