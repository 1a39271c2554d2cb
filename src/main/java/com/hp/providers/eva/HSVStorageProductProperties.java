/*
 * Caches the eleven CxProperty handles of the storage-product class for each CxClass, so providers
 * can set instance values without looking names up again. Entries form a linked list headed by a
 * static field. getProperties searches it by reference identity and, on a miss, prepends a freshly
 * built entry.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HSVStorageProduct;

public class HSVStorageProductProperties implements HSVStorageProduct
{
    public static HSVStorageProductProperties getProperties( CxClass cc )
    {
		if ( head != null ) {
	    	HSVStorageProductProperties props = head.getPropertiesFor(cc);
	    	if ( props != null ) {
	    	    return props;
	    	}
		}
		// A miss builds a new entry that becomes the head. Calling this twice with the same
		// CxClass returns the same object, because the second call finds the first entry.
		return head = new HSVStorageProductProperties( cc );
    }

    private static HSVStorageProductProperties head = null;
    public CxClass cc;
    private HSVStorageProductProperties next;

    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty name;
    public CxProperty identifyingNumber;
    public CxProperty vendor;
    public CxProperty version;
    public CxProperty skuNumber;
    public CxProperty warrantyStartDate;
    public CxProperty warrantyDuration;
    public CxProperty family;

    private HSVStorageProductProperties(CxClass cc)
    {
    	this.cc = cc;
		caption = cc.getExpectedProperty( "Caption" );
		description = cc.getExpectedProperty( "Description" );
		elementName = cc.getExpectedProperty( "ElementName" );
		name = cc.getExpectedProperty( "Name" );
		identifyingNumber = cc.getExpectedProperty( "IdentifyingNumber" );
		vendor = cc.getExpectedProperty( "Vendor" );
		version = cc.getExpectedProperty( "Version" );
		skuNumber = cc.getExpectedProperty( "SKUNumber" );
		warrantyStartDate = cc.getExpectedProperty( "WarrantyStartDate" );
		warrantyDuration = cc.getExpectedProperty( "WarrantyDuration" );
		family = cc.getExpectedProperty( "Family" );
		// Capturing the old head here, before getProperties assigns the new one, keeps every
		// earlier entry linked behind this one.
		next = head;
    }

    private HSVStorageProductProperties getPropertiesFor(CxClass cc)
    {
    	// The comparison uses ==, not equals, so two distinct but equal CxClass objects get
    	// separate entries. The search recurses once per entry until a match or the end of the
    	// list.
    	return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
