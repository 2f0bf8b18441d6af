/*
 * Shiro authentication failure that carries a message and wraps the underlying
 * AuthenticationException as its cause.
 */
package com.sylarix.easyrecordhs.sso;

import org.apache.shiro.authc.AuthenticationException;

public class SinoAuthenticationException extends AuthenticationException {
    public SinoAuthenticationException(String message, AuthenticationException cause) {
        super(message, cause);
    }
}
