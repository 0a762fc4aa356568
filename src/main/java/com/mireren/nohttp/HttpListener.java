package com.mireren.nohttp;

import com.mireren.bean.BaseModel;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Result of a request sent through {@link CallServer}.
 */
public interface HttpListener<T> {

    /**
     * The server answered "0"; model is the answer parsed into the class the caller gave.
     */
    void onSucceed(int what, Response<T> response, Object model);

    /**
     * Any other answer, or no answer: model is never null. "404" means the server was not
     * reached, "504" that the answer could not be read.
     */
    void onFailed(int what, Response<T> response, BaseModel model);
}
