/*
 * Shows a settings dialog's tracks as selectable rows: row 0 is an extra choice (automatic for
 * type 0, none for other types), and row n shows tracks[n-1]. Check marks come from each track's
 * selected flag and from the player's request config, whose headers map is keyed by track group.
 * setTracks also updates the dialog's toggle button to show whether any listed track is selected.
 * Visibility 0 shows a check, and 4 hides it while keeping its space.
 */
package unnamed;

import com.planner.journal.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.source.TrackGroup;
import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionAdapter extends RecyclerView.Adapter {
    public final SettingsDialog host;
    /**
     * Holds the same dialog as host; both are set from the one constructor argument.
     */
    public final SettingsDialog hostRef;
    /**
     * Raw list of TrackItem entries; each names a track by its group info and its index in that
     * group's selected array.
     */
    public List tracks;
    public final int trackType;

    private final void log(String text) {
    }

    /**
     * True when any listed track's group has an entry in the config headers, which keeps the
     * automatic row unchecked.
     */
    public boolean containsGroup(RequestConfig requestConfig) {
        for (int fi = 0; fi < this.tracks.size(); fi++) {
            TrackGroup group = ((TrackItem) this.tracks.get(fi)).groupInfo.trackGroup;
            if (requestConfig.headers.containsKey(group)) {
                return true;
            }
        }
        return false;
    }

    public void setTracks(List tracks) {
        SettingsDialog dialog = this.host;
        // One selected track is enough; for example, three tracks with only the second selected
        // show the selected drawable and description.
        boolean hasOverride = false;
        for (int fi = 0; fi < tracks.size(); fi++) {
            TrackItem item = (TrackItem) tracks.get(fi);
            if (item.groupInfo.selected[item.trackIndex]) {
                hasOverride = true;
            }
        }
        ImageView btn = dialog.toggleButton;
        if (btn != null) {
            btn.setImageDrawable(hasOverride ? dialog.selectedDrawable : dialog.unselectedDrawable);
            btn.setContentDescription(hasOverride ? dialog.selectedDescription : dialog.unselectedDescription);
        }
        this.tracks = tracks;
    }

    @Override // unnamed.BaseAdapter2
    public final int getItemCount() {
        // An empty list shows no rows, not even row 0; otherwise there is one row per track plus
        // one, so 3 tracks give 4 rows.
        if (this.tracks.isEmpty()) {
            return 0;
        }
        return this.tracks.size() + 1;
    }

    public void bindItem(TrackItemHolder trackItemHolder, int i) {
        switch (this.trackType) {
            case 1:
                bindTrackItem(trackItemHolder, i);
                // For type 1, the check on track rows is then reset from the selected flag alone,
                // replacing the result from bindTrackItem, which also needs a config entry; this
                // also runs when bindTrackItem returned early without a player.
                if (i > 0) {
                    TrackItem trackItem = (TrackItem) this.tracks.get(i - 1);
                    trackItemHolder.checkView.setVisibility(trackItem.groupInfo.selected[trackItem.trackIndex] ? 0 : 4);
                    return;
                }
                return;
            default:
                bindTrackItem(trackItemHolder, i);
                return;
        }
    }

    public final void bindTrackItem(TrackItemHolder trackItemHolder, int i) {
        PlayerHandle player = this.hostRef.player;
        // Without a player nothing is bound, so a recycled holder keeps its old text and listener.
        if (player == null) {
            return;
        }
        if (i == 0) {
            switch (this.trackType) {
                case 0:
                    trackItemHolder.textView.setText(StringResources.exo_track_selection_auto);
                    PlayerHandle hostPlayer = this.host.player;
                    hostPlayer.getClass();
                    // Checked only when no listed group has a config entry.
                    trackItemHolder.checkView.setVisibility(containsGroup(((ExoPlayerWrapper) hostPlayer).getRequestConfig()) ? 4 : 0);
                    trackItemHolder.itemView.setOnClickListener(new ClickHandler(this, 17));
                    return;
                default:
                    trackItemHolder.textView.setText(StringResources.exo_track_selection_none);
                    // The none row is checked when no listed track is selected; the loop stops at
                    // the first selected one.
                    boolean noSelection = true;
                    int fi = 0;
                    while (true) {
                        if (fi >= this.tracks.size()) {
                            break;
                        }
                        TrackItem item = (TrackItem) this.tracks.get(fi);
                        if (item.groupInfo.selected[item.trackIndex]) {
                            noSelection = false;
                            break;
                        }
                        fi++;
                    }
                    trackItemHolder.checkView.setVisibility(noSelection ? 0 : 4);
                    trackItemHolder.itemView.setOnClickListener(new ClickHandler(this, 19));
                    return;
            }
        } else {
            // Rows after the first are shifted by one to index tracks.
            int position = i - 1;
            TrackItem item2 = (TrackItem) this.tracks.get(position);
            TrackGroup group = item2.groupInfo.trackGroup;
            RequestConfig override = ((ExoPlayerWrapper) player).getRequestConfig();
            // Checked only when the group has a config entry and this track's flag is selected.
            boolean hasOverride = override.headers.get(group) != null && item2.groupInfo.selected[item2.trackIndex];
            trackItemHolder.textView.setText(item2.trackName);
            View checkView = trackItemHolder.checkView;
            int i2 = 0;
            if (!hasOverride) {
                i2 = 4;
            }
            checkView.setVisibility(i2);
            trackItemHolder.itemView.setOnClickListener(new PlannerClickListener(this, player, group, item2, 3));
        }
    }

    @Override // unnamed.BaseAdapter2
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.trackType) {
            case 1:
                bindItem((TrackItemHolder) baseViewHolder, i);
                return;
            default:
                bindItem((TrackItemHolder) baseViewHolder, i);
                return;
        }
    }

    @Override // unnamed.BaseAdapter2
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent's layout params but not attached to it.
        return new TrackItemHolder(LayoutInflater.from(this.hostRef.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false));
    }

    public TrackSelectionAdapter(SettingsDialog settingsDialog, int type) {
        super();
        this.tracks = new ArrayList();
        this.trackType = type;
        this.host = settingsDialog;
        this.hostRef = settingsDialog;
    }
}
