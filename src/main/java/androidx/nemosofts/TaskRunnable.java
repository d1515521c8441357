/*
 * Runnable that carries one TaskExecutor step and its argument and dispatches it to a static
 * TaskExecutor method chosen by taskType: 0 runs the background work, 1 posts the result, 2 posts
 * progress.
 */
package androidx.nemosofts;

public final class TaskRunnable implements Runnable {
    public final TaskExecutor executor;
    public final Object argument;
    public final int taskType;

    public TaskRunnable(TaskExecutor executor, Object argument, int taskType) {
        this.taskType = taskType;
        this.executor = executor;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                TaskExecutor.runBackground(this.executor, this.argument);
                return;
            case 1:
                TaskExecutor.postResult(this.executor, this.argument);
                return;
            case 2:
                TaskExecutor.postProgress(this.executor, this.argument);
                return;
            // Any taskType outside 0 to 2 is treated as a cancellation.
            default:
                TaskExecutor.postCancelled(this.executor, this.argument);
                return;
        }
    }
}
