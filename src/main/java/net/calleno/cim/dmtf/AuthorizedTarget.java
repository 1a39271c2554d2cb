package net.calleno.cim.dmtf;

/**
 * Association instances for this class define which elements 
 * (typically Processes, Files or UnitaryComputerSystems) are 
 * capable of acting in the role of an Authorized Target in 
 * the context of this Privilege Model.
 * AuthorizedSubject
 * Privilege
 * AuthorizedPrivilege
 */
public interface AuthorizedTarget {

    /**
     * The target of these privileges and permissions for 
     * this Privilege model.
     */
    public static final String TARGET_ELEMENT =
      "TargetElement";
    
    /**
     * This property references the Privilege instance defining 
     * the rights and permissions.
     */
    public static final String PRIVILEGE =
      "Privilege";
    
    /**
     * Name of the CIM instance
     */
    public static final String CIM_AUTHORIZED_TARGET =
      "CIM_AuthorizedTarget";
}
