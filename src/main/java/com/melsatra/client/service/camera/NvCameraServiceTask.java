/*
 * Runs a subclass's doWhileTaskRunning repeatedly on its own thread until that method returns
 * false or throws, or until the task is stopped or restarted. startOrRestart and stopSilently are
 * synchronized, so a restart cannot interleave with a stop.
 */
package com.melsatra.client.service.camera;

import com.melsatra.client.utils.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NvCameraServiceTask implements Runnable{
    private static final Logger LOG = LoggerFactory.getLogger(NvCameraServiceTask.class.getSimpleName());
    
    private Thread thread;
    /**
     * Volatile so the worker thread sees a stop made from another thread.
     */
    private volatile boolean running = false;
    
    NvCameraServiceTask(){
    }
    
    /**
     * A restart sets running back to true at once, so the old thread is ended by its interrupt
     * rather than by this flag.
     */
    synchronized void startOrRestart(){
        if(this.running){
            this.stopSilently();
        }
        running = true;
        thread = new Thread(this);
        thread.start();
    }
    
    synchronized void stopSilently(){
        try{
            this.running = false;
            Thread tmp = this.thread;
            this.thread = null;
            if(tmp != null && tmp.isAlive()){
                tmp.interrupt();
            }
        }catch(Exception e){
            LOG.error("{}", Throwables.getStackTraceAsString(e));
        }
    }
    
    @Override
    public void run(){
        try{
            // check the executing thread's own interrupt flag, so a replaced thread stops too
            while(running && !Thread.currentThread().isInterrupted() && this.doWhileTaskRunning());
        }catch(Exception e){
            LOG.error("err: {}", Throwables.getStackTraceAsString(e));
        }
    }
    
    /**
     * Return true to be called again and false to end the loop; a thrown exception also ends it
     * and is logged.
     */
    abstract boolean doWhileTaskRunning() throws Exception;

    
}
