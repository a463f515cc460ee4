/*
 * Thread pool whose workers can be held between tasks. pause sets a shared flag and interrupts the
 * pool's registered threads; beforeExecute makes each worker wait on a condition until resume
 * clears the flag and signals it. The pool's own factory creates InterruptOnPauseThread workers
 * that register with the PauseEventObserver when constructed and unregister when their run ends.
 * pauseLock guards both the flag changes and the wait, so a resume cannot slip between the check
 * and the await. A paused pool still accepts tasks, but they do not start until resume.
 */
package com.melsatra.client.thread;

import com.melsatra.client.utils.Throwables;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    private final PauseEventObserver observer;
    private final ReentrantLock pauseLock = new ReentrantLock();
    private final Condition unpaused = pauseLock.newCondition();

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                      BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.observer = new PauseEventObserver();
        // The factory is replaced right after super, before any task can start a worker, so
        // workers are created by InterruptOnPauseThreadFactory and share this observer.
        this.setThreadFactory(new InterruptOnPauseThreadFactory(observer));
    }

    public PausableThreadPoolExecutor() {
        // Cached-pool settings: no core threads, no upper bound, idle threads end after 1 second,
        // and the SynchronousQueue hands each task straight to a thread, creating one when none is
        // idle.
        this(0, Integer.MAX_VALUE, 1L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    /**
     * @param t the thread that will run task r
     * @param r the task that will be executed
     */
    protected void beforeExecute(Thread t, Runnable r) {
        // The wait comes after super.beforeExecute and just before the task runs, so a worker
        // already inside a task finishes it, unless it reacts to the interrupt, and is held only
        // before its next task.
        super.beforeExecute(t, r);

        pauseLock.lock();
        try {
            // A loop rather than an if covers spurious wakeups and a new pause that lands after a
            // resume but before this thread reacquires the lock.
            while (this.observer.isPaused) {
                unpaused.await();
            }
        } catch (InterruptedException ie) {
            // An interrupt ends the wait; the flag is set again on the worker thread so the task
            // about to run can still see it, and the task then runs.
            t.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Pause all threads
     */
    public void pause() {
        pauseLock.lock();
        try {
            this.observer.isPaused = true;
            // Publishing interrupts each currently registered thread and empties the listener
            // queue, so a thread is interrupted at most once per registration; threads created
            // after this pause are interrupted only by a later pause.
            this.observer.publish();
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Resume all threads
     */
    public void resume() {
        pauseLock.lock();
        try {
            this.observer.isPaused = false;
            // signalAll wakes every worker waiting in beforeExecute; each one rechecks the flag
            // under the lock before running its task.
            unpaused.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Holds the pause flag read by beforeExecute and the queue of threads to interrupt on the next
     * pause.
     */
    private static class PauseEventObserver {
        private volatile boolean isPaused;
        private final BlockingQueue<PauseEventListener> listeners;

        PauseEventObserver() {
            this.listeners = new LinkedBlockingQueue<PauseEventListener>();
        }

        void publish() {
            // Iteration and removal happen under the same monitor as add and remove, so a thread
            // registering or finishing during a publish waits until the sweep ends.
            synchronized (listeners) {
                Iterator<PauseEventListener> it = listeners.iterator();
                while (it.hasNext()) {
                    PauseEventListener l = it.next();
                    // Only InterruptOnPauseThread instances are ever added as listeners, and the
                    // cast used for the thread name relies on that.
                    if (l != null) { System.out.println("onPaused: " + ((InterruptOnPauseThread)l).getName());  l.onPaused(); }
                    it.remove();
                }
            }
        }

        void addListener(PauseEventListener listener) {
            synchronized (listeners) {
                this.listeners.add(listener);
            }
        }

        void removeListener(PauseEventListener listener) {
            synchronized (listeners) {
                this.listeners.remove(listener);
            }

        }
    }

    interface PauseEventListener {
        void onPaused();
    }

    /**
     * Worker thread that adds itself to the observer's listener queue when constructed and takes
     * itself off when its run ends, so finished workers drop out of later pauses.
     */
    private static class InterruptOnPauseThread extends Thread implements PauseEventListener {

        private final PauseEventObserver observer;

        InterruptOnPauseThread(PauseEventObserver observer, ThreadGroup group, Runnable target, String name, long stackSize) {
            super(group, target, name, stackSize);
            if (observer != null) { observer.addListener(this); }
            this.observer = observer;
        }

        public void run() {
            try {
                // A thread that starts while paused runs its worker too; beforeExecute holds the
                // task until resume.
                super.run();
            } finally {
                observer.removeListener(this);
            }
        }

        @Override
        public void onPaused() {
            try {
                if (isAlive() || !interrupted()) { interrupt(); }
            } catch (Exception e) { System.out.println(getName() + ":" + Throwables.getStackTraceAsString(e));
            }
        }
    }

    private static class InterruptOnPauseThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;
        private final PauseEventObserver observer;


        /**
         * Follows the JDK default factory: the thread group comes from the security manager when
         * one is installed, and from the creating thread otherwise.
         */
        InterruptOnPauseThreadFactory(PauseEventObserver observer) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // poolNumber is static, so each factory takes the next number: the first factory
            // created names its threads pool-1-thread-1, pool-1-thread-2, and the second names its
            // first thread pool-2-thread-1.
            namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
            this.observer = observer;
        }

        public Thread newThread(Runnable r) {
            synchronized (observer) {
                // Threads are created while paused too, so a task submitted then is held in
                // beforeExecute instead of being rejected.
                String name = namePrefix + threadNumber.getAndIncrement();
                Thread t = new InterruptOnPauseThread(observer, group, r, name, 0);
                // A new Thread inherits daemon status and priority from its creator, so workers
                // are forced back to non-daemon and normal priority.
                if (t.isDaemon()) { t.setDaemon(false); }
                if (t.getPriority() != Thread.NORM_PRIORITY) { t.setPriority(Thread.NORM_PRIORITY); }
                return t;
            }
        }
    }
}
