/*
 * Fragment showing a horizontal strip of text colours. onViewCreated reads colors.json from
 * assets, puts AppConfig2.firstColor in front, hands the list to a MultiTypeCardAdapter, then
 * selects the current colour and scrolls to it. The current colour comes from the shared static
 * BrushColorHolder.color; selectedColor matters only in the 9999 case. Lifecycle methods clear the
 * list and drop the adapter and RecyclerView when the view or the fragment goes away.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextColorFragment extends ProgressFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public MultiTypeCardAdapter adapter = null;
    public EditorFragment editorFragment;
    public Activity activity2;
    /**
     * Holds Integer colours: index 0 is AppConfig2.firstColor, followed by the file's entries in
     * file order.
     */
    public final ArrayList colors = new ArrayList<>();

    /**
     * Set to black in the constructor; only the value 9999 changes what selectCurrentColor does.
     */
    public int selectedColor;

    public TextColorFragment() {
        int brushColor = BrushColorHolder.color;
        selectedColor = Color.BLACK;
    }

    public final void selectCurrentColor() {
        // Returns early until onCreateView has found the RecyclerView and onViewCreated has built
        // the adapter, and again after onDestroyView clears them.
        if (this.colors == null || this.adapter == null || this.recyclerView == null) {
            return;
        }
        // 9999 is checked before the list search and is selected directly, with no scrolling.
        if (this.selectedColor == 9999) {
            this.adapter.selectItem(9999);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Linear search for the first entry equal to the brush colour. If the list is [first, red,
        // blue] and the brush is blue, i is 2, and that index goes to a UiTaskRunnable posted to
        // the RecyclerView, so it runs after the pending layout.
        for (int i = 0; i < this.colors.size(); i++) {
            if (this.colors.get(i) != null && BrushColorHolder.color == ((Integer) this.colors.get(i)).intValue()) {
                this.adapter.selectItem(BrushColorHolder.color);
                this.recyclerView.post(new UiTaskRunnable(i, 14, this));
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        // With no match, the brush colour is still selected, and the list scrolls to
        // AppConfig2.defaultPosition.
        this.adapter.selectItem(BrushColorHolder.color);
        this.recyclerView.scrollToPosition(AppConfig2.defaultPosition);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onViewCreated can check the activity's liveness and build the adapter with
        // it.
        this.activity2 = this.activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_text_color_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.colors != null) {
            this.colors.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling the view makes selectCurrentColor's guard return once
        // the view is gone.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView.removeAllViews();
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The list is cleared both here and in onDestroy; clearing an empty list has no effect.
        if (this.colors != null) {
            this.colors.clear();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsHelper2.getInstance().getClass();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArrayList arrayList = this.colors;
        // When the activity is not alive, everything below is skipped: no adapter is built and
        // nothing is selected.
        if (ActivityUtils.isActivityAlive(this.activity2)) {
            try {
                // Any failure reading or parsing the file, including a bad rgb string given to
                // Color.parseColor, is caught below; entries added before the failure stay in the
                // list.
                JSONArray jSONArray = new JSONObject(AssetUtil.readAsset(this.activity, "colors.json")).getJSONArray("colors");
                // Clearing first means a repeated onViewCreated rebuilds the list instead of
                // appending to it.
                arrayList.clear();
                arrayList.add(AppConfig2.firstColor);
                if (jSONArray != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(Integer.valueOf(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb"))));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (arrayList != null) {
                Activity activity = this.activity2;
                ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(this, 28);
                ColorUtils.getColor(this.activity, android.R.color.transparent);
                ColorUtils.getColor(this.activity, R.color.color_dark);
                this.adapter = new MultiTypeCardAdapter((Context) activity, arrayList, actionDispatcher2);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (this.recyclerView != null && this.adapter != null) {
                this.recyclerView.setLayoutManager(linearLayoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }
            // Runs after the adapter is attached, so the guard in selectCurrentColor lets it
            // through.
            selectCurrentColor();
        }
    }


    /** The running editor the drawing tools hand in when they build this colour tab. */
    public PlannerEditorFragment callback;
}
