package unnamed;

import kotlin.Unit;
import com.google.gson.Gson;
import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.io.IOException;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * CallbackAdapter's kind 1, moved here unchanged: kotlinx.coroutines' Mutex waiter resumption (MutexImpl
 * with its LockWaiter), library code R8 had merged into the holder; the served coroutines library
 * carries its own, and no app code constructs this kind. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches (invoke's default kind, a coroutines Cancelable's cancel).
 */
final class CallbackAdapterCopies {
    static final class CallbackAdapter {
    public final int kind;
    public final Object obj;
    public final Object target;

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = this.obj;
        switch (this.kind) {
            case 1:
                MutexImpl mutexImpl = (MutexImpl) obj4;
                MutexImpl.h.set(mutexImpl, null);
                mutexImpl.unlock(null);
                return Unit.INSTANCE;
            default:
                ((Cancelable) obj4).cancel();
                return Unit.INSTANCE;
        }
    }

    /**
     * The waiter is not stored, and this constructor always selects kind 1.
     */
    public CallbackAdapter(MutexImpl mutexImpl, LockWaiter waiter) {
        this.kind = 1;
        this.obj = this.target = mutexImpl;
    }

    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            ConfigBuilder config = (ConfigBuilder) this.target;
            // finish() runs before flush() so any trailing output reaches the writer. An
            // IOException is swallowed, and whatever was written before it is returned, possibly
            // partial or empty.
            ObjectWriter objectWriter = new ObjectWriter(stringWriter, config.typeWriters, config.valueWriters, config.defaultWriter, config.skipNulls);
            objectWriter.write(obj);
            objectWriter.finish();
            objectWriter.writer.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }
    }
}
