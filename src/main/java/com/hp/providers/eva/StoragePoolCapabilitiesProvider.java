/*
 * Reports the association between each EVA storage pool and its capabilities instance.
 * enumerateDirectInstances picks a path by which end the query fixes. A fixed capabilities
 * instance is traced back to its pool through a SAL lookup, while a fixed pool gets its
 * capabilities built from its own InstanceID and Primordial flag. With neither fixed, every pool
 * from the default SAL service is paired with capabilities built the same way. StoragePoolProvider
 * and StorageCapabilitiesProvider make the two end instances, and makeInstance joins them into one
 * association.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.StoragePoolCapabilities;
import com.hp.nss.sal.SalService;

/**
 * Provider for the pool-to-capabilities association; the property handles it uses are held in
 * props.
 */
public class StoragePoolCapabilitiesProvider implements Provider, StoragePoolCapabilities {

  public StoragePoolCapabilitiesProvider(CxClass cc) {
    props = StoragePoolCapabilitiesProperties.getProperties(cc);
  }


  /**
   * Returns the provider registered on cc; the cast throws ClassCastException if that provider is
   * of another type.
   */
  public static StoragePoolCapabilitiesProvider forClass(CxClass cc) {
    return (StoragePoolCapabilitiesProvider) cc.getProvider();
  }


  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
    // Capabilities fixed: the InstanceID is split on literal dots, with element 1 as the system
    // WWN and element 2 as the pool ID, so "X.SYS1.P7" gives SYS1 and P7. An ID with fewer than
    // three parts throws ArrayIndexOutOfBoundsException, and a pool ID that itself contains a dot
    // is cut at that dot.
    if (cond.hasRestriction(props.capabilities)) {
        CxInstance capInst = (CxInstance) cond.getRestriction(props.capabilities);
        if ( capInst != null )
        {
            String instanceID = ( String ) capInst.get( "InstanceID" );
            String[] split    = instanceID.split( "\\." );
            String systemWWN  = EVABridge.normalizeSystemWWN( split[ 1 ] );
            String poolID     = split[ 2 ];
            StoragePoolProvider poolProvider = new StoragePoolProvider(
               props.managedElement.getType().getReferenceClass() );

            SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL,
                                                                 systemWWN );
            EVABridge evaBridge   = new EVABridge( salService );

            // The pool is fetched through the SAL service for that system; if makeInstance returns
            // null for it, nothing is reported.
            StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool( systemWWN, poolID );
            CxInstance poolInst = poolProvider.makeInstance( pool );

            if (poolInst != null)
            {
                // The caller's capabilities instance is used as given rather than rebuilt.
                CxInstance thisInstance = makeInstance( poolInst, capInst );
                receiver.test(thisInstance);
            }
        }
    }
    else if( cond.hasRestriction( props.managedElement ) )
    {
        CxInstance poolInst = (CxInstance)cond.getRestriction( props.managedElement );

        if ( poolInst != null )
        {
            // Pool fixed: no SAL call is made, because the capability data comes from the pool's
            // InstanceID, split at its first dot into system WWN and pool ID, together with its
            // Primordial flag.
            Boolean primordial    = (Boolean)poolInst.get( "Primordial" );
            String instanceID     = (String)poolInst.get( "InstanceID" );
            String systemWWN      = instanceID.substring( 0, instanceID.indexOf(".") );
            String poolID         = instanceID.substring( instanceID.indexOf(".")+1, instanceID.length() );
            StorageCapabilitiesProvider.StorageCapabilitiesData capabilities =
                StorageCapabilitiesProvider.createCapability( systemWWN,
                                                              poolID,
                                                              primordial );
            
            StorageCapabilitiesProvider capProvider =
                new StorageCapabilitiesProvider( props.capabilities.getType().getReferenceClass() );

            CxInstance capInst = capProvider.makeInstance( capabilities );

            if (capInst != null)
            {
                CxInstance thisInstance = makeInstance( poolInst, capInst );
                receiver.test(thisInstance);
            }
        }
    }
    else
    {
        // No restriction: if the default SAL service is null nothing is reported; otherwise every
        // pool it returns that makes a non-null instance is paired with its capability.
        SalService salService = EVAConnection.getSalService();
        if( salService != null )
        {
            EVABridge evaBridge = new EVABridge( salService );
            StoragePoolProvider poolProvider =
                new StoragePoolProvider( props.managedElement.getType().getReferenceClass() );

            StorageCapabilitiesProvider capProvider =
               new StorageCapabilitiesProvider( props.capabilities.getType().getReferenceClass() );

            // Loop over all the EVA storage pools

            StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools();

            for (int j = 0; j < pools.length; j++)
            {
                StoragePoolProvider.StoragePoolData pool = pools[j];

                CxInstance poolInst = poolProvider.makeInstance( pool );

                if ( poolInst != null )
                {
                  // The WWN and pool ID come from the pool data itself, so no InstanceID splitting
                  // is needed here.
                  String systemWWN = pool.getSystemWWN();

                  StorageCapabilitiesProvider.StorageCapabilitiesData capData =
                    StorageCapabilitiesProvider.createCapability( systemWWN,
                                                                  pool.getPoolId(),
                                                                  pool.isPrimordial() );

                  CxInstance capInst = capProvider.makeInstance( capData );
                  CxInstance thisInstance = makeInstance( poolInst, capInst );
                  receiver.test(thisInstance);
                }
            }
        }
    }
  }


  /**
   * Builds one association from the class defaults with the two references set; no other property
   * is filled in.
   */
  protected CxInstance makeInstance(CxInstance poolInst, CxInstance capInst)
  {
    Object[] values = props.cc.getDefaultValues();

    props.managedElement.set( values, poolInst);

    props.capabilities.set( values, capInst);

    return new CxInstance( props.cc, values);
  }


  /**
   * Property handles for this provider's class, set once in the constructor.
   */
  private StoragePoolCapabilitiesProperties props;

}
