/*
 * An SDK request failed: the message says why.
 */
package com.welvaren.net;

public class WelvarenException extends RuntimeException {
    public WelvarenException(String message) {
        super(message);
    }
}
