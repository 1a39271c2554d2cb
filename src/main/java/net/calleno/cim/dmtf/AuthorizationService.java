/*
 * Extends SecurityService with no new methods, adding only a constant naming the CIM authorization
 * class.
 */
package net.calleno.cim.dmtf;

public interface AuthorizationService extends SecurityService {
    
    public static final String CIM_AUTHORIZATION_SERVICE =
      "CIM_AuthorizationService";
}
