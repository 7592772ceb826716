/*
 * Runs Runnables on two executors: a short-task pool chosen by the constructor and a long-task
 * pool of ten fixed threads created when the class loads. Tasks submitted through the timeout
 * methods get a separate watcher thread that cancels the future if it is still running after the
 * limit. The short pool lives in a static field that every constructor call replaces.
 */
package com.welrarex.core.util;

import com.welrarex.core.log.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class ThreadPoolUtil {
    private static final String TAG="ThreadPoolUtil";

    private static final int MAX_THREAD = 10;

    //短时任务的超时时间。
    private static final int SORT_TIMEOUT_TIME =12 *1000;

    //长时间等待的任务的超时时间。
    private static final int LONG_TIMEOUT_TIME = 60*1000;

    /**
     * Created lazily by whichever getInstance overload runs first; the other overload then returns
     * that same object, and its argument has no effect.
     */
    private static ThreadPoolUtil instance;

    private static ExecutorService sortTimeThreadPool ;

    private static ExecutorService longTimeThreadPool = Executors.newFixedThreadPool(MAX_THREAD);

    public static ThreadPoolUtil getInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtil();
        }
        return instance;
    }

    public static ThreadPoolUtil getInstance(int num){
        if (instance == null) {
            instance = new ThreadPoolUtil(num);
        }
        return instance;
    }

    private ThreadPoolUtil() {
        sortTimeThreadPool = Executors.newCachedThreadPool();
    }

    private ThreadPoolUtil(int num) {
        sortTimeThreadPool = Executors.newFixedThreadPool(num);
    }

    public void newThread(Runnable runnable) {
        // Wrapping in FutureTask lets done() call get(), which rethrows an exception from the
        // runnable, or a cancellation, so it is logged instead of staying inside the future.
        sortTimeThreadPool.submit(new FutureTask<Void>(runnable, null) {
            @Override
            protected void done() {
                super.done();
                try {
                    get();
                } catch (Exception e) {
                    e.printStackTrace();
                    L.i(TAG,"thread name= "+Thread.currentThread().getName()+" err:"+e.toString());
                }
            }
        });
    }

    public void newThread2(Runnable runnable){
        // With no wrapper, an exception thrown by the runnable stays in the discarded future and
        // is not logged.
        longTimeThreadPool.submit(runnable);
    }

    /**
     * 提交短时任务。
     * 超过一定时间未完成，就取消任务。
     *
     * @param run 任务
     */

    public static synchronized void getSortTimeOutThread(Runnable run){
        // The short pool is only set in a constructor, so make sure an instance exists first.
        getInstance();
        Future future=sortTimeThreadPool.submit(run);
        // Besides starting the watcher, new ThreadPoolUtil() assigns a fresh cached pool to the
        // short-pool field; the task already submitted keeps running on the old pool.
        new ThreadPoolUtil().monitorThreadTime(SORT_TIMEOUT_TIME,future);
    }

    /**
     * 提交长时任务。
     * 超过一定时间未完成，就取消任务。
     *
     * @param run 任务
     */
    public static synchronized void getLongTimeOutThread(Runnable run) throws Exception {
        Future future=longTimeThreadPool.submit(run);
        new ThreadPoolUtil().monitorThreadTime(LONG_TIMEOUT_TIME,future);
    }
    /**
     * 提交长时任务。
     * 超过给定时间未完成，就取消任务。
     *
     * @param run         任务
     * @param timeOutTime 超时时间
     */
    public static synchronized void getLongTimeOutThread(Runnable run,int timeOutTime) throws Exception {
        Future future=longTimeThreadPool.submit(run);
        new ThreadPoolUtil().monitorThreadTime(timeOutTime,future);
    }

    /**
     * 传入任务的超时时间。
     *
     * @param timeOutTime 超时时间
     * @param future      要取消的任务
     */
    private void monitorThreadTime(int timeOutTime,Future<String> future){
        //启用监听线程，判断任务是否执行超时。
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One watcher thread per task sleeps for the full limit, 12000 ms for short
                    // tasks or 60000 ms for long ones; if that sleep is interrupted, the check
                    // runs early.
                    Thread.sleep(timeOutTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(!future.isDone()) {
                    // cancel(true) interrupts the running task; a task that ignores interrupts
                    // keeps running, and a finished task is left alone.
                    future.cancel(true);
                }
            }
        }).start();
    }

}
