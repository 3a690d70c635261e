/*
 * Turns install-state updates into changes to the progress dialog. Status 2 writes a download
 * percentage into the dialog, status 11 asks the activity's update manager to carry on, and status
 * 5 or 6 dismisses the dialog. Each branch acts only while the dialog exists and is showing, so
 * updates that arrive after it closes are ignored.
 */
package app.splash;

import com.google.android.play.core.install.zza;

import dialogs.InstallProgressDialog;

import nu.ixvolin.mylibrary.R;
import nu.ixvolin.mylibrary.activity.NuKobAppCompatActivity;

import update.AppUpdater;

public final class InstallProgressListener implements N2.a_2
{
    public final NuKobAppCompatActivity activity;
    public final InstallProgressDialog progressDialog;

    public InstallProgressListener(NuKobAppCompatActivity nuKobAppCompatActivity, InstallProgressDialog progressDialog) {
        this.activity = nuKobAppCompatActivity;
        this.progressDialog = progressDialog;
    }

    public final void a(final zza state) {
        final int status = state.a;
        if (status == 2) {
            // downloading: show the percentage of bytes received
            if (progressDialog != null && progressDialog.isShowing()) {
                final long total = state.c;
                // A zero or negative total is skipped, which avoids dividing by zero. Integer
                // division truncates, so b = 512 and c = 2048 gives 25, and 2047 of 2048 gives 99.
                if (total > 0L) {
                    final long percent = state.b * 100L / total;
                    // The text view is looked up once and cached on the dialog for later updates.
                    if (progressDialog.progressText == null) {
                        progressDialog.progressText = progressDialog.findViewById(R.id.install_progress_text);
                    }
                    progressDialog.progressText.setText(percent + "%");
                }
            }
        }
        else if (status == 11) {
            // downloaded: finish installing the update
            if (progressDialog != null && progressDialog.isShowing()) {
                final AppUpdater updateManager = activity.updateManager;
                if (updateManager != null) {
                    // Any exception from the manager is printed and swallowed, so the listener
                    // keeps taking updates.
                    try {
                        updateManager.a();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        else if ((status == 6 || status == 5) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
