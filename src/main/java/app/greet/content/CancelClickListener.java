/*
 * Dialog button listener whose click only dismisses the dialog it is attached to, so the pager
 * stays on its current page.
 */
package app.greet.content;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancel of the Go to dialog: closes it.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public Context context;

    public CancelClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
