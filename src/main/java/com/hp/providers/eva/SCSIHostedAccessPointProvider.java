/*
 * Builds association instances that link a storage processor system instance (the antecedent) to
 * each SCSI protocol endpoint it hosts (the dependent). A query restricted to a storage processor
 * system reads its Name, splits it into a system WWN and a controller number, and asks an
 * EVABridge for that controller's endpoints. A query restricted to an endpoint reads its
 * SystemName and fetches the one matching controller. An unrestricted query walks every controller
 * and each of its endpoints. Endpoint and controller instances come from the makeInstance methods
 * of SCSIProtocolEndPointProvider and StorageProcessorSystemProvider, and makeInstance here joins
 * each pair into one association handed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.SCSIHostedAccessPoint;
import com.hp.nss.sal.SalService;

/**
 * Holds the property table of the association class, plus the tables of the two classes its
 * references point to.
 */
public class SCSIHostedAccessPointProvider implements Provider, SCSIHostedAccessPoint {
       private SCSIHostedAccessPointProperties props;
       private StorageProcessorSystemProperties antecedentProps;
       /**
        * Resolved through the same per-class cache that SCSIProtocolEndPointProvider uses, so both
        * get one shared table for a given reference class.
        */
       private SCSIProtocolEndPointProperties dependentProps;
       

	   private static AppIQLogger logger = AppIQLogger.getLogger(SCSIHostedAccessPointProvider.class.getName());
       
       /**
        * props must be resolved first, because the two reference classes are read from the types
        * of its antecedent and dependent properties.
        */
       public SCSIHostedAccessPointProvider(CxClass cc) {
       		props = SCSIHostedAccessPointProperties.getProperties(cc);
            antecedentProps = StorageProcessorSystemProperties.getProperties( props.antecedent.getType().getReferenceClass() );
            dependentProps = SCSIProtocolEndPointProperties.getProperties( props.dependent.getType().getReferenceClass() );
       }
       
       /**
        * Returns the provider the framework registered on cc; the cast throws ClassCastException
        * if that provider is of another type.
        */
       public static SCSIHostedAccessPointProvider forClass( CxClass cc ) {
               return (SCSIHostedAccessPointProvider)cc.getProvider();
       }



       public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r )
           throws Exception
       {
            // Exactly one of three branches runs: an antecedent restriction wins over a dependent
            // one, and with neither, every controller is enumerated. Each early return on missing
            // data emits nothing and skips the exit trace at the end of the method.
            logger.trace2("Entered into SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
            CxInstance spsInst = null;
            CxInstance scsiInst = null;
            String systemWWN = null;
            String contollerNumber = null;
            
            
            if (cond.hasRestriction(props.antecedent)){
            	logger.debug("Enetred into a props.antecedent block ");
                // The restriction value is the caller's storage processor system instance; if it
                // is null, nothing is emitted.
                spsInst = (CxInstance) cond.getRestriction(props.antecedent);
                if(spsInst==null){
                	logger.errorMessage("SCSIProtocolEndPoint Instance is not found after parsing antecedent instance.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
                String name = EVABridge.normalizeSystemWWN((String) spsInst.get("Name"));
                if(name == null){
                	logger.errorMessage("StorageProcessorSystem WWN is not found after parsing name instance in SCSIHostedAccessPointProvider.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
	            logger.trace1("StorageProcessorSystem name after parsing nameInstance instance in SCSIHostedAccessPointProvider:"+name);
            	
            	// split takes a regex, so the dot is escaped. For example, "A.B" yields system WWN
            	// "A" (normalized again below) and controller number "B". A name with no dot, or
            	// with more than one dot, fails the length check and the method returns without
            	// results.
            	String[] arr = name.split("\\.");
                if(arr == null || arr.length!=2){
                	logger.errorMessage("StorageProcessorSystem WWN is not found after parsing name instance in SCSIHostedAccessPointProvider.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }                            
                systemWWN = EVABridge.normalizeSystemWWN(arr[0]);
                contollerNumber = arr[1];
                
                // Built directly from the dependent reference class rather than looked up with
                // forClass; it is used only to turn endpoint data into instances.
                SCSIProtocolEndPointProvider scsciProvider = new SCSIProtocolEndPointProvider(props.dependent.getType().getReferenceClass());
            	SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
	           	EVABridge evaBridge = new EVABridge(salService);
	            if (evaBridge == null) {
	            	logger.errorMessage("Failed to fectch an handle to EVABridge.");
	                logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
	            	return;
            	}
                // Both the WWN and the controller number are passed, so only the endpoints of that
                // one controller are requested.
                SCSIProtocolEndPointProvider.SCSIProtocolEndPointData sp[] = evaBridge.getSCSIProtocolEndPoints(systemWWN, contollerNumber);
                if(sp == null){
                	logger.errorMessage("Failed to get SCSIProtocolEndPoint for the given systemWWN.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
                // Each endpoint is paired with the caller's own restricting instance rather than a
                // rebuilt one. Endpoints whose instance comes back null are skipped.
                for(int i=0;i<sp.length;i++){
                	scsiInst = scsciProvider.makeInstance(sp[i]);
                	if(scsiInst!=null)
                        r.test(makeInstance(spsInst, scsiInst));
                }

	            logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");

            }
            else if (cond.hasRestriction(props.dependent)){
            	logger.debug("Enetred into a props.dependent block ");
                // The restriction is an endpoint instance. Its SystemName is set by
                // SCSIProtocolEndPointProvider.makeInstance from the data's sysName and carries
                // the system WWN and the controller serial.
                scsiInst = (CxInstance) cond.getRestriction(props.dependent);
                if(scsiInst==null){
                	logger.errorMessage("SCSIProtocolEndPoint Instance is not found after parsing dependent instance.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
                String sysName = EVABridge.normalizeSystemWWN((String) scsiInst.get("SystemName"));
                if(sysName == null){
                	logger.errorMessage("SCSIProtocolEndPoint sysName is not found after parsing SYSTEM_NAME instance in SCSIHostedAccessPointProvider.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
	            logger.trace1("SCSIProtocolEndPoint sysName after parsing SYSTEM_NAME instance in SCSIHostedAccessPointProvider:"+sysName);
	                
                // Same two-part rule as the antecedent branch: exactly one dot, separating the
                // system WWN from the controller serial number.
                String arr[] = sysName.split("\\.");
                if(arr == null || arr.length!=2){
                	logger.errorMessage("SCSIProtocolEndPoint sysName is not found after parsing SYSTEM_NAME instance in SCSIHostedAccessPointProvider.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
                systemWWN = EVABridge.normalizeSystemWWN(arr[0]);
                String contSno = arr[1];
                

                StorageProcessorSystemProvider ssProvider = new StorageProcessorSystemProvider(props.antecedent.getType().getReferenceClass());
	            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
	           	EVABridge evaBridge = new EVABridge(salService);
	            if (evaBridge == null) {
	            	logger.errorMessage("Failed to fectch an handle to EVABridge.");
	                logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
	            	return;
            	}
	            // This branch emits at most one association, pairing the fetched controller with
	            // the caller's endpoint instance.
	            StorageProcessorSystemProvider.StorageProcessorSystemData ss = evaBridge.getController(systemWWN, contSno);
                if(ss == null){
                	logger.errorMessage("Failed to get StorageProcessorSystem for the given systemWWN.");
                    logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
                	return;
                }
            	spsInst = ssProvider.makeInstance(ss);
            	if(spsInst!=null)
                    r.test(makeInstance(spsInst, scsiInst));
                logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");

            }
            else {
                logger.debug("Enetred into a block: no antecedent or dependent data provided.");
	            // With no restriction, the no-argument SAL service is used; if it is null, nothing
	            // is emitted and only the exit trace is logged.
	            SalService salService = EVAConnection.getSalService();
	           	if (salService!=null){
	            EVABridge evaBridge = new EVABridge(salService);
	            if (evaBridge == null) {
	            	logger.errorMessage("Failed to fectch an handle to EVABridge.");
	                logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
	            	return;
	            }
	            StorageProcessorSystemProvider ssProvider = new StorageProcessorSystemProvider(props.antecedent.getType().getReferenceClass());
	            
	            SCSIProtocolEndPointProvider scsiProvider = new SCSIProtocolEndPointProvider(props.dependent.getType().getReferenceClass());
	            // Controllers are fetched once. Then each controller's endpoints are fetched by
	            // that controller's normalized WWN and its serial number.
	            StorageProcessorSystemProvider.StorageProcessorSystemData[] storageProcessorSystems = evaBridge.getControllers();
	            if (storageProcessorSystems == null) {
	            	logger.errorMessage("Failed to get StorageProcessorSystemData[] from EVABridge in SCSIHostedAccessPointProvider.");
	                logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
	            	return;
	            }
	            logger.debug("Started iterating through StorageProcessorSystemData[].");
	 			
	            for (int i = 0; i < storageProcessorSystems.length; i++) {
	 	           logger.trace1("Preparing StorageProcessorSystemData CxInstance:" +i);
	 	           StorageProcessorSystemProvider.StorageProcessorSystemData ss = storageProcessorSystems[i];
	 	           SCSIProtocolEndPointProvider.SCSIProtocolEndPointData sp[] = evaBridge.getSCSIProtocolEndPoints(EVABridge.normalizeSystemWWN(ss.getSystemWWN()), ss.getSerialNumber());
	 	           for(int j=0;j<sp.length;j++){
		             scsiInst= scsiProvider.makeInstance(sp[j]);
		             // The controller instance is rebuilt from ss for every endpoint. A pair is
		             // emitted only when both instances are non-null.
		             spsInst = ssProvider.makeInstance(ss);
			               if( scsiInst != null && spsInst!=null){
			                  r.test( makeInstance( spsInst, scsiInst ) );
			               }
	                 }
	            }
	            logger.debug("Completed iterating through storageProcessorSystemsdata[].");

	           }
           }
       logger.trace2("Exiting SCSIHostedAccessPointProvider.enumerateDirectInstances function.");
	   }
	


       
       /**
        * Starts from the class's default property values and sets only the two references, so
        * every other property keeps its default.
        */
       protected CxInstance makeInstance( CxInstance spsInst, CxInstance scsiInst ) {
               logger.trace2("Enetred into SCSIHostedAccessPointProvider.makeInstance function.");
               Object[] values = props.cc.getDefaultValues();
               props.antecedent.set( values, spsInst );
               props.dependent.set( values, scsiInst );
               logger.trace2("Exiting SCSIHostedAccessPointProvider.makeInstance function.");
               return new CxInstance( props.cc, values );
               
       }

}
