// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.PropertyNotFoundException: a property that the class does not have.
package com.appiq.cxws.exceptions;

public class PropertyNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public PropertyNotFoundException(String message) {
        super(message);
    }
}
