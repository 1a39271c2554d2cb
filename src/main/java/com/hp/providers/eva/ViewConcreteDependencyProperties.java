/*
 * Caches the Antecedent and Dependent property handles of an association class so each is resolved
 * by name once per CxClass. Entries form a linked list from the static head. getProperties returns
 * a matching entry or prepends a new one.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ViewConcreteDependency;

public class ViewConcreteDependencyProperties implements ViewConcreteDependency
{
    public static
    ViewConcreteDependencyProperties getProperties(CxClass cc)
    {
        // The search runs only when at least one entry exists.
        if (head != null) {
            ViewConcreteDependencyProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        
        // The new entry becomes head; its constructor linked it to the previous head.
        return (head = new ViewConcreteDependencyProperties(cc));
    }
    
    private static ViewConcreteDependencyProperties head = null;
    
    public CxClass cc;
    private ViewConcreteDependencyProperties next;

	/** Antecedent */
	public CxProperty antecedent;
	
	/** Dependent */
	public CxProperty dependent;
	
    private
    ViewConcreteDependencyProperties(CxClass cc)
    {
        this.cc = cc;
		
		this.antecedent =
			cc.getExpectedProperty("Antecedent");
		this.dependent =
			cc.getExpectedProperty("Dependent");
		
        
        this.next = head;
    }
    
    private ViewConcreteDependencyProperties
    getPropertiesFor(CxClass cc)
    {
        // Compares classes by reference and walks the chain recursively, returning null at the
        // end.
        return ((this.cc == cc)
                ? this
                : ((this.next == null)
                   ? null
                   : this.next.getPropertiesFor(cc)));
    }
}
