/*
 * Sends SAL log messages to an AppIQLogger, filtering them through a shared static table of
 * verbosity levels indexed by log area and log category. Each instance reads one cell of that
 * table through its area and category, which are SAL and OTHER unless changed, and the logN and
 * logNEnabled methods compare a requested level against that cell. The eventable and
 * garbageCollected overloads build one-line descriptions of storage systems, objects,
 * presentations and synchronizations, and most of them pass the result to log3 or log4. Every
 * write ends in the static log method, which serializes output on one lock and maps the numeric
 * level to a severity tag and a logger call. Levels are global, so setLoggingLevel and
 * setAllLoggingLevels change the threshold for every instance that shares that area and category.
 */
package com.hp.nss.sal;

import com.appiq.log.AppIQLogger;
import com.hp.nss.storage.FolderId;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.SystemId;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class SalLogger implements SalLoggerI {

    /**
     * Changes which row of the shared level table this instance reads, and also the area text that
     * appears in every message it writes.
     */
    public void setSalLogArea(SalLogAreaEnum sla) {
        myLogArea = sla;
    }

    /**
     * Changes which column of the shared level table this instance reads; unlike the area, the
     * category does not appear in the message text.
     */
    public void setSalLogCategory(SalLogCategoryEnum slc) {
        myLogCategory = slc;
    }

    /**
     * Level 1 is written without consulting the level table, which matches log1Enabled always
     * returning true.
     */
    public void log1(String msg) {
        log(1, myLogArea, msg, null, null);
    }

    public void log2(String msg) {
        // The threshold is checked before calling log, so a disabled level costs only one table
        // lookup.
        if (logEnabled(2)) {
            log(2, myLogArea, msg, null, null);
        }
    }

    public void log3(String msg) {
        if (logEnabled(3)) {
            log(3, myLogArea, msg, null, null);
        }
    }

    public void log4(String msg) {
        if (logEnabled(4)) {
            log(3, myLogArea, msg, null, null);
        }
    }

    /**
     * General log entry at the given level, written regardless of
     * whether that level is enabled.
     *
     * @param level   log level of severity
     * @param msg     log message
     */
    public void log(int level, String msg) {
        log(level, myLogArea, msg, null, null);
    }

    /**
     * General log entry at the given level, written regardless of
     * whether that level is enabled.
     *
     * @param level        log level
     * @param msg          log message
     * @param callersThis  (as appropriate) a reference to the calling object
     * @param callersMethod  (as appropriate) the calling method
     */
    public void log(int level, String msg, Object callersThis,
            String callersMethod) {
        log(level, myLogArea, msg, callersThis, callersMethod);
    }

    /**
     * Logging objects being manipulated in a StorageSystem
     *
     * @param soid  StorageObject being operated upon
     * @param see   SalEventableEnum
     * @param additionalInfo  (as necessary) type specific info
     */
    public void eventable(StorageObjectId soid, SalEventableEnum see,
            String additionalInfo) {
        // The message is built only when level 3 is enabled, and log3 repeats that check before
        // writing. For example, object X of type OT on system S of type ST, with event E and info
        // "i", gives "OT  ST:S:X E, i".
        if (log3Enabled()) {
            StringBuffer msg =
                    new StringBuffer(soid.getStorageObjectType().toString()
                    + "  "
                    + soid.getStorageSystemId().getType().toString()
                    + ":"
                    + soid.getStorageSystemId().getName()
                    + ":"
                    + soid.getName()
                    + " "
                    + see.toString());
            // A null or empty additionalInfo adds nothing, so the message never ends in a dangling
            // comma.
            if ((additionalInfo != null) && (additionalInfo.length() > 0)) {
                msg.append(", " + additionalInfo);
            }
            String opMsg = msg.toString();
            log3(opMsg);
        }
    }

    /**
     * Logging StorageSynchronized associations
     *
     * @param stsyId StorageSynchronized
     * @param see   SalEventableEnum
     * @param additionalInfo  (as necessary) type specific info
     */

    public void eventable(StorageSynchronizedId stsyId, SalEventableEnum see,
            String additionalInfo) {
        // The message is built when level 3 is enabled but written through log4, so it appears
        // only when this logger's level is 4 or higher.
        if (log3Enabled()) {
            StringBuffer msg = new StringBuffer("StorageSynchronized ");
            // The system type and name come from the source object's system. With no source, the
            // text becomes "StorageSynchronized unknown:unknown:NAME EVENT, source unknown".
            if (stsyId.getSourceStorageObjectId() != null) {
                msg.append(stsyId.getSourceStorageObjectId().getStorageSystemId().getType().
                        toString() +
                        ":" +
                        stsyId.getSourceStorageObjectId().getStorageSystemId().getName());
            } else {
                msg.append("unknown:unknown");
            }
            msg.append(":" + stsyId.getName() + " " + see.toString());
            if (stsyId.getSourceStorageObjectId() != null) {
                msg.append(", source " +
                        stsyId.getSourceStorageObjectId().getStorageObjectType().toString() +
                        " = " + stsyId.getSourceStorageObjectId().getName());
            } else {
                msg.append(", source unknown");
            }
            // Source and target are checked separately, so either side can print as unknown while
            // the other is named.
            if (stsyId.getTargetStorageObjectId() != null) {
                msg.append(", target " +
                        stsyId.getTargetStorageObjectId().getStorageObjectType().toString() +
                        " = " + stsyId.getTargetStorageObjectId().getName());
            } else {
                msg.append(", target unknown");
            }
            if ((additionalInfo != null) && (additionalInfo.length() > 0)) {
                msg.append(", " + additionalInfo);
            }
            String opMsg = msg.toString();
            log4(opMsg);
        }
    }

    /**
     * Logging Presentation associations
     *
     * @param pid  Presentation
     * @param see   SalEventableEnum
     * @param additionalInfo  (as necessary) type specific info
     */

    public void eventable(PresentationId pid, SalEventableEnum see,
            String additionalInfo) {
        if (log3Enabled()) {
            StringBuffer msg = new StringBuffer("Presentation " +
                    pid.getStorageSystemId().getType().toString() + ":" +
                    pid.getStorageSystemId().getName() + ":" +
                    pid.getName() + " " + see.toString());
            // sunknown stays true only when the presented id or its name could not be read. If
            // reading the type fails afterwards, the name has already been appended and no
            // "unknown" text is added.
            boolean sunknown = true;
            try {
                // The argument is fully evaluated before append runs, so a throw here, such as a
                // NullPointerException from a null presented id, appends nothing.
                msg.append(", presented " + pid.getPresentedObjectId().getName());
                sunknown = false;
                msg.append(" type=" + pid.getPresentedObjectId().getStorageObjectType().toString());
            } catch (Exception ignore) {
                if (sunknown) {
                    msg.append(", presented unit unknown");
                }
            }
            // The same two-step pattern applies to the target: a failure on the name gives "target
            // unknown", and a failure on the type leaves just the name.
            boolean tunknown = true;
            try {
                msg.append(", to " + pid.getPresentedToTargetId().getName());
                tunknown = false;
                msg.append(" type=" + pid.getPresentedToTargetId().getPresentationTargetType().toString());
            } catch (Exception ignore) {
                if (tunknown) {
                    msg.append(", target unknown");
                }
            }
            if ((additionalInfo != null) && (additionalInfo.length() > 0)) {
                msg.append(", " + additionalInfo);
            }
            String opMsg = msg.toString();
            log4(opMsg);
        }
    }

    /**
     * Logging PresentationTarget objects
     *
     * @param ptid  PresentationTarget
     * @param see   SalEventableEnum
     * @param additionalInfo  (as necessary) type specific info
     */

    public void eventable(PresentationTargetId ptid, SalEventableEnum see,
            String additionalInfo) {
        // This uses the same gating and output path as the StorageSynchronized overload: the
        // message is built at level 3 and written only through log4.
        if (log3Enabled()) {
            StringBuffer msg = new StringBuffer("PresentationTarget " +
                    ptid.getStorageSystemId().getType().toString() + ":" +
                    ptid.getStorageSystemId().getName() + ":" +
                    ptid.getName() + " " + see.toString());
            if ((additionalInfo != null) && (additionalInfo.length() > 0)) {
                msg.append(", " + additionalInfo);
            }
            String opMsg = msg.toString();
            log4(opMsg);
        }

    }

    /**
     *  Logging StorageSystem events; the message is written at level 4.
     *
     * @param ssid  StorageSystemId associated with the log action
     * @param see   SalEventableEnum
     * @param additionalInfo  (as necessary) type specific info
     */
    public void eventable(StorageSystemId ssid, SalEventableEnum see,
            String additionalInfo) {
        // The message is a single line of system type, name and event, plus optional info; it is
        // gated on level 3 and written through log4.
        if (log3Enabled()) {
            StringBuffer msg = new StringBuffer("StorageSystem " +
                    ssid.getType().toString() + ":" + ssid.getName() + " " +
                    see.toString());
            if ((additionalInfo != null) && (additionalInfo.length() > 0)) {
                msg.append(", " + additionalInfo);
            }
            String opMsg = msg.toString();
            log4(opMsg);
        }
    }

    public void eventable(FolderId folderId, SalEventableEnum salEventableEnum, String systemWWN) {
    }

    public void eventable(SystemId sid, SalClientAccessEnum ae,
            String additionalInfo) {
        // This output is controlled only by the static security flag, which starts false, and not
        // by the level table. When the flag is on, the message is written at level 2 whatever
        // level is configured.
        if (ourSecurityEventsEnabled) {
            // The message is the SECURITY_VIOLATION constant's text, then "->", then
            // additionalInfo; a null additionalInfo prints as "null".
            String msg = SalEventableEnum.SECURITY_VIOLATION.toString() +
            "->" + additionalInfo;
            log(2, myLogArea, msg, null, null);
        }
    }

    /**
     * Logging Objects being garbage collected
     *
     * @param soid  StorageObject being operated upon
     */

    public void garbageCollected(StorageObjectId soid) {
        // This runs only when this logger's level is 5 or more. The table accepts any int, so
        // setLoggingLevel with a level of 5 turns these messages on.
        if (getLogLevel() > 4) {
            String opMsg = soid.getStorageObjectType().toString() +
                    soid.getStorageSystemId().getType().toString() + ":" +
                    soid.getStorageSystemId().getName() + ":" +
                    soid.getName() + " being garbage collected";
            log4(opMsg);
        }
    }

    /**
     * Logging StorageSynchronized associations
     *
     * @param stsyId StorageSynchronized
     */

    public void garbageCollected(StorageSynchronizedId stsyId) {
        // Missing ids are handled the same way as in the eventable overload for this id, with the
        // event text replaced by "being garbage collected".
        if (getLogLevel() > 4) {
            StringBuffer msg = new StringBuffer("StorageSynchronized ");
            if (stsyId.getSourceStorageObjectId() != null) {
                msg.append(stsyId.getSourceStorageObjectId().getStorageSystemId().
                        getType().toString() + ":" +
                        stsyId.getSourceStorageObjectId().getStorageSystemId().getName());
            } else {
                msg.append("unknown:unknown");
            }
            msg.append(":" + stsyId.getName() + " being garbage collected");
            if (stsyId.getSourceStorageObjectId() != null) {
                msg.append(", source " +
                        stsyId.getSourceStorageObjectId().getStorageObjectType().toString() +
                        " = " + stsyId.getSourceStorageObjectId().getName());
            } else {
                msg.append(", source unknown");
            }
            if (stsyId.getTargetStorageObjectId() != null) {
                msg.append(", target " +
                        stsyId.getTargetStorageObjectId().getStorageObjectType().toString() +
                        " = " + stsyId.getTargetStorageObjectId().getName());
            } else {
                msg.append(", target unknown");
            }
            String opMsg = msg.toString();
            log4(opMsg);
        }
    }

    /**
     * Logging Presentation associations
     *
     * @param pid  Presentation
     */

    public void garbageCollected(PresentationId pid) {
        if (getLogLevel() > 4) {
            StringBuffer msg = new StringBuffer("Presentation " +
                    pid.getStorageSystemId().getType().toString() + ":" +
                    pid.getStorageSystemId().getName() + ":" +
                    pid.getName() + " being garbage collected");
            // Unlike the eventable overload, missing ids are detected by null checks rather than
            // caught exceptions, and the type is printed before the name.
            if (pid.getPresentedObjectId() != null) {
                msg.append(", presented " +
                        pid.getPresentedObjectId().getStorageObjectType().toString() +
                        " = " + pid.getPresentedObjectId().getName());
            } else {
                msg.append(", presented unit unknown");
            }
            if (pid.getPresentedToTargetId() != null) {
                msg.append(", to " +
                        pid.getPresentedToTargetId().getPresentationTargetType().toString() +
                        " = " + pid.getPresentedToTargetId().getName());
            } else {
                msg.append(", target unknown");
            }
            String opMsg = msg.toString();
            log4(opMsg);
        }

    }

    /**
     * Logging PresentationTarget objects
     *
     * @param ptid PresentationTargetId
     */

    public void garbageCollected(PresentationTargetId ptid) {
        // Like the other garbageCollected overloads, nothing is written unless the level is above
        // 4.
        if (getLogLevel() > 4) {
            String opMsg = "PresentationTarget " +
            ptid.getStorageSystemId().getType().toString() + ":" +
            ptid.getStorageSystemId().getName() + ":" +
            ptid.getName() + " being garbage collected";
            log4(opMsg);
        }
    }

    /**
     * Report handled exceptions.  The stack trace is only included
     * when stack tracing is enabled with setExceptionStackTracing(true)
     * and level 4 logging is enabled.
     * @param msg  msg about the context of the exception
     * @param e  Exception
     */
    public void logException(String msg, Exception e) {
        // Nothing is built below level 2.
        if (log2Enabled()) {
            StringBuffer sb =
                    new StringBuffer("Handled exception: " + msg + "\n" +
                    e.toString());
            // The stack trace is added only when both the static tracing flag, which is on by
            // default, and level 4 are set; otherwise just msg and e.toString() are logged.
            if (ourExceptionStackTracingEnabled && log4Enabled()) {
                StringWriter sw = new StringWriter();
                // printStackTrace writes into the in-memory StringWriter. Closing a StringWriter
                // has no effect, so its text is still readable after the finally block.
                try {
                    PrintWriter p = new PrintWriter(sw);
                    e.printStackTrace(p);
                } finally {
                    try {
                        sw.close();
                    } catch (IOException e2) {
                        System.out.println("Something odd going on in logException");
                    }
                }
                sb.append("\n" + sw.toString());
            }
            String opMsg = sb.toString();
            // log2 checks level 2 again, which is already known to be true here.
            log2(opMsg);
        }
    }

    /**
     * Report ignored Throwable together with its stack trace.
     * @param t  Throwable
     */
    public void logIgnoredThrowable(Throwable t) {
        if (log2Enabled()) {
            // Once level 2 is enabled, the stack trace is always included, whatever the tracing
            // flag says.
            StringBuffer sb = new StringBuffer("Ignored:\n" + t.toString());
            StringWriter sw = new StringWriter();
            try {
                PrintWriter p = new PrintWriter(sw);
                t.printStackTrace(p);
            } finally {
                try {
                    sw.close();
                } catch (IOException e2) {
                    System.out.println("Something odd going on in logIgnoredThrowable");
                }
            }
            sb.append("\n" + sw.toString());
            String opMsg = sb.toString();
            log2(opMsg);
        }
    }

    public void logIgnoredException(Exception e) {
        // This requires tracing and level 4. logIgnoredThrowable then checks level 2, which level
        // 4 already implies.
        if (ourExceptionStackTracingEnabled  && log4Enabled()) {
            logIgnoredThrowable(e);
        }
    }

    public boolean log1Enabled() {
        return true;
    }

    public boolean log2Enabled() {
        return logEnabled(2);
    }

    public boolean log3Enabled() {
        return logEnabled(3);
    }

    public boolean log4Enabled() {
        return logEnabled(4);
    }

    /**
     * Use to set the logging level for a particular SalLogAreaEnum and
     * SalLogCategoryEnum.
     * 
     * @param sla  SalLogAreaEnum
     * @param slc  SalLogCategoryEnum
     * @param level  logging level one to four, the more verbose the higher
     * the number
     */
    public static void setLoggingLevel(SalLogAreaEnum sla,
            SalLogCategoryEnum slc,
            int level) {
        // The enums' getValue() results must lie within 0 to numberOfEntries()-1, or this throws
        // ArrayIndexOutOfBoundsException. The change is static, so it affects every instance with
        // that area and category.
        ourLevels[sla.getValue()][slc.getValue()] = level;
    }

    public static void setAllLoggingLevels(int level) {
        // This overwrites every cell, discarding any per-area settings made earlier, and stores
        // level as the value that getAllLoggingLevelsDefault returns.
        for (int i = 0; i < SalLogAreaEnum.numberOfEntries(); i++) {
            for (int j = 0; j < SalLogCategoryEnum.numberOfEntries(); j++) {
                ourLevels[i][j] = level;
            }
        }
        ourAllLoggingLevelsDefault = level;
    }

    public static int getAllLoggingLevelsDefault() {
        return ourAllLoggingLevelsDefault;
    }

    public static void setExceptionStackTracing(boolean enable) {
        // The flag is static and shared by all instances; logException and logIgnoredException
        // both read it.
        ourExceptionStackTracingEnabled = enable;
    }

    public void logDRGroupEvent(String eventID, int level, String loggerName, String resourceBundle, String[]
            args){

        String sourceId = args[0];
        String[] logArgs = new String[(args.length) - 1];
        for(int i=0; i < args.length-1; i++){
            logArgs[i] = args[i+1];
        }

    }

    public void sendEvent(StorageSystemId ssid, int level, String eventId, String[] args) {
        String[] logArgs = new String[(args == null ? 2 : args.length + 2)];
        logArgs[0] = ssid.getName();
        logArgs[1] = ssid.getWwn().toString();
        if(args != null){
            for(int i = 0; i < args.length; i++){
                logArgs[(i+2)] = args[i];
            }
        }
    }

    public void sendEvent(String id, int level, String eventId, String[] args) {
    }

    public void incrementThreadCount(String info) {
        // The counter is static and shared across instances, so the update and the logged count
        // happen under one lock and the message shows the count after this change. log4 takes
        // ourLogSync while this lock is held, so here the two locks are always taken in that
        // order.
        synchronized (ourThreadCountSync) {
            ourThreadCount++;
            log4("Thread start (" + info + ") : SAL thread count = " +
                    ourThreadCount);
        }
    }

    public void decrementThreadCount(String info) {
        synchronized (ourThreadCountSync) {
            ourThreadCount--;
            log4("Thread exit (" + info + ") : SAL thread count = " +
                    ourThreadCount);
        }
    }

    public int getLogLevel() {
        // This reads the same cell that logEnabled compares against; the garbageCollected
        // overloads use it to test for levels above 4.
        return ourLevels[myLogArea.getValue()][myLogCategory.getValue()];
    }

    private static void log(int level, SalLogAreaEnum logArea, String msg,
            Object callersThis, String callersMethod) {
        // One static lock serializes formatting and output across all instances and threads.
        synchronized (ourLogSync) {
            try {
                // For example, level 2 in area A gives ":SAL:", then A's text, then "WARNING::",
                // followed by msg. Any level other than 1 or 2, including 0 or 4, gets "INFO::".
                StringBuffer origin = new StringBuffer(":SAL:");
                origin.append(logArea.toString());
                switch (level) {
                    case 1:
                        origin.append("SEVERE::");
                        break;
                    case 2:
                        origin.append("WARNING::");
                        break;
                    default:
                        origin.append("INFO::");
                        break;
                }
                String cn = "";
                if (callersThis != null) {
                    cn = callersThis.getClass().getName();
                }
                StringBuffer sb = new StringBuffer();
                if (ourSystemOutEnabled) {
                    if (cn.length() > 0) {
                        sb.append(cn + ".");
                    }
                    if (callersMethod != null) {
                        sb.append(callersMethod);
                    }
                    if (sb.length() > 0) {
                        sb.append(":");
                    }
                }
                if (ourSystemOutEnabled) {
                    ourDate.setTime(System.currentTimeMillis());
                }
                // The logger call is chosen separately from the tag: 1 is error, 2 is warn, 3 is
                // info and anything else is debug. So level 4 is tagged INFO but sent as debug.
                if (ourJavaLoggerEnabled) {
                    if (level == 1){
                        ourJavaLogger.errorMessage(origin + msg);
                    }
                    else if (level == 2){
                        ourJavaLogger.warnMessage(origin + msg);
                    }
                    else if(level == 3){
                        ourJavaLogger.infoMessage(origin + msg);
                    }
                    else{
                        ourJavaLogger.debug(origin + msg);
                    }
                }
            } catch (Exception ignore) {
                // An Exception from formatting or from the logger is printed to standard error
                // instead of being thrown, so it does not reach the caller.
                ignore.printStackTrace();
            }
        }
    }

    private boolean logEnabled(int level) {
        // This is true when this instance's cell is at least level. With the starting table value
        // of 3, levels 1 to 3 pass and level 4 fails.
        return ourLevels[myLogArea.getValue()][myLogCategory.getValue()] >=
        level;
    }

    /**
     * Together with the category below, this picks the cell of ourLevels that this instance reads.
     */
    private SalLogAreaEnum myLogArea = SalLogAreaEnum.SAL;
    private SalLogCategoryEnum myLogCategory = SalLogCategoryEnum.OTHER;

    /**
     * This is the starting value for every cell, applied by the static block; setAllLoggingLevels
     * also updates it.
     */
    private static int ourAllLoggingLevelsDefault = 3;
    private static Date ourDate = new Date();

    /**
     * This lock guards ourThreadCount in incrementThreadCount and decrementThreadCount.
     */
    private static Object ourThreadCountSync = new Object();
    private static Object ourLogSync = new Object();
    private static int ourThreadCount = 0;
    private static boolean ourSecurityEventsEnabled = false;
    private static boolean ourSystemOutEnabled = false;
    /**
     * When this is false, log still builds the prefix but sends nothing to the logger.
     */
    private static boolean ourJavaLoggerEnabled = true;
    private static boolean ourExceptionStackTracingEnabled = true;


    /**
     * The array is sized once from numberOfEntries(), so each enum's getValue() must fall inside
     * these bounds.
     */
    private static int[][] ourLevels =
            new int[SalLogAreaEnum.numberOfEntries()][SalLogCategoryEnum.
            numberOfEntries()];

    private static AppIQLogger ourJavaLogger = AppIQLogger.getLogger(SalLogger.class.getName());

    static {
        // This must stay below the allocation of ourLevels, because static initializers run top to
        // bottom and setAllLoggingLevels writes into that array. It starts every cell at 3.
        setAllLoggingLevels(ourAllLoggingLevelsDefault);
    }
}
