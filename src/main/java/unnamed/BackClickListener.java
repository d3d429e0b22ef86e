package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.PW_FolderEditActivity;

import java.util.ArrayList;

/**
 * The back button of the folder screen's move sheet (FolderEditHolder): leaves an opened folder
 * and shows the sheet's first level again, the way PlaceholderClickListener does for the library
 * list's move sheet. The back button, the move button and the empty view hide, the title shows,
 * and the list is rebuilt as the sheet first built it (the -12 entry unless the moved design is a
 * book, then -22, -23 and the designs the screen may offer).
 */
public final class BackClickListener implements View.OnClickListener {
    public final PW_FolderEditActivity activity;
    public final ImageView backButton;
    public final View moveButton;
    public final View emptyView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final CardListAdapter adapter;
    public final int kind;

    public BackClickListener(PW_FolderEditActivity activity, ImageView backButton, View moveButton, View emptyView, TextView titleView, RecyclerView recyclerView, CardListAdapter adapter, int kind) {
        this.activity = activity;
        this.backButton = backButton;
        this.moveButton = moveButton;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        backButton.setVisibility(View.GONE);
        if (moveButton != null) {
            moveButton.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
        ArrayList items = adapter.items;
        if (items == null) {
            return;
        }
        items.clear();
        // The adapter keeps the moved design's journal type where its selection would be.
        if (adapter.selectedPosition != 2) {
            items.add(new MultiPageJsonList(-12));
        }
        items.add(new MultiPageJsonList(-22));
        items.add(new MultiPageJsonList(-23));
        if (AppPreferences.getInstance().isUserSignedIn()) {
            items.addAll(AppUtils2.filterList(activity, AppUtils.pendingItems));
        } else {
            items.addAll(AppUtils2.filterList(activity, activity.getDatabase().loadExternalDesigns()));
        }
        adapter.notifyDataSetChanged();
    }
}
