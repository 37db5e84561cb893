// Stand-in for the host program's Log: prints to the console.
package com.ur.util.logging;

public class Log {

    public static void info(String message) {
        System.out.println(message);
    }

    public static void error(String message, Throwable throwable) {
        System.err.println(message);
        throwable.printStackTrace();
    }
}
