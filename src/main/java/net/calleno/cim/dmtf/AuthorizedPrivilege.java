package net.calleno.cim.dmtf;

/**
 * Association instances for this class define which privileges 
 * are allowed for an Authorized Subject or Authorized Target. 
 * It is possible to define the sets of activities that can be 
 * performed by this element via the PrivilegeManager class. An 
 * example might define that bin/fsmount has permission of RWX 
 * (Read, Write, eXecute) access on directory /etc/fs/nfs.
 * Typically, there will be at least one Authorized Subject and 
 * one Authorized Target defined for an instance of this object.
 * PrivilegeManager
 * Privilege
 * AuthorizedSubject
 * AuthorizedTarget
 */
public interface AuthorizedPrivilege extends Privilege {

    public static final String CIM_AUTHORIZED_PRIVILEGE =
      "CIM_AuthorizedPrivilege";
}
