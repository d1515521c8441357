package androidx.nemosofts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final Dialog dialog;
    public final int type;

    public DismissClickListener(AppCompatActivity appCompatActivity, Dialog dialog, int i) {
        this.type = i;
        this.activity = appCompatActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Activity appCompatActivity = this.activity;
        switch (this.type) {
            case 0:
                dialog.dismiss();
                appCompatActivity.finish();
                return;
            default:
                dialog.dismiss();
                appCompatActivity.finish();
                return;
        }
    }
}
