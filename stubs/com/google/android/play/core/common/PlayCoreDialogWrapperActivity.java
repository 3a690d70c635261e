// Replacement of Play Core's dialog wrapper: starts the confirmation intent for result, sends the
// result to result_receiver and finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity
{
    private ResultReceiver resultReceiver;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        this.getWindow().getDecorView().setSystemUiVisibility(intent.getIntExtra("window_flags", 0));
        this.resultReceiver = intent.getParcelableExtra("result_receiver");
        final PendingIntent confirmation = intent.getParcelableExtra("confirmation_intent");
        try {
            this.startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
        }
        catch (IntentSender.SendIntentException ex) {
            this.onActivityResult(0, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.resultReceiver != null) {
            this.resultReceiver.send(resultCode, null);
        }
        this.finish();
    }
}
