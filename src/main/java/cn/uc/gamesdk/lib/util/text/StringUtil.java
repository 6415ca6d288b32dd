/*
 * Treats null and the zero-length string as empty; whitespace counts as text.
 */
package cn.uc.gamesdk.lib.util.text;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
