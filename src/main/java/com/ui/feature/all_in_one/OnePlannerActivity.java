package com.ui.feature.all_in_one;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The all-in-one planner screen. The permission-result callbacks (ForwardingCallback,
 * BindingHolder) are handed this activity: on a grant they read its request code, on a denial
 * its log tag. It holds only what those callers read.
 */
public class OnePlannerActivity extends AppCompatActivity {
    /** The request code the permission callbacks read when access is granted. */
    public static int requestCode;
    /** The same request code, under the name BindingHolder reads. */
    public static int REQUEST_CODE;
    /** Log tag read when the permission is denied. */
    public final String tag = getClass().getSimpleName();
}
