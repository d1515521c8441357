/*
 * Runs LauncherActivity under Robolectric and follows it to its end, expecting the check to fail
 * with the connection error: progress at pairing, the error dialog, then finishing on close.
 * Printed lines show each step in the test output.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its launcher intent does, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Notes what the screen showed when pairing started, before the check can answer. */
    public static class ObservedLauncherActivity extends LauncherActivity {
        /**
         * -1 until onStartPairing runs, so the assertion also fails if pairing never started.
         */
        int progressOnPairing = -1;

        @Override
        public void onStartPairing() {
            super.onStartPairing();
            progressOnPairing = findViewById(R.id.progress).getVisibility();
        }
    }

    @Test
    public void licenceCheckEndsOnTheErrorDialogAndCloseFinishes() throws InterruptedException {
        // setup runs onCreate, which starts the licence task; the next line expects pairing to
        // have begun by the time setup returns.
        ObservedLauncherActivity activity = Robolectric.buildActivity(ObservedLauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.progressOnPairing);
        System.out.println("Launcher: progress shown, \"" + activity.getString(R.string.verifying) + "\"");
        View progress = activity.findViewById(R.id.progress);

        Dialog dialog = null;
        // Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper so the
        // task's posted outcome can open the dialog.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the licence check never answered", dialog);
        TextView message = dialog.findViewById(R.id.message);
        TextView close = dialog.findViewById(R.id.close);
        System.out.println("Dialog: \"" + message.getText() + "\" [" + close.getText() + "]");
        assertEquals(activity.getString(R.string.error_connection), message.getText().toString());
        // showMessage hid the progress view before showing the dialog.
        assertEquals(View.GONE, progress.getVisibility());

        close.performClick();
        // The close button's listener finishes the activity, not just the dialog.
        assertTrue(activity.isFinishing());
        System.out.println("Close: the launcher finishes");
    }
}
