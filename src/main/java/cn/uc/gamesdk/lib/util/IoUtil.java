/*
 * Closes a stream, ignoring null and printing rather than throwing close errors.
 */
package cn.uc.gamesdk.lib.util;

import java.io.Closeable;

public class IoUtil {

    public static void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
