// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.AlreadyExistsException: an instance that already exists.
package com.appiq.cxws.exceptions;

public class AlreadyExistsException extends Exception {
    private static final long serialVersionUID = 1L;

    public AlreadyExistsException(String message) {
        super(message);
    }
}
