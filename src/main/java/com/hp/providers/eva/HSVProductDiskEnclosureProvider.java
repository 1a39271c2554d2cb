package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HSVProductDiskEnclosure;
import com.hp.nss.sal.SalService;

/**
 * This is the provider for the HSVProductDiskEnclosure association. Each emitted instance pairs
 * one HSVStorageProduct reference with one StorageDiskEnclosure reference.
 */
public class HSVProductDiskEnclosureProvider implements Provider, HSVProductDiskEnclosure
{
    private HSVProductDiskEnclosureProperties props;
    private HSVStorageProductProperties groupComponentProps;
    private StorageDiskEnclosureProperties partComponentProps;

    private static AppIQLogger logger = AppIQLogger.getLogger(HSVProductDiskEnclosureProvider.class.getName());
    
    /**
     * The two referenced classes come from the declared types of the groupComponent and
     * partComponent references.
     */
    public HSVProductDiskEnclosureProvider(CxClass cc)
    {
        props = HSVProductDiskEnclosureProperties.getProperties(cc);
        groupComponentProps = HSVStorageProductProperties.getProperties(
                props.groupComponent.getType().getReferenceClass());
        partComponentProps = StorageDiskEnclosureProperties.getProperties(
                props.partComponent.getType().getReferenceClass());
    }

    /**
     * This casts whatever provider is registered on the class. A class served by another provider
     * type makes this throw ClassCastException.
     */
    public static HSVProductDiskEnclosureProvider forClass(CxClass cc)
    {
        return (HSVProductDiskEnclosureProvider)cc.getProvider();
    }

    /**
     * Exactly one branch runs. A product restriction takes precedence over an enclosure
     * restriction when both are given. Every failure path logs and returns normally, so the client
     * gets an empty or partial result rather than an exception.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
    	logger.trace2("Entered into HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");

    	/* HSVProductDiskEnclosure is an association between HSVStorageProduct and StorageDiskEnclosure.
    	 * We shall process three kinds of request coming from the client:
    	 * case 1: A local identifier for HSVStorageProduct is provided, filtering of StorageDiskEnclosure
    	 * is asked for.
    	 * case 2: A local identifier for StorageDiskEnclosure is provided, filtering of HSVStorageProduct
    	 * is asked for.
    	 * case 3: When no local identifier is provided all the existing associations for HSVStorageProduct
    	 * and StorageDiskEnclosure are asked for.
    	 */
    	
    	if( cond.hasRestriction( props.groupComponent ) ) 
    	{
    		/*
    		 * case 1: Here we are requested for all the StorageDiskEnclosure's
    		 * associated with a particular HSVStorageProduct.
    		 * Using the HSVStorageProduct's IdentifyingNumber we get its SystemWWN. 
    		 * Using SystemWWN we query all the StorageDiskEnclosure's and test the 
    		 * associations for each and send it to the client.
    		 */
            logger.debug("Entered into a props.groupComponent block ");


            CxInstance hsvProductInst = (CxInstance)cond.getRestriction( props.groupComponent );
            
            if (hsvProductInst != null) 
            {
            	/* Constructing response as associations */
				String systemName = (String)hsvProductInst.get("IdentifyingNumber");
		        
			    // A product without IdentifyingNumber yields no associations and no error.
			    if( null == systemName )
			    {
			        logger.errorMessage("System WWN is not found after parsing IDENTIFYING_NUMBER instance.");
			        logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
			        return;
			    }

                SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL );
			    EVABridge evaBridge = new EVABridge( salService );

                // The product's IdentifyingNumber is used as the system WWN. It is normalized
                // first so the lookup key has the same form as in the other branches.
                StorageDiskEnclosureProvider.StorageDiskEnclosureData[] shelfs = evaBridge.getStorageDiskEnclosures( EVABridge.normalizeSystemWWN(systemName) );
			    if( null == shelfs )
			    {
			        logger.errorMessage("Failed to get shelfs for the given System WWN: " + systemName);
			        logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
			        return;
			    }
			    
				StorageDiskEnclosureProvider diskEnclosureProvider = new StorageDiskEnclosureProvider(
				        props.partComponent.getType().getReferenceClass());

			    for (int j = 0; j < shelfs.length; j++) 
			    {
			    	// Enclosures for which no instance is built are skipped. The rest are each
			    	// paired with the same product instance the client supplied.
			    	CxInstance diskEnclosureInst = diskEnclosureProvider.makeInstance( shelfs[j] );
			    	if (diskEnclosureInst != null) {
			            r.test( makeInstance(hsvProductInst, diskEnclosureInst) );
			    	}
			    }
            }
    	}
    	else if( cond.hasRestriction( props.partComponent ) ) 
    	{
    		/*
    		 * case 2: Here we are requested for the HSVStorageProduct
    		 * associated with a particular StorageDiskEnclosure.
    		 * We take the system WWN from the StorageDiskEnclosure's UID (TAG)
    		 * and look up the discovered storage system to build the
    		 * corresponding HSVStorageProduct.
    		 * The resulting HSVProductDiskEnclosure is then tested.
    		 */
            logger.debug("Entered into a props.partComponent block ");
            
            CxInstance diskEnclosureInst = (CxInstance)cond.getRestriction( props.partComponent );
            
            if (diskEnclosureInst != null) 
            {
    	        /* Get required info from the StorageDiskEnclosure */
    			String tag = (String)diskEnclosureInst.get( "Tag" );
    			if (null == tag) {
    		        logger.errorMessage("StorageDiskEnclosure is not found after parsing tag instance.");
    		        logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
    		        return;
    			}

                // This expects the tag to hold the system WWN before its first '.'. For example,
                // tag "X.Y" yields "X" before normalizing. A tag with no '.' makes indexOf return
                // -1 and substring throw.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring( 0, tag.indexOf(".") ));
                if( null == systemWWN )
                {
                    logger.errorMessage("System WWN is not found after parsing Tag instance.");
                    logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
                    return;
                }

    			HSVStorageProductProvider hsvProductProvider = new HSVStorageProductProvider(
    			        props.groupComponent.getType().getReferenceClass());

                // Unlike case 1, this branch asks for the discovery service for this WWN, since
                // the product is rebuilt from the discovered storage system.
                SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN );
			    EVABridge evaBridge = new EVABridge( salService );

                StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getDiscoveredStorageSystem(systemWWN);
                if( null == storageSystem )
                {
                    logger.errorMessage("Failed to get storageSystem for the given name.");
                    logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
                    return;
                }
        			    			
			    CxInstance hsvProductInst = hsvProductProvider.makeInstance(storageSystem);
			    if (hsvProductInst != null) {
			        // At most one association is tested here: the restricted enclosure with the
			        // single product rebuilt for its WWN.
			        r.test( makeInstance(hsvProductInst, diskEnclosureInst) );
			    }

            }
    		 
    	}
    	else
    	{
    		/*
    		 * case 3: If no class argument is passed in the query, all the
    		 * existing HSVProductDiskEnclosure's are requested.
    		 * First we query all the existing StorageDiskEnclosure's and
		     * all the existing storage systems.
    		 * For each StorageDiskEnclosure we iterate through the storage
    		 * systems and build an HSVProductDiskEnclosure for the matching one.
    		 */
            SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL );
            
            // Without a service, nothing is enumerated and the method returns without error.
            if (salService == null)
            {
                logger.trace2("Exiting the HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
                return;
            }

		    EVABridge evaBridge = new EVABridge( salService );
            HSVStorageProductProvider hsvProductProvider = new HSVStorageProductProvider(
                    props.groupComponent.getType().getReferenceClass());
            StorageDiskEnclosureProvider diskEnclosureProvider = new StorageDiskEnclosureProvider(
                    props.partComponent.getType().getReferenceClass());

		     /* Get all disk enclosures available */
            StorageDiskEnclosureProvider.StorageDiskEnclosureData[] shelfs = evaBridge.getStorageDiskEnclosures();
		    if( null == shelfs )
		    {
		        logger.errorMessage("Failed to get shelfs for the given name.");
		        logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
		        return;
		    }
		    
		    /* Get all StorageSystems available */
		    StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
		    if( null == storageSystems )
		    {
		        logger.errorMessage("Failed to get storageSystems for the given name.");
		        logger.trace2("Exiting HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
		        return;
		    }
		        
		    /*
		     * Construct HSVProductDiskEnclosure instances. These instances
		     * will have a reference to HSVStorageProduct and StorageDiskEnclosure.
		     * Before constructing a reference to HSVStorageProduct, the corresponding
		     * storage system is found out by comparing systemWWN's.
		     */
		    for (int i = 0; i < shelfs.length; i++) 
		    {
		        // The enclosure instance is built once per shelf and reused for every matching
		        // storage system.
		        CxInstance diskEnclosureInst = diskEnclosureProvider.makeInstance(shelfs[i]);

		        for (int j = 0; j < storageSystems.length; j++) 
		        {
		            // Shelves are paired with systems by equal system WWN. If several systems
		            // report the same WWN, the shelf is associated with each of them. The work
		            // grows with shelves times systems, and each shelf must report a non-null WWN
		            // for equals to be called.
		            if (shelfs[i].getSystemWWN().equals( storageSystems[j].getSystemWWN() ))
                    {
			            CxInstance hsvProductInst = hsvProductProvider.makeInstance( storageSystems[j] );
                        if (hsvProductInst != null) {
			                r.test( makeInstance(hsvProductInst, diskEnclosureInst) );
                        }
		            }
		        }
		    }
    	}
                
    	logger.trace2("Exiting the HSVProductDiskEnclosureProvider.enumerateDirectInstances function.");
    }

    protected CxInstance makeInstance( CxInstance hsvProductInst, CxInstance diskEnclosureInst )
    {
    	logger.trace2("Entered into HSVProductDiskEnclosureProvider.makeInstance function.");

        /*
         * Constructing an instance of HSVProductDiskEnclosure by setting 
         * the references to HSVStorageProduct and StorageDiskEnclosure.
         */
        Object[] values = props.cc.getDefaultValues();
        
        
        props.groupComponent.set( values, hsvProductInst );
        props.partComponent.set( values, diskEnclosureInst );
        
        logger.trace2("Exiting HSVProductDiskEnclosureProvider.makeInstance function.");
        return new CxInstance( props.cc, values );
    }
}
