// Stands in for AppIQ CXWS's com.appiq.cxws.LifecycleProvider: a provider whose instances can be
// created, modified and deleted.
package com.appiq.cxws;

import com.appiq.cxws.exceptions.AlreadyExistsException;
import com.appiq.cxws.exceptions.IncompleteInstanceException;
import com.appiq.cxws.exceptions.InstanceNotCreatableException;
import com.appiq.cxws.exceptions.InstanceNotFoundException;
import com.appiq.cxws.exceptions.WrongTypeException;

public interface LifecycleProvider extends Provider {
    CxInstance createInstance(CxProperty.Assignment[] assignments)
        throws AlreadyExistsException, IncompleteInstanceException, InstanceNotCreatableException, Exception;

    void setProperties(CxInstance instance, CxProperty.Assignment[] assignments)
        throws WrongTypeException, Exception;

    void deleteInstance(CxCondition cond) throws InstanceNotFoundException, Exception;
}
