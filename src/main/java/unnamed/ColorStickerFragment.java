/*
 * Shows a horizontal, scrollable row of sticker colors and keeps the row scrolled to the color in
 * EdgeToEdgeHelper.selectedColor. onViewCreated reads the palette from the colors.json asset into
 * fullColors, behind a leading null entry, and hands that same list to a new ColorPickerAdapter
 * before scrolling to the current selection. refreshSelection runs on every setUserVisibleHint
 * call and repeats that scroll once the adapter and RecyclerView exist. onDestroyView drops both,
 * so a later refresh does nothing until the view is rebuilt. The cancel button closes the editor
 * fragment and pops the back stack.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorStickerFragment extends ProgressFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ImageView cancelButton;
    public ColorPickerAdapter adapter;
    public EditorFragment fragment;
    /**
     * Shared by reference with the adapter's colors; index 0 is null and the rest are ARGB ints
     * parsed from the asset.
     */
    public final ArrayList<Integer> fullColors = new ArrayList<>();

    /**
     * Scrolls to the row whose color equals EdgeToEdgeHelper.selectedColor. The default color goes to
     * AppConfig2.defaultPosition, and a color not in the list also falls back to that position.
     * The null first entry is skipped, so "no color" never matches here.
     */
    public final void scrollToSelectedColor() {
        ArrayList<Integer> arrayList = this.fullColors;
        // All three must exist; before onViewCreated has built them, or after onDestroyView has
        // dropped them, the method returns without scrolling.
        if (arrayList != null && this.adapter != null && this.recyclerView != null) {
            if (EdgeToEdgeHelper.selectedColor == AppConfig2.defaultColor.intValue()) {
                this.recyclerView.scrollToPosition(AppConfig2.defaultPosition);
                this.adapter.notifyDataSetChanged();
                return;
            }
            for (int i = 0; i < arrayList.size(); i++) {
                Integer num = (Integer) arrayList.get(i);
                if (num != null && EdgeToEdgeHelper.selectedColor == num.intValue()) {
                    // selectPosition receives the color value itself, while scrollToPosition
                    // receives the row index i.
                    this.adapter.selectPosition(EdgeToEdgeHelper.selectedColor);
                    this.recyclerView.scrollToPosition(i);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
            // the selected color is not in the list
            this.adapter.selectPosition(EdgeToEdgeHelper.selectedColor);
            this.recyclerView.scrollToPosition(AppConfig2.defaultPosition);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from setUserVisibleHint, which can run before the view exists, hence the null checks
     * and the catch that only logs. A selectedColor of -2 skips the palette search, selects -2 in
     * the adapter and scrolls to row 0, where the null entry sits.
     */
    public final void refreshSelection() {
        try {
            int i = EdgeToEdgeHelper.selectedColor;
            ColorPickerAdapter colorPickerAdapter = this.adapter;
            if (colorPickerAdapter != null) {
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    if (i != -2) {
                        scrollToSelectedColor();
                    } else {
                        colorPickerAdapter.selectPosition(-2);
                        this.recyclerView.scrollToPosition(0);
                    }
                    this.adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager;
        // Only the cancel button reacts; onCreateView hides it, and onViewCreated wires this
        // listener only outside portrait orientation.
        if (view.getId() == R.id.btnCancel) {
            EditorFragment editorFragment = this.fragment;
            if (editorFragment != null) {
                editorFragment.dismissEditor();
            }
            try {
                fragmentManager = getFragmentManager();
                // Pops one entry from the parent back stack when it has any; otherwise both back
                // stacks are left as they are.
                if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0) {
                    getChildFragmentManager().getBackStackEntryCount();
                } else {
                    fragmentManager.popBackStack();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("color");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.pw_sticker_color_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        ImageView imageView = this.cancelButton;
        if (imageView != null) {
            // 8 is View.GONE, so the cancel button starts hidden.
            imageView.setVisibility(8);
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.removeAllViews();
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        View view = this.cancelButton;
        if (view != null) {
            view.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-binds the rows only when the preference asks for a list refresh and an adapter
        // exists.
        if (AppPreferences.getInstance().shouldRefreshList() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 1 is Configuration.ORIENTATION_PORTRAIT, so the click listener is wired only in any
        // other orientation.
        if (getResources().getConfiguration().orientation != 1) {
            View view2 = this.cancelButton;
            if (view2 != null) {
                view2.setOnClickListener(this);
            }
        }
        ArrayList<Integer> arrayList = this.fullColors;
        try {
            // If reading or parsing the asset throws before the clear, fullColors keeps its
            // previous contents; a failure inside the loop keeps the null entry plus the colors
            // parsed so far.
            String readAsset = AssetUtil.readAsset(this.activity, "colors.json");
            JSONArray jSONArray = new JSONObject(readAsset).getJSONArray("colors");
            arrayList.clear();
            // the first entry stands for "no color"
            arrayList.add(null);
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Color.parseColor turns an entry such as "#FF0000" into the int 0xFFFF0000;
                    // an unparsable string throws and ends the loop through the catch below.
                    arrayList.add(Integer.valueOf(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb"))));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The adapter is built only while the activity is alive; otherwise the RecyclerView gets
        // no adapter and every later scroll call returns early.
        if (AppUtils2.isContextAlive(this.activity)) {
            Activity activity = this.activity;
            FragmentActionCallback callback = new FragmentActionCallback(this, 18);
            ColorUtils.getColor(activity, android.R.color.transparent);
            ColorUtils.getColor(this.activity, R.color.color_dark);
            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter();
            new ArrayList<>();
            // Starts with the same -2 that refreshSelection selects for row 0, and with
            // hasSelection false.
            colorPickerAdapter.selectedPosition = -2;
            colorPickerAdapter.hasSelection = false;
            colorPickerAdapter.colorListener = callback;
            colorPickerAdapter.activity = activity;
            colorPickerAdapter.colors = arrayList;
            this.adapter = colorPickerAdapter;
            colorPickerAdapter.editorFragment = this.fragment;
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // Both branches set LinearLayoutManager orientation 0, horizontal.
            if (getResources().getConfiguration().orientation == 1) {
                layoutManager.setOrientation(0);
            } else {
                layoutManager.setOrientation(0);
            }
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null && this.adapter != null) {
                recyclerView2.setLayoutManager(layoutManager);
                this.recyclerView.setAdapter(this.adapter);
            }
            // Runs after the adapter is attached, so the list opens at the current color.
            scrollToSelectedColor();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Runs on every visibility change, whether the fragment is shown or hidden.
        refreshSelection();
    }
}
