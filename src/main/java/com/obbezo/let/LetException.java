/*
 * Unchecked, so it passes through the intercepted call without being declared. The two-argument
 * constructor keeps the underlying failure as its cause.
 */
package com.obbezo.let;

/**
 * Thrown when a permission request cannot be made for the source, or a delayed task fails.
 */
public class LetException extends RuntimeException {

    public LetException(String message) {
        super(message);
    }

    public LetException(String message, Exception cause) {
        super(message, cause);
    }
}
