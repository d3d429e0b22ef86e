/*
 * Shows a horizontal list of colors: the noColor entry followed by the entries of the colors.json
 * asset. It keeps the list's selection and scroll position in line with
 * EdgeToEdgeHelper.selectedColor. The list is rebuilt each time the view is created, and the
 * adapter is attached only while the activity is alive. scrollToSelectedColor runs after setup and
 * again whenever the fragment becomes visible. onDestroyView drops the view and adapter, so later
 * sync calls do nothing until a new view exists.
 */
package unnamed;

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
import androidx.core.content.ContextCompat;

public class StickerColorFragment extends ProgressFragment implements View.OnClickListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * Kept across view recreation. After a load that gets past the clear, index 0 holds noColor,
     * so JSON entry k sits at position k+1.
     */
    public final ArrayList<Integer> colors = new ArrayList<>();

    public RecyclerView colorRecyclerView;

    public MultiTypeCardAdapter colorAdapter;
    public EditorFragment adapter;

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("color");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pw_text_color_fragment, container, false);

        colorRecyclerView = rootView.findViewById(R.id.listAllFont);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapter and nulling both fields releases the view tree and adapter while
        // the fragment itself lives on.
        if (colorRecyclerView != null) {
            colorRecyclerView.setAdapter(null);
            colorRecyclerView.removeAllViews();
            colorRecyclerView = null;
        }
        if (colorAdapter != null) {
            colorAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes only when billing is enabled and an adapter exists.
        if (AppPreferences.getInstance().isBillingEnabled() &&
                colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            String jsonStr = AssetUtil.loadJsonFromAsset(activity, "colors.json");
            JSONObject json = new JSONObject(jsonStr);
            // Expects an object with a colors array whose items each carry an rgb string. A
            // missing key throws JSONException, which is caught below.
            JSONArray jsonArray = json.getJSONArray("colors");

            // The list is cleared only after the asset parses, so a failed read leaves the
            // previous list as it was.
            colors.clear();
            colors.add(AppConfig2.noColor);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Color.parseColor rejects a malformed string with IllegalArgumentException,
                    // which ends the loop and keeps the colors added so far. For example, an array
                    // of two valid entries yields a three-entry list with noColor first.
                    colors.add(Color.parseColor(jsonArray.getJSONObject(i).getString("rgb")));
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // Without a live activity no adapter is made, so scrollToSelectedColor and onResume find
        // it null and do nothing.
        if (AppUtils2.isContextAlive(activity)) {
            colorAdapter = new MultiTypeCardAdapter(activity, colors, new ActionRouter(this, 28));
            ContextCompat.getColor(activity, android.R.color.transparent);
            ContextCompat.getColor(activity, R.color.color_dark);

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            if (colorRecyclerView != null && colorAdapter != null) {
                colorRecyclerView.setLayoutManager(layoutManager);
                colorRecyclerView.setAdapter(colorAdapter);
            }
            try {
                // Must run after the adapter is attached, since scrollToSelectedColor needs both
                // the adapter and the view.
                scrollToSelectedColor();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Selects EdgeToEdgeHelper.selectedColor and scrolls to its first matching position. When it
     * equals defaultColor, or no entry matches, it scrolls to defaultColorPosition. Does nothing
     * until both the adapter and the view exist.
     */
    public final void scrollToSelectedColor() {
        if (colors != null && colorAdapter != null && colorRecyclerView != null) {
            AppUtils2.toHexColor(EdgeToEdgeHelper.selectedColor);
            if (EdgeToEdgeHelper.selectedColor != AppConfig2.defaultColor) {
                // Null entries are skipped while searching. For example, with colors [noColor, A,
                // B] and B selected, the match is at position 2.
                for (int i = 0; i < colors.size(); i++) {
                    Integer colorValue = null;
                    if (colors.get(i) != null) {
                        colorValue = colors.get(i);
                    }
                    if (colorValue == null) {
                        continue;
                    }

                    if (EdgeToEdgeHelper.selectedColor == colorValue.intValue()) {
                        colorAdapter.selectItem(EdgeToEdgeHelper.selectedColor);
                        // Posting defers UiTaskRunnable, given the matched index, until the view's
                        // message queue runs it.
                        colorRecyclerView.post(new UiTaskRunnable(i, 21, this));
                        colorAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // No entry matched: EdgeToEdgeHelper.selectedColor is still selected, but the view
                // scrolls to the default position.
                colorAdapter.selectItem(EdgeToEdgeHelper.selectedColor);
                colorRecyclerView.scrollToPosition(AppConfig2.defaultColorPosition);
                colorAdapter.notifyDataSetChanged();
            } else {
                colorRecyclerView.scrollToPosition(AppConfig2.defaultColorPosition);
                colorAdapter.selectItem(AppConfig2.defaultSelectedColor);
                colorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can fire before the view exists; scrollToSelectedColor's null checks make that call
        // do nothing.
        if (isVisibleToUser) {
            try {
                scrollToSelectedColor();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
