/*
 * Times a named block of work by wall clock. start() records and logs the start, end() computes
 * and logs the elapsed milliseconds, and get() returns the last elapsed time. Calls are expected
 * in the order start, end, get; before any end, get returns 0.
 */
package com.hp.util;

import com.appiq.log.AppIQLogger;

public class TimeTracer {

        String name;

        long startTime, endTime, timeTaken;

        private static AppIQLogger logger = AppIQLogger
                        .getLogger(TimeTracer.class.getName());

        public TimeTracer(String f) {
                this.name = f;
        }

        public void start() {
                startTime = System.currentTimeMillis();
                logger.infoMessage("START[" + this.name + "]" + " " + startTime);
        }

        public void end() {
                endTime = System.currentTimeMillis();
                // If end runs without a prior start, startTime is still 0, so the result is the
                // whole current epoch time in milliseconds.
                timeTaken = endTime - startTime;
                        logger.infoMessage("END[" + this.name + "]" + " " + endTime + "\t"
                                + "TAT[" + this.name + "]" + timeTaken);
        }

        public long get() {
                return this.timeTaken;
        }

}
