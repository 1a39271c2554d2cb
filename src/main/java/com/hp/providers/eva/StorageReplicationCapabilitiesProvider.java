package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageReplicationCapabilities;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

import net.calleno.cim.dmtf.Capabilities;

public class StorageReplicationCapabilitiesProvider
	implements Provider,
	StorageReplicationCapabilities,
	Capabilities.MethodCreateGoalSettings {

	private StorageReplicationCapabilitiesProperties props;
	private static AppIQLogger logger = AppIQLogger
			.getLogger(StorageConfigurationCapabilitiesProvider.class
					.getName());

	int intSynchronizationType = 2;

    public StorageReplicationCapabilitiesProvider(CxClass cc){
        props = StorageReplicationCapabilitiesProperties.getProperties(cc);        
    }
    
    public static StorageReplicationCapabilitiesProvider forClass(CxClass cc) {
        return (StorageReplicationCapabilitiesProvider)cc.getProvider();
    }


	/**
	 * (non-Javadoc)
	 *
	 * @see com.appiq.cxws.Provider#enumerateDirectInstances(com.appiq.cxws.CxCondition, com.appiq.cxws.InstanceReceiver)
	 */
	public void enumerateDirectInstances(CxCondition cond,
			InstanceReceiver receiver) throws Exception {
	    
	    logger.trace2("Entered into StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
	    
		StorageSystemProvider.StorageSystemData[] ssArr ;
		StorageSystemProvider.StorageSystemData ss ;
		String systemWWN ;
		EVABridge evaBridge;
		String instanceID ;
	    
		
		if (!cond.hasRestriction(props.instanceID))
		{
			SalService salService = EVAConnection.getSalService(
					EVAConnection.SalServiceTypeEnum.NORMAL);
			evaBridge = new EVABridge(salService);

			if(evaBridge==null){
				logger.errorMessage("Failed to fetch an handle to EVABridge.");
				logger.trace2("Exiting StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
				return;
			}

			ssArr = evaBridge.getStorageSystems();
			if(ssArr==null){
				logger.errorMessage("Failed to get storageSystems.");
				logger.trace2("Exiting StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
				return;
			}
			for (int j = 0; j < ssArr.length; j++)
			{
				ss = ssArr[j];
				
		
				// Make Storage Replication Capabilities Instance
				CxInstance newStorageReplicationCapabilitiesInstance = 
					makeInstance(ss,intSynchronizationType);
		
				if(newStorageReplicationCapabilitiesInstance!=null){
		            receiver.test(newStorageReplicationCapabilitiesInstance);
				}
			}
			logger.debug("Completed iterating through storageSystems.");
		}
		else
		{
			instanceID = (String) cond.getRestriction(props.instanceID);
			if(instanceID==null){
				logger.errorMessage("instanceID is not found after parsing collection instance.");
				logger.trace2("Exiting StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
				return;
			}
			logger.trace1("instanceID after parsing collection Instance instance:"+instanceID);
			
			
			systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".")+1));

			logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);


			// Getting SAL
			SalService salService = EVAConnection.getSalService(
					EVAConnection.SalServiceTypeEnum.NORMAL,
					systemWWN); 
			evaBridge = new EVABridge(salService);

			if(evaBridge==null){
				logger.errorMessage("Failed to fectch an handle to EVABridge.");
				logger.trace2("Exiting StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
				return;
			}

			// Get StorageSystem
			ss = evaBridge.getStorageSystem(systemWWN);
			if(ss==null){
				logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
				logger.trace2("Exiting StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
				return;
			}

			// Make Storage Replication Capabilities Instance
			CxInstance newStorageReplicationCapabilitiesInstance = 
				makeInstance(ss,intSynchronizationType);
	
			if(newStorageReplicationCapabilitiesInstance!=null){
	            receiver.test(newStorageReplicationCapabilitiesInstance);
			}
		}

		logger.trace2("Exiting StorageReplicationCapabilitiesProvider.enumerateDirectInstances function.");
	}

	/**
	 * This is the function responsible for making a Storage Replication
	 * Capabilities instance for the given storage system. It is used by
	 * enumeration.
	 *
	 * @param ss the storage system
	 * @param intSynchronizationType selects the optional properties that are set
	 * @return the new instance
	 */
	public CxInstance makeInstance( 
			StorageSystemProvider.StorageSystemData ss,
			int intSynchronizationType 
			){

		logger.trace2("Entered into StorageReplicationCapabilitiesProvider.makeInstance function.");

		logger.trace2(ss.toString());

		Object[] values = props.cc.getDefaultValues();

		// Start- InstanceID(Key) Property [String] [formed from the string
		// "HPEVA_StorageReplicationCapabilities." and the system WWN]
		props.instanceID.set(values, "HPEVA_StorageReplicationCapabilities." + ss.getSystemWWN());
		// End- InstanceID(Key) Property
		
		// Start- ElementName Property
		props.elementName.set(values, ss.getElementName());
		// End- ElementName Property

		// Start- Description Property
		props.description.set(values,"EVA Storage Configuration Service for "+ ss.getSystemWWN()	);
		// End- Description Property

		// Start- InitialReplicationState Property
		props.initialReplicationState.set(values, INITIAL_REPLICATION_STATE_SYNCHRONIZED);
		// End- InitialReplicationState Property
		
		// Start- SupportedSynchronizationType Property
		int SYNC = 3;
		props.supportedSynchronizationType.set(values,SYNC);
		// End- SupportedSynchronizationType Property
		
		// Start- SupportedSynchronousActions(Array) Property [Unsigned16]
		int LOCAL_REPLICA_CREATION = 2;
		int REMOTE_REPLICA_CREATION = 3;
		int LOCAL_REPLICA_MODIFICATION = 4;
		int REMOTE_REPLICA_MODIFICATION = 5;
		int LOCAL_REPLICA_ATTACHMENT = 6;
		int REMOTE_REPLICA_ATTACHMENT = 7;

		UnsignedInt16[] unSignedInt16SynchronousActionArr  = new UnsignedInt16[]{
				new UnsignedInt16(LOCAL_REPLICA_CREATION),		
				new UnsignedInt16(REMOTE_REPLICA_CREATION),		
				new UnsignedInt16(LOCAL_REPLICA_MODIFICATION),		
				new UnsignedInt16(REMOTE_REPLICA_MODIFICATION),		
				new UnsignedInt16(LOCAL_REPLICA_ATTACHMENT),		
				new UnsignedInt16(REMOTE_REPLICA_ATTACHMENT)		
		};

		props.supportedSynchronousActions.set(values,unSignedInt16SynchronousActionArr);
		// End- SupportedSynchronousActions (Array) Property
		
		// Start- SupportedAsynchronousActions(Array) Property (empty)
		props.supportedAsynchronousActions.set(values,new UnsignedInt16[0]);
		// End- SupportedAsynchronousActions (Array) Property
		
		// Start- InitialReplicationState Property [Unsigned16]
		int INITIALREPLICASTATE_SYNCHRONIZED = 4;
		UnsignedInt16 unSignedInt16InitialReplicationState  = new UnsignedInt16(INITIALREPLICASTATE_SYNCHRONIZED);

		props.initialReplicationState.set(values, unSignedInt16InitialReplicationState);
		// End- InitialReplicationState Property
		
		// Start- SupportedSpecializedElements(Array) Property 
		int DELTA_REPLICA_POOL = 2;
		int DELTA_POOL_COMPONENT_EXTENT = 3;
		int REMOTE_MIRROR = 4;
		int LOCAL_MIRROR = 5;
		int FULL_SNAPSHOT = 6;
		int DELTA_SNAPSHOT = 7;

		UnsignedInt16[] unSignedInt16SupportedSpecializedElementsArr  = new UnsignedInt16[]{
				new UnsignedInt16(REMOTE_MIRROR),		
				new UnsignedInt16(LOCAL_MIRROR),		
				new UnsignedInt16(FULL_SNAPSHOT),		
				new UnsignedInt16(DELTA_SNAPSHOT)		
		};

		props.supportedSpecializedElements.set(values,unSignedInt16SupportedSpecializedElementsArr);
		// End- SupportedSpecializedElements(Array) Property
		
		
		
		// Start- SupportedModifyOperations(Array) Property
		int DETACH = 2;
		int FRACTURE = 3;
		int RESYNC = 4;
		int RESTORE = 5;

		UnsignedInt16[] unSignedInt16ArrModifySynchronization  = new UnsignedInt16[]{
				new UnsignedInt16(DETACH),		
				new UnsignedInt16(FRACTURE),		
				new UnsignedInt16(RESYNC),		
				new UnsignedInt16(RESTORE)		
		};

		props.supportedModifyOperations.set(values, unSignedInt16ArrModifySynchronization);
		// End- SupportedModifyOperations (Array) Property
		
		
		// Start- ReplicaHostAccessibility Property [Unsigned16]
		int ANY_HOST_MAY_ACCESS = 3;
		props.replicaHostAccessibility.set(values, new UnsignedInt16(ANY_HOST_MAY_ACCESS));
		// End- ReplicaHostAccessibility Property
		
		
		// Start- HostAccessibleState(Array) Property [Unsigned16]
		int HOSTACCESSIBLESTATE_SYNCHRONIZED = 6;
		int HOSTACCESSIBLESTATE_FRACTURED = 13;

		UnsignedInt16[] unSignedInt16ArrHostAccessibleState  = new UnsignedInt16[]{
				new UnsignedInt16(HOSTACCESSIBLESTATE_SYNCHRONIZED),		
				new UnsignedInt16(HOSTACCESSIBLESTATE_FRACTURED)		
		};

		props.hostAccessibleState.set(values, unSignedInt16ArrHostAccessibleState);
		// End- HostAccessibleState (Array) Property
		
		
		if (intSynchronizationType == 5) {

		// Start- SpaceLimitSupported Property [boolean]

			boolean  boolSpaceLimitSupported = false;
			props.spaceLimitSupported.set(values, new java.lang.Boolean(boolSpaceLimitSupported));
		// End- SpaceLimitSupported Property

		// Start- SpaceReservationSupported Property [boolean]

			boolean  boolSpaceReservationSupported = false;
			props.spaceReservationSupported.set(values, new java.lang.Boolean(boolSpaceReservationSupported));
		// End- SpaceReservationSupported Property

		// Start- IncrementalDeltasSupported Property [boolean]

			boolean  boolIncrementalDeltasSupported = false;
			props.incrementalDeltasSupported.set(values, new java.lang.Boolean(boolIncrementalDeltasSupported));
		// End- IncrementalDeltasSupported Property
		}
		

		// Start- LocalMirrorSnapshotSupported Property [boolean]

		boolean  boolLocalMirrorSnapshotSupported = true;
		props.localMirrorSnapshotSupported.set(values, new java.lang.Boolean(boolLocalMirrorSnapshotSupported));
		// End- LocalMirrorSnapshotSupported Property


		// Start- RemoteMirrorSnapshotSupported Property [boolean]

		boolean  boolRemoteMirrorSnapshotSupported = false;
		props.remoteMirrorSnapshotSupported.set(values, new java.lang.Boolean(boolRemoteMirrorSnapshotSupported));
		// End- RemoteMirrorSnapshotSupported Property

		// Start- PersistentReplicasSupported Property [boolean]

		boolean  boolPersistentReplicasSupported = false;
		props.persistentReplicasSupported.set(values, new java.lang.Boolean(boolPersistentReplicasSupported));
		// End- PersistentReplicasSupported Property

		
		// Start- BidirectionalConnectionsSupported Property [boolean]
		if (intSynchronizationType == 2) {
			boolean  boolBidirectionalConnectionsSupported = false;
			props.bidirectionalConnectionsSupported.set(values, new java.lang.Boolean(boolBidirectionalConnectionsSupported));
		} 
		// End- BidirectionalConnectionsSupported Property
		
		

		// Start- MaximumReplicasPerSource Property [Unsigned16]
		int intMaxReplicasPerSource = 16;
		props.maximumReplicasPerSource.set(values, new UnsignedInt16(intMaxReplicasPerSource));
		// End- MaximumReplicasPerSource Property

		// Start- MaximumPortsPerConnection Property [Unsigned16]
		props.maximumPortsPerConnection.set(values, new UnsignedInt16(1));
		// End- MaximumPortsPerConnection Property

		// Start- MaximumPeerConnections Property [Unsigned16]
		props.maximumPeerConnections.set(values, new UnsignedInt16(1));
		// End- MaximumPeerConnections Property

		// Start- MaximumLocalReplicationDepth Property [Unsigned16]
		props.maximumLocalReplicationDepth.set(values, new UnsignedInt16(1));
		// End- MaximumLocalReplicationDepth Property
		
		// Start- MaximumRemoteReplicationDepth Property [Unsigned16]
		props.maximumRemoteReplicationDepth.set(values, new UnsignedInt16(1));
		// End- MaximumRemoteReplicationDepth Property
		
		 
		// Start- InitialSynchronizationDefault Property [Unsigned16]
		props.initialSynchronizationDefault.set(values, new UnsignedInt16(1));
		// End- InitialSynchronizationDefault Property
		

		// Start- RemoteReplicationServicePointAccess Property [Unsigned16]
		
		int SOURCE_HOSTING_SYSTEM = 3;	
		props.remoteReplicationServicePointAccess.set(values, new UnsignedInt16(SOURCE_HOSTING_SYSTEM));
		// End- RemoteReplicationServicePointAccess Property

		// Start- ReplicationPriorityDefault Property [Unsigned16]
		
		int NOT_MANAGED_SYSTEM = 1;
		props.replicationPriorityDefault.set(values, new UnsignedInt16(NOT_MANAGED_SYSTEM));
		// End- ReplicationPriorityDefault Property
		
		// Start- AlternateReplicationServicePointAccess Property [Unsigned16]
		props.alternateReplicationServicePointAccess.set(values, new UnsignedInt16(1));
		// End- AlternateReplicationServicePointAccess Property


		// Start- DeltaReplicaPoolAccess Property [Unsigned16]
		
		int SHARED_SPECIAL_POOL_FOR_ALL_SOURCE_ELEMENTS = 1;
		props.deltaReplicaPoolAccess.set(values, new UnsignedInt16(SHARED_SPECIAL_POOL_FOR_ALL_SOURCE_ELEMENTS));
		// End- DeltaReplicaPoolAccess Property
		

		// Start- RemoteBufferLocation Property [Unsigned16]
		
		int BOTH_SOURCE_AND_TARGET_REQUIRE_A_BUFFER  = 4;
		props.remoteBufferLocation.set(values, new UnsignedInt16(BOTH_SOURCE_AND_TARGET_REQUIRE_A_BUFFER));
		// End- RemoteBufferLocation Property
		

		// Start- RemoteBufferSupported Property [Unsigned16]
		
		int REQUIRED = 2;
		props.remoteBufferSupported.set(values, new UnsignedInt16(REQUIRED));
		// End- RemoteBufferSupported Property
		
		

		// Start- PeerConnectionProtocol Property [string]
		
		String PEER_CONNECTION_PROTOCOL="Peer to Peer SAN connectivilty";
		props.peerConnectionProtocol.set(values, PEER_CONNECTION_PROTOCOL);
		// End- PeerConnectionProtocol Property
		


		// Start- LowSpaceWarningThresholdDefault Property [UnsignedInt8]
		
		int LOWSPACE_WARNING_THRESHOLD_DEFAULT = 0;
		props.lowSpaceWarningThresholdDefault.set(values, new UnsignedInt8((short)LOWSPACE_WARNING_THRESHOLD_DEFAULT));
		// End- LowSpaceWarningThresholdDefault Property

		logger.trace2("Exiting into StorageReplicationCapabilitiesProvider.makeInstance function.");
		return new CxInstance(props.cc, values);
	}

	public UnsignedInt16 CreateGoalSettings(CxInstance self, Object[] templateGoalSettings, CxOutParameter supportedGoalSettings) throws Exception {
		return null;
	}

}
