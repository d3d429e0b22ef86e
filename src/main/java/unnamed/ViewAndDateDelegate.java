/*
 * Holds a kind tag and an untyped target object that loadSurveyConfig can fill. That method reads
 * the "planwiz_in_app_survey" string from the remote config holder of the RemoteConfigManager
 * singleton. When the string is present and not empty, Gson parses it as a SurveyQuestionSet,
 * which replaces the target; otherwise the target keeps its previous value.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.model.ResourceUriLoader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ViewAndDateDelegate {
    public static ViewAndDateDelegate instance;
    public final int kind;
    public Object target;

    /**
     * Leaves target null until loadSurveyConfig assigns it; the boolean argument is not stored.
     */
    public ViewAndDateDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Stores the target as given, with no type check, since the field is a plain Object.
     */
    public ViewAndDateDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * An absent holder, a null string or an empty string all return without touching the target.
     * Malformed JSON makes Gson throw out of this method.
     */
    public void loadSurveyConfig() {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        CallbackRouter remoteConfigHolder = manager.remoteConfig;
        String surveyJson = null;
        if (remoteConfigHolder != null && remoteConfigHolder.getString("planwiz_in_app_survey") != null && !manager.remoteConfig.getString("planwiz_in_app_survey").isEmpty()) {
            surveyJson = manager.remoteConfig.getString("planwiz_in_app_survey");
        }
        if (surveyJson != null && !surveyJson.isEmpty()) {
            this.target = (SurveyQuestionSet) GsonProvider.getGson().fromJson(surveyJson, SurveyQuestionSet.class);
        }
    }

}
