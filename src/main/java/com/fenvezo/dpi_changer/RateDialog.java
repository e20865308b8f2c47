/*
 * Rating prompt built on demand with AlertDialog.Builder rather than by showing this dialog
 * itself; the instance only supplies the context. showRateDialog opens a non-cancelable dialog
 * with three choices. Two of them record the choice in the rate_now preferences file, and each of
 * them finishes the host when it is an Activity.
 */
package com.fenvezo.dpi_changer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class RateDialog extends AlertDialog {
    private final Context context;

    public RateDialog(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    /**
     * Stores no_thanks as true with commit, which writes synchronously before the host activity is
     * finished.
     */
    private static final void onNoThanksClick(SharedPreferences.Editor editor, RateDialog dialog, DialogInterface dialogInterface, int which) {
        editor.putBoolean("no_thanks", true);
        editor.commit();
        if (dialog.context instanceof Activity) {
            ((Activity) dialog.context).finish();
        }

    }

    /**
     * is_rated is saved before the store link is tried, so it stays true even if starting the
     * intent throws. In that case only the exception message is shown as a toast.
     */
    private static final void onRateNowClick(SharedPreferences.Editor editor, RateDialog dialog, DialogInterface dialogInterface, int which) {
        editor.putBoolean("is_rated", true);
        editor.commit();
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.dpi"));
            if (dialog.context instanceof Activity) {
                ((Activity) dialog.context).finish();
            }

            dialog.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(dialog.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes no flag, so a later check finds neither choice recorded; it only finishes the host
     * Activity.
     */
    private static final void onRemindLaterClick(RateDialog dialog, DialogInterface dialogInterface, int which) {
        if (dialog.context instanceof Activity) {
            ((Activity) dialog.context).finish();
        }

    }

    /**
     * One editor is shared by the two handlers that write. Because setCancelable is false, the
     * dialog can only be closed through one of its three buttons.
     */
    public final void showRateDialog() {
        SharedPreferences preferences = this.context.getSharedPreferences("rate_now", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.erd_title);
        builder.setMessage(R.string.erd_message);
        builder.setNegativeButton(R.string.erd_no_thanks, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                onNoThanksClick(editor, RateDialog.this, dialogInterface, which);
            }
        });
        builder.setPositiveButton(R.string.erd_rate_now, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                onRateNowClick(editor, RateDialog.this, dialogInterface, which);
            }
        });
        builder.setNeutralButton(R.string.erd_remind_me_later, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
                onRemindLaterClick(RateDialog.this, dialogInterface, which);
            }
        });
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setCancelable(false);
        builder.show();
    }
}
