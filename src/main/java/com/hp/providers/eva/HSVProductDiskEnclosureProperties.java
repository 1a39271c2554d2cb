/*
 * Caches, per CxClass object, the two CxProperty handles GroupComponent and PartComponent. Entries
 * form a static list headed by head: a lookup by class reference reuses an entry, and a miss
 * builds one that links the old head and becomes the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HSVProductDiskEnclosure;

public class HSVProductDiskEnclosureProperties
    implements HSVProductDiskEnclosure
{
    /**
     * Example: calls with A, then B, then A build two entries, and the third call returns the
     * first.
     */
    public static HSVProductDiskEnclosureProperties getProperties(CxClass cc) {
        if (head!=null) {
	    HSVProductDiskEnclosureProperties props = head.getPropertiesFor(cc);
	    if (props!=null)
		return props;
	}
	return head = new HSVProductDiskEnclosureProperties(cc);
    }
    
    private static HSVProductDiskEnclosureProperties head = null;
    
    public CxClass cc;
    private HSVProductDiskEnclosureProperties next;
    
	public CxProperty groupComponent;
	public CxProperty partComponent;
	
    private HSVProductDiskEnclosureProperties(CxClass cc) {
	this.cc = cc;
	this.groupComponent = cc.getExpectedProperty("GroupComponent");
	this.partComponent = cc.getExpectedProperty("PartComponent");

	this.next = head;
    }
    
    /**
     * Recursive reference-equality search; returns null past the oldest entry.
     */
    private HSVProductDiskEnclosureProperties getPropertiesFor(CxClass cc) {
	return
	    (this.cc == cc) ? this :
	    (next == null) ? null :
	    next.getPropertiesFor(cc);
    }

}
