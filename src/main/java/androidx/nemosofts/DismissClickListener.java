/*
 * Click handler that closes a dialog and then ends the activity that owns it.
 */
package androidx.nemosofts;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final Dialog dialog;
    public final int type;

    public DismissClickListener(AppCompatActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both the 0 case and every other type do the same thing. The dialog is dismissed before
        // finish() so that its window is not still showing while the activity is torn down.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                this.activity.finish();
                return;
            default:
                this.dialog.dismiss();
                this.activity.finish();
                return;
        }
    }
}
