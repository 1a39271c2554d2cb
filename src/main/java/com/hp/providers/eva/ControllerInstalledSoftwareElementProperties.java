/*
 * Caches, per CIM class, the two reference-property handles of the controller-installed-software
 * association: the system and the installed software. It uses the same head-linked list as the
 * other property caches. Lookup is by CxClass identity, and a miss pushes a new entry onto the
 * front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ControllerInstalledSoftwareElement;

public class  ControllerInstalledSoftwareElementProperties implements ControllerInstalledSoftwareElement  {
    
    static public ControllerInstalledSoftwareElementProperties getProperties(CxClass cc) {
	if(head != null) {
	    ControllerInstalledSoftwareElementProperties props = head.getPropertiesFor(cc);
	    if (props != null) {
		return props;
	    }
	}
	
	return head = new ControllerInstalledSoftwareElementProperties(cc);
    }
    
    static private ControllerInstalledSoftwareElementProperties head = null;
    public CxClass cc;
    private ControllerInstalledSoftwareElementProperties next;
    
    	public CxProperty system; 
	public CxProperty installedSoftware; 
    
    private ControllerInstalledSoftwareElementProperties(CxClass cc) {
	this.cc = cc;
	
    	// Both names are looked up once per class and reused by every provider that shares this
    	// entry.
    	system = cc.getExpectedProperty("System"); 	installedSoftware = cc.getExpectedProperty("InstalledSoftware"); 
	next = head;
    }
    
    private ControllerInstalledSoftwareElementProperties getPropertiesFor(CxClass cc) {
	return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
    
}
