/*
 * Prints log lines to standard output, and errors to standard error, as level letter, slash, tag,
 * method, colon and message; debug("A", "b", "c") prints "D/A b: c".
 */
package cn.uc.gamesdk.lib.log;

public class LogUtil {

    public static void debug(String tag, String method, String msg) {
        System.out.println("D/" + tag + " " + method + ": " + msg);
    }

    public static void info(String tag, String method, String msg) {
        System.out.println("I/" + tag + " " + method + ": " + msg);
    }

    public static void error(String tag, String method, String msg) {
        System.err.println("E/" + tag + " " + method + ": " + msg);
    }
}
