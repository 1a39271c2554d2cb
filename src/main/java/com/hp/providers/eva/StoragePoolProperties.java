/*
 * Holds the CxProperty handles of one CxClass for the storage pool properties, from Caption
 * through OccupancyAlarmLevel, so providers can read or set them by field. getProperties is the
 * only way to get an instance: it walks a static singly linked list of earlier entries, comparing
 * each entry's cc with ==, and returns the match. If nothing matches, it constructs a new entry,
 * which looks up every handle once through getExpectedProperty and is pushed onto the front of the
 * list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StoragePool;

public class StoragePoolProperties
    implements StoragePool
{
    /**
     * Returns the cached entry for cc if one exists, otherwise builds one and makes it the new
     * head. For example, after requests for classes A then B the list is B -> A, so asking for A
     * again walks past B and returns the A entry unchanged.
     */
    public static StoragePoolProperties getProperties( CxClass cc )
    {
        if (head != null)
        {
            StoragePoolProperties props =
                head.getPropertiesFor( cc );
            if (props != null)
                return props;
        }

        return head = new StoragePoolProperties( cc );
    }


    /**
     * Newest entry in the cache list; null until the first getProperties call.
     */
    private static StoragePoolProperties head = null;

    /**
     * Class whose handles this entry holds; the lookup key, matched by reference.
     */
    public CxClass cc;
    private StoragePoolProperties next;

    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty installDate;
    public CxProperty name;
    public CxProperty operationalStatus;
    public CxProperty statusDescriptions;
    public CxProperty status;
    public CxProperty healthState;
    public CxProperty instanceID;
    public CxProperty poolID;
    public CxProperty primordial;
    public CxProperty totalManagedSpace;
    public CxProperty remainingManagedSpace;
    public CxProperty lowSpaceWarningThreshold;
    public CxProperty usage;
    public CxProperty otherUsageDescription;
    public CxProperty clientSettableUsage;
    public CxProperty comment;
    public CxProperty totalDisks;
    public CxProperty diskType;
    public CxProperty actualDiskFailureProtectionLevel;
    public CxProperty requestedDiskFailureProtectionLevel;
    public CxProperty occupancy;
    public CxProperty occupancyAlarmLevel;


    private StoragePoolProperties( CxClass cc )
    {
	this.cc = cc;

        caption                      = cc.getExpectedProperty( "Caption" );
        description                  = cc.getExpectedProperty( "Description" );
        elementName                  = cc.getExpectedProperty( "ElementName" );
        installDate                  = cc.getExpectedProperty( "InstallDate" );
        name                         = cc.getExpectedProperty( "Name" );
        operationalStatus            = cc.getExpectedProperty( "OperationalStatus" );
        statusDescriptions           = cc.getExpectedProperty( "StatusDescriptions" );
        status                       = cc.getExpectedProperty( "Status" );
        healthState                  = cc.getExpectedProperty( "HealthState" );
        instanceID                   = cc.getExpectedProperty( "InstanceID" );
        poolID                       = cc.getExpectedProperty( "PoolID" );
        primordial                   = cc.getExpectedProperty( "Primordial" );
        totalManagedSpace            = cc.getExpectedProperty( "TotalManagedSpace" );
        remainingManagedSpace        = cc.getExpectedProperty( "RemainingManagedSpace" );
        lowSpaceWarningThreshold     = cc.getExpectedProperty( "LowSpaceWarningThreshold" );
        usage                        = cc.getExpectedProperty( "Usage" );
        otherUsageDescription        = cc.getExpectedProperty( "OtherUsageDescription" );
        clientSettableUsage          = cc.getExpectedProperty( "ClientSettableUsage" );
        comment                      = cc.getExpectedProperty( "Comment" );
        totalDisks                   = cc.getExpectedProperty( "TotalDisks" );
        diskType                     = cc.getExpectedProperty( "DiskType" );
        actualDiskFailureProtectionLevel = cc.getExpectedProperty( "ActualDiskFailureProtectionLevel" );
        requestedDiskFailureProtectionLevel = cc.getExpectedProperty( "RequestedDiskFailureProtectionLevel" );
        occupancy = cc.getExpectedProperty( "Occupancy" );
        occupancyAlarmLevel = cc.getExpectedProperty( "OccupancyAlarmLevel" );

        // Captures the old head before the assignment in getProperties replaces it, so no earlier
        // entry is lost from the chain.
        next = head;
    }


    /**
     * Recursive identity search down the chain, one call per entry visited; returns null once the
     * last entry, whose next is null, fails to match.
     */
    private StoragePoolProperties getPropertiesFor( CxClass cc )
    {
        return this.cc == cc ? this
            : next == null ? null
            : next.getPropertiesFor( cc );
    }
}
