/*
 * Stand-in for the maker's sign-in service client (sign-in is not rebuilt here): the sign-in
 * service's answer, the profile or nothing.
 */
package com.reachplc.sso.data.api;

public class SsoApiResponse<T> {
    private final T data;

    public SsoApiResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
