// Stands in for AppIQ CXWS's com.appiq.cxws.exceptions.WrongTypeException: a value of the wrong type for its property.
package com.appiq.cxws.exceptions;

public class WrongTypeException extends Exception {
    private static final long serialVersionUID = 1L;

    public WrongTypeException(String message) {
        super(message);
    }
}
