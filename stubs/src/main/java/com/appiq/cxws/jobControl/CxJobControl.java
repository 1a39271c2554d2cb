// Stands in for AppIQ CXWS's com.appiq.cxws.jobControl.CxJobControl: runs each Job added in a
// thread of its own and keeps every job, so that they can be listed as CIM_ConcreteJob instances
// (this class is that class's provider) and waited for.
package com.appiq.cxws.jobControl;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;

import java.util.ArrayList;
import java.util.List;

public class CxJobControl implements Provider {
    private static final String JOB_CLASS = "CIM_ConcreteJob";

    private static final List<Job> jobs = new ArrayList<Job>();
    private static final List<Thread> threads = new ArrayList<Thread>();

    private final CxClass cc;

    private CxJobControl(CxClass cc) {
        this.cc = cc;
    }

    /** The namespace's job class, made with its key and this provider the first time. */
    public static synchronized CxClass jobClass(CxNamespace ns) {
        CxClass cc = ns.getExpectedClass(JOB_CLASS);
        if (cc.getProvider() == null) {
            cc.getExpectedProperty("InstanceID").declare(true, null);
            for (String p : new String[] {"Name", "ElementName", "JobState", "JobStatus", "PercentComplete",
                                          "TimeSubmitted", "ErrorDescription"}) {
                cc.getExpectedProperty(p);
            }
            cc.setProvider(new CxJobControl(cc));
        }
        return cc;
    }

    /** Starts the job in the background. */
    public static void addJob(final Job job) {
        jobClass(job.getParent().getCimClass().getNamespace());
        Thread t = new Thread(job::run, "CxJobControl job");
        synchronized (CxJobControl.class) {
            jobs.add(job);
            threads.add(t);
        }
        t.start();
    }

    /** Waits until every job added so far has finished. */
    public static void waitForJobs() throws InterruptedException {
        List<Thread> running;
        synchronized (CxJobControl.class) {
            running = new ArrayList<Thread>(threads);
        }
        for (Thread t : running) {
            t.join();
        }
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) {
        List<Job> all;
        synchronized (CxJobControl.class) {
            all = new ArrayList<Job>(jobs);
        }
        for (Job job : all) {
            if (job.getParent().getCimClass().getNamespace() == cc.getNamespace()) {
                receiver.test(job.getCimInstance());
            }
        }
    }
}
