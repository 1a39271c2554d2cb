// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.IncompleteInstanceException: an instance lacking required properties.
package com.appiq.cxws.exceptions;

public class IncompleteInstanceException extends Exception {
    private static final long serialVersionUID = 1L;

    public IncompleteInstanceException(String message) {
        super(message);
    }
}
