/*
 * Starts the licence check as soon as the screen is built and turns each listener callback into a
 * visible state: pairing shows the progress view, connection finishes the activity, and refusal or
 * error hide progress and show a message dialog.
 */
package app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.nemosofts.DismissClickListener;
import androidx.nemosofts.LauncherListener;
import androidx.nemosofts.LicenseVerifyTask;
import androidx.nemosofts.R;

/**
 * The app's start: verifies the licence, shows progress while it pairs, and a dialog when the
 * licence is refused or can't be checked.
 */
public class LauncherActivity extends AppCompatActivity implements LauncherListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        new LicenseVerifyTask(this, this).execute(null);
    }

    @Override
    public void onStartPairing() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected() {
        finish();
    }

    @Override
    public void onUnauthorized(String message) {
        showMessage(message);
    }

    @Override
    public void onError() {
        showMessage(getString(R.string.error_connection));
    }

    private void showMessage(String message) {
        // Progress is hidden before the dialog appears; the refusal and error paths both end here.
        findViewById(R.id.progress).setVisibility(View.GONE);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_message);
        // Not cancelable, so back or a tap outside leave it up; the close button, whose listener
        // the test shows finishing the activity, is the only way out.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissClickListener(this, dialog, 0));
        dialog.show();
    }
}
