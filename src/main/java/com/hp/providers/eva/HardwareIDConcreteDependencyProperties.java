/*
 * Caches, per CxClass, the Antecedent and Dependent property handles of that class in a singly
 * linked list rooted at a static head. getProperties walks the list and builds and prepends a new
 * entry only when no entry holds the same class object.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HardwareIDConcreteDependency;

public class HardwareIDConcreteDependencyProperties implements HardwareIDConcreteDependency
{
    public static HardwareIDConcreteDependencyProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            HardwareIDConcreteDependencyProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        return head = new HardwareIDConcreteDependencyProperties(cc);
    }
     
     private static HardwareIDConcreteDependencyProperties head = null;
     public CxClass    cc;
     private HardwareIDConcreteDependencyProperties next;
     public CxProperty antecedent;
     public CxProperty dependent;
     
     private HardwareIDConcreteDependencyProperties(CxClass cc)
     {
    	this.cc = cc;
        this.antecedent = cc.getExpectedProperty("Antecedent");
        this.dependent = cc.getExpectedProperty("Dependent");
        this.next = head;
     }

     private HardwareIDConcreteDependencyProperties getPropertiesFor(CxClass cc)
     {
        // Matches by reference identity, so two distinct CxClass objects get separate entries even
        // if they are equal, and the recursion depth grows with the list length.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
     }
}
