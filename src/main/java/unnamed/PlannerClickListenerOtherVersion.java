package unnamed;

import com.google.common.collect.ImmutableList;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * PlannerClickListener's default branch (a player's track-option row: it applies the chosen track
 * to the player's selection), moved here unchanged: only TrackSelectionAdapter builds that kind,
 * and nothing constructs TrackSelectionAdapter. The branch sits in a nested class of the
 * listener's name, with its fields, so it still parses. This file stays on left-out.txt.
 */
final class PlannerClickListenerOtherVersion {
    static final class PlannerClickListener {
        public final Object primary;
        public final Object secondary;
        public final Object tertiary;
        public final Object quaternary;
        public final int caseId;

        public void onClick(android.view.View v) {
        switch (caseId) {
            default: { // Track option click listener
    TrackDialogAdapter adapterHolder = (TrackDialogAdapter) primary;
    PlayerSource dialogContainer = (PlayerSource) secondary;
    TrackGroup trackGroup = (TrackGroup) tertiary;
    TrackOption option = (TrackOption) quaternary;
    
    AbstractReader abstractReader = (AbstractReader) dialogContainer;
    
    // When supports(29) is false nothing changes and the dialog stays open.
    if (abstractReader.supports(29)) {
        ConfigurablePlayer parentPresenter = (ConfigurablePlayer) abstractReader;
        GridConfig currentConfig = (GridConfig) parentPresenter.getConfig();
        
        GridConfigBuilder selectionBuilder = new GridConfigBuilder(currentConfig);
        // The override covers only option.index within this track group, and the group's type is
        // re-enabled before the config is applied.
        SelectionOverride selectionOverride = new SelectionOverride(trackGroup, ImmutableList.of(option.index));
        
        selectionBuilder.addOverride(selectionOverride);
        selectionBuilder.setTypeDisabled(option.groupInfo.group.type, false);
        parentPresenter.setConfig(selectionBuilder.build());
        
        String selectedText = option.label;
        switch (adapterHolder.mode) {
            case 0:
                // In mode 0 the label is written into slot 1 of labels, so that array needs at
                // least two entries. Other modes leave labels unchanged.
                String[] choices = (String[]) adapterHolder.owner.settings.labels;
                choices[1] = selectedText;
                break;
            default:
                break;
        }
        
        adapterHolder.dialogHolder.dialog.dismiss();
    }
    return;
}
        }
        }
    }
}
