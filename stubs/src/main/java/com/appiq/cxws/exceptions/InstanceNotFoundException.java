// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.InstanceNotFoundException: no instance of the
// class matches the condition.
package com.appiq.cxws.exceptions;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;

public class InstanceNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public InstanceNotFoundException(CxClass cc, CxCondition cond) {
        super("no instance of " + cc.getName() + " where " + cond);
    }
}
