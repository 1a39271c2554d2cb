/*
 * Extends SecurityService with no new methods, adding only a constant naming the CIM
 * authentication class.
 */
package net.calleno.cim.dmtf;

public interface AuthenticationService extends SecurityService {

    public static final String CIM_AUTHENTICATION_SERVICE =
      "CIM_AuthenticationService";
}
