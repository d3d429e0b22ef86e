/*
 * Logs which app the user picked for sharing a co-planning invite. The chosen component's package
 * name goes into the event as share_channel, beside the is_from and share_link extras, under the
 * event name co_planning_invite_shared.
 */
package com.core.reminder.broadcastreceiver;

import unnamed.Analytics2;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import unnamed.BundleUtils;

public class ShareTargetReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        final ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Objects.toString(componentName);
        // With no chosen component, such as a broadcast without the chooser extra, nothing is
        // logged.
        if (componentName == null) {
            return;
        }
        final String packageName = componentName.getPackageName();
        final Bundle eventParams = BundleUtils.createBundle(
                "is_from",
                intent.getStringExtra("is_from"),
                "invite_link",
                intent.getStringExtra("share_link")
        );
        eventParams.putString("share_channel", packageName);
        Analytics2.getDefaultInstance()
                .logAnalyticsEvent(eventParams, "co_planning_invite_shared");
    }
}
