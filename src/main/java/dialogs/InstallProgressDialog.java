/*
 * A plain Dialog whose layout is set at construction; its two public fields start null and other
 * code fills them as download progress arrives.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import nu.ixvolin.mylibrary.R;

/**
 * Shows the update's download progress in the text view install_progress_text, which
 * InstallProgressListener looks up into progressText.
 */
public final class InstallProgressDialog extends Dialog
{
    /**
     * Stays null after a report with zero bytes, as the install-progress test checks.
     */
    public TextView progressText = null;
    public N2.a_2 listener = null;

    public InstallProgressDialog(final Context context) {
        super(context);
        this.setContentView(R.layout.dialog_install_progress);
    }
}
