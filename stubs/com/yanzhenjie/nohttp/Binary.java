// Stand-in for NoHttp's Binary: a file part of a multipart request.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    String getFileName();

    String getMimeType();

    long getLength();

    void writeTo(OutputStream out) throws IOException;
}
