/*
 * Caches, per CxClass object, the CxProperty handles for ManagedElement and Capabilities so
 * lookups are not repeated. getProperties searches a static linked list from head by object
 * identity; on a miss the constructor fetches both handles and links the new entry in front of the
 * old head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StoragePoolCapabilities;

public class StoragePoolCapabilitiesProperties
    implements StoragePoolCapabilities
{
    public static StoragePoolCapabilitiesProperties getProperties( CxClass cc )
    {
        if (head != null)
        {
            StoragePoolCapabilitiesProperties props =
                head.getPropertiesFor( cc );
            if (props != null)
                return props;
        }

        return head = new StoragePoolCapabilitiesProperties( cc );
    }


    private static StoragePoolCapabilitiesProperties head = null;

    public CxClass cc;
    private StoragePoolCapabilitiesProperties next;

    public CxProperty managedElement;
    public CxProperty capabilities;


    private StoragePoolCapabilitiesProperties( CxClass cc )
    {
	this.cc = cc;

        managedElement               = cc.getExpectedProperty( "ManagedElement" );
        capabilities                 = cc.getExpectedProperty( "Capabilities" );
        // This runs before getProperties assigns the new object to head, so next still holds the
        // previous chain.
        next = head;
    }


    private StoragePoolCapabilitiesProperties getPropertiesFor( CxClass cc )
    {
        return this.cc == cc ? this
            : next == null ? null
            : next.getPropertiesFor( cc );
    }
}
