/*
 * Answers enumeration requests for the storage-product class by turning storage-system data into
 * CxInstances. The data comes from an EVABridge wrapped around a SalService. The constructor
 * resolves the property handles once through the shared HSVStorageProductProperties cache.
 * makeInstance then fills a fresh default-value array for each system. If the request restricts
 * IdentifyingNumber, one system is looked up by WWN through a DISCOVERY service; otherwise every
 * system from a NORMAL service is sent to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.HSVStorageProduct;
import com.hp.nss.sal.SalService;

public class HSVStorageProductProvider implements Provider, HSVStorageProduct 
{
    /**
     * These handles come from the per-class cache, so every provider built for the same CxClass
     * shares this same object.
     */
    private HSVStorageProductProperties props;

    private static AppIQLogger logger = AppIQLogger.getLogger(HSVStorageProductProvider.class.getName());
    
    public HSVStorageProductProvider(CxClass cc) 
    {
    	props = HSVStorageProductProperties.getProperties(cc);
    }

    /**
     * The cast throws ClassCastException if the class reports a provider of any other type.
     */
    public static HSVStorageProductProvider forClass(CxClass cc) {
    	return (HSVStorageProductProvider)cc.getProvider();
    }

    public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r ) throws Exception 
    {
    	logger.trace2("Entered into HSVStorageProductProvider.enumerateDirectInstances function.");
        /*
         * Check for enumeration with an identifyingNumber parameter. 
         * case 1: When an identifyingNumber (system WWN) is given, the corresponding
         * discovered StorageSystem is looked up and an HSVStorageProduct is
         * built and returned.
         * case 2: When no identifyingNumber is provided, all the existing HSVStorageProducts
         * shall be compiled and returned. These HSVStorageProducts are built using all the
         * existing StorageSystemData present.
         */
        if( cond.hasRestriction( props.identifyingNumber ) ) 
        {
            logger.debug("Entered into a props.identifyingNumber block ");

            /* Get the system WWN from the condition */
            String systemWWN = (String)cond.getRestriction( props.identifyingNumber );
            // A restriction whose value is null ends the call with nothing sent to the receiver.
            if( null == systemWWN )
            {
                logger.errorMessage("StorageSystem WWN is not found after parsing name instance.");
                logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }

            logger.trace1("StorageSystem WWN after parsing nameInstance instance:" + systemWWN);

            /* Look up the discovered storage system for the given WWN. */

            SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN );

		    EVABridge evaBridge = new EVABridge( salService );
            if( null == evaBridge )
            {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }

		    // The restriction value goes through EVABridge.normalizeSystemWWN before the lookup.
		    // If no system is found, the call returns without sending anything.
		    StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getDiscoveredStorageSystem( EVABridge.normalizeSystemWWN(systemWWN) );
            if( null == storageSystem )
            {
                logger.errorMessage("Failed to get storageSystem for the given name.");
                logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }


            /* Instance has been built, make it as a response */
            CxInstance instance = makeInstance( storageSystem );
            // A found system yields one r.test call carrying the instance built from its data.
            if( null != instance )
            {
                r.test( instance );
            }

            logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
        }
        else
        {
            /*
             * Query all the StorageSystems and
             * build HSVStorageProducts and send it
             * as response.
             */
            logger.debug("Entered into a block: no identifyingNumber data provided.");

            // This branch asks for a NORMAL service with no WWN. When none is available it returns
            // silently and logs no error message, unlike the other failure exits.
            SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL );

            if (salService == null)
            {
                logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }

		    EVABridge evaBridge = new EVABridge( salService );
            if( null == evaBridge )
            {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }

            /* Get all StorageSystems available */
		    StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
            // A null array ends the call. An empty array passes this check and simply sends
            // nothing.
            if( null == storageSystems )
            {
                logger.errorMessage("Failed to get storageSystems for the given name.");
                logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
                return;
            }

            if (storageSystems != null)
            {
                /* Iterating through the StorageSystemData[] and build products */
                logger.debug("Started iterating through StorageSystemProviderData[].");
                // Systems are sent in array order, one r.test call each. For example, three
                // systems give three calls, and the trace log shows indexes 0, 1 and 2.
                for(int j = 0 ; j < storageSystems.length ; j++)
                {
                    logger.trace1("Preparing name makeInstance:" + j);
                    CxInstance instance = makeInstance( storageSystems[j] );
                    if( null != instance )
                    {
                        r.test( instance );
                    }
                }
                logger.debug("Completed iterating through StorageSystemProviderData[].");
            }
       }

      logger.trace2("Exiting HSVStorageProductProvider.enumerateDirectInstances function.");
    }

    /**
     * Each call starts from the class's default values, so WarrantyStartDate, WarrantyDuration and
     * Family keep their defaults, since they are never set here. Of the eight properties that are
     * set, only SKUNumber, Version and IdentifyingNumber depend on the system data; the other five
     * are constants.
     */
    protected CxInstance makeInstance( StorageSystemProvider.StorageSystemData ss )
    {
        logger.trace2("Entered into HSVStorageProductProvider.makeInstance function.");

        /* Build the product instance from the given storage system data */
        Object[] values = props.cc.getDefaultValues();

        props.elementName.set( values, "HP StorageWorks Enterprise Virtual Array" );
        props.description.set( values, "Product information about HP StorageWorks Enterprise Virtual Array" );
        props.caption.set( values, "HP StorageWorks Enterprise Virtual Array" );
        // SKUNumber carries the system's model value.
        props.skuNumber.set( values, ss.getModel() );
        props.vendor.set( values, "HP" );
        props.version.set( values, ss.getVersion() );
        // The raw WWN from the data is stored here, in the same property whose restriction selects
        // the single-system branch of enumerateDirectInstances.
        props.identifyingNumber.set( values, ss.getSystemWWN() );
        props.name.set( values, "EVA" );

        logger.trace2("Exiting into HSVStorageProductProvider.makeInstance function.");
        // The instance is tied to props.cc, the class this provider was constructed for.
        return new CxInstance( props.cc, values );
    }
}
