package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.sticker.PW_StickerView;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * CallbackHandler's particle-party builder (type 29), moved here unchanged: a copy of konfetti's
 * PartyFactory (a default party of angle 0, spread 360, speed 30, three sizes, four colours, two
 * shapes, 2000 ms and fade-out, and the copy-with setters the calendar's confetti step calls),
 * library code R8 had merged into the holder. The served konfetti-core carries it
 * (nl.dionsegijn.konfetti.core.PartyFactory); ConfettiStep, its one app caller, can build its Party
 * with that. This file stays on left-out.txt.
 */
final class CallbackHandlerCopies {
    static final class CallbackHandler {
    public final int type;
    public Object target;

        /**
     * Builds a fresh TextStyleConfig as the target; the setter methods below replace it with
     * modified copies rather than mutating it.
     */
    public CallbackHandler(StyleCallback instance)
    {
        type = 29;
        // Defaults passed in order: 0, 360, 30F, 0F, three fonts, four RGB colors without alpha,
        // two shapes, a 2000 ms duration and enabled flag, then border and shadow styles and the
        // caller's style callback.
        TextStyleConfig pwTextStyleModel = new TextStyleConfig(0, 360, 30F, 0.0F, ArrayUtils.asList(new FontItem[] {
            FontItem.FONT_ONE, FontItem.FONT_TWO, FontItem.FONT_THREE
        }), ArrayUtils.asList(new Integer[] {
            Integer.valueOf(0xfce18a), Integer.valueOf(0xff726d), Integer.valueOf(0xf4306d), Integer.valueOf(0xb48def)
        }), ArrayUtils.asList(new Shape[] {
            DefaultInstanceProvider.INSTANCE, AltShapeProvider.INSTANCE
        }), 2000L, true, new BorderStyle(), new ShadowStyle(), instance);
        target = pwTextStyleModel;
    }
    // Each copy keeps the fields whose bit is set in the mask and takes the given values for the others.
    public void setBorder(TextBorder border)
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, null, 0L, border, 15359);
    }
    public void clearBorder()
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, null, 0L, null, 16371);
    }
    public void setEffects(Shape... shapes)
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, ArrayUtils.toList(shapes), 0L, null, 16255);
    }
    public void setFonts(FontItem... fonts)
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, ArrayUtils.toList(fonts), null, null, 0L, null, 16351);
    }
    public void clearFonts()
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, null, 0L, null, 16381);
    }
    public void setDuration(long l)
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, null, l, null, 16127);
    }
    public void resetStyle()
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, null, 0L, null, 16382);
    }
    /**
     * colors must be non-null; the list is passed into the copy as given.
     */
    public void setColors(ArrayList colors)
    {
        NullChecks.checkNotNull(colors, "colors");
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, colors, null, 0L, null, 16319);
    }
    public void resetColors()
    {
        target = TextStyleConfig.copyWith((TextStyleConfig)target, null, null, null, 0L, null, 15871);
    }
}
}
