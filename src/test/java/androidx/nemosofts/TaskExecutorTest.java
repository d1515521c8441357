/*
 * Checks TaskExecutor's threading under Robolectric: each hook notes its thread, and the expected
 * lists pin both order and thread for a normal and a cancelled run. The main looper runs posted
 * messages only when the test idles it.
 */
package androidx.nemosofts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    /** Notes each hook with the thread it ran on; cancels itself when asked to. */
    static class RecordingTask extends TaskExecutor {
        final List<String> events = new ArrayList<>();
        final boolean cancelInBackground;

        RecordingTask(boolean cancelInBackground) {
            this.cancelInBackground = cancelInBackground;
        }

        private void note(String event) {
            // Tags each event with @main or @background by comparing the current looper to the
            // main one; the worker thread has no looper, so it reads as background.
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@background"));
        }

        @Override
        public void onPreExecute() {
            note("pre");
        }

        @Override
        public Object doInBackground(Object argument) {
            note("background:" + argument);
            // Posted from the worker, so the progress hook shows up on main, ahead of the outcome.
            publishProgress(50);
            if (cancelInBackground) {
                // Cancelling after the work is done still changes the outcome, since the flag is
                // read only after doInBackground returns.
                cancel();
            }
            return "result:" + argument;
        }

        @Override
        public void onProgressUpdate(Object progress) {
            note("progress:" + progress);
        }

        @Override
        public void onPostExecute(Object result) {
            note("post:" + result);
        }

        @Override
        public void onCancelled(Object result) {
            note("cancelled:" + result);
        }
    }

    private static List<String> run(RecordingTask task) throws InterruptedException {
        task.execute("x");
        // Polls up to 100 times, 20 ms apart (about two seconds), until all four events are in;
        // each idle runs whatever the worker has posted so far.
        for (int i = 0; i < 100 && task.events.size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task.events;
    }

    @Test
    public void resultAndProgressReachTheMainLooper() throws InterruptedException {
        assertEquals(List.of("pre@main", "background:x@background", "progress:50@main", "post:result:x@main"),
                run(new RecordingTask(false)));
    }

    @Test
    public void cancelledTaskHearsOnCancelledInsteadOfTheResult() throws InterruptedException {
        // The result is still produced and handed to onCancelled; onPostExecute never runs.
        assertEquals(List.of("pre@main", "background:x@background", "progress:50@main", "cancelled:result:x@main"),
                run(new RecordingTask(true)));
    }
}
