/*
 * Unchecked exception that carries either the server's error message or a fallback text; the
 * response mappers throw it.
 */
package com.altevan.ungout.model.entity;

/**
 *接口异常
 */
public class ApiException extends RuntimeException{

    public ApiException(String message) {
        super(message);
    }
}
