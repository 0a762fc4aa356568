// Stand-in for NoHttp's RequestMethod (the HTTP verbs a request can use).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST;

    /** Only POST carries its fields in the body; GET puts them in the query string. */
    public boolean allowRequestBody() {
        return this == POST;
    }
}
