/*
 * Association provider for ConcreteDependency that enumerates no instances and only holds the
 * shared property handles for its class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.ConcreteDependency;

/**
 * The ConcreteDependency association.
 */
public class ConcreteDependencyProvider implements Provider, ConcreteDependency
{
    private ConcreteDependencyProperties props;

    public ConcreteDependencyProvider(CxClass cc)
    {
	props = ConcreteDependencyProperties.getProperties(cc);
    }

    public static ConcreteDependencyProvider forClass(CxClass cc)
    {
	// Casts whatever provider the class reports, so a ClassCastException follows if it is not a
	// ConcreteDependencyProvider.
	return (ConcreteDependencyProvider)cc.getProvider();
    }

    // Provides no instances.
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
	throws Exception
    {
    }

}
