/*
 * Static helpers that show modal AlertDialogs on an Activity and can close it afterwards. Every
 * method casts the given Context to Activity and does nothing when that activity is already
 * finishing, so callers must pass an Activity. The int finish argument is passed on to
 * finishIfRequested once the user dismisses a dialog. handleException turns ApiException codes 409
 * and 597 into dialogs and its boolean result tells whether it showed one. showErrorDialog is the
 * generic fallback, and handleException also uses it for an unreadable 409 body.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.Strings;
import error.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogHelper {
    /**
     * Built by LogHelper.tagFor, so it reads "sol_DialogHelper".
     */
    private static final String tag = LogHelper.tagFor(DialogHelper.class);

    /**
     * Passes 0, so confirming never closes the activity.
     */
    public static void showMessage(Context context, String str) {
        showMessageAndFinish(context, str, 0);
    }

    public static void showMessageAndFinish(Context context, String str, int finish) {
        if (((Activity)context).isFinishing()) {
            return;
        } else {
            // The dialog is not cancelable, so the neutral button is the only way to close it, and
            // only that button runs finishIfRequested.
            new AlertDialog.Builder(context).setCancelable(false).setMessage(str).setNeutralButton(context.getString(Strings.confirm), (dialog, w) -> {
                finishIfRequested(context, finish);
                dialog.dismiss();
            }).show();
        }
    }

    public static void showMessageWithListener(Context context, String str, DialogInterface.OnClickListener onClickListener) {
        if (((Activity)context).isFinishing()) {
            return;
        } else {
            // The method reference is bound here, so a null onClickListener fails when the dialog
            // is built, not on click. AlertDialog closes itself after the listener runs.
            new AlertDialog.Builder(context).setCancelable(false).setMessage(str)
                    .setNeutralButton(context.getString(
                            Strings.confirm), onClickListener::onClick).show();
        }
    }

    // A value of 1 closes the activity.
    public static void finishIfRequested(Context context, int finish) {
        // Any other value, such as 0, leaves the activity open.
        if (finish == 1) {
            ((Activity)context).finish();
        }
    }

    /**
     * Returns true only when it showed a dialog for an ApiException with code 409 or 597. It
     * returns false for other codes, other exceptions, null, or an activity that is finishing,
     * which lets the caller fall back to its own handling.
     */
    public static boolean handleException(Context context, Exception ex, int finish) {
        int code;
        JSONObject obj;
        if (((Activity)context).isFinishing()) {
            return false;
        }

        if (ex != null && ex instanceof ApiException) {
            code = ((ApiException) ex).getCode();

            // 409 carries a JSON message (and maybe an update URL), 597 means no connection
            if (code != 409) {
                // Example: code 500 returns false and shows nothing, while 597 shows the
                // connection message and honours finish.
                if (code != 597) {
                    return false;
                }
                String errmsg = context.getString(Strings.err_connection_internet);
                showMessageAndFinish(context, errmsg, finish);
                return true;
            }

            try {
                // The exception message itself is the JSON body. If it has no "message" key,
                // getString throws JSONException and the generic dialog follows.
                obj = new JSONObject(ex.getMessage());

                if (obj.has("updateUrl")) {
                    String url = obj.getString("updateUrl");
                    // The finish argument is ignored here. Confirming opens updateUrl with a VIEW
                    // intent, then finishAffinity closes this activity together with the
                    // activities below it in the task that share its affinity.
                    new AlertDialog.Builder(context).setCancelable(false).setMessage(obj.getString(
                            "message")).setNeutralButton(context.getString(Strings.confirm), (dialog, w) -> {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        ActivityCompat.finishAffinity((Activity)context);
                    }).show();
                } else {
                    // Without updateUrl, confirming only runs finishAffinity.
                    new AlertDialog.Builder(context).setCancelable(false).setMessage(obj.getString
                            ("message")).setNeutralButton(context.getString(Strings.confirm), (dialog,
                                    w) -> ActivityCompat.finishAffinity((Activity)context)).show();
                }
            } catch (JSONException e) {
                // A malformed 409 body is logged and the generic error dialog is shown instead.
                LogHelper.logDebug(tag, "exceptionHandler conflict fail: " + e.getMessage());
                showErrorDialog(context, ex, finish);
            }

            // Reached after either the 409 dialog or the fallback dialog, and both count as
            // handled.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes 0, so cancelling never closes the activity.
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        showOptionsDialog(context, message, onClickListener, 0);
    }

    public static void showOptionsDialog(Context context, String str, DialogInterface.OnClickListener onClickListener, int finish) {
        if (((Activity)context).isFinishing()) {
            return;
        } else {
            // Unlike showMessage, this dialog is cancelable. A back press fires the cancel
            // listener, which runs finishIfRequested just as the negative button does. The
            // positive button runs only the caller's listener.
            new AlertDialog.Builder(context).setMessage(str)
                    .setPositiveButton(context.getString(Strings.confirm), onClickListener)
                    .setNegativeButton(context.getString(Strings.cancel), (dialog, w) -> {
                        finishIfRequested(context, finish);
                        dialog.dismiss();
                    })
                    .setOnCancelListener(dialog -> {
                        finishIfRequested(context, finish);
                        dialog.dismiss();
                    }).show();
        }
    }

    public static void showErrorDialog(Context context, Exception ex, int finish) {
        if (((Activity)context).isFinishing()) {
            return;
        }

        // Starts with the unknown-error text, and an ApiException switches it to err_known.
        String msg = context.getString(Strings.err_unknown);
        if (ex != null && ex instanceof ApiException) {
            msg = context.getString(Strings.err_known);
        }

        // A screen whose class simple name contains "Splash" or "Intro" always gets
        // err_unknown_unknown, formatted with the support_email string, whatever the exception.
        // For example, a SplashActivity given an ApiException still shows that text, not
        // err_known.
        showMessageAndFinish(context, context.getClass().getSimpleName().contains("Splash") || context.getClass().getSimpleName().contains("Intro") ?
                context.getString(Strings.err_unknown_unknown, context.getString(Strings
                        .support_email)) : msg, finish);
    }
}
