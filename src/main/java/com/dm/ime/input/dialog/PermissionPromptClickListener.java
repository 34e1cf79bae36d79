/*
 * Dialog button handler that starts PermissionActivity with a boolean "forall" extra chosen by the
 * mode fixed at construction. Neither the dialog nor the pressed button (which) is read, so every
 * button that shares this listener does the same thing.
 */
package com.dm.ime.input.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dm.ime.ui.main.PermissionActivity;

public final class PermissionPromptClickListener implements DialogInterface.OnClickListener {
    // 0 opens the permission screen with "forall" set, anything else without it
    public final int mode;
    public final Context context;

    public PermissionPromptClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(this.context, PermissionActivity.class);
                intent.putExtra("forall", true);
                // A context that is not an Activity, such as a service, needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity, so the flags are added only then.
                // An Activity context starts the screen in its own task with no extra flags.
                if (!(this.context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                this.context.startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent(this.context, PermissionActivity.class);
                intent2.putExtra("forall", false);
                // Unlike mode 0, these flags are added whatever kind of context this is, so the
                // screen always starts in a new, cleared task.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.context.startActivity(intent2);
                return;
        }
    }
}
