package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HSVProductPhysicalComponent;
import com.hp.nss.sal.SalService;

/**
 * This is the provider for the HSVProductPhysicalComponent association. Each emitted instance
 * pairs one HSVStorageProduct reference with one StorageControllerChassis reference.
 */
public class HSVProductPhysicalComponentProvider implements Provider, HSVProductPhysicalComponent {

    private HSVProductPhysicalComponentProperties props;
    private HSVStorageProductProperties groupComponentProps;
    private StorageControllerChassisProperties partComponentProps;

    private static AppIQLogger logger = AppIQLogger.getLogger( ChassisInRackProvider.class.getName() );
    
    /**
     * The two referenced classes come from the declared types of the groupComponent and
     * partComponent references.
     */
    public HSVProductPhysicalComponentProvider(CxClass cc) {
    	props = HSVProductPhysicalComponentProperties.getProperties(cc);
		groupComponentProps = HSVStorageProductProperties.getProperties(
				props.groupComponent.getType().getReferenceClass());
		partComponentProps = StorageControllerChassisProperties.getProperties(
    			props.partComponent.getType().getReferenceClass());
    }

    /**
     * This casts whatever provider is registered on the class. A class served by another provider
     * type makes this throw ClassCastException.
     */
    public static HSVProductPhysicalComponentProvider forClass(CxClass cc) {
        return (HSVProductPhysicalComponentProvider)cc.getProvider();
    }

    /**
     * Exactly one branch runs. A product restriction takes precedence over a chassis restriction
     * when both are given. Every failure path logs and returns normally, so the client gets an
     * empty or partial result rather than an exception.
     */
    public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r ) throws Exception {
        logger.trace2("Entered into HSVProductPhysicalComponentProvider.enumerateDirectInstances function.");

    	/* HSVProductPhysicalComponent is an association between HSVStorageProduct and StorageControllerChassis.
    	 * We shall process three kinds of request coming from the client:
    	 * case 1: A local identifier for HSVStorageProduct is provided, filtering of StorageControllerChassis
    	 * is asked for.
    	 * case 2: A local identifier for StorageControllerChassis is provided, filtering of HSVStorageProduct
    	 * is asked for.
    	 * case 3: When no local identifier is provided all the existing associations for HSVStorageProduct
    	 * and StorageControllerChassis are asked for.
    	 */
    	
    	if( cond.hasRestriction( props.groupComponent ) )
    	{
    		/*
    		 * case 1: Here we are requested for all the StorageControllerChassis'
    		 * associated with a particular HSVStorageProduct.
    		 * Using the HSVStorageProduct's IdentifyingNumber we get its SystemWWN. 
    		 * Using SystemWWN we query all the controllers and test the 
    		 * associations for each and send it to the client.
    		 */
            logger.debug("Enetred into a props.groupComponent block ");
            CxInstance productInst = (CxInstance)cond.getRestriction( props.groupComponent );
            
            if (productInst != null) 
            {
                String systemWWN = (String)productInst.get("IdentifyingNumber");
                if( null == systemWWN )
                {
                    logger.errorMessage("System WWN is not found after parsing IDENTIFYING_NUMBER instance.");
                    logger.trace2("Exiting HSVProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }

                /* remove dashes from the system WWN */
                systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

				StorageControllerChassisProvider controllerChassisProvider = new StorageControllerChassisProvider(
				        props.partComponent.getType().getReferenceClass());

                // The normal service is selected for this WWN, and the controllers are then
                // queried by that same normalized WWN.
                SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN );
			    EVABridge evaBridge = new EVABridge( salService );

                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers;
                controllers = evaBridge.getControllers(systemWWN);
			    if( null == controllers )
			    {
			        logger.errorMessage("Failed to get controllers for the given WWN:" + systemWWN);
			        logger.trace2("Exiting HSVProductPhysicalComponentProvider.enumerateDirectInstances function.");
			        return;
			    }

				if (controllers != null) {

					// iterate on controller data and send as response
					logger.debug("Started iterating through StorageProcessorSystemData[].");
					// Controller records are reduced to one chassis each. A record is skipped when
					// its description, up to its last backslash, equals the next record's
					// description up to that record's last backslash. For example, "S\ctl-a"
					// followed by "S\ctl-b" share the prefix "S", so only the second one yields a
					// chassis. Only neighbours are compared, so this depends on the controllers of
					// one chassis coming back next to each other. The last record is never
					// skipped.
					for (int j = 0; j < controllers.length; j++) {
						/*
						 * Removing control-module string from the controller
						 * "description" string in order to identify the unique
						 * descriptions.
						 */

						if ((j + 1) < controllers.length) {
							// A description with no backslash, or with one only at index 0, is
							// never treated as a duplicate and always yields its own chassis.
							if (controllers[j].getDescription()
									.lastIndexOf("\\") > 0) {
								int charCount = controllers[j].getDescription()
										.lastIndexOf("\\");
								int charCount1 = controllers[j + 1]
										.getDescription().lastIndexOf("\\");
								if (controllers[j].getDescription().substring(0,
										charCount).equals(
										controllers[j + 1].getDescription()
												.substring(0, charCount1)))
									continue;
							}
						}

		                CxInstance controllerChassisInst = controllerChassisProvider.makeInstance( controllers[j] );
		                if( null != controllerChassisInst )
		                {
				            r.test( makeInstance(productInst, controllerChassisInst) );
		                }
		            }
		            logger.debug("Completed iterating through StorageProcessorSystemData[].");
                }
            }
    	}
    	else if( cond.hasRestriction( props.partComponent ) )
    	{
    		/*
    		 * case 2: Here we are requested for the HSVStorageProduct
    		 * associated with a particular StorageControllerChassis.
    		 * We take the system WWN from the StorageControllerChassis' UID (TAG)
    		 * and look up the discovered storage system to build the
    		 * corresponding HSVStorageProduct.
    		 * The resulting HSVProductPhysicalComponent is then tested.
    		 */
            logger.debug("Enetred into a props.partComponent block ");
            CxInstance ctrlChassisInst = (CxInstance)cond.getRestriction( props.partComponent );
            
            
            if (ctrlChassisInst != null) 
            {
		        /* Get required info from the StorageControllerChassis */
		        String tag = (String)ctrlChassisInst.get( "Tag" );
                if( null == tag )
                {
                    logger.errorMessage("ControllerChassis is not found after parsing tag instance.");
                    logger.trace2("Exiting HSVProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }


                // This expects the tag to hold the system WWN before its first '.'. For example,
                // tag "X.Y" yields "X" before normalizing. A tag with no '.' makes indexOf return
                // -1 and substring throw.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring( 0, tag.indexOf(".") ));
                if( null == systemWWN )
                {
                    logger.errorMessage("System WWN is not found after parsing Tag instance.");
                    logger.trace2("Exiting HSVProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }

		        HSVStorageProductProvider productProvider = new HSVStorageProductProvider(
		                props.groupComponent.getType().getReferenceClass());

                // The discovery service is used here because the product is rebuilt from the
                // discovered storage system for this WWN.
                SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN );
			    EVABridge evaBridge = new EVABridge( salService );

                StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getDiscoveredStorageSystem(systemWWN);
                if( null == storageSystem )
                {
                    logger.errorMessage("Failed to get Storage System for the given WWN:" + systemWWN);
                    logger.trace2("Exiting HSVProductPhysicalComponentProvider.enumerateDirectInstances function.");
                    return;
                }
        			    			
			    CxInstance productInst = productProvider.makeInstance(storageSystem);
			    if ( productInst != null ) {
			        // At most one association is tested here: the restricted chassis with the
			        // single product rebuilt for its WWN.
			        r.test( makeInstance(productInst, ctrlChassisInst) );
			    }

            }

        }
    	else
    	{
    		/*
    		 * case 3: If no class argument is passed in the query, all the
    		 * existing HSVProductPhysicalComponent's are requested.
    		 * First we query all the existing controllers and
		     * all the existing storage systems.
    		 * For each StorageControllerChassis we iterate through the
    		 * HSVStorageProducts and build an HSVProductPhysicalComponent
    		 * for each one whose identifying number prefixes the chassis tag.
    		 */
            SalService salService = EVAConnection.getSalService();
            
            // Without a service, nothing is enumerated and the method returns without error.
            if (salService == null)
            {
                logger.trace2("Exiting the HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }

            EVABridge evaBridge = new EVABridge( salService );

		    HSVStorageProductProvider productProvider = new HSVStorageProductProvider(
		            props.groupComponent.getType().getReferenceClass());
		            
		    StorageControllerChassisProvider ctrlChassisProvider = new StorageControllerChassisProvider(
		            props.partComponent.getType().getReferenceClass());

		     /* Get all StorageControllers available */
            StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers();
		    if( null == controllers )
		    {
		        logger.errorMessage("Failed to get controllers");
		        logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
		        return;
		    }
		    
		    /* Get all StorageSystems available */
		    StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
		    if( null == storageSystems )
		    {
		        logger.errorMessage("Failed to get storageSystems for the given name.");
		        logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
		        return;
		    }

		    /*
		     * Construct HSVProductPhysicalComponent. These instances
		     * will have a reference to HSVStorageProduct and StorageControllerChassis.
		     * Before constructing a reference to HSVStorageProduct, the corresponding
		     * HSVStorageProduct is found out by matching the chassis tag against
		     * the product's identifying number.
		     */
		    for (int i = 0; i < controllers.length; i++) 
		    {
		        // This is the same de-duplication as case 1, but it applies only between
		        // neighbours that also report the same system WWN, since this list spans every
		        // system. Two chassis descriptions with equal prefixes on different systems are
		        // both kept.
		        if ((i + 1) < controllers.length && controllers[i].getSystemWWN().equals(controllers[i + 1].getSystemWWN())) {
					if (controllers[i].getDescription().lastIndexOf("\\") > 0) {
						int charCount = controllers[i].getDescription()
								.lastIndexOf("\\");
						int charCount1 = controllers[i + 1].getDescription()
								.lastIndexOf("\\");
						if (controllers[i].getDescription().substring(0,
								charCount).equals(
								controllers[i + 1].getDescription().substring(
										0, charCount1)))
							continue;
					}
				}
				CxInstance ctrlChassisInst = ctrlChassisProvider
						.makeInstance(controllers[i]);

				for (int j = 0; j < storageSystems.length; j++) {
					// A product instance is rebuilt for every controller and system pair, so the
					// work grows with the number of controllers times the number of systems.
					CxInstance productInst = productProvider
							.makeInstance(storageSystems[j]);
					
					// A chassis is paired with every storage system whose product identifying
					// number is a prefix of the chassis tag. It can therefore be associated with
					// more than one product, or with none.
					if (((String)ctrlChassisInst.get("tag")).startsWith((String)productInst.get("identifyingNumber")) ) {
						r.test( makeInstance(productInst, ctrlChassisInst) );
			        }
		        }
			}
        }
        
        logger.trace2("Exiting the HSVStorageProductProvider.enumerateDirectInstances function.");
    }

    protected CxInstance makeInstance( CxInstance productInst, CxInstance ctrlChassisInst )
    {
        logger.trace2("Entered into HSVStorageProductProvider.makeInstance function.");

        // Every property except the two references keeps the class default value.
        Object[] values = props.cc.getDefaultValues();
        
        props.groupComponent.set( values, productInst );
        props.partComponent.set( values, ctrlChassisInst );
        
        logger.trace2("Exiting HSVStorageProductProvider.makeInstance function.");
        return new CxInstance( props.cc, values );
    }

}
