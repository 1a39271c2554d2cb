/*
 * Reports associations that link EVA storage pools to the primordial "Allocated Disks" pool they
 * are allocated from, and reports them only when the provider.eva.allocatedPoolReq setting is 0.
 * enumerateDirectInstances picks one of three paths by which end of the association the query
 * fixes: the parent, the child, or neither. When neither is fixed, it walks every system known to
 * the default SAL service. Each path builds pool instances through StoragePoolProvider and passes
 * each parent/child pair to makeInstance, which also copies the child's managed space into the
 * association.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.exceptions.PropertyNotFoundException;
import com.hp.cim.eva.StoragePoolAllocatedFromParentPool;
import com.hp.nss.sal.SalService;
import com.hp.util.ProviderUtil;

import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt64;

/**
 * Provider for the parent-pool association; the property handles it reads are resolved once per
 * CxClass and held in props.
 */
public class StoragePoolAllocatedFromParentPoolProvider
   implements Provider, StoragePoolAllocatedFromParentPool
{
    public StoragePoolAllocatedFromParentPoolProvider( CxClass cc )
    {
        props = StoragePoolAllocatedFromParentPoolProperties.getProperties( cc );
    }


    /**
     * Returns the provider already registered on cc; the cast throws ClassCastException if cc
     * carries a provider of another type.
     */
    public static StoragePoolAllocatedFromParentPoolProvider
        forClass( CxClass cc )
    {
        return (StoragePoolAllocatedFromParentPoolProvider)
            cc.getProvider();
    }


    public void enumerateDirectInstances( CxCondition cond,
                                          InstanceReceiver receiver )
        throws Exception
    {
        // The setting is read on each call with 1 as the second argument, and any result other
        // than 0 ends the enumeration with nothing reported.
        int allocatedPoolReq =
           ProviderUtil.getProviderProperty( "provider.eva.allocatedPoolReq", 1 );

        // Associations are only reported when the setting is 0
        if( allocatedPoolReq != 0 )
           return;

        // Parent fixed: only a primordial parent whose pool name is "Allocated Disks" has children
        // here, so any other parent yields nothing.
        if ( cond.hasRestriction( props.antecedent ) )
        {
            // Parent pool is primordial

            CxInstance poolInst = (CxInstance) cond.getRestriction( props.antecedent );

            if ( poolInst != null )
            {
                Boolean primordial    = (Boolean)poolInst.get( "Primordial" );

                if ( primordial )
                {
                    String instanceID     = (String)poolInst.get( "InstanceID" );
                    // The pool name is everything after the first dot of InstanceID, so
                    // "SYS1.Allocated Disks" gives "Allocated Disks" with system part "SYS1". An
                    // ID with no dot makes the whole ID the pool name.
                    String poolName       = instanceID.substring( instanceID.indexOf(".")+1,
                                                                   instanceID.length() );

                    if (poolName.equals("Allocated Disks"))
                    {
                        // The system part before the first dot selects the SAL service and the
                        // pool list to use.
                        String systemWWN      = EVABridge.normalizeSystemWWN( instanceID.substring( 0,
                                                                              instanceID.indexOf(".") ) );
                        SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL,
                                                                             systemWWN );
                        EVABridge evaBridge   = new EVABridge( salService );
                        // Child instances are built with the class that the dependent reference
                        // points to.
                        StoragePoolProvider poolProvider =
                            new StoragePoolProvider( props.dependent.getType().getReferenceClass() );

                        // Loop over all the EVA storage pools

                        StoragePoolProvider.StoragePoolData[] pools =
                           evaBridge.getStoragePools( systemWWN, false );

                        // Every pool returned for this system becomes a child of the given parent,
                        // and pools for which makeInstance returns null are skipped.
                        for (int i = 0; i < pools.length; i++)
                        {
                            StoragePoolProvider.StoragePoolData pool = pools[i];
                            CxInstance childPoolInst = poolProvider.makeInstance(pool);

                            if (childPoolInst != null)
                            {
                                // The caller's own parent instance is used as the antecedent, not
                                // a rebuilt one.
                                CxInstance thisinstance = makeInstance(poolInst,childPoolInst);
                                receiver.test(thisinstance);
                            }
                        }
                    }
                }
            } 
        }
        else if (cond.hasRestriction(props.dependent))
        {
            // Child pool is non-primordial
            CxInstance poolInst = (CxInstance) cond.getRestriction( props.dependent );

            if ( poolInst != null )
            {
                Boolean primordial    = (Boolean)poolInst.get( "Primordial" );
                // Child fixed: a primordial pool is never a child here, and a non-primordial pool
                // gets exactly one parent, the Allocated Disks pool of its system.
                if (! primordial )
                {
                    String instanceID     = (String)poolInst.get( "InstanceID" );
                    String systemWWN      = EVABridge.normalizeSystemWWN( instanceID.substring( 0,
                                                                          instanceID.indexOf(".") ) );
                    StoragePoolProvider poolProvider =
                        new StoragePoolProvider( props.antecedent.getType().getReferenceClass() );
                    // The parent's data is made from the WWN alone, with no pool lookup through a
                    // SAL service in this branch.
                    StoragePoolProvider.StoragePoolData parentPool =
                            StoragePoolProvider.createAllocatedDisksPool( systemWWN );
                    CxInstance parentPoolInst = poolProvider.makeInstance( parentPool );
                    if (parentPoolInst != null)
                    {
                        CxInstance thisinstance = makeInstance(parentPoolInst,poolInst);
                        receiver.test(thisinstance);
                    }

                }
            } 
        }
        else
        {
            // No restriction: if the default SAL service is null nothing is reported.
            SalService salService = EVAConnection.getSalService();

            if( salService != null )
            {
                EVABridge evaBridge = new EVABridge( salService );
                // In this path the same provider, built from the antecedent's reference class,
                // makes both the parent and the child instances.
                StoragePoolProvider poolProvider =
                    new StoragePoolProvider( props.antecedent.getType().getReferenceClass() );

                Collection systemWWNs = evaBridge.getSystemWWNs();
                Iterator iterator = systemWWNs.iterator();

                while( iterator.hasNext() )
                {
                    String systemWWN = (String)iterator.next();
                    // One parent is built per system before its pools are listed, so all of that
                    // system's children share it.
                    StoragePoolProvider.StoragePoolData parentPool =
                            StoragePoolProvider.createAllocatedDisksPool(systemWWN);
                    CxInstance parentPoolInst = poolProvider.makeInstance(parentPool);

                    StoragePoolProvider.StoragePoolData[] pools =
                       evaBridge.getStoragePools( systemWWN, false );
                    for (int i = 0; i < pools.length; i++)
                    {
                        StoragePoolProvider.StoragePoolData pool = pools[i];

                        CxInstance siblingPoolInst = poolProvider.makeInstance(pool);
                        if ( siblingPoolInst != null )
                        {
                            CxInstance parentInstance = makeInstance(parentPoolInst,siblingPoolInst);
                            receiver.test(parentInstance);
                        }
                    }
                }
            }
        }
    }


    protected CxInstance makeInstance(CxInstance parentPoolInst, CxInstance poolInst)
    {
        // Starting from the class defaults means any property not set below keeps its default
        // value.
        Object[] values = props.cc.getDefaultValues();

        props.antecedent.set( values, parentPoolInst);
        props.dependent.set( values, poolInst);
        try
        {
            // If the child has no TotalManagedSpace property, the exception is printed and the
            // association is still returned with spaceConsumed left at its default.
            props.spaceConsumed.set( values, (UnsignedInt64)poolInst.get("TotalManagedSpace") );
        }
        catch (PropertyNotFoundException e)
        {
            e.printStackTrace();
        }

        return new CxInstance( props.cc, values);
    }


    /**
     * Property handles for this provider's class, set once in the constructor.
     */
    private StoragePoolAllocatedFromParentPoolProperties props;
}
