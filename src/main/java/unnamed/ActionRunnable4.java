/*
 * Holds a numeric kind and two untyped objects, and when run picks a branch by kind and casts
 * target and payload to the types that branch expects. Kind 5 tints the icon in a
 * BulletPickerFragment that matches a bullet symbol string and scrolls to it. Kind 9 pushes a
 * remote config update into a coroutine producer. Kind 11 hands a Typeface to a font listener.
 * Kind 15 runs a command and then advances a runner. Pairing a kind with objects of the wrong
 * types is not caught at construction; it surfaces as a ClassCastException once run is called.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.facebook.appevents.codeless.ViewIndexer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.remoteconfig.ConfigUpdate;
import kotlinx.coroutines.channels.ProducerScope;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ActionRunnable4 implements Runnable {
    /**
     * Selects the branch in run. It is final, so an instance does the same work each time it is
     * run.
     */
    public final int kind;
    /**
     * The object acted on: a BulletPickerFragment for kind 5, a ProducerScope for kind 9, a
     * FontLoadListener for kind 11, and the command Runnable for kind 15.
     */
    public final Object target;
    /**
     * The argument for that object: the bullet symbol string for kind 5, a ConfigUpdate for kind
     * 9, a Typeface for kind 11, and the ResourceKey runner for kind 15.
     */
    public final Object payload;

    /**
     * Stores the three values without checking that kind matches the types of target and payload;
     * a mismatch fails only later, in run.
     */
    public ActionRunnable4(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind at 21. The argument order is reversed from the general constructor: the string
     * becomes payload and the indexer becomes target.
     */
    public ActionRunnable4(String str, ViewIndexer viewIndexer) {
        this.kind = 21;
        this.payload = str;
        this.target = viewIndexer;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Starts at 12 because the "i." branch below leaves it untouched. Every other symbol
        // branch and the default overwrite it, so only "i." reaches index 12.
        int i2 = 12;
        switch (i) {
            case 0:
                // Moved unchanged to ActionRunnable4OtherVersion: nothing in the tree constructs this kind.
                return;
            case 1:
                // Moved unchanged to ActionRunnable4OtherVersion: nothing in the tree constructs this kind.
                return;
            case 2:
                // Moved unchanged to ActionRunnable4OtherVersion: only StickerEditFragment, another
                // version's editor that stays out, constructs this kind.
                return;
            case 3:
                // Moved unchanged to ActionRunnable4OtherVersion: nothing in the tree constructs this kind.
                return;
            case 4:
                // Moved unchanged to ActionRunnable4OtherVersion: nothing in the tree constructs this kind.
                return;
            case 5:
                // Both casts run before any null check, so a payload that is not a String fails
                // here with ClassCastException, even when the views are unbound.
                BulletPickerFragment fragment = (BulletPickerFragment) this.target;
                String str = (String) this.payload;
                // highlights the bullet icon matching the selected symbol, once all views are bound
                if (fragment.bulletScroll == null || fragment.bullet1 == null || fragment.bullet2 == null
                        || fragment.bullet3 == null || fragment.bullet4 == null || fragment.bullet5 == null
                        || fragment.bullet6 == null || fragment.bullet7 == null || fragment.bullet9 == null
                        || fragment.bullet10 == null || fragment.bullet11 == null || fragment.bullet12 == null
                        || fragment.bullet13 == null || fragment.bullet14 == null || fragment.bullet15 == null
                        || fragment.bullet16 == null || fragment.bullet17 == null || fragment.bullet18 == null
                        || fragment.bullet19 == null || fragment.bulletNone == null || fragment.bullet23 == null
                        || fragment.bullet8 == null || fragment.bullet20 == null || fragment.bullet21 == null
                        || fragment.bullet22 == null || fragment.bullet24 == null) {
                    // If even one of these views is null, the method returns without tinting
                    // anything and without looking at the symbol, so a null payload also goes
                    // unnoticed on this path.
                    return;
                }
                // Calling getClass on a null payload throws NullPointerException here, before the
                // string switch.
                str.getClass();
                // Matches the exact text, case-sensitively, so "A)" and "a)" pick different icons.
                // The index order follows the symbols, not the numbering of the bullet views; the
                // second switch maps each index to its view.
                switch (str) {
                    case "*":
                        i2 = 0;
                        break;
                    case "-":
                        i2 = 1;
                        break;
                    case "»":
                        i2 = 2;
                        break;
                    case "1)":
                        i2 = 3;
                        break;
                    case "1.":
                        i2 = 4;
                        break;
                    case "A)":
                        i2 = 5;
                        break;
                    case "A.":
                        i2 = 6;
                        break;
                    case "I)":
                        i2 = 7;
                        break;
                    case "I.":
                        i2 = 8;
                        break;
                    case "a)":
                        i2 = 9;
                        break;
                    case "a.":
                        i2 = 10;
                        break;
                    case "i)":
                        i2 = 11;
                        break;
                    case "i.":
                        // keeps the initial value 12
                        break;
                    case "•":
                        i2 = 13;
                        break;
                    case "▪":
                        i2 = 14;
                        break;
                    case "◆":
                        i2 = 15;
                        break;
                    case "◦":
                        i2 = 16;
                        break;
                    case "✓":
                        i2 = 17;
                        break;
                    case "✦":
                        i2 = 18;
                        break;
                    case "❏":
                        i2 = 19;
                        break;
                    case "❖":
                        i2 = 20;
                        break;
                    case "➝":
                        i2 = 21;
                        break;
                    case "➠":
                        i2 = 22;
                        break;
                    case "➣":
                        i2 = 23;
                        break;
                    // Any text not listed above gives -1, which falls to the default branch below
                    // and highlights bulletNone.
                    default:
                        i2 = -1;
                        break;
                }
                // Each branch tints one icon with getStartColor() using SRC_ATOP, which colors
                // only the icon's non-transparent pixels. It then passes the icon to
                // requestChildFocus so the horizontal scroll view brings it into view, and
                // returns. No branch here clears the tint of an icon highlighted earlier.
                switch (i2) {
                    // Index 0 comes from "*" and highlights bullet15.
                    case 0:
                        fragment.bullet15.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView = fragment.bullet15;
                        horizontalScrollView.requestChildFocus(shapeableImageView, shapeableImageView);
                        return;
                    // Index 1 comes from "-" and highlights bullet19.
                    case 1:
                        fragment.bullet19.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView2 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView2 = fragment.bullet19;
                        horizontalScrollView2.requestChildFocus(shapeableImageView2, shapeableImageView2);
                        return;
                    // Index 2 comes from "»" and highlights bullet18.
                    case 2:
                        fragment.bullet18.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView3 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView3 = fragment.bullet18;
                        horizontalScrollView3.requestChildFocus(shapeableImageView3, shapeableImageView3);
                        return;
                    // Index 3 comes from "1)" and highlights bullet2, while "1." goes to bullet1.
                    case 3:
                        fragment.bullet2.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView4 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView4 = fragment.bullet2;
                        horizontalScrollView4.requestChildFocus(shapeableImageView4, shapeableImageView4);
                        return;
                    // Index 4 comes from "1." and highlights bullet1.
                    case 4:
                        fragment.bullet1.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView5 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView5 = fragment.bullet1;
                        horizontalScrollView5.requestChildFocus(shapeableImageView5, shapeableImageView5);
                        return;
                    // Index 5 comes from "A)" and highlights bullet4; the "." form of each letter
                    // style uses the lower-numbered view of the pair.
                    case 5:
                        fragment.bullet4.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView6 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView6 = fragment.bullet4;
                        horizontalScrollView6.requestChildFocus(shapeableImageView6, shapeableImageView6);
                        return;
                    // Index 6 comes from "A." and highlights bullet3.
                    case 6:
                        fragment.bullet3.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView7 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView7 = fragment.bullet3;
                        horizontalScrollView7.requestChildFocus(shapeableImageView7, shapeableImageView7);
                        return;
                    // Index 7 comes from "I)" and highlights bullet8.
                    case 7:
                        fragment.bullet8.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView8 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView8 = fragment.bullet8;
                        horizontalScrollView8.requestChildFocus(shapeableImageView8, shapeableImageView8);
                        return;
                    // Index 8 comes from "I." and highlights bullet7.
                    case 8:
                        fragment.bullet7.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView9 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView9 = fragment.bullet7;
                        horizontalScrollView9.requestChildFocus(shapeableImageView9, shapeableImageView9);
                        return;
                    // Index 9 comes from "a)" and highlights bullet6.
                    case 9:
                        fragment.bullet6.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView10 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView10 = fragment.bullet6;
                        horizontalScrollView10.requestChildFocus(shapeableImageView10, shapeableImageView10);
                        return;
                    // Index 10 comes from "a." and highlights bullet5.
                    case 10:
                        fragment.bullet5.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView11 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView11 = fragment.bullet5;
                        horizontalScrollView11.requestChildFocus(shapeableImageView11, shapeableImageView11);
                        return;
                    // Index 11 comes from "i)" and highlights bullet10.
                    case 11:
                        fragment.bullet10.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView12 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView12 = fragment.bullet10;
                        horizontalScrollView12.requestChildFocus(shapeableImageView12, shapeableImageView12);
                        return;
                    // Index 12 is reached only through "i.", which keeps the starting value, and
                    // highlights bullet9.
                    case 12:
                        fragment.bullet9.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView13 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView13 = fragment.bullet9;
                        horizontalScrollView13.requestChildFocus(shapeableImageView13, shapeableImageView13);
                        return;
                    // Index 13 comes from "•" and highlights bullet11.
                    case 13:
                        fragment.bullet11.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView14 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView14 = fragment.bullet11;
                        horizontalScrollView14.requestChildFocus(shapeableImageView14, shapeableImageView14);
                        return;
                    // Index 14 comes from "▪" and highlights bullet14.
                    case 14:
                        fragment.bullet14.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView15 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView15 = fragment.bullet14;
                        horizontalScrollView15.requestChildFocus(shapeableImageView15, shapeableImageView15);
                        return;
                    // Index 15 comes from "◆" and highlights bullet24, the highest-numbered view,
                    // even though the index is in the middle of the range.
                    case 15:
                        fragment.bullet24.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView16 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView16 = fragment.bullet24;
                        horizontalScrollView16.requestChildFocus(shapeableImageView16, shapeableImageView16);
                        return;
                    // Index 16 comes from "◦" and highlights bullet12.
                    case 16:
                        fragment.bullet12.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView17 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView17 = fragment.bullet12;
                        horizontalScrollView17.requestChildFocus(shapeableImageView17, shapeableImageView17);
                        return;
                    // Index 17 comes from "✓" and highlights bullet21.
                    case 17:
                        fragment.bullet21.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView18 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView18 = fragment.bullet21;
                        horizontalScrollView18.requestChildFocus(shapeableImageView18, shapeableImageView18);
                        return;
                    // Index 18 comes from "✦" and highlights bullet22.
                    case 18:
                        fragment.bullet22.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView19 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView19 = fragment.bullet22;
                        horizontalScrollView19.requestChildFocus(shapeableImageView19, shapeableImageView19);
                        return;
                    // Index 19 comes from "❏" and highlights bullet16.
                    case 19:
                        fragment.bullet16.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView20 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView20 = fragment.bullet16;
                        horizontalScrollView20.requestChildFocus(shapeableImageView20, shapeableImageView20);
                        return;
                    // Index 20 comes from "❖" and highlights bullet13.
                    case 20:
                        fragment.bullet13.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView21 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView21 = fragment.bullet13;
                        horizontalScrollView21.requestChildFocus(shapeableImageView21, shapeableImageView21);
                        return;
                    // Index 21 comes from "➝" and highlights bullet23.
                    case 21:
                        fragment.bullet23.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView22 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView22 = fragment.bullet23;
                        horizontalScrollView22.requestChildFocus(shapeableImageView22, shapeableImageView22);
                        return;
                    // Index 22 comes from "➠" and highlights bullet17.
                    case 22:
                        fragment.bullet17.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView23 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView23 = fragment.bullet17;
                        horizontalScrollView23.requestChildFocus(shapeableImageView23, shapeableImageView23);
                        return;
                    // Index 23 comes from "➣" and highlights bullet20.
                    case 23:
                        fragment.bullet20.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView24 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView24 = fragment.bullet20;
                        horizontalScrollView24.requestChildFocus(shapeableImageView24, shapeableImageView24);
                        return;
                    // Reached only with -1, meaning a symbol not in the table, so unknown text
                    // shows the "none" choice as selected.
                    default:
                        fragment.bulletNone.setColorFilter(fragment.getStartColor(), PorterDuff.Mode.SRC_ATOP);
                        HorizontalScrollView horizontalScrollView25 = fragment.bulletScroll;
                        ShapeableImageView shapeableImageView25 = fragment.bulletNone;
                        horizontalScrollView25.requestChildFocus(shapeableImageView25, shapeableImageView25);
                        return;
                }
            case 6:
                // Moved unchanged to ActionRunnable4OtherVersion: nothing in the tree constructs this kind.
                return;
            case 7:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 8:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 9:
                // trySendBlocking blocks the thread running this runnable until the producer's
                // channel takes the update or is closed. Its result is ignored, so an update sent
                // to a closed channel is dropped without an error.
                kotlinx.coroutines.channels.ChannelsKt.trySendBlocking((ProducerScope) this.target, (ConfigUpdate) this.payload);
                return;
            case 10:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            // Casts the target and payload and delivers the typeface to the listener on whichever
            // thread runs this runnable.
            case 11:
                ((FontLoadListener) this.target).onFontRetrieved((Typeface) this.payload);
                return;
            case 12:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 13:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 14:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 15:
                // Both casts happen before the checks below, so a wrong type fails with
                // ClassCastException before any null check runs.
                Runnable command = (Runnable) this.target;
                ResourceKey runner = (ResourceKey) this.payload;
                NullChecks.checkNotNullParameter(command, "$command");
                NullChecks.checkNotNullParameter(runner, "this$0");
                // The finally block calls runNext whether the command returns or throws, so the
                // runner moves on even after a failing command. The command's exception still
                // leaves run afterwards, unless runNext throws too, in which case its exception
                // replaces the command's.
                try {
                    command.run();
                } finally {
                    runner.runNext();
                }
                return;
            case 16:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 17:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 18:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 19:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 20:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 21:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 22:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            case 23:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
            default:
                // Library code (see ActionRunnable4Copies); nothing in the app constructs this kind.
                return;
        }
    }
}
