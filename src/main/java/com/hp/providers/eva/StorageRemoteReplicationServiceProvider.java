/*
 * Exposes a remote replication service for EVA storage arrays as CIM instances and carries out its
 * replication methods. Enumeration builds one instance per active or passive storage system
 * through makeInstance, keyed by the system WWN. Most extrinsic methods split a consistency set
 * InstanceID of the form "<wwn>.<setId>" at its first dot, normalize the WWN, open a SalService
 * for that system and wrap it in an EVABridge along with the CIMOM user name. They then check that
 * the set exists before calling the bridge operation, and map the outcome or any exception to an
 * UnsignedInt32 return code. FastFailOver turns array status codes into SMI-S codes through
 * fastFailOverTable, and makeElementName supplies time-based default names for target volumes.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageRemoteReplicationService;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import java.util.Hashtable;

import java.util.Calendar;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.Service;

/**
 * Implements the provider contract and one interface per extrinsic method; the unqualified return
 * codes used below, such as FAILOVER_FAILED, are inherited from these interfaces.
 */
public class StorageRemoteReplicationServiceProvider
    implements Provider, StorageRemoteReplicationService,
    StorageRemoteReplicationService.MethodCreateReplica, StorageRemoteReplicationService.MethodModifySynchronization,
    StorageRemoteReplicationService.MethodFailover, StorageRemoteReplicationService.MethodDeleteConsistencySet,
    StorageRemoteReplicationService.MethodModifyConsistencySet, StorageRemoteReplicationService.MethodFastFailOver,
    StorageRemoteReplicationService.MethodCreateConsistencySet, Service.MethodStartService,
    Service.MethodStopService, EnabledLogicalElement.MethodRequestStateChange
{

    /**
     * Property accessors for this CIM class, fetched once in the constructor; makeInstance writes
     * through them and enumerateDirectInstances reads the Name restriction with them.
     */
    private StorageRemoteReplicationServiceProperties props;

    private static AppIQLogger logger =
        AppIQLogger.getLogger ( StorageRemoteReplicationServiceProvider.class.getName() );


    /**
     * ModifySynchronization accepts only these three operation values. DETATCH leads to
     * deleteConsistencySet, while FRACTURE and RESYNC_REPLICA are also passed on as the mode
     * argument of suspendOrResumeConsistencySet.
     */
    public static final int DETATCH  = 2 ;
	public static final int FRACTURE = 3 ;
	public static final int RESYNC_REPLICA = 4 ;
	/**
	 * Operation values accepted by ModifyConsistencySet; any other value is rejected before any
	 * parameter is inspected.
	 */
	private static final int MEMBER_ADD = 1;
    private static final int MEMBER_DELETE = 2;
    // maps fast failover status codes returned by the array to SMI-S error codes
    private static final Hashtable fastFailOverTable = new Hashtable();
	static  {

		// Keys and values are both strings, because FastFailOver looks up the bridge's string
		// result directly. "0" maps to "0", the only value treated as success, and several array
		// codes share one SMI-S code (for example "15", "16" and "27").
		fastFailOverTable.put("0", "0");
		fastFailOverTable.put("1", "33026");
		fastFailOverTable.put("2", "33027");
		fastFailOverTable.put("3", "33028");
		fastFailOverTable.put("4", "33029");
		fastFailOverTable.put("46", "32769");
		fastFailOverTable.put("47", "32770");
		fastFailOverTable.put("62", "32771");
		fastFailOverTable.put("63", "32772");
		fastFailOverTable.put("2004", "32773");
		fastFailOverTable.put("2005", "32774");
		fastFailOverTable.put("22", "32774");
		fastFailOverTable.put("15", "32775");
		fastFailOverTable.put("16", "32775");
		fastFailOverTable.put("27", "32775");
		fastFailOverTable.put("88", "32776");
		fastFailOverTable.put("31", "32777");
		fastFailOverTable.put("5", "32778");
		fastFailOverTable.put("58", "32779");
		fastFailOverTable.put("126", "32780");
		fastFailOverTable.put("56", "32781");
		fastFailOverTable.put("64", "32782");
		fastFailOverTable.put("86", "32783");
		fastFailOverTable.put("52", "32784");
		fastFailOverTable.put("78", "32785");
		fastFailOverTable.put("51", "32786");
		fastFailOverTable.put("93", "32787");
		fastFailOverTable.put("94", "32788");
		fastFailOverTable.put("95", "32789");
		fastFailOverTable.put("97", "32790");
		fastFailOverTable.put("116", "32790");
		fastFailOverTable.put("98", "32791");
		fastFailOverTable.put("3084", "32792");
		fastFailOverTable.put("12003", "32793");
		fastFailOverTable.put("6018", "32800");
		}

    /**
     * Reported by FastFailOver when the array's code has no entry, or an empty entry, in
     * fastFailOverTable.
     */
    private static final int OTHER_FAILOVER_ERROR = 32768 ;

    public StorageRemoteReplicationServiceProvider(CxClass cc)
    {
        // Called once per provider object, so every later call on this instance uses the same
        // property accessors.
        props = StorageRemoteReplicationServiceProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on the class; a different provider type there would cause a
     * ClassCastException from the cast.
     */
    public static StorageRemoteReplicationServiceProvider forClass(CxClass cc)
    { return (StorageRemoteReplicationServiceProvider) cc.getProvider(); }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
    	logger.trace2("Entered into StorageRemoteReplicationProvider.enumerateDirectInstances function.");
    	StorageSystemProvider.StorageSystemData storageSystem;
    	String systemElementInstance=null;

    	// makeInstance stores the system WWN in Name, so a Name restriction selects exactly one
    	// storage system rather than filtering after a full enumeration.
    	if(cond.hasRestriction(props.name)){
    		systemElementInstance = (String)cond.getRestriction(props.name) ;
    		// A restriction value that cannot be normalized to a WWN yields no instances and no
    		// error.
    		String systemWWN = EVABridge.normalizeSystemWWN(systemElementInstance);
    		if (systemWWN == null){
    			logger.errorMessage("StorageSystem WWN is not found after parsing systemElement instance.");
    			logger.trace2("Exiting StorageRemoteReplicationProvider.enumerateDirectInstances function.");
    			return;
    		}
    		logger.trace1("StorageSystem WWN after parsing systemElementInstance instance:"+systemWWN);
    		// The SalService is opened for this specific WWN, whereas the unrestricted branch
    		// below opens it without a system.
    		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
    		EVABridge evaBridge = new EVABridge(salService);
    		// Passive systems are included as well, matching the unrestricted branch, which lists
    		// both active and passive systems.
    		storageSystem=evaBridge.getStorageSystemActiveOrPassive(systemWWN);
    		if(storageSystem==null){
    			logger.errorMessage("Failed to get storageSystemData for the given systemWWN in Name attribute.");
    			logger.trace2("Exiting StorageRemoteReplicationProvider.enumerateDirectInstances function.");
    			return;
    		}
            CxInstance instance = null;
            instance = makeInstance(storageSystem);
            if(instance!=null)
                r.test(instance);
    	} else {

	     	// Without a Name restriction, every active and passive system reachable through the
	     	// default SalService produces one instance.
	     	SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
	
	      	EVABridge evaBridge;
	      	evaBridge = new EVABridge(salService);
	    	if(evaBridge==null){    		
	    		logger.errorMessage("Failed to fectch an handle to EVABridge.");
	    		logger.trace2("Exiting StorageRemoteReplicationProvider.enumerateDirectInstances function.");
	    		return;
	    	} else {
	        	StorageSystemProvider.StorageSystemData storageSystems[] = evaBridge.getActiveAndPassiveStorageSystems();
		    	if(storageSystems==null){
		    		logger.errorMessage("Failed to get storageSystems .");
		    		logger.trace2("Exiting StorageRemoteReplicationProvider.enumerateDirectInstances function.");
		    		return;
		    	} else {
		    		// makeInstance always returns a new instance, so every storage system in the
		    		// array is passed to the receiver.
		    		for(int j = 0; j < storageSystems.length; j++)
		            {
		                CxInstance instance = null;
		                instance = makeInstance(storageSystems[j]);
		                if(instance != null)
		                    r.test(instance);
		            }
		    	}
	    }
	}
    }


    /**
     * Builds the service instance for one storage system; ss must not be null, since the trace
     * call below dereferences it first.
     */
    public CxInstance makeInstance(StorageSystemProvider.StorageSystemData ss)
    {
    	
    	logger.trace2("Entered into StorageRemoteReplicationProvider.makeInstance function.");
    	logger.trace2(ss.toString());

    	
        // Starts from the class defaults and then overwrites only the key and descriptive
        // properties, so any other property keeps its default value.
        Object values[] = props.cc.getDefaultValues();

        // Name and SystemName both hold the WWN, which lets the service's SystemName be compared
        // directly with consistency set WWNs in FastFailOver and CreateConsistencySet.
        props.name.set(values, ss.getSystemWWN());
        props.creationClassName.set(values, "HPEVA_StorageRemoteReplicationService");
        props.systemName.set(values, ss.getSystemWWN());
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.caption.set(values, ss.getElementName());
        props.elementName.set(values, ss.getElementName());
        props.description.set(values, "EVA Storage Remote Replication Service for "+ss.getSystemWWN());


        logger.trace2("Exiting StorageRemoteReplicationProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }

    public UnsignedInt32 CreateReplica( CxInstance self , String hPKey ,
                                        String elementName , CxOutParameter job ,
                                        CxInstance sourceElement , CxOutParameter targetElement ,
                                        CxInstance targetSettingGoal , CxInstance targetPool ,
                                        UnsignedInt16 copyType , Boolean failsafe ) throws Exception {

        return null;

    }

    /**
     * Acts on the consistency set reached through the synchronization's SystemElement reference.
     * Checks run in this order: class name, then existence, then operation value, and each failed
     * check returns MODIFY_CONSISTENCY_SET_INVALID_PARAMETER.
     */
    public UnsignedInt32 ModifySynchronization( CxInstance self , String hPKey, UnsignedInt16 operation,
                                                CxOutParameter job , CxInstance synchronization) throws Exception {

    	
        logger.trace2("Entered into StorageRemoteReplicationServiceProvider.Failover function.");
        long lngStatusCode=0;

        	try{
		   	
		   		//get the consistencySet instanceID from the synchronization instance
		   	    //parse the instanceID to get storageSystem instanceID and consistencySet instanceID
				if (synchronization!=null && !synchronization.getCimClass().getName().equalsIgnoreCase("HPEVA_StorageSynchronizedForDRGroups")){
						logger.errorMessage("Invalid synchronization parameter, must be an instance of HPEVA_StorageSynchronizedForDRGroups");
						logger.trace2("Exiting StorageConfigurationServiceProvider.ModifySynchronization function.");
						return MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;                       
				}
				// A null synchronization passes the class check above but throws here; the catch
				// below reports this as MODIFY_CONSISTENCY_SET_FAILED.
				CxInstance consistencySet = (CxInstance)synchronization.get("SystemElement");
				
				String instanceID   = (String)consistencySet.get("InstanceID");
				logger.trace1("instanceID after parsing ConsistencySet parameter: "+instanceID);
						
				// Splits at the first dot: "AAA.12" gives WWN "AAA" and set "12". With no dot,
				// indexOf is -1 and substring throws, which ends in MODIFY_CONSISTENCY_SET_FAILED.
				String systemWWN   = instanceID.substring(0,instanceID.indexOf("."));
				logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
				// Everything after the first dot is kept, so a set ID may itself contain dots.
				String CsetID   = instanceID.substring(instanceID.indexOf(".")+1 , instanceID.length());
				logger.trace1("CsetID after parsing instanceID: "+CsetID);
				
				systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
		 		
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
						
				// The CIMOM caller's user name goes into the bridge so that array operations run
				// on behalf of that user.
				String cimomUserName = CimomContext.getContext().getUserName();
		        
		        EVABridge evaBridge = new EVABridge( salService , cimomUserName );
				// The existence check runs before the operation is validated, so a missing set is
				// reported as invalid even when the operation is also invalid.
				ConsistencySetProvider.StorageConsistencySetData existingCset = evaBridge.getConsistencySet(systemWWN, CsetID);
		        	
		        if( existingCset == null){	
		        	logger.errorMessage("Invalid ConsistencySet parameter, requested ConsistencySet does not exist" );
				    logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifySynchronization function." );
				    return MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
		        }
		        	
		        	
		        // A null operation throws here and is reported as MODIFY_CONSISTENCY_SET_FAILED
		        // rather than as an invalid parameter.
		        int intOperation = operation.intValue();

		        if(intOperation != DETATCH && intOperation != FRACTURE && intOperation != RESYNC_REPLICA) {

		        	logger.errorMessage("Invalid operation parameter:" + "Operation" + intOperation);
		        	logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifySynchronization function." );
		        	return MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
		        }

				logger.trace1("Received handle to EVABridge and calling StorageRemoteReplicationServiceProvider.ModifySynchronization function on the evabridge handle..");
				// FRACTURE suspends the set, RESYNC_REPLICA resumes it, and the only remaining
				// allowed value, DETATCH, deletes it.
				if(intOperation == FRACTURE)
					lngStatusCode = evaBridge.suspendOrResumeConsistencySet( systemWWN, CsetID	, FRACTURE );
				else if(intOperation == RESYNC_REPLICA)
					lngStatusCode = evaBridge.suspendOrResumeConsistencySet( systemWWN, CsetID	, RESYNC_REPLICA );
				else
					lngStatusCode = evaBridge.deleteConsistencySet( systemWWN, CsetID );
			

        	}catch(Exception e){
        		// Any exception, including parse, lookup and bridge failures, collapses into one
        		// generic failure code.
        		logger.error(e);
        		logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifySynchronization function." );
        		return MODIFY_CONSISTENCY_SET_FAILED ;
        	}

     	logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifySynchronization function." );
     	// The bridge's numeric status is returned unchanged, so a non-zero array code reaches the
     	// caller as is.
     	return new UnsignedInt32( lngStatusCode); 

    }

    /**
     * Unlike ModifySynchronization, this follows the synchronization's SyncedElement reference to
     * find the consistency set. It reports success unless an exception occurs, because the
     * failOver call's result is not inspected.
     */
    public UnsignedInt32 Failover( CxInstance self , String hPKey,
                                   CxInstance synchronization )
        throws Exception
    {
    	
        logger.trace2("Entered into StorageRemoteReplicationServiceProvider.Failover function.");
        

     	String instanceID = null;
           String systemWWN = null;
           String CsetID = null;
    
		try{
			
			   // A null synchronization throws here, inside the try, and the method returns
			   // FAILOVER_FAILED.
			   if(!synchronization.getCimClass().getName().equalsIgnoreCase("HPEVA_StorageSynchronizedForDRGroups")){
				   					logger.errorMessage("Invalid synchronization parameter, must be an instance of HPEVA_StorageSynchronizedForDRGroups");
							            logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.Failover function." );
							            return FAILOVER_INVALID_PARAMETER;                       
			   					}
						//get the consistencySet instanceID from the synchronization instance
				   	    //parse the instanceID to get storageSystem instanceID and consistencySet instanceID
						CxInstance consistencySet = (CxInstance)synchronization.get("SyncedElement");
						
						instanceID   = (String)consistencySet.get("InstanceID");
						logger.trace1("instanceID after parsing ConsistencySet parameter: "+instanceID);
								
						// Uses the same first-dot split as the other methods: the WWN comes before
						// the dot and the set ID after it.
						systemWWN   = instanceID.substring(0,instanceID.indexOf("."));
						logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
						CsetID   = instanceID.substring(instanceID.indexOf(".")+1 , instanceID.length());
						logger.trace1("CsetID after parsing instanceID: "+CsetID);
						
						systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
				
						SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
						
						String cimomUserName = CimomContext.getContext().getUserName();
				        
				        EVABridge evaBridge = new EVABridge( salService , cimomUserName );
						// The set must exist on the normalized system; a missing set returns
						// FAILOVER_INVALID_PARAMETER before any failover is attempted.
						ConsistencySetProvider.StorageConsistencySetData existingCset = evaBridge.getConsistencySet(systemWWN, CsetID);
				        	
				        if( existingCset == null){	
				        	logger.errorMessage("Invalid ConsistencySet parameter, requested ConsistencySet does not exist" );
						    logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.DeleteConsistencySet function." );
						    return FAILOVER_INVALID_PARAMETER;
				        }
				        	
				    

				 logger.trace1("Received handle to EVABridge and calling failOver function on the evabridge handle..");
       
				 evaBridge.failOver( systemWWN , CsetID );
			
		} catch( Exception e ) {
	        	
	        logger.error( e );
	        logger.trace2("Exiting StorageRemoteReplicationServiceProvider.DeleteConsistencySet function....exception e" );
	        // Every exception, whether from parsing, the SalService or the bridge, becomes
	        // FAILOVER_FAILED.
	        return FAILOVER_FAILED;
	        
        }
		
		return FAILOVER_JOB_COMPLETED_WITH_NO_ERROR; 

    }



    /**
     * Deletes a consistency set named by its HPEVA_ConsistencySet instance and returns the
     * bridge's status code. A set that is not found returns
     * DELETE_CONSISTENCY_SET_INVALID_PARAMETER, and any exception returns
     * DELETE_CONSISTENCY_SET_FAILED.
     */
    public UnsignedInt32 DeleteConsistencySet( CxInstance self ,String hPKey, CxOutParameter job,
                                               CxInstance consistencySet)
        throws Exception
    {
    	
        logger.trace2("Entered into StorageRemoteReplicationServiceProvider.DeleteConsistencySet function.");
        String instanceID = null;
        String systemWWN = null;
        String CsetID = null;
        long lngStatusCode=0;
    
	    try{
		   	// A null consistencySet skips this class check but fails at the get below, which ends
		   	// in DELETE_CONSISTENCY_SET_FAILED.
		   	if(consistencySet!=null && !consistencySet.getCimClass().getName().equalsIgnoreCase("HPEVA_ConsistencySet")){
				  		logger.errorMessage("Invalid consistencySet parameter, must be an instance of HPEVA_ConsistencySet");
					    logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.DeleteConsistencySet function." );
					    return DELETE_CONSISTENCY_SET_INVALID_PARAMETER;                       
			       }

	        	instanceID = (String)consistencySet.get("InstanceID");
	        	logger.trace1("instanceID after parsing ConsistencySet parameter: "+instanceID);

	        	//parse the instanceID to get storageSystem instanceID and consistencySet instanceID
	        	systemWWN = instanceID.substring(0, instanceID.indexOf(".") );
			    logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
				// This is the same split as "indexOf + 1" elsewhere: "AAA.12" yields set ID "12".
				CsetID = instanceID.substring( 1 + instanceID.indexOf(".") , instanceID.length() );
				logger.trace1("CsetID after parsing instanceID: "+CsetID);
				systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
				
				SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				
				
				String cimomUserName = CimomContext.getContext().getUserName();
		        
		        EVABridge evaBridge = new EVABridge( salService , cimomUserName );
				ConsistencySetProvider.StorageConsistencySetData existingCset = evaBridge.getConsistencySet(systemWWN, CsetID);
				        	
				        if( existingCset == null){	
				        	logger.errorMessage("Invalid ConsistencySet parameter, requested ConsistencySet does not exist" );
						    logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.DeleteConsistencySet function." );
						    return DELETE_CONSISTENCY_SET_INVALID_PARAMETER;
				        }

				logger.trace1("Received handle to EVABridge and calling StorageRemoteReplicationServiceProvider.DeleteConsistencySet function on the evabridge handle..");
				// The status is passed back unchanged as the method result, so zero from the
				// bridge means success to the caller.
				lngStatusCode = evaBridge.deleteConsistencySet( systemWWN , CsetID );
				
			   	}catch( Exception e ) {
	        	
	        logger.error( e );
	        logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.DeleteConsistencySet function." );
	        return DELETE_CONSISTENCY_SET_FAILED;
	        
	    	}
	    
	    logger.trace2("Exiting into StorageRemoteReplicationServiceProvider.DeleteConsistencySet function.");
	    return new UnsignedInt32( lngStatusCode);

    }


    
    /**
     * Adds a volume to a consistency set or removes one from it. Only
     * SystemElementNotFoundException is caught; any other exception, such as a null consistencySet
     * or storageExtent failing at get, propagates to the caller.
     */
    public UnsignedInt32 ModifyConsistencySet( CxInstance self , String hPKey ,CxOutParameter job ,
                                               CxInstance consistencySet ,CxInstance targetPool ,
                                               String targetExtentName , Boolean delete ,
                                               UnsignedInt16 operation , CxInstance storageExtent ) throws Exception
    {
    	
        logger.trace2("Entered into StorageRemoteReplicationServiceProvider.DeleteConsistencySet function.");
        
     	long statusCode=0;
     
     	try{
 		   	// A null operation throws here, and because it is not a SystemElementNotFoundException
 		   	// it leaves the method as an exception.
 		   	int intOperation = operation.intValue();

 		   if( intOperation != MEMBER_ADD && intOperation != MEMBER_DELETE ){
 		   					logger.errorMessage("Invalid operation parameter."+intOperation);
 		   					            logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
 		   					            return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;    
 		   			           
 		   	}

	        if ( consistencySet!=null && !consistencySet.getCimClass().getName().equalsIgnoreCase("HPEVA_ConsistencySet")){
	    			        	logger.errorMessage("Invalid consistencySet parameter, must be an instance of HPEVA_ConsistencySet");
	    				        logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
	    				        return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;                       
	    			       }

	        if ( storageExtent!=null && !storageExtent.getCimClass().getName().equalsIgnoreCase("HPEVA_StorageVolume")){
	    			        	logger.errorMessage("Invalid storage extent parameter, must be an instance of HPEVA_StorageVolume");
	    				        logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
	    				        return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;                       
	    			       }
	       
			       
	    
			//selection based on the value of delete parameter.
			String detatchOrDelete=null;
			// The String flag, rather than the Boolean, is what removeVdiskFromConsistencySet
			// receives; a null or false delete means "detach".
			if( delete !=null && delete == true)
				detatchOrDelete="delete";
			else
				detatchOrDelete="detach";
			

			if(  targetExtentName == null){
				// A default target name is generated even for MEMBER_DELETE, where it is never
				// used.
				targetExtentName = makeElementName("VD");
			}

			// A pool is optional at this point, but MEMBER_ADD later rejects a call without one.
			boolean isPoolSpecified = false;

			if( targetPool!=null ){
			if( !targetPool.getCimClass().getName().equalsIgnoreCase("HPEVA_StoragePool")){
 	        	logger.errorMessage("Invalid targetPool parameter, must be an instance of HPEVA_StoragePool");
 		        logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
 		        return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
 			
			}
			isPoolSpecified = true;
			}
			
			//parse the instanceID to get storageSystem instanceID and consistencySet instanceID
			String instanceID   = (String)consistencySet.get("InstanceID");
			logger.trace1("instanceID after parsing ConsistencySet parameter: "+instanceID); 	   	  
			String systemWWN   = instanceID.substring(0,instanceID.indexOf("."));
			logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
			String CsetID   = instanceID.substring(instanceID.indexOf(".")+1 , instanceID.length());
			logger.trace1("CsetID after parsing instanceID: "+CsetID);
			
			String deviceID   = (String)storageExtent.get("DeviceID");
			logger.trace1("deviceID after parsing StorageVolume: "+deviceID);
			
			String poolName = null;
			String poolsystemWWN = null;

			//parse the pool instanceID to get the target pool name and target system wwn.
			if( isPoolSpecified ) {
				String	poolInstanceID   = (String)targetPool.get("InstanceID");
				logger.trace1("poolInstanceID after parsing ConsistencySet parameter: "+poolInstanceID); 	 
				// The pool InstanceID is split the same way as the set's: the text after the first
				// dot is the pool name and the text before it is the pool's system.
				poolName = poolInstanceID.substring(poolInstanceID.indexOf(".")+1,poolInstanceID.length());
				logger.trace1("poolName after parsing instanceID: "+poolName);
				// The pool's system WWN is normalized on its own and passed separately, so the
				// target pool may belong to a different system than the source set.
				poolsystemWWN = EVABridge.normalizeSystemWWN( poolInstanceID.substring(0,poolInstanceID.indexOf(".")) );
				logger.trace1("poolsystemWWN after parsing instanceID: "+poolsystemWWN);
			}
	 		
			systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
			
			
			
			
			SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			
			
			String cimomUserName = CimomContext.getContext().getUserName();
	        
	        EVABridge evaBridge = new EVABridge( salService , cimomUserName );
			ConsistencySetProvider.StorageConsistencySetData existingCset = evaBridge.getConsistencySet(systemWWN, CsetID);
       
	        if( existingCset == null){	
	        	logger.errorMessage("Invalid ConsistencySet parameter, requested ConsistencySet does not exist" );
			    logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
			    return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
	        }
			
	        // The volume is looked up on the source system by its DeviceID; if it is not found
	        // there, the method returns an invalid parameter.
	        StorageVolumeProvider.StorageVolumeData existingVolume = evaBridge.getStorageVolume(systemWWN, deviceID );
	        
	        if( existingVolume == null){	
	        	logger.errorMessage("Invalid Volume parameter, requested Volume does not exist" );
			    logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
			    return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
	        }
	        

		    logger.trace1("Received handle to EVABridge and calling StorageRemoteReplicationServiceProvider.ModifyConsistencySet function on the evabridge handle..");
			
		    // The missing-pool check runs only after both bridge lookups, so an add without a pool
		    // still costs two array queries before it is rejected.
		    if( intOperation == MEMBER_ADD){
				if( isPoolSpecified) {
					statusCode = evaBridge.addVdiskToConsistencySet( systemWWN , deviceID , CsetID ,targetExtentName ,poolName, poolsystemWWN );
				} else {
					logger.errorMessage("Invalid targetPool parameter, a target pool is required to add a member");
					logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
					return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
				}
			} else if( intOperation == MEMBER_DELETE ) {
				statusCode = evaBridge.removeVdiskFromConsistencySet( systemWWN , deviceID , CsetID ,detatchOrDelete	);
			} 
			
		}catch(SystemElementNotFoundException e){
	        // Maps a lookup failure inside the bridge to an invalid parameter instead of letting
	        // it propagate.
	        logger.error( e );
	        logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
	        return MethodModifyConsistencySet.MODIFY_CONSISTENCY_SET_INVALID_PARAMETER;
		}
     	logger.trace2("Exiting  StorageRemoteReplicationServiceProvider.ModifyConsistencySet function." );
     	return new UnsignedInt32(statusCode);

    }
    
    /**
     * Each entry of consistencySets is a CIM object path string; all entries are validated, but
     * only the first set is failed over. Invalid paths and WWN mismatches propagate as exceptions
     * rather than return codes.
     */
    public UnsignedInt32 FastFailOver( CxInstance self , String hPKey,
                                       Object[] consistencySets , CxOutParameter statusCodes )
        throws Exception
    {
    	
    	logger.trace2("Entering  StorageRemoteReplicationServiceProvider.FastFailOver function.");
    	
    	//parse the consistencySets object paths into system WWN and consistencySet ID pairs
    	//and check that they belong to the storage system of this service
    	String systemWWN = (String)self.get("SystemName");
    	logger.trace1("systemWWN after parsing CxInstance parameter: "+systemWWN);
    	// Row i holds {wwn, setId} parsed from entry i. An empty input array produces no row 0, so
    	// the fastfailover call below throws ArrayIndexOutOfBoundsException, which is not caught
    	// here.
    	String[][] drmEntity = new String[consistencySets.length][2];
	    for(int i=0; i<consistencySets.length; i++){
	    	String strConsistencySet = (String) consistencySets[i];
	    	CIMObjectPath objectPath = null;
		    try{
	       	  objectPath = new CIMObjectPath(strConsistencySet);
			}catch(Exception e){
		   		// A malformed object path is logged and rethrown, so the caller receives the parse
		   		// exception itself.
		   		e.printStackTrace();
		   			throw e;
					}
			// The class is checked on the path before its InstanceID key is read, so a path of
			// another class never reaches key extraction.
			if( !objectPath.getObjectName().equalsIgnoreCase("HPEVA_ConsistencySet")){
				 logger.errorMessage("Invalid consistencySet parameter, must be an instance of HPEVA_ConsistencySet");
				 logger.trace2(" Exiting StorageRemoteReplicationServiceProvider.fastfailover function." );
				 return MethodFastFailOver.FAST_FAIL_OVER_INVALID_PARAMETER;                       
			}

			String consSetName = (String)(objectPath.getKey("InstanceID").getValue().getValue());
			logger.trace1("consSetName after parsing consistencySets parameter: "+consSetName);
			String CONCAT = ".";
			// The split is on the first dot, as in the other methods; with no dot, index is -1 and
			// substring throws.
			int index = consSetName.indexOf(CONCAT);
			drmEntity[i][0] = consSetName.substring(0,index);
			logger.trace1("drmEntity[i][0] after parsing consistencySets parameter: "+drmEntity[i][0]);
			drmEntity[i][1] = consSetName.substring(index+1);                
			logger.trace1("drmEntity[i][1] after parsing consistencySets parameter: "+drmEntity[i][1]);
		    
			// Compares the raw prefix to SystemName before either is normalized, trimming both and
			// ignoring case, so " abc " matches "ABC".
			if( ! (drmEntity [i][0].trim()  ).equalsIgnoreCase( systemWWN.trim()  ) ) {
				logger.errorMessage("drmEntity [i][0].trim():" + drmEntity [i][0].trim() );
				logger.errorMessage("strSystemWWN:" + systemWWN );
				throw new IllegalArgumentException( "Storage System and Service donot match." );
			}
		   		

	    }
	   

	    // Unlike the other methods, this opens the SalService without a system WWN.
	    SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
	    
	    String cimomUserName = CimomContext.getContext().getUserName();
        EVABridge evaBridge = new EVABridge(salService, cimomUserName);

	    //fail over the first consistencySet and map the returned status code to an SMI-S code
	    int statusCode = -1;
	    UnsignedInt32 retValue = FAST_FAIL_OVER_JOB_COMPLETED_WITH_NO_ERROR;
	    try{
	        String strfailoverCVStatusCode = evaBridge.fastfailover( EVABridge.normalizeSystemWWN( drmEntity[0][0] ) , drmEntity[0][1] );
	        logger.trace1("Fast FailOver: strfailoverCVStatusCode"+strfailoverCVStatusCode);
	        // Example: array code "22" maps to "32774", which sets statusCode 32774 and returns
	        // FAST_FAIL_OVER_FAILED; "0" gives 0 and success; an unlisted code gives
	        // OTHER_FAILOVER_ERROR, 32768.
	        String strSMISErrorCode = (String)fastFailOverTable.get(strfailoverCVStatusCode);
	        logger.trace1("Fast FailOver: strfailoverCVStatusCode"+strfailoverCVStatusCode);
		    if(strSMISErrorCode != null && strSMISErrorCode.length() != 0)
		        statusCode = Integer.parseInt(strSMISErrorCode);
	        else
		        statusCode = OTHER_FAILOVER_ERROR;
	        if(statusCode != 0)
	            retValue = FAST_FAIL_OVER_FAILED;
	        } catch (SalServerException ex) {
	    		logger.error(ex);
	    		retValue = FAST_FAIL_OVER_FAILED;
	    	}catch(SystemElementNotFoundException se){
	        	logger.error(se);
	    		retValue = FAST_FAIL_OVER_INVALID_PARAMETER;
	    	}
	    	// The out parameter is a one-element array holding the mapped SMI-S code of the single
	    	// set that was failed over.
	    	if(statusCode != -1)
	        	statusCodes.setValue (  new UnsignedInt32[]{ new UnsignedInt32(statusCode)});
	    	
	    	logger.trace2("Exiting  StorageRemoteReplicationServiceProvider.FastFailOver function.");
	    return retValue;

    }
    

    /**
     * Creates a consistency set on self's system from parallel arrays of volume paths, pool paths
     * and optional remote names. Parse errors throw to the caller, while bridge errors map to
     * INVALID_PARAMETER when the element is not found and to FAILED otherwise.
     */
    public UnsignedInt32 CreateConsistencySet( CxInstance self , String hPKey,
                                               CxOutParameter job, CxOutParameter consistencySet,
                                               String elementName, Object[] inStorageExtentNames,
                                               Object[] inTargetPools, Object[] inStorageExtents,
                                               String drmlogsize, String targetredundancy,
                                               String drmlogdiskgroupid, String linkdownautosuspend,
                                               String preferredport )  throws Exception {

		// inStorageExtentNames may be null, but these three are required; the result is returned
		// before anything else is touched.
		if (inStorageExtents==null||inTargetPools==null||elementName==null){
			logger.debug("One of the key parameters,inStorageExtents, inTargetPools or elementName is null");
			return CREATE_CONSISTENCY_SET_INVALID_PARAMETER;
		}
	   	String systemWWN   = (String)self.get("SystemName");
	   	// SystemName holds the WWN that makeInstance stored there, which is normalized before
	   	// being used for the SalService.
	   	systemWWN = EVABridge.normalizeSystemWWN( systemWWN );
	   	String strStorVolDeviceIds[] = new String[inStorageExtents.length];
	   	String strStorPoolInstanceIds[] = new String[inTargetPools.length];
	    String strStorRemoteVolNames[];
	    
	    boolean boollinkdownautosuspend=false;
	    // Only a case-insensitive "true" enables the flag; null or any other text leaves it off.
	    if(linkdownautosuspend!=null&&linkdownautosuspend.equalsIgnoreCase("true")){
	    	boollinkdownautosuspend=true;
	    }
	    
			// Both arrays are indexed by the same i, so inTargetPools must be at least as long as
			// inStorageExtents, or an ArrayIndexOutOfBoundsException leaves the method. A null
			// entry in either array leaves a null slot in the matching ID array.
			for(int i = 0; i < inStorageExtents.length; i++) {
				if (inStorageExtents[i]!=null){
					String strVolume = (String) inStorageExtents[i];
						// 	parse the volume object path to get its DeviceID key
						CIMObjectPath objectPath = null;
						try {
							objectPath =  new CIMObjectPath(strVolume);
						} catch(Exception e) {
							e.printStackTrace();
							throw e;
						}

						// A DeviceID key whose value is null is rejected with
						// IllegalArgumentException, which propagates because this loop is outside
						// any catch.
						strStorVolDeviceIds[i] = (String)(objectPath.getKey("DeviceID").getValue().getValue());
						if (strStorVolDeviceIds[i] == null ){
							logger.debug("Failed to get the value of storage volume");
							throw new IllegalArgumentException("Device ID (Key) missing for storage volume ");
						}
					}
					if (inTargetPools!= null){
						if(inTargetPools[i]!=null){
							String strPool = (String)inTargetPools[i];

							// 	parse the pool object path to get its InstanceID key
							CIMObjectPath objectPath = null;
							try {

								objectPath =  new CIMObjectPath(strPool);
							} catch(Exception e) {
								e.printStackTrace();
								throw e;
							}


							// The full pool InstanceID, including its "<wwn>." prefix, is kept;
							// unlike ModifyConsistencySet, this method does not split it.
							strStorPoolInstanceIds[i] = (String)(objectPath.getKey("InstanceID").getValue().getValue());
							if (strStorPoolInstanceIds[i] == null ){
								logger.debug("Failed to get the value of storage pool");
								throw new IllegalArgumentException("Instance ID (Key) missing for storage pool ");
							}
						}
					}

				}

				 // One name per volume: a supplied name is used with toString, and a missing one
				 // defaults to makeElementName("VD" + i), so volume 3 gets the prefix "VD3".
				 strStorRemoteVolNames = new String[inStorageExtents.length];
				if( inStorageExtentNames!= null){
					for( int i=0; i<inStorageExtents.length; i++ )
						if( inStorageExtentNames==null ||inStorageExtentNames[i] ==null)
							strStorRemoteVolNames[i] = makeElementName("VD"+ i );
						else
							strStorRemoteVolNames[i] = inStorageExtentNames[i].toString();				
				
				} else {

					for( int i=0; i<inStorageExtents.length; i++ )
						strStorRemoteVolNames[i] = makeElementName("VD"+ i);				
				}
		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

	
		String cimomUserName = CimomContext.getContext().getUserName();
        EVABridge evaBridge = new EVABridge(salService, cimomUserName);
        try{
        	// The success code is returned only when this call completes; any exception it throws
        	// maps to one of the two codes below.
        	evaBridge.createConsistencySet(systemWWN, elementName, strStorVolDeviceIds, strStorPoolInstanceIds, strStorRemoteVolNames, targetredundancy, drmlogdiskgroupid, drmlogsize, boollinkdownautosuspend);
        } catch(SystemElementNotFoundException e){
        		logger.error(e);
        		return CREATE_CONSISTENCY_SET_INVALID_PARAMETER;
        	} catch (Exception e) {
        	logger.debug("createConsistencySet failed.");
        	return CREATE_CONSISTENCY_SET_FAILED;
        	}
		return CREATE_CONSISTENCY_SET_JOB_COMPLETED_WITH_NO_ERROR;
    }

/**
 * Builds a name of the form prefix.Date-day-month-year.hour-minute-secondmillisecond
 * from the current time, cut to at most 32 characters.
 */
    public static synchronized String makeElementName( String prefix ){

    	// If building the calendar-based name throws, the catch falls back to prefix plus epoch
    	// milliseconds, capped the same way.
    	try{

		Calendar calendar = Calendar. getInstance();
		String strYear = new Integer( calendar.get( Calendar.YEAR )).toString();
		String strDay = new Integer(calendar.get( Calendar.DAY_OF_MONTH )).toString();
		// Calendar.MONTH counts from 0, hence the +1; no field is zero-padded, so field widths
		// vary.
		String strMonth = new Integer(calendar.get( Calendar.MONTH )+1).toString();

		String strHour = new Integer(calendar.get( Calendar.HOUR_OF_DAY )).toString();
		String strMinute = new Integer(calendar.get(Calendar.MINUTE )).toString();
		String strSecond = new Integer(calendar.get(Calendar.SECOND )).toString();
		// The millisecond value is appended directly after the seconds with no separator: hour 9,
		// minute 7, second 3 and 45 ms give "9-7-345".
		String strMilliSecond = new Integer(calendar.get(Calendar.MILLISECOND )).toString();

		String StrDate = "Date".concat("-").concat(strDay).concat("-").concat(strMonth).concat("-").concat(strYear).concat(".");
		String strTime=  strHour.concat("-").concat(strMinute).concat("-").concat(strSecond).concat(strMilliSecond);


		// With prefix "VD" the longest result is 3 + 18 + 11 = 32 characters, so it is never cut.
		// "VD10" adds two characters, so up to two trailing millisecond digits can be truncated.
		String strPrefixedDateTime= prefix + "." + StrDate + strTime;
		// The method is static synchronized, which serializes callers; two calls with the same
		// prefix in the same millisecond still return equal names.
		if (strPrefixedDateTime.length() > 32){
			strPrefixedDateTime = strPrefixedDateTime.substring(0,32);
		}
		return strPrefixedDateTime;
		}catch(Exception e) {
			logger.errorMessage("Exception: " + e.toString());
			logger.errorMessage("Exception: In the method makeElementName");
			long longCurrentMilliSeconds = System.currentTimeMillis();
			// The fallback name has the form prefix + "." + epoch milliseconds, cut to 32
			// characters like the normal path.
			String strTimeStamp = prefix.concat(".").concat(new Long(longCurrentMilliSeconds).toString());
			if(strTimeStamp.length()>32){
				strTimeStamp = strTimeStamp.substring(0,32);
			}
			return strTimeStamp;
		}
	}


    public UnsignedInt32 StartService( CxInstance self )
        throws Exception
    { return null; }

    public UnsignedInt32 StopService( CxInstance self )
        throws Exception
    { return null; }

    public UnsignedInt32 RequestStateChange( CxInstance self , UnsignedInt16 requestedState,
                                             CxOutParameter job , String timeoutPeriod )
        throws Exception
    { return null; }
}
