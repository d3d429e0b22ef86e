/*
 * Fragment that shows a horizontal list of colours loaded from the colors.json asset and keeps its
 * selection in step with the static EdgeToEdgeHelper.selectedColor, which other editors also
 * change. onCreateView captures the list and a hidden cancel button. onViewCreated then fills
 * colors, builds the adapter around that same list, attaches it and scrolls to the selection. The
 * refresh methods and setUserVisibleHint all go through applySelection, which does nothing until
 * an adapter exists and again after onDestroyView clears it. The cancel button notifies the editor
 * listener and then pops the back stack.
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

public class ColorPickerFragment extends BaseFragment3 implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ImageView cancelButton;

    /**
     * The adapter gets this list object itself. Index 0 holds a null placeholder, and later
     * entries are the colour ints parsed from colors.json.
     */
    public final ArrayList colors = new ArrayList<>();
    public ColorPickerAdapter adapter;
    /**
     * This editor receives onEditorAction on cancel and is handed to the adapter as
     * pickerListener. It may be null.
     */
    public PlannerEditorFragment listener;

    /**
     * Looks up the shared selected colour in the list and scrolls to it. It returns quietly while
     * the adapter or the list view is missing.
     */
    public final void scrollToSelectedColor() {
        ArrayList arrayList = this.colors;
        if (arrayList == null || this.adapter == null || this.recyclerView == null) {
            return;
        }
        // The NO_COLOR value scrolls to DEFAULT_POSITION without changing the adapter's selection.
        if (EdgeToEdgeHelper.selectedColor == ColorConstants.NO_COLOR.intValue()) {
            this.recyclerView.scrollToPosition(ColorConstants.DEFAULT_POSITION);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Linear search from the start. The num != null check skips the placeholder at index 0.
        // For example, with colors [null, red, blue] and blue selected, the list scrolls to
        // position 2.
        for (int i = 0; i < arrayList.size(); i++) {
            Integer num = (Integer) arrayList.get(i);
            if (num != null && EdgeToEdgeHelper.selectedColor == num.intValue()) {
                this.adapter.setSelectedColor(EdgeToEdgeHelper.selectedColor);
                this.recyclerView.scrollToPosition(i);
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        // A colour that is not in the list is still marked as selected in the adapter, but the
        // list scrolls to DEFAULT_POSITION.
        this.adapter.setSelectedColor(EdgeToEdgeHelper.selectedColor);
        this.recyclerView.scrollToPosition(ColorConstants.DEFAULT_POSITION);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Called by the editors when the sticker's colour changed elsewhere: makes it the selected
     * colour and selects it in the list. An alpha-only change keeps the selection as it is.
     */
    public final void refreshColorPicker(int color, boolean isAlpha) {
        if (!isAlpha) {
            EdgeToEdgeHelper.selectedColor = color;
        }
        applySelection();
    }

    /**
     * Brings the adapter and the list into step with the shared selection. -2, the same value the
     * adapter starts with, means nothing is selected and scrolls to position 0. Any Throwable is
     * printed and swallowed.
     */
    public final void applySelection() {
        try {
            int _selectedColor = EdgeToEdgeHelper.selectedColor;
            if (this.adapter == null) {
                return;
            }
            if (this.recyclerView == null) {
                return;
            }
            if (_selectedColor == -2) {
                this.adapter.setSelectedColor(-2);
                this.recyclerView.scrollToPosition(0);
            } else {
                scrollToSelectedColor();
            }
            // Runs even after scrollToSelectedColor, which has already notified on each of its
            // paths that reach the adapter.
            this.adapter.notifyDataSetChanged();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reapplies the selection whenever the visibility hint changes. Before onViewCreated has built
     * the adapter, applySelection returns at once.
     */
    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        applySelection();
    }

    /**
     * Drops the list, button and adapter references. After this, applySelection and
     * scrollToSelectedColor return early until a new view builds a new adapter.
     */
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.removeAllViews();
            this.recyclerView.setAdapter( null );
            this.recyclerView = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener( null );
            this.cancelButton = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Only outside orientation 1 (portrait) does the cancel button get this fragment as its
        // click listener. It stays GONE from onCreateView either way.
        if (getResources().getConfiguration().orientation != 1) {
            ImageView imageView = this.cancelButton;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
        }
        ArrayList colorsManager = this.colors;
        try {
            // If reading or parsing the file fails before clear(), the old list is kept. A bad rgb
            // string makes Color.parseColor throw, which stops the loop and keeps the colours
            // added so far.
            JSONObject json = new JSONObject(AssetUtils.readAsset(this.baseActivity, "colors.json"));
            JSONArray jSONArray = json.getJSONArray("colors");
            // The null added first makes real colours start at index 1.
            colorsManager.clear();
            colorsManager.add(null);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                colorsManager.add(Integer.valueOf(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb"))));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }


        // If the activity is no longer alive, no adapter is built and the list view stays without
        // one.
        if (!AppUtils2.isContextAlive(this.baseActivity)) {
            return;
        }
        Activity context = this.baseActivity;
        OnboardingViewModel rk = new OnboardingViewModel(this, 22);
        ColorResources.getColor(context, android.R.color.transparent);
        ColorResources.getColor(this.baseActivity, R.color.color_dark);

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter();

        // -2 matches the "nothing selected" value that applySelection uses.
        colorPickerAdapter.selectedIndex = -2;
        colorPickerAdapter.compact = false;
        colorPickerAdapter.colorListener = rk;
        colorPickerAdapter.context = context;
        // The list is shared by reference, so a later reload of colors is visible to the adapter
        // after a notify.
        colorPickerAdapter.colors = colorsManager;

        adapter = colorPickerAdapter;

        colorPickerAdapter.pickerListener = listener;

        // Both branches set horizontal (0), replacing the vertical orientation (1) given to the
        // constructor.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        if (getResources().getConfiguration().orientation == 1) {
            linearLayoutManager.setOrientation(0);
        } else {
            linearLayoutManager.setOrientation(0);
        }
        RecyclerView recyclerView = this.recyclerView;
        // If the layout has no listAllFont view, the adapter is kept but never attached.
        if (recyclerView != null && this.adapter != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
        }
        scrollToSelectedColor();
    }

    /**
     * Reacts only to btnCancel. The listener's onEditorAction runs before any back-stack change.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() != R.id.btnCancel) {
            return;
        }
        PlannerEditorFragment plannerEditorFragment = this.listener;
        if (plannerEditorFragment != null) {
            plannerEditorFragment.onEditorAction();
        }
        try {
            FragmentManager fragmentManager = getFragmentManager();
            // The parent manager is used only when it exists and has back stack entries. Otherwise the
            // child manager is queried.
            if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0) {
                getChildFragmentManager().getBackStackEntryCount();
            } else {
                fragmentManager.popBackStackImmediate();
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("color");
            // не использует
        }
    }

    /**
     * Redraws the rows on resume, but only when AppPreferences reports billing support and an
     * adapter exists.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        if (AppPreferences.getInstance().isBillingSupported()) {
            if (this.adapter != null)
                this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the colour layout and keeps references to the list and the cancel button. The
     * button is set to GONE (8), and onViewCreated may later give it a click listener.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_sticker_color_fragment, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.listAllFont);
        ImageView imageView =
                inflate.findViewById(R.id.btnCancel);
        this.cancelButton = imageView;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        return inflate;
    }

    /** The text panel's name for applySelection: selects the current colour in the list again. */
    public final void refreshFromSelection() {
        applySelection();
    }

    /** The sticker sheets' name for applySelection (PdfStickerFragment's refresh of its colour tab). */
    public final void refreshSelection() {
        applySelection();
    }
}
