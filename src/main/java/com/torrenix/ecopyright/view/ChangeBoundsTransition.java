/*
 * A ChangeBounds transition under its own name that adds no behaviour, for Lollipop and later.
 */
package com.torrenix.ecopyright.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ChangeBoundsTransition extends ChangeBounds {
}
