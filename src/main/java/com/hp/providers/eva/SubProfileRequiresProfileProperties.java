/*
 * Caches the Antecedent and Dependent property handles of an association class so they are looked
 * up by name once per CxClass. Entries form a singly linked list starting at the static head.
 * getProperties searches it by identity and prepends a new entry on a miss.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.SubProfileRequiresProfile;

public class SubProfileRequiresProfileProperties implements SubProfileRequiresProfile
{
    public static
    SubProfileRequiresProfileProperties getProperties(CxClass cc)
    {
        // With an empty list, the search is skipped and the first entry is created.
        if (head != null) {
            SubProfileRequiresProfileProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        
        // The new entry becomes head; its constructor has already linked it to the previous head.
        return (head = new SubProfileRequiresProfileProperties(cc));
    }
    
    private static SubProfileRequiresProfileProperties head = null;
    
    public CxClass cc;
    private SubProfileRequiresProfileProperties next;

	/** Antecedent */
	public CxProperty antecedent;
	
	/** Dependent */
	public CxProperty dependent;
	
    private
    SubProfileRequiresProfileProperties(CxClass cc)
    {
        this.cc = cc;
		
		this.antecedent =
			cc.getExpectedProperty("Antecedent");
		this.dependent =
			cc.getExpectedProperty("Dependent");
		
        
        this.next = head;
    }
    
    private SubProfileRequiresProfileProperties
    getPropertiesFor(CxClass cc)
    {
        // Matches by reference equality, recursing down the chain until a match or the end, where
        // it returns null.
        return ((this.cc == cc)
                ? this
                : ((this.next == null)
                   ? null
                   : this.next.getPropertiesFor(cc)));
    }
}
