/*
 * One RecyclerView adapter serves four lists, chosen by the mode fixed at construction: a learning
 * walkthrough ending in a ready card, a font picker, a day's reminders and a tag chooser. Each
 * Adapter callback switches on mode, and the untyped fields listener, items, data and extra are
 * cast to a different type in each mode. A mode's fields must therefore hold the types its
 * branches expect before the list is counted or bound. Reminder reordering and the bulk timestamp
 * update reach into the calendar fragment held by the CalendarSelectionListener in listener, while
 * tag mode keeps extra as the selected tags followed by all tags, rebuilt by setItems.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MultiViewAdapter extends RecyclerView.Adapter implements ItemActions, DragAdapter {
    /**
     * Holds one of the four MODE_ constants; because it is final, an instance never changes which
     * branch of each switch runs.
     */
    public final int mode;

    @Override
    public void removeItem(int position) {
        // Does nothing while items is unset; a position outside the list makes ArrayList.remove
        // throw before any notification is sent.
        if (items != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    // Reorders the calendar fragment's reminders
    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Checks the adapter's own list first and the fragment's reminder list further down, since
        // the indexes come from this adapter but the swaps act on the fragment's list.
        if (fromPosition >= items.size() || toPosition >= items.size()) return;

        if (listener != null) {
            // Here listener is expected to be a CalendarSelectionListener, whose fragment owns the
            // reminder list and its adapter.
            CalendarFragment calendarFragment = ((CalendarSelectionListener) listener).fragment;
            if (calendarFragment.dayReminders == null || calendarFragment.dayReminders.size() <= 0) {
                return;
            }

            if (calendarFragment.reminderAdapter == null) {
                return;
            }

            if (fromPosition >= calendarFragment.dayReminders.size() ||
                    toPosition >= calendarFragment.dayReminders.size()) {
                return;
            }

            // Perform the reminder reordering
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(calendarFragment.dayReminders, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(calendarFragment.dayReminders, i, i - 1);
                }
            }

            // After the move notice, the rows at both ends are also marked changed so they are
            // bound again at their new positions.
            calendarFragment.reminderAdapter.notifyItemMoved(fromPosition, toPosition);
            calendarFragment.reminderAdapter.notifyItemChanged(fromPosition);
            calendarFragment.reminderAdapter.notifyItemChanged(toPosition);
        }
    }

    /**
     * Only MODE_LEARNING is public. Reminder and tag modes have their own constructors, and fonts
     * mode is reached only by passing its number to the int constructor.
     */
    public static final int MODE_LEARNING = 0;
    private static final int MODE_FONTS = 1;
    private static final int MODE_REMINDERS = 2;
    private static final int MODE_GENERIC_ITEMS = 3;

    // Fonts: FontSource; other modes: CalendarSelectionListener
    public Object listener;

    /**
     * Row data per mode: learning titles as CharSequence, FontItem objects, Reminder objects, or
     * the tags passed to setItems; in learning mode one more row follows these.
     */
    public ArrayList items;

    // Learning: bitmaps; fonts: activity; reminders: time format; tags: selected tags
    public Object data;

    // Learning: fragment activity; reminders: selected date; tags: all displayed tags
    public Object extra;

    /**
     * Held as an Object; set by the tag constructor and again when a tag-mode adapter is attached
     * to a RecyclerView.
     */
    public Object recyclerView;

    /**
     * Sets only the mode. items, data, extra and listener must be assigned by the caller before
     * the list is counted or bound, because getItemCount and onBindViewHolder dereference them.
     */
    public MultiViewAdapter(int mode) {
        this.mode = mode;
    }

    // Reminder constructor
    public MultiViewAdapter(ArrayList reminderList) {
        this.mode = MODE_REMINDERS;
        this.items = new ArrayList<>();
        // The pattern for reminder times: a 14:05 timestamp shows as 2:05 PM in an English locale.
        // The selected date in extra is not set here.
        this.data = new SimpleDateFormat("h:mm a", Locale.getDefault());
        this.items = reminderList;
    }

    // Generic items constructor
    public MultiViewAdapter(RecyclerView rvTags) {
        // Starts with empty lists, so getItemCount returns 0 until setItems fills them.
        this.mode = MODE_GENERIC_ITEMS;
        this.items = new ArrayList<>();
        this.data = new ArrayList<>();
        this.extra = new ArrayList<>();
        this.recyclerView = rvTags;
    }

    /**
     * Computes a weighted brightness of the colour and picks black text above 150, white
     * otherwise. Pure white gives 255, so black; pure red gives about 76, so white. Alpha is
     * ignored.
     */
    public static int getContrastColor(int argb) {
        return Color.red(argb) * 0.299 + Color.green(argb) * 0.587 + Color.blue(argb) * 0.114
                > 150 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Rebuilds extra as all selected tags followed by all given tags: 2 selected and 5 tags give 7
     * rows, the first 2 drawn as selected chips. A tag in both lists appears twice, and extra must
     * already be a list, which only the tag constructor sets.
     */
    public void setItems(ArrayList tags, ArrayList selectedTags) {
        this.items = tags;
        this.data = selectedTags;
        ArrayList combined = (ArrayList) this.extra;
        combined.clear();
        combined.addAll((ArrayList) this.data);
        combined.addAll(this.items);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only tag mode keeps the RecyclerView it is attached to; the other modes ignore
        // attachment.
        switch (mode) {
            case MODE_GENERIC_ITEMS:
                this.recyclerView = recyclerView;
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case MODE_LEARNING:
                // The position one past the last title is the ready card (type 1); every other row
                // is a learning page (type 0).
                return position == items.size() ? 1 : 0;
            case MODE_FONTS:
                return super.getItemViewType(position);
            case MODE_REMINDERS:
                return super.getItemViewType(position);
            case MODE_GENERIC_ITEMS:
                // The first data.size() rows of extra are the selected tags (type 1), matching the
                // order setItems builds. With 2 selected, position 1 is type 1 and position 2 is
                // type 0.
                return position < ((ArrayList) data).size() ? 1 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            case MODE_LEARNING:
                // Tablet or phone layouts are chosen from the FragmentActivity stored in extra, so
                // it must be set before any row is created.
                FragmentActivity activity = (FragmentActivity) extra;
                if (viewType == 1) {
                    if (ContextUtils.isTablet(activity)) {
                        View v = BundleUtils2.inflate(parent, R.layout.how_to_use_ready_tab,
                                parent, false);
                        return new ReadyViewHolder(v);
                    } else {
                        View v = BundleUtils2.inflate(parent, R.layout.how_to_use_ready,
                                parent, false);
                        return new ReadyViewHolder(v);
                    }
                } else {
                    if (ContextUtils.isTablet(activity)) {
                        View v = BundleUtils2.inflate(parent, R.layout.pw_fragment_learning_to_users_fragment_tab,
                                parent, false);
                        return new LearningViewHolder(v);
                    } else {
                        View v = BundleUtils2.inflate(parent, R.layout.pw_fragment_learning_to_users_fragment,
                                parent, false);
                        return new LearningViewHolder(v);
                    }
                }
            case MODE_FONTS:
                View fontView = BundleUtils2.inflate(parent, R.layout.pw_card_font_item,
                        parent, false);
                FontViewHolder fontViewHolder = new FontViewHolder(fontView);
                // The name view is looked up once here and reused for every bind of this holder.
                fontViewHolder.txtName = fontView.findViewById(R.id.txtFontName);
                return fontViewHolder;
            case MODE_REMINDERS:
                View reminderView = BundleUtils2.inflate(parent, R.layout.pw_item_reminder,
                        parent, false);
                ReminderViewHolder reminderViewHolder = new ReminderViewHolder(reminderView);
                LinearLayout llOption = reminderView.findViewById(R.id.option_layout);
                // All reminder row views are cached on the holder now, so onBindViewHolder only
                // reads fields.
                reminderViewHolder.llMain = reminderView.findViewById(R.id.llMain);
                reminderViewHolder.iv_check = reminderView.findViewById(R.id.ivCheckBox);
                reminderViewHolder.txt_title = reminderView.findViewById(R.id.txtTitle);
                reminderViewHolder.txt_time = reminderView.findViewById(R.id.txtTime);
                reminderViewHolder.txt_tag = reminderView.findViewById(R.id.txtTag);
                reminderViewHolder.iv_edt = reminderView.findViewById(R.id.ivEdit);
                reminderViewHolder.ivDelete = reminderView.findViewById(R.id.ivDelete);
                reminderViewHolder.ivCarryForward = reminderView.findViewById(R.id.ivCarryForward);
                return reminderViewHolder;
            case MODE_GENERIC_ITEMS:
            default:
                View tagView;
                // viewType 0 is an unselected tag chip and 1 a selected one, as assigned by
                // getItemViewType.
                if (viewType == 0) {
                    tagView = BundleUtils2.inflate(parent, R.layout.card_user_intention_tag,
                            parent, false);
                    return new TagViewHolder(tagView);
                } else {
                    tagView = BundleUtils2.inflate(parent, R.layout.card_user_intention_tag_selected,
                            parent, false);
                    return new SelectedTagViewHolder(tagView);
                }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case MODE_LEARNING:
                ArrayList listImage = (ArrayList) data;
                if (holder instanceof LearningViewHolder) {
                    LearningViewHolder vh = (LearningViewHolder) holder;

                    TextView textTitle = vh.textTitle;
                    ImageView imageView = vh.imageView;
                    View view = vh.divider;

                    // On tablets the divider is hidden above the first page only. It is set both
                    // ways because holders are reused across positions.
                    if (ContextUtils.isTablet((FragmentActivity) extra)) {
                        if (position == 0) {
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        } else {
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Image and title are bound only when the position exists in their own lists,
                    // so a shorter bitmap or title list leaves that view unchanged instead of
                    // throwing.
                    if (imageView != null && position < listImage.size()) {
                        imageView.setImageBitmap((Bitmap) listImage.get(position));
                    }
                    if (textTitle != null && position < items.size()) {
                        textTitle.setText((CharSequence) items.get(position));
                    }
                    TextView textNumber = vh.textNumber;
                    if (textNumber != null) {
                        // Shows a 1-based page number, so position 0 shows 1.
                        int newPosition = position + 1;
                        textNumber.setText(newPosition + "");
                    }
                } else if (holder instanceof ReadyViewHolder) {
                    ReadyViewHolder readyVh = (ReadyViewHolder) holder;
                    ElasticCardView readyCard = readyVh.readyCard;
                    if (readyCard != null) {
                        // Both ready buttons use one listener class, told apart by the second
                        // argument, 0 or 1.
                        readyCard.setOnClickListener(new ReadyClickListener(this, 0));
                    }
                    View secondButton = readyVh.secondButton;
                    if (secondButton != null) {
                        secondButton.setOnClickListener(new ReadyClickListener(this, 1));
                    }
                }
                break;
            case MODE_FONTS:
                FontViewHolder fontVh = (FontViewHolder) holder;
                TextView txtFontName = fontVh.txtName;
                Activity activity = (Activity) data;
                FontItem fontItem = (FontItem) items.get(position);

                // The accent colour marks the row equal to EdgeToEdgeHelper.selectedPosition, but
                // only when the listener reports the catalog source; every other row and source
                // uses the normal tab colour.
                if (((FontSource) listener).getSource() == EdgeToEdgeHelper.SOURCE_CATALOG) {
                    if (EdgeToEdgeHelper.selectedPosition == position) {
                        txtFontName.setTextColor(ColorResources.getColor(activity, R.color.colorAccent));
                    } else {
                        txtFontName.setTextColor(ColorResources.getColor(activity, R.color.editorTabTextColor));
                    }
                } else {
                    txtFontName.setTextColor(ColorResources.getColor(activity, R.color.editorTabTextColor));
                }

                // The loaded typeface is cached on the FontItem, so the font is read only on the
                // first bind. Any throwable raised here is printed and binding goes on.
                try {
                    if (fontItem.getTypeface() != null) {
                        txtFontName.setTypeface(fontItem.getTypeface());
                    } else {
                        Typeface tf = loadTypeface(activity, fontItem.getFontUrl());
                        if (tf != null) {
                            txtFontName.setTypeface(tf);
                            fontItem.setTypeface(tf);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }


                txtFontName.setText(fontItem.getFontName());
                // 20 dp in pixels; a density of 2.0 gives 40 px.
                float density = activity.getResources().getDisplayMetrics().density;
                int margin = Math.round(20 * density);

                // The first row gets a top margin, the last a bottom margin and a single row both.
                // A hidden name view or a middle row gets none, and margins are reset on every
                // bind because views are reused.
                if (position == 0 && position == items.size() - 1 && txtFontName.getVisibility() == View.VISIBLE) {
                    setTextMargins(txtFontName, margin, margin);  // Single item top and bottom margin
                } else if (position == 0 && txtFontName.getVisibility() == View.VISIBLE) {
                    setTextMargins(txtFontName, margin, 0);  // First item top margin
                } else if (position == items.size() - 1 && txtFontName.getVisibility() == View.VISIBLE) {
                    setTextMargins(txtFontName, 0, margin);  // Last item bottom margin
                } else {
                    setTextMargins(txtFontName, 0, 0);  // Other items no margin
                }

                // The listener is made anew each time so it holds this row's current FontItem and
                // holder.
                fontVh.itemView.setOnClickListener(new FontItemClickListener(this, 3, fontItem, fontVh));

                break;

            case MODE_REMINDERS:
                ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
                View viewGroup = reminderHolder.itemView;
                Reminder reminder = (Reminder) items.get(position);

                // A deleted reminder stays in the list but is collapsed to a 0 by 0 row. The else
                // branch restores full width and wrapped height, which a reused holder needs after
                // showing a deleted row.
                if (reminder.isDelete()) {
                    LayoutParams param = new LayoutParams(0, 0);
                    viewGroup.setLayoutParams(param);
                } else {
                    ImageView imageViewCarryForward = reminderHolder.ivCarryForward;
                    LinearLayout llMain = reminderHolder.llMain;
                    TextView txtTime = reminderHolder.txt_time;
                    ImageView iv_edt = reminderHolder.iv_edt;
                    TextView txt_tag = reminderHolder.txt_tag;
                    TextView txt_title = reminderHolder.txt_title;
                    ImageView iv_check = reminderHolder.iv_check;

                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewGroup.setLayoutParams(params);

                    // Without a colour, the tint is cleared and the default text colours are used.
                    // The check icon starts unticked; a colour or a tick below changes it.
                    iv_check.setImageResource(R.drawable.ic_reminder_uncheck);
                    // A colour string is parsed with parseColorSafe and tints the row. The
                    // contrast colour then picks light or dark text, check icon and tag
                    // background.
                    if (reminder.getColor() != null && !reminder.getColor().isEmpty()) {
                        int pickerColor = ContextUtils.parseColorSafe(reminder.getColor());
                        llMain.setBackgroundTintList(ColorStateList.valueOf(pickerColor));

                        int newColor = getContrastColor(pickerColor);
                        if (newColor == Color.WHITE) {
                            txt_title.setTextColor(newColor);
                            txtTime.setTextColor(newColor);
                            txt_tag.setTextColor(newColor);
                            iv_check.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                            txt_tag.setBackgroundResource(R.drawable.rounded_corner_tag_30);
                        } else {
                            int black = ColorResources.getColor(viewGroup.getContext(), R.color.color_app_dark);
                            txt_title.setTextColor(black);
                            txt_tag.setTextColor(black);
                            txtTime.setTextColor(ColorResources.getColor(viewGroup.getContext(), R.color.gray));
                            iv_check.setImageResource(R.drawable.ic_reminder_uncheck);
                            txt_tag.setBackgroundResource(R.drawable.rounded_corner_tag_60);
                        }
                    } else {
                        int black = ColorResources.getColor(viewGroup.getContext(), R.color.color_app_dark);
                        llMain.setBackgroundTintList(null);
                        txt_title.setTextColor(black);
                        txt_tag.setTextColor(black);
                        txtTime.setTextColor(ColorResources.getColor(viewGroup.getContext(), R.color.gray));
                        txt_tag.setBackgroundResource(R.drawable.rounded_corner_tag_60);
                    }

                    txt_title.setText(reminder.getTitle());

                    // All-day reminders show a fixed label. Other reminders parse task_date with
                    // the shared timestamp format and show it in the h:mm a form held in data; a
                    // date that fails to parse is rethrown unchecked and the bind stops.
                    if (reminder.getAllDayTask()) {
                        txtTime.setText("All Day");
                    } else {
                        Date date;
                        try {
                            date = RowExistenceChecker.timestampFormat.parse(reminder.getTask_date());
                            txtTime.setText(((SimpleDateFormat) data).format(date));
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    String type;
                    // The tag label comes from the reminder's tag type, and calendar reminders
                    // show their calendar's name. Any other type sets the text to null, which
                    // leaves the label empty.
                    switch (reminder.getTag_id()) {
                        case custom:
                            type = "Custom";
                            break;
                        case planner:
                            type = "Planner";
                            break;
                        case text:
                            type = "Text";
                            break;
                        case calendar:
                            type = reminder.getCalendarName();
                            break;
                        default:
                            type = null;
                            break;
                    }
                    txt_tag.setText(type);

                    // Handle carry forward icon
                    if (imageViewCarryForward != null) {
                        // The carry-forward icon shows only for a carried-forward reminder that is
                        // not yet completed.
                        if (reminder.isCarryForward() && !reminder.getIs_completed()) {
                            imageViewCarryForward.setVisibility(View.VISIBLE);
                        } else {
                            imageViewCarryForward.setVisibility(View.GONE);
                        }
                    }

                    // Handle reminder state based on completion
                    if (reminder.getRepeatReminderMode() != null &&
                            !reminder.getRepeatReminderMode().equals("None")) {
                        boolean isDateInCompletedList = reminder.getRepeatTaskCompletedDates() != null &&
                                reminder.getRepeatTaskCompletedDates().contains((String) extra);
                        if (isDateInCompletedList) {
                            if (iv_check != null) {
                                iv_check.setImageResource(R.drawable.ic_reminder_check);
                            }
                            iv_edt.setVisibility(View.GONE);
                            // Strike-through is added with OR and removed with AND NOT so other
                            // paint flags survive; both cases are set because the TextView may
                            // come from another row.
                            txt_title.setPaintFlags(txt_title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            // When the reminder is not done, the unticked icon is chosen again
                            // from the contrast colour, matching the colour block above.
                            if (reminder.getColor() != null && !reminder.getColor().isEmpty()) {
                                int newColor = getContrastColor(ContextUtils.parseColorSafe(reminder.getColor()));
                                if (newColor == Color.WHITE) {
                                    if (iv_check != null) {
                                        iv_check.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                                    }
                                } else {
                                    if (iv_check != null) {
                                        iv_check.setImageResource(R.drawable.ic_reminder_uncheck);
                                    }
                                }
                            }
                            iv_edt.setVisibility(View.VISIBLE);
                            txt_title.setPaintFlags(txt_title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        }
                    } else {
                        if (reminder.getIs_completed()) {
                            if (iv_check != null) {
                                iv_check.setImageResource(R.drawable.ic_reminder_check);
                            }
                            iv_edt.setVisibility(View.GONE);
                            txt_title.setPaintFlags(txt_title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            if (reminder.getColor() != null && !reminder.getColor().isEmpty()) {
                                int newColor = getContrastColor(ContextUtils.parseColorSafe(reminder.getColor()));
                                if (newColor == Color.WHITE) {
                                    if (iv_check != null) {
                                        iv_check.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                                    }
                                } else {
                                    if (iv_check != null) {
                                        iv_check.setImageResource(R.drawable.ic_reminder_uncheck);
                                    }
                                }
                            }
                            iv_edt.setVisibility(View.VISIBLE);
                            txt_title.setPaintFlags(txt_title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        }
                    }

                    // Set click listeners
                    iv_check.setOnClickListener(new ReminderCheckListener(this, reminder, position, 0));
                    // These listeners, like the check listener above, are created on every bind so
                    // they hold the reminder now shown. The row tap, edit icon and delete icon
                    // share ReminderDeleteListener, told apart by codes 0, 1 and 2.
                    llMain.setOnClickListener(new ReminderDeleteListener(this, reminder, 0));
                    llMain.setOnLongClickListener(new ReminderLongClickListener(this, reminderHolder, reminder, 1));
                    iv_edt.setOnClickListener(new ReminderDeleteListener(this, reminder, 1));
                    reminderHolder.ivDelete.setOnClickListener(new ReminderDeleteListener(this, reminder, 2));
                }
                break;

            case MODE_GENERIC_ITEMS:
            default:
                // Tag rows read from extra, the selected tags followed by the rest. The index is
                // bounds-checked, and any exception while binding is printed rather than thrown.
                ArrayList list = (ArrayList) extra;
                try {
                    if (holder instanceof SelectedTagViewHolder) {
                        SelectedTagViewHolder selectedVh = (SelectedTagViewHolder) holder;
                        if (list != null && list.size() > 0 && position >= 0 && position < list.size()) {
                            String item = (String) list.get(position);

                            // Safe text assignment
                            if (item != null) {
                                // A null entry gets neither text nor a listener; an empty string
                                // skips setText but still gets the listener.
                                if (!item.isEmpty())
                                    selectedVh.tagNameView.setText(item);

                                // The selected chip's listener keeps its position in extra, which
                                // is also its index in data because selected tags come first.
                                selectedVh.itemView.setOnClickListener(new SelectedTagClickListener(this, position, 2));
                            }
                        }

                    } else if (holder instanceof TagViewHolder) {
                        TagViewHolder tagVh = (TagViewHolder) holder;
                        if (list != null && list.size() > 0 && position >= 0 && position < list.size()) {
                            String item = (String) list.get(position);

                            // Safe text assignment
                            if (item != null) {
                                if (!item.isEmpty())
                                    tagVh.tagNameView.setText(item);

                                // The unselected chip's listener gets the holder rather than a
                                // position.
                                tagVh.itemView.setOnClickListener(new TagChipClickListener(1, this, tagVh));
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case MODE_LEARNING:
                // One more than the number of titles, for the trailing ready card: 3 titles give 4
                // rows.
                return items.size() + 1;

            case MODE_FONTS:
                return items.size();

            case MODE_REMINDERS:
                return items.size();

            case MODE_GENERIC_ITEMS:
            default:
                // Tag mode counts the combined list in extra, not items.
                return ((ArrayList) extra).size();
        }
    }

    // Helper methods
    public static Typeface loadTypeface(Context context, String fontUrl) {
        try {
            if (fontUrl.startsWith("fonts/")) {
                AssetManager assetManager = FontConfigManager.getInstance().getAssetManager(context);
                return Typeface.createFromAsset(assetManager, fontUrl);
            } else {
                String cleanUrl = fontUrl.replace("file://", "");
                return Typeface.createFromFile(cleanUrl);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public static void setTextMargins(TextView textView, int topMargin, int bottomMargin) {
        // Only views whose layout params carry margins are changed. Left and right margins are set
        // to 0, and requestLayout applies the new values.
        if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams())
                    .setMargins(0, topMargin, 0, bottomMargin);
            textView.requestLayout();
        }
    }

    @Override
    public void refreshTitle() {
        CalendarSelectionListener calendarFragment = (CalendarSelectionListener) listener;
        if (calendarFragment != null) {
            String logTag = calendarFragment.fragment.logTag;
        }
    }

    @Override
    public void deleteAllReminders() {
        // Works on a reversed copy of the fragment's dayReminders, writing the current timestamp
        // into each reminder's updated time through the DAO. It then saves the reminder sorting
        // type and tells the today-tasks widget to refresh. Copying first leaves the order of
        // dayReminders itself untouched.
        CalendarSelectionListener calendarFragment = (CalendarSelectionListener) listener;
        if (calendarFragment != null) {
            CalendarFragment fragment = calendarFragment.fragment;
            List<Reminder> copyList = new ArrayList<>(fragment.dayReminders);
            Collections.reverse(copyList);

            for (Iterator<Reminder> it = copyList.iterator(); it.hasNext(); ) {
                Reminder reminder = it.next();
                // The day's new order is written as updated times, later rows first (as markRemindersDone does)
                fragment.getReminderDao().updateUpdatedTime(reminder.getReminder_id(), RowExistenceChecker.currentTimestamp());

            }
            // The sorting type from ApiConstants is stored under app_reminder_sorting_type, and
            // apply writes it in the background.
            AppPreferences preferences = AppPreferences.getInstance();
            int sortingType = ApiConstants.REMINDER_SORTING_TYPE;
            ((SharedPreferences.Editor) preferences.editor).putInt("app_reminder_sorting_type", sortingType);
            ((SharedPreferences.Editor) preferences.editor).apply();

            // requireContext throws if the fragment is no longer attached, so this must run while
            // it is.
            PWTodayTasksWidgetProvider.notifyTaskListChanged(fragment.requireContext());
        }
    }

    /**
     * The search screen that owns a tag list (the search sheet, the tag search); the tag rows'
     * taps are routed to it.
     */
    public PopularTagClickListener owner;

    /** Fonts mode: the holder of the catalog row this font list sits in (FontCategoryAdapter). */
    public RecyclerView.ViewHolder parentHolder;
}
