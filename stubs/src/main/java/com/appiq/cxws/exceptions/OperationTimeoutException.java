// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.OperationTimeoutException: an operation that ran out of time.
package com.appiq.cxws.exceptions;

public class OperationTimeoutException extends Exception {
    private static final long serialVersionUID = 1L;

    public OperationTimeoutException(String message) {
        super(message);
    }
}
