// Stand-in for appcompat's AlertDialog and its Builder, under the shrunk method names the app calls;
// each hands on to the framework's AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Title. */
        public Builder q(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder r(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Message. */
        public Builder h(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public Builder i(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Negative button. */
        public Builder j(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder k(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Positive button. */
        public Builder n(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder o(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Neutral button. */
        public Builder l(int textId, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(textId, listener);
            return this;
        }

        /** Icon. */
        public Builder f(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** Cancelable. */
        public Builder d(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Creates the dialog and shows it. */
        public android.app.AlertDialog s() {
            return builder.show();
        }
    }
}
