// Stands in for AppIQ's com.appiq.log.AppIQLogger, the CIM host's logger: writes to standard error
// every message at or above the level named by -Dappiq.log.level (error, warn, info, debug,
// trace1, trace2, trace3; default warn), so the front's standard output holds only results.
package com.appiq.log;

import java.util.Arrays;
import java.util.List;

public class AppIQLogger {
    private static final List<String> LEVELS =
        Arrays.asList("error", "warn", "info", "debug", "trace1", "trace2", "trace3");
    private static final int THRESHOLD =
        Math.max(0, LEVELS.indexOf(System.getProperty("appiq.log.level", "warn").toLowerCase()));

    private final String name;

    private AppIQLogger(String name) {
        this.name = name.substring(name.lastIndexOf('.') + 1);
    }

    public static AppIQLogger getLogger(String name) {
        return new AppIQLogger(name);
    }

    private void log(int level, String message, Throwable t) {
        if (level > THRESHOLD) {
            return;
        }
        synchronized (System.err) {
            System.err.println(LEVELS.get(level).toUpperCase() + " " + name + ": " + message);
            if (t != null && level == 0) {
                t.printStackTrace();
            }
        }
    }

    public void error(Throwable t) { log(0, String.valueOf(t), t); }
    public void errorMessage(String message) { log(0, message, null); }
    public void errorMessage(String message, Throwable t) { log(0, message + ": " + t, t); }
    public void warnMessage(String message) { log(1, message, null); }
    public void warnMessage(String message, Throwable t) { log(1, message + ": " + t, t); }
    public void infoMessage(String message) { log(2, message, null); }
    public void debug(String message) { log(3, message, null); }
    public void debug(Throwable t) { log(3, String.valueOf(t), null); }
    public void debug(String message, Throwable t) { log(3, message + ": " + t, null); }
    public void trace1(String message) { log(4, message, null); }
    public void trace2(String message) { log(5, message, null); }
    public void trace3(String message) { log(6, message, null); }
}
