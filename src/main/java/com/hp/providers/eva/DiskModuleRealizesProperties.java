/*
 * Caches one set of Antecedent and Dependent property handles per CxClass in a static linked list.
 * getProperties returns the entry whose class matches by reference; otherwise it builds a new
 * entry and makes it the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskModuleRealizes;

public class DiskModuleRealizesProperties implements DiskModuleRealizes {

    static public DiskModuleRealizesProperties getProperties(CxClass cc) {

        if(head!=null) {
	    DiskModuleRealizesProperties props = head.getPropertiesFor(cc);
	    if(props!=null) return props;
    	}
	
	return head = new DiskModuleRealizesProperties(cc);
    }

    private static DiskModuleRealizesProperties head = null;
    public CxClass cc;
    private DiskModuleRealizesProperties next;
    
	public CxProperty antecedent;
	public CxProperty dependent;

    private DiskModuleRealizesProperties(CxClass cc) {
        
	this.cc = cc;
    
	antecedent = cc.getExpectedProperty("Antecedent");
	dependent = cc.getExpectedProperty("Dependent");

        // Linking to the old head before getProperties reassigns head prepends the new entry.
        next = head;	
    }

    private DiskModuleRealizesProperties getPropertiesFor(CxClass cc) {
    	return this.cc==cc ? this : (next==null ? null : next.getPropertiesFor(cc));
    }

}
