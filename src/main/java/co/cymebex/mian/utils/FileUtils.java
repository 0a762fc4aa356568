/*
 * Loads the bundled "emoji" asset as UTF-8 text and returns its lines in file order, one list
 * entry per line. On an IOException it prints the stack trace and returns null, so callers must
 * handle a null list.
 */
package co.cymebex.mian.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static List<String> getEmojiFile(Context context) {
        InputStream in = null;
        try {
            List<String> list = new ArrayList<String>();
            in = context.getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
            // The finally block still closes the stream after this return.
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
