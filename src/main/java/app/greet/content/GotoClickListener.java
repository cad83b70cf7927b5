/*
 * Reads the page number typed into the Go to box and checks it against the greet count of the
 * current section. A number in range moves the shared static pager, and anything else shows a
 * toast naming the valid range.
 */
package app.greet.content;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.briroza.justgreet.MainActivity;

/**
 * OK of the Go to dialog: moves the pager to the 1-based page typed in the box.
 */
public class GotoClickListener implements DialogInterface.OnClickListener {

    public Context context;
    public EditText gotoPageBox;

    public GotoClickListener(Context context, EditText gotoPageBox) {
        this.context = context;
        this.gotoPageBox = gotoPageBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int pageCount = GreetData.greets[MainActivity.currentSection].length;
        int page;
        try {
            page = Integer.parseInt(gotoPageBox.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text becomes 0, which fails the range check below, so bad input
            // gives the toast instead of an exception.
            page = 0;
        }

        if (page < 1 || page > pageCount) {
            Toast.makeText(context, "Page must be 1 - " + pageCount, Toast.LENGTH_SHORT).show();
        } else {
            // Pages are typed 1-based but pager items are 0-based, so typing 3 selects item 2.
            GreetPagerFragment.pager.setCurrentItem(page - 1);
        }
    }
}
