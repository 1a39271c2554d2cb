/*
 * Declares, as constants of an interface extending Capabilities, the property names of the
 * CIM_StorageReplicationCapabilities class and the numeric values its enumerated properties can
 * take. Each String constant spells one property exactly as in the synopsis above. The
 * UnsignedInt16 constants declared after a name string are the values of that property. Numeric
 * limits and boolean flags, such as MaximumPeerConnections or SpaceLimitSupported, get only a name
 * string. There is no behavior or mutable state: as interface fields every constant is implicitly
 * public, static and final, and is built once when the interface is initialized. A number is
 * meaningful only beside its property name, since the value 2 appears in every enumerated group
 * here.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

/**
 * Synopsis: class CIM_StorageReplicationCapabilities {&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 InitialSynchronizationDefault;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 UseReplicationBufferDefault;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint64 LowSpaceWarningThresholdDefault;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 ReplicationPriorityDefault;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint64 SpaceLimitWarningThresholdDefault;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 RemoteBufferSupported;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 RemoteBufferHost;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 RemoteBufferLocation;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 RemoteBufferElementType;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 MaximumPeerConnections;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 MaximumPortsPerConnection;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 MaximumConnectionsPerPort;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 PeerConnectionProtocol;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 SupportedSynchronizationType[];&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 SupportedSpecializedElements[];&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 SupportedAsynchronousActions[];&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 SupportedSynchronousActions[];&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 SupportedModifyOperations[];&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean LocalMirrorSnapshotSupported;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean RemoteMirrorSnapshotSupported;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean PersistentReplicasSupported;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;boolean IncrementalDeltasSupported;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;boolean BidirectionalConnectionsSupported;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 AlternateReplicationServicePointAccess;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 ReplicaHostAccessibility;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 RemoteReplicationServicePointAccess;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 MaximumLocalReplicationDepth;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 MaximumRemoteReplicationDepth;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 MaximumReplicasPerSource;&eol;
 *  &nbsp;&nbsp;&nbsp;&nbsp;uint16 HostAccessibleState;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;boolean SpaceLimitSupported;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;boolean SpaceReservationSupported;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 InitialReplicationState;&eol;
 *   &nbsp;&nbsp;&nbsp;&nbsp;uint16 DeltaReplicaPoolAccess;&eol;
 *   };&eol;
 */
public interface StorageReplicationCapabilities extends Capabilities
{
   /**
    * Synopsis: uint16 HostAccessibleState
    */
   public static final String HOST_ACCESSIBLE_STATE = "HostAccessibleState";

   /**
    * Values of HostAccessibleState, covering 2 through 15. They are not declared in numeric order,
    * so do not assume that declaration position gives the number. Each constant is its own
    * UnsignedInt16 created with new, so comparing with == matches only that exact object and never
    * an equal value built elsewhere.
    */
   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_INITIALIZED =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_PREPARED =
	   new UnsignedInt16((int)4);

   /**
    * PREPARE_IN_PROGRESS is 3, which falls numerically between INITIALIZED (2) and PREPARED (4),
    * even though it is declared after PREPARED.
    */
   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_PREPARE_IN_PROGRESS =
	   new UnsignedInt16((int)3);

   /**
    * The transitional and settled forms of a state are not adjacent numbers. FRACTURE_IN_PROGRESS
    * is 7 while FRACTURED is 13, so a range test such as "between 7 and 8" cannot stand in for
    * checking a named state.
    */
   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_FRACTURE_IN_PROGRESS =
	   new UnsignedInt16((int)7);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_RESYNC_IN_PROGRESS =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_SYNCHRONIZED =
	   new UnsignedInt16((int)6);

   /**
    * QUIESCED is 9 and QUIESCE_IN_PROGRESS is 8, declared in the reverse of their numeric order.
    */
   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_QUIESCED =
	   new UnsignedInt16((int)9);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_QUIESCE_IN_PROGRESS =
	   new UnsignedInt16((int)8);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_RESTORE_IN_PROGRESS =
	   new UnsignedInt16((int)10);

   /**
    * BROKEN (12) is declared before IDLE (11). This is another place where source order and value
    * order differ.
    */
   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_BROKEN =
	   new UnsignedInt16((int)12);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_IDLE =
	   new UnsignedInt16((int)11);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_FRACTURED =
	   new UnsignedInt16((int)13);

   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_FROZEN =
	   new UnsignedInt16((int)14);

   /**
    * COPY_IN_PROGRESS is 15, the highest HostAccessibleState value defined here. Together these
    * constants cover every integer from 2 to 15 exactly once.
    */
   public static final UnsignedInt16 HOST_ACCESSIBLE_STATE_COPY_IN_PROGRESS =
	   new UnsignedInt16((int)15);

   /**
    * Synopsis: uint16 AlternateReplicationServicePointAccess
    */
   public static final String ALTERNATE_REPLICATION_SERVICE_POINT_ACCESS =
	   "AlternateReplicationServicePointAccess";

   /**
    * Values of AlternateReplicationServicePointAccess, from 2 to 5. They use the same numbers and
    * the same SOURCE, TARGET and PROXY suffixes as RemoteReplicationServicePointAccess further
    * down. Only the name for 2 differs: NONE here and NOT_SPECIFIED there. Even so, a constant
    * from one group should not be used to test the other property.
    */
   public static final UnsignedInt16 ALTERNATE_REPLICATION_SERVICE_POINT_ACCESS_NONE =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 ALTERNATE_REPLICATION_SERVICE_POINT_ACCESS_SOURCE =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 ALTERNATE_REPLICATION_SERVICE_POINT_ACCESS_TARGET =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 ALTERNATE_REPLICATION_SERVICE_POINT_ACCESS_PROXY =
	   new UnsignedInt16((int)5);

   /**
    * Synopsis: uint64 LowSpaceWarningThresholdDefault
    */
   public static final String LOW_SPACE_WARNING_THRESHOLD_DEFAULT =
	   "LowSpaceWarningThresholdDefault";

   /**
    * Synopsis: uint64 SpaceLimitWarningThresholdDefault
    */
   public static final String SPACE_LIMIT_WARNING_THRESHOLD_DEFAULT =
	   "SpaceLimitWarningThresholdDefault";

   /**
    * Synopsis: uint16 ReplicationPriorityDefault
    */
   public static final String REPLICATION_PRIORITY_DEFAULT =
	   "ReplicationPriorityDefault";

   /**
    * Values of ReplicationPriorityDefault, from 0 to 3. StorageSetting's REPLICATION_PRIORITY
    * shifts each of these names up by one, because it puts NOT_APPLICABLE at 0. For example, LOW
    * is 1 here but 2 there, so a capability default copied into a setting needs one added.
    */
   public static final UnsignedInt16 REPLICATION_PRIORITY_DEFAULT_NOT_MANAGED =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 REPLICATION_PRIORITY_DEFAULT_LOW =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 REPLICATION_PRIORITY_DEFAULT_SAME =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REPLICATION_PRIORITY_DEFAULT_HIGH =
	   new UnsignedInt16((int)3);

   /**
    * Synopsis: boolean SpaceLimitSupported
    */
   public static final String SPACE_LIMIT_SUPPORTED =
	   "SpaceLimitSupported";

   /**
    * Synopsis: boolean SpaceReservationSupported
    */
   public static final String SPACE_RESERVATION_SUPPORTED =
	   "SpaceReservationSupported";

   /**
    * Synopsis: uint16 InitialSynchronizationDefault
    */
   public static final String INITIAL_SYNCHRONIZATION_DEFAULT =
	   "InitialSynchronizationDefault";

   /**
    * Values of InitialSynchronizationDefault, from 0 to 2. StorageSetting's
    * INITIAL_SYNCHRONIZATION uses the same names, each one higher. For example, DO_NOT_START is 2
    * here and 3 there, and 2 in the setting means START. Passing the raw number across unchanged
    * therefore flips its meaning.
    */
   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_DEFAULT_NOT_MANAGED =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_DEFAULT_START =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 INITIAL_SYNCHRONIZATION_DEFAULT_DO_NOT_START =
	   new UnsignedInt16((int)2);

   /**
    * Synopsis: uint16 UseReplicationBufferDefault
    */
   public static final String USE_REPLICATION_BUFFER_DEFAULT =
	   "UseReplicationBufferDefault";

   /**
    * Values of UseReplicationBufferDefault, from 0 to 2. They follow the same offset-by-one
    * pattern as the initial synchronization default. USE_BUFFER is 1 here and 2 in
    * StorageSetting's USE_REPLICATION_BUFFER.
    */
   public static final UnsignedInt16 USE_REPLICATION_BUFFER_DEFAULT_NOT_MANAGED =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 USE_REPLICATION_BUFFER_DEFAULT_USE_BUFFER =
	   new UnsignedInt16((int)1);

   public static final UnsignedInt16 USE_REPLICATION_BUFFER_DEFAULT_DO_NOT_USE_BUFFER =
	   new UnsignedInt16((int)2);

   /**
    * Synopsis: uint16 RemoteReplicationServicePointAccess
    */
   public static final String REMOTE_REPLICATION_SERVICE_POINT_ACCESS =
	   "RemoteReplicationServicePointAccess";

   /**
    * Values of RemoteReplicationServicePointAccess, from 2 to 5. They are numerically identical to
    * the alternate access group above.
    */
   public static final UnsignedInt16 REMOTE_REPLICATION_SERVICE_POINT_ACCESS_NOT_SPECIFIED =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REMOTE_REPLICATION_SERVICE_POINT_ACCESS_SOURCE =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 REMOTE_REPLICATION_SERVICE_POINT_ACCESS_TARGET =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 REMOTE_REPLICATION_SERVICE_POINT_ACCESS_PROXY =
	   new UnsignedInt16((int)5);

   /**
    * Synopsis: uint16 MaximumLocalReplicationDepth
    */
   public static final String MAXIMUM_LOCAL_REPLICATION_DEPTH =
	   "MaximumLocalReplicationDepth";

   /**
    * Synopsis: uint16 MaximumRemoteReplicationDepth
    */
   public static final String MAXIMUM_REMOTE_REPLICATION_DEPTH =
	   "MaximumRemoteReplicationDepth";

   /**
    * Synopsis: uint16 MaximumReplicasPerSource
    */
   public static final String MAXIMUM_REPLICAS_PER_SOURCE =
	   "MaximumReplicasPerSource";

   /**
    * Synopsis: uint16 RemoteBufferSupported
    */
   public static final String REMOTE_BUFFER_SUPPORTED =
	   "RemoteBufferSupported";

   /**
    * Values of RemoteBufferSupported, whose constants are 0, 2 and 3. A reported value of 1 equals
    * none of them, so code that switches over these constants needs a default branch.
    */
   public static final UnsignedInt16 REMOTE_BUFFER_SUPPORTED_NOT_SUPPORTED =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 REMOTE_BUFFER_SUPPORTED_REQUIRED =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REMOTE_BUFFER_SUPPORTED_OPTIONAL =
	   new UnsignedInt16((int)3);

   /**
    * Synopsis: uint16 RemoteBufferHost
    */
   public static final String REMOTE_BUFFER_HOST =
	   "RemoteBufferHost";

   /**
    * Values of RemoteBufferHost, from 2 to 4. No 0 or 1 constant is defined for this property.
    */
   public static final UnsignedInt16 REMOTE_BUFFER_HOST_ARRAY =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REMOTE_BUFFER_HOST_COMPONENT_CS =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 REMOTE_BUFFER_HOST_PIPE =
	   new UnsignedInt16((int)4);

   /**
    * Synopsis: uint16 RemoteBufferLocation
    */
   public static final String REMOTE_BUFFER_LOCATION =
	   "RemoteBufferLocation";

   /**
    * Values of RemoteBufferLocation. BOTH (4) is a value of its own, not the sum or combination of
    * SOURCE (2) and TARGET (3), so it must be compared directly.
    */
   public static final UnsignedInt16 REMOTE_BUFFER_LOCATION_SOURCE =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REMOTE_BUFFER_LOCATION_TARGET =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 REMOTE_BUFFER_LOCATION_BOTH =
	   new UnsignedInt16((int)4);

   /**
    * Synopsis: uint16 RemoteBufferElementType
    */
   public static final String REMOTE_BUFFER_ELEMENT_TYPE =
	   "RemoteBufferElementType";

   /**
    * Values of RemoteBufferElementType, whose constants are 0, 2 and 3, leaving 1 unnamed just as
    * in RemoteBufferSupported.
    */
   public static final UnsignedInt16 REMOTE_BUFFER_ELEMENT_TYPE_NOT_SPECIFIED =
	   new UnsignedInt16((int)0);

   public static final UnsignedInt16 REMOTE_BUFFER_ELEMENT_TYPE_IN_EXTENT =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REMOTE_BUFFER_ELEMENT_TYPE_IN_POOL =
	   new UnsignedInt16((int)3);

   /**
    * Synopsis: uint16 MaximumPeerConnections
    */
   public static final String MAXIMUM_PEER_CONNECTIONS =
	   "MaximumPeerConnections";

   /**
    * Synopsis: uint16 MaximumPortsPerConnection
    */
   public static final String MAXIMUM_PORTS_PER_CONNECTION =
	   "MaximumPortsPerConnection";

   /**
    * Synopsis: uint16 MaximumConnectionsPerPort
    */
   public static final String MAXIMUM_CONNECTIONS_PER_PORT =
	   "MaximumConnectionsPerPort";

   /**
    * Synopsis: uint16 PeerConnectionProtocol
    */
   public static final String PEER_CONNECTION_PROTOCOL =
	   "PeerConnectionProtocol";

   /**
    * Synopsis: uint16 SupportedSynchronizationType
    */
   public static final String SUPPORTED_SYNCHRONIZATION_TYPE =
	   "SupportedSynchronizationType";

   /**
    * SupportedSynchronizationType is an array property in the synopsis. Each element of a reported
    * array is one of these values, and several can appear at once. For example, an array holding 2
    * and 3 contains both ASYNC and SYNC. Support for one type is therefore a membership test over
    * the array, not a single comparison.
    */
   public static final UnsignedInt16 SUPPORTED_SYNCHRONIZATION_TYPE_ASYNC =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONIZATION_TYPE_SYNC =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONIZATION_TYPE_UN_SYNC_ASSOC_FULL =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONIZATION_TYPE_UN_SYNC_ASSOC_DELTA =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONIZATION_TYPE_UN_SYNC_UN_ASSOC =
	   new UnsignedInt16((int)6);

   /**
    * Synopsis: uint16 SupportedSpecializedElements
    */
   public static final String SUPPORTED_SPECIALIZED_ELEMENTS =
	   "SupportedSpecializedElements";

   /**
    * Element values for the SupportedSpecializedElements array, from 2 to 8. As with the other
    * array properties, any subset may be reported.
    */
   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_DELTA_POOL =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_DELTA_POOL_COMPONENT =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_REMOTE_MIRROR =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_LOCAL_MIRROR =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_FULL_SNAPSHOT =
	   new UnsignedInt16((int)6);

   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_DELTA_SNAPSHOT =
	   new UnsignedInt16((int)7);

   public static final UnsignedInt16 SUPPORTED_SPECIALIZED_ELEMENTS_REPLICATION_BUFFER =
	   new UnsignedInt16((int)8);

   /**
    * Synopsis: uint16 SupportedAsynchronousActions
    */
   public static final String SUPPORTED_ASYNCHRONOUS_ACTIONS =
	   "SupportedAsynchronousActions";

   /**
    * Element values for the SupportedAsynchronousActions array, from 2 to 8. Each number here
    * carries the same action name as in SupportedSynchronousActions below, so one number can be
    * checked against either array. The property name string decides whether the action is
    * asynchronous or synchronous.
    */
   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_LOCAL_REPLICA_CREATION =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_REMOTE_REPLICA_CREATION =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_LOCAL_REPLICA_MODIFICATION =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_REMOTE_REPLICA_MODIFICATION =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_LOCAL_REPLICA_ATTACHMENT =
	   new UnsignedInt16((int)6);

   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_REMOTE_REPLICA_ATTACHMENT =
	   new UnsignedInt16((int)7);

   public static final UnsignedInt16 SUPPORTED_ASYNCHRONOUS_ACTIONS_BUFFER_CREATION =
	   new UnsignedInt16((int)8);

   /**
    * Synopsis: uint16 SupportedSynchronousActions
    */
   public static final String SUPPORTED_SYNCHRONOUS_ACTIONS =
	   "SupportedSynchronousActions";

   /**
    * Element values for the SupportedSynchronousActions array. Numbers 2 to 8 match the
    * asynchronous list one for one.
    */
   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_LOCAL_REPLICA_CREATION =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_REMOTE_REPLICA_CREATION =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_LOCAL_REPLICA_MODIFICATION =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_REMOTE_REPLICA_MODIFICATION =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_LOCAL_REPLICA_ATTACHMENT =
	   new UnsignedInt16((int)6);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_REMOTE_REPLICA_ATTACHMENT =
	   new UnsignedInt16((int)7);

   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_BUFFER_CREATION =
	   new UnsignedInt16((int)8);

   /**
    * NETWORK_PIPE_CREATION (9) exists only in the synchronous actions group. The asynchronous
    * group stops at 8, so 9 in that array matches no constant.
    */
   public static final UnsignedInt16 SUPPORTED_SYNCHRONOUS_ACTIONS_NETWORK_PIPE_CREATION =
	   new UnsignedInt16((int)9);

   /**
    * Synopsis: uint16 SupportedModifyOperations
    */
   public static final String SUPPORTED_MODIFY_OPERATIONS =
	   "SupportedModifyOperations";

   /**
    * Element values for the SupportedModifyOperations array, covering 2 through 13. RESYNC (4) is
    * declared before DETACH (2) and FRACTURE (3), so the first declared constant is not the lowest
    * value.
    */
   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_RESYNC =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_DETACH =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_FRACTURE =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_RESTORE =
	   new UnsignedInt16((int)5);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_PREPARE =
	   new UnsignedInt16((int)6);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_UNPREPARE =
	   new UnsignedInt16((int)7);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_QUIESCE =
	   new UnsignedInt16((int)8);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_UNQUIESCE =
	   new UnsignedInt16((int)9);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_RESET_TO_SYNC =
	   new UnsignedInt16((int)10);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_RESET_TO_ASYNC =
	   new UnsignedInt16((int)11);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_START_COPY =
	   new UnsignedInt16((int)12);

   public static final UnsignedInt16 SUPPORTED_MODIFY_OPERATIONS_STOP_COPY =
	   new UnsignedInt16((int)13);

   /**
    * Synopsis: boolean LocalMirrorSnapshotSupported
    */
   public static final String LOCAL_MIRROR_SNAPSHOT_SUPPORTED =
	   "LocalMirrorSnapshotSupported";

   /**
    * Synopsis: boolean RemoteMirrorSnapshotSupported
    */
   public static final String REMOTE_MIRROR_SNAPSHOT_SUPPORTED =
	   "RemoteMirrorSnapshotSupported";

   /**
    * Synopsis: boolean PersistentReplicasSupported
    */
   public static final String PERSISTENT_REPLICAS_SUPPORTED =
	   "PersistentReplicasSupported";

   /**
    * Synopsis: uint16 ReplicaHostAccessibility
    */
   public static final String REPLICA_HOST_ACCESSIBILITY =
	   "ReplicaHostAccessibility";

   /**
    * Values of ReplicaHostAccessibility, from 2 to 5. SOURCE_HOSTS_ONLY (4) and
    * SOURCE_HOSTS_EXCLUDED (5) are distinct values, not flags to combine.
    */
   public static final UnsignedInt16 REPLICA_HOST_ACCESSIBILITY_NOT_ACCESSIBLE =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 REPLICA_HOST_ACCESSIBILITY_NO_RESTRICTIONS =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 REPLICA_HOST_ACCESSIBILITY_SOURCE_HOSTS_ONLY =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 REPLICA_HOST_ACCESSIBILITY_SOURCE_HOSTS_EXCLUDED =
	   new UnsignedInt16((int)5);

   /**
    * Synopsis: uint16 DeltaReplicaPoolAccess
    */
   public static final String DELTA_REPLICA_POOL_ACCESS =
	   "DeltaReplicaPoolAccess";

   /**
    * Values of DeltaReplicaPoolAccess, from 2 to 4.
    */
   public static final UnsignedInt16 DELTA_REPLICA_POOL_ACCESS_ANY =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 DELTA_REPLICA_POOL_ACCESS_EXCLUSIVE =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 DELTA_REPLICA_POOL_ACCESS_SHARED =
	   new UnsignedInt16((int)4);

   /**
    * Synopsis: uint16 InitialReplicationState
    */
   public static final String INITIAL_REPLICATION_STATE =
	   "InitialReplicationState";

   /**
    * Values of InitialReplicationState, from 2 to 5. Several share names with HostAccessibleState
    * constants but not numbers: PREPARED is 3 here and 4 there, SYNCHRONIZED is 4 here and 6
    * there, and IDLE is 5 here and 11 there. Only INITIALIZED is 2 in both, so constants from the
    * two groups cannot stand in for each other.
    */
   public static final UnsignedInt16 INITIAL_REPLICATION_STATE_INITIALIZED =
	   new UnsignedInt16((int)2);

   public static final UnsignedInt16 INITIAL_REPLICATION_STATE_PREPARED =
	   new UnsignedInt16((int)3);

   public static final UnsignedInt16 INITIAL_REPLICATION_STATE_SYNCHRONIZED =
	   new UnsignedInt16((int)4);

   public static final UnsignedInt16 INITIAL_REPLICATION_STATE_IDLE =
	   new UnsignedInt16((int)5);

   /**
    * Synopsis: boolean BidirectionalConnectionsSupported
    */
   public static final String BIDIRECTIONAL_CONNECTIONS_SUPPORTED =
	   "BidirectionalConnectionsSupported";

   /**
    * Synopsis: boolean IncrementalDeltasSupported
    */
   public static final String INCREMENTAL_DELTAS_SUPPORTED =
	   "IncrementalDeltasSupported";

   /**
    * The name of the class.
    */
   public static final String CIM_STORAGE_REPLICATION_CAPABILITIES = "CIM_StorageReplicationCapabilities";
}
