/*
 * Unchecked exception type whose four constructors pass any message and cause straight to
 * RuntimeException, so throwing it needs no throws clause.
 */
package com.ralmerel.image.filter;

public class FilterException extends RuntimeException {

    public FilterException() {
        super();
    }

    public FilterException(String message, Throwable cause) {
        super(message, cause);
    }

    public FilterException(String message) {
        super(message);
    }

    public FilterException(Throwable cause) {
        super(cause);
    }
}
