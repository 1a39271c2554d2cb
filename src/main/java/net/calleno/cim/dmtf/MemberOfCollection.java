/*
 * Names the CIM_MemberOfCollection class and its Collection and Member property keys; it extends
 * no other interface.
 */
package net.calleno.cim.dmtf;

public interface MemberOfCollection {
    
    /*
     * Property names
     */
    public String CIM_MEMBER_OF_COLLECTION="CIM_MemberOfCollection";
    
    public String COLLECTION="Collection";
    
    public String MEMBER="Member";
    
}
