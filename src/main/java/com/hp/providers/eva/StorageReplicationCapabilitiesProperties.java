/*
 * Caches the CxProperty handles of one CxClass per class object, so that a provider can set
 * instance values without looking up names again. getProperties walks a singly linked list that
 * starts at the static head and follows next. A class not yet in the list gets a new entry whose
 * constructor resolves about three dozen named properties through getExpectedProperty. The
 * constructor links the new entry to the old head, and getProperties then makes it the new head.
 * Entries are only ever added, never removed, so each lookup walks at most as many entries as
 * distinct CxClass objects seen so far.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageReplicationCapabilities;

public class StorageReplicationCapabilitiesProperties implements StorageReplicationCapabilities
{
    /**
     * Returns the cached entry for cc when getPropertiesFor finds one; otherwise it builds,
     * prepends and returns a new entry.
     */
    public static StorageReplicationCapabilitiesProperties getProperties( CxClass cc ) {
        // An empty list (head still null) goes straight to building the first entry.
        if( head != null ) {
            StorageReplicationCapabilitiesProperties props = head.getPropertiesFor( cc );
            if( props != null ) {
                return props;
            }
        }
        // The constructor runs before head is reassigned, so its "next = head" captures the
        // previous head. For example, with class A already cached, a call for B finds nothing,
        // builds B with next pointing to A, and makes B the head.
        return head = new StorageReplicationCapabilitiesProperties( cc );
    }

    /**
     * Start of the list; null until the first getProperties call.
     */
    private static StorageReplicationCapabilitiesProperties head     = null;
    /**
     * Key for lookups, compared by reference in getPropertiesFor.
     */
    public  CxClass                                      cc;
    /**
     * Link to the entry that was head when this one was built; null for the first entry ever
     * created.
     */
    private StorageReplicationCapabilitiesProperties    next;

    /**
     * Each public CxProperty field is resolved once by its exact schema property name in the
     * constructor and is afterwards used as an index handle into instance value arrays.
     */
    public CxProperty               caption;

    public CxProperty               description;

    public CxProperty               elementName;

    public CxProperty               instanceID;

    public CxProperty               supportedSynchronizationType;

    public CxProperty               supportedAsynchronousActions;

    public CxProperty               supportedSynchronousActions;

    public CxProperty               initialReplicationState;

    public CxProperty               supportedSpecializedElements;

    public CxProperty               supportedModifyOperations;

    public CxProperty               replicaHostAccessibility;

    public CxProperty               hostAccessibleState;

    public CxProperty               spaceLimitSupported;

    public CxProperty               spaceReservationSupported;

    public CxProperty               localMirrorSnapshotSupported;

    public CxProperty               remoteMirrorSnapshotSupported;

    public CxProperty               incrementalDeltasSupported;

    public CxProperty               persistentReplicasSupported;

    public CxProperty               bidirectionalConnectionsSupported;

    public CxProperty               maximumReplicasPerSource;

    public CxProperty               maximumPortsPerConnection;

    public CxProperty               maximumConnectionsPerPort;

    public CxProperty               maximumPeerConnections;

    public CxProperty               maximumLocalReplicationDepth;

    public CxProperty               maximumRemoteReplicationDepth;

    public CxProperty               initialSynchronizationDefault;

    public CxProperty               replicationPriorityDefault;

    public CxProperty               lowSpaceWarningThresholdDefault;

    public CxProperty               spaceLimitWarningThresholdDefault;

    public CxProperty               remoteReplicationServicePointAccess;

    public CxProperty               alternateReplicationServicePointAccess;

    public CxProperty               deltaReplicaPoolAccess;

    public CxProperty               remoteBufferElementType;

    public CxProperty               remoteBufferHost;

    public CxProperty               remoteBufferLocation;

    public CxProperty               remoteBufferSupported;

    public CxProperty               useReplicationBufferDefault;

    public CxProperty               peerConnectionProtocol;


    /**
     * Private, so entries come only from getProperties, which keeps the list linked correctly.
     */
    private StorageReplicationCapabilitiesProperties( CxClass cc ) {
        super();
        this.cc = cc;
        // The string passed to getExpectedProperty must match the property name in cc's class
        // exactly, including capitalisation.
        caption = cc.getExpectedProperty( "Caption" );
        
        description = cc.getExpectedProperty( "Description" );
        
        elementName = cc.getExpectedProperty( "ElementName" );
        
        instanceID = cc.getExpectedProperty( "InstanceID" );
        
        supportedSynchronizationType = cc.getExpectedProperty( "SupportedSynchronizationType" );
        
        supportedAsynchronousActions = cc.getExpectedProperty( "SupportedAsynchronousActions" );
        
        supportedSynchronousActions = cc.getExpectedProperty( "SupportedSynchronousActions" );
        
        initialReplicationState = cc.getExpectedProperty( "InitialReplicationState" );
        
        supportedSpecializedElements = cc.getExpectedProperty( "SupportedSpecializedElements" );
        
        supportedModifyOperations = cc.getExpectedProperty( "SupportedModifyOperations" );
        
        replicaHostAccessibility = cc.getExpectedProperty( "ReplicaHostAccessibility" );
        
        hostAccessibleState = cc.getExpectedProperty( "HostAccessibleState" );
        
        spaceLimitSupported = cc.getExpectedProperty( "SpaceLimitSupported" );
        
        spaceReservationSupported = cc.getExpectedProperty( "SpaceReservationSupported" );
        
        localMirrorSnapshotSupported = cc.getExpectedProperty( "LocalMirrorSnapshotSupported" );
        
        remoteMirrorSnapshotSupported = cc.getExpectedProperty( "RemoteMirrorSnapshotSupported" );
        
        incrementalDeltasSupported = cc.getExpectedProperty( "IncrementalDeltasSupported" );
        
        persistentReplicasSupported = cc.getExpectedProperty( "PersistentReplicasSupported" );
        
        bidirectionalConnectionsSupported = cc.getExpectedProperty( "BidirectionalConnectionsSupported" );
        
        maximumReplicasPerSource = cc.getExpectedProperty( "MaximumReplicasPerSource" );
        
        maximumPortsPerConnection = cc.getExpectedProperty( "MaximumPortsPerConnection" );
        
        maximumConnectionsPerPort = cc.getExpectedProperty( "MaximumConnectionsPerPort" );
        
        maximumPeerConnections = cc.getExpectedProperty( "MaximumPeerConnections" );
        
        maximumLocalReplicationDepth = cc.getExpectedProperty( "MaximumLocalReplicationDepth" );
        
        maximumRemoteReplicationDepth = cc.getExpectedProperty( "MaximumRemoteReplicationDepth" );
        
        initialSynchronizationDefault = cc.getExpectedProperty( "InitialSynchronizationDefault" );
        
        replicationPriorityDefault = cc.getExpectedProperty( "ReplicationPriorityDefault" );
        
        lowSpaceWarningThresholdDefault = cc.getExpectedProperty( "LowSpaceWarningThresholdDefault" );
        
        spaceLimitWarningThresholdDefault = cc.getExpectedProperty( "SpaceLimitWarningThresholdDefault" );
        
        remoteReplicationServicePointAccess = cc.getExpectedProperty( "RemoteReplicationServicePointAccess" );
        
        alternateReplicationServicePointAccess = cc.getExpectedProperty( "AlternateReplicationServicePointAccess" );
        
        deltaReplicaPoolAccess = cc.getExpectedProperty( "DeltaReplicaPoolAccess" );
        
        remoteBufferElementType = cc.getExpectedProperty( "RemoteBufferElementType" );
        
        remoteBufferHost = cc.getExpectedProperty( "RemoteBufferHost" );
        
        remoteBufferLocation = cc.getExpectedProperty( "RemoteBufferLocation" );
        
        remoteBufferSupported = cc.getExpectedProperty( "RemoteBufferSupported" );
        
        useReplicationBufferDefault = cc.getExpectedProperty( "UseReplicationBufferDefault" );
        
        peerConnectionProtocol = cc.getExpectedProperty( "PeerConnectionProtocol" );
        
        // Must use head's value from before the assignment in getProperties, which is why the link
        // is made here, inside construction.
        next = head;
    }

    /**
     * Compares with ==, so two distinct CxClass objects for the same class name get separate
     * entries. The recursion goes one level deeper per list entry.
     */
    private StorageReplicationCapabilitiesProperties getPropertiesFor( CxClass cc ) {
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor( cc );
    }
}
