// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.InstanceNotCreatableException: an instance that cannot be created.
package com.appiq.cxws.exceptions;

public class InstanceNotCreatableException extends Exception {
    private static final long serialVersionUID = 1L;

    public InstanceNotCreatableException(String message) {
        super(message);
    }
}
