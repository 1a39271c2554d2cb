/*
 * Caches the Antecedent and Dependent property handles per CxClass in a static singly linked list
 * starting at head. A lookup matches classes by reference, not by equals, and a miss prepends a
 * new entry.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ConcreteDependency;

public class ConcreteDependencyProperties implements ConcreteDependency
{
    public static ConcreteDependencyProperties getProperties(CxClass cc)  {
        if (head != null) {
            ConcreteDependencyProperties props =
                       head.getPropertiesFor(cc);
            if (props != null) return props;
        }
	
        return head = new ConcreteDependencyProperties(cc);
    }

    private static ConcreteDependencyProperties head = null;

    public CxClass cc;
    private ConcreteDependencyProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;

    private ConcreteDependencyProperties(CxClass cc) {
        this.cc = cc;
	 
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
	
        next = head;
    }

    private ConcreteDependencyProperties getPropertiesFor(CxClass cc)  {
        // This recursive walk returns the first entry whose class is the same object, or null at
        // the end of the list, so recursion depth grows with the number of cached classes.
        return (this.cc == cc) ? this :
                   (next == null) ? null : next.getPropertiesFor(cc);
    }

}
