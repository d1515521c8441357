/*
 * Runs one job per execute call: onPreExecute on the calling thread, doInBackground on a new
 * thread, then the outcome posted to the main looper. The static helpers each call the matching
 * hook, which subclasses override; only doInBackground has to be written.
 */
package androidx.nemosofts;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on a background thread and hands its result, progress and cancellation back
 * to the main looper, each as a TaskRunnable of its own type.
 */
public abstract class TaskExecutor {
    /**
     * Written by cancel from any thread and read on the worker once doInBackground returns, hence
     * volatile; setting it never stops the work itself.
     */
    private volatile boolean cancelled;

    public final void execute(Object argument) {
        onPreExecute();
        new Thread(new TaskRunnable(this, argument, 0)).start();
    }

    public final void cancel() {
        this.cancelled = true;
    }

    public final void publishProgress(Object progress) {
        // Callable from the worker thread; each call posts separately, so progress published
        // during doInBackground reaches the main looper before the outcome posted after it
        // returns.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, progress, 2));
    }

    static void runBackground(TaskExecutor taskExecutor, Object argument) {
        Object result = taskExecutor.doInBackground(argument);
        // The flag is checked only after the work ends, so a cancel during doInBackground turns
        // the post into 3 instead of 1, and onCancelled still receives the result.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(taskExecutor, result, taskExecutor.cancelled ? 3 : 1));
    }

    static void postResult(TaskExecutor taskExecutor, Object result) {
        taskExecutor.onPostExecute(result);
    }

    static void postProgress(TaskExecutor taskExecutor, Object progress) {
        taskExecutor.onProgressUpdate(progress);
    }

    static void postCancelled(TaskExecutor taskExecutor, Object result) {
        taskExecutor.onCancelled(result);
    }

    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object argument);

    public void onPostExecute(Object result) {
    }

    public void onProgressUpdate(Object progress) {
    }

    public void onCancelled(Object result) {
    }
}
