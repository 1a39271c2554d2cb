/*
 * Caches, for each CIM class object, the resolved StorageProduct property handles in its own list
 * with its own head. getProperties returns the entry whose class is the identical object.
 * Otherwise it builds a new entry, links it in front of the old head and makes it the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageProduct;

public class StorageProductProperties implements StorageProduct {

  public static StorageProductProperties getProperties( CxClass cc ) {
    if( head != null ) {
      StorageProductProperties props = head.getPropertiesFor( cc );
      if( props != null )
        return props;
    }
    return head = new StorageProductProperties(cc);
  }

  private static StorageProductProperties head = null;

  public CxClass cc;
  private StorageProductProperties next;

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

  /**
   * Resolves each handle once by its CIM name so that users of these fields need no further
   * lookup.
   */
  private StorageProductProperties(CxClass cc) {
    this.cc             = cc;
    this.caption        = cc.getExpectedProperty( "Caption"             );
    this.description    = cc.getExpectedProperty( "Description"         );
    this.elementName    = cc.getExpectedProperty( "ElementName"         );
    this.name           = cc.getExpectedProperty( "Name"                );
    this.identifyingNumber  = cc.getExpectedProperty( "IdentifyingNumber"    );
    this.vendor   = cc.getExpectedProperty( "Vendor"   );
    this.version  = cc.getExpectedProperty( "Version"  );
    this.skuNumber  = cc.getExpectedProperty( "SKUNumber"  );
    this.warrantyStartDate   = cc.getExpectedProperty( "WarrantyStartDate"   );
    this.warrantyDuration   = cc.getExpectedProperty( "WarrantyDuration"   );
    this.family = cc.getExpectedProperty( "Family" );


    // This runs before getProperties assigns head, so the new entry points at the previous head,
    // or null for the first entry.
    next = head;
  }

  /**
   * Compares classes by identity and returns null once the last entry has been checked without a
   * match.
   */
  private StorageProductProperties getPropertiesFor(CxClass cc) {
    return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
  }

}
