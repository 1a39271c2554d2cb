package net.calleno.cim.dmtf;

/**
 * Association instances for this class define which Principals 
 * (through their Identities), Subjects or System are capable 
 * acting in the role of an Authorized Subject in the context 
 * of this Privilege Model.
 * Privilege
 * AuthorizedPrivilege
 * AuthorizedTarget
 */
public interface AuthorizedSubject {

    /**
     * The Privilege instance which defines the rights and 
     * permissions.
     */
    public static final String PRIVILEGE =
      "Privilege";

    /**
     * The PrivilegedElement is the element that is granted 
     * access.
     */
    public static final String PRIVILEGED_ELEMENT =
      "PrivilegedElement";

    /**
     * Name of the CIM instance
     */
    public static final String CIM_AUTHORIZED_SUBJECT =
      "CIM_AuthorizedSubject";
}
