package common.camera.media;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils {

    /**
     * Read string with the input stream. Result is string contains all the
     * string data read before the stream ended or failed.
     */
    public static String readString(InputStream is) {
        // Uses the platform default charset. Line breaks are dropped, so "a\nb" becomes "ab". The
        // stream is closed in every case.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder buffer = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            // Ignore this.
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // Ignore this.
            }
        }
        return buffer.toString();
    }

    /**
     * Close object, ignore all exceptions.
     */
    public static void close(Closeable closeable) {
        // A null argument does nothing.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Ignore this.
        }
    }

    // Read input stream to byte array.
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        // Create buffer.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Reads one byte per call, so unbuffered streams are slow here. The input stream is not
        // closed, and read errors propagate to the caller.
        int data;
        while ((data = inputStream.read()) != -1) {
            outputStream.write(data);
        }

        // Convert to byte array..
        byte[] bytes = outputStream.toByteArray();

        // Release reference of output stream.
        outputStream.close();
        return bytes;
    }
}
