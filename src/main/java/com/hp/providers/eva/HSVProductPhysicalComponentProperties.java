/*
 * Caches the GroupComponent and PartComponent property handles for each CxClass in a linked list
 * that starts at a static head. getProperties walks the list comparing classes by reference. On a
 * miss it builds a new entry, which links to the old head and then replaces it.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HSVProductPhysicalComponent;

public class HSVProductPhysicalComponentProperties implements HSVProductPhysicalComponent 
{
    public static HSVProductPhysicalComponentProperties getProperties( CxClass cc )
    {
        if (head != null) {
            HSVProductPhysicalComponentProperties props = head.getPropertiesFor( cc );
	    	if ( props != null ) {
	    	    return props;
	    	}
        }
	    // The constructor reads head into next before this assignment replaces head, so earlier
	    // entries stay reachable from the new one.
	    return head = new HSVProductPhysicalComponentProperties( cc );
    }

    private static HSVProductPhysicalComponentProperties head = null;
    public CxClass cc;
    private HSVProductPhysicalComponentProperties next;

    public CxProperty groupComponent, partComponent;

    private HSVProductPhysicalComponentProperties( CxClass cc )
    {
    	this.cc = cc;
		groupComponent = cc.getExpectedProperty( "GroupComponent" );
		partComponent = cc.getExpectedProperty( "PartComponent" );
		next = head;
    }

    private HSVProductPhysicalComponentProperties getPropertiesFor( CxClass cc )
    {
		return this.cc == cc ? this : next == null ? null : next.getPropertiesFor( cc );
    }
}
