package com.valmelor.globalsdk.internal.api;

/**
 * Stand-in for the host SDK's server answer: a code (0 is success), a message and the data,
 * parsed by Gson.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
