package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.evrimex.core.interf.SingleClickListener;

public final class MessageDialog extends Dialog {
    public MessageDialog(Context context, int styleResId) {
        super(context, styleResId);
    }

    /**
     * The context argument is not kept.
     */
    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Either listener may stay null, and that button then only dismisses the dialog.
         */
        public SingleClickListener confirmListener;
        public SingleClickListener cancelListener;

        public String message;

    }
}
