package unnamed;

/**
 * UserTagAdapter's kinds 1 (fonts) and 2 (reminders), moved here unchanged: no code in the tree
 * constructs kind 1, and only TagSearchFragment (another version's, staying out) constructs
 * kind 2; their bodies name members and classes the running ones do not have. The running list
 * is kind 3 (SearchDialogFragment's tags). This file stays on left-out.txt.
 */
final class UserTagAdapterOtherVersion {
    static final class UserTagAdapter {
    public Object owner;
    public java.util.ArrayList items;
    public Object auxItems;
    public Object labels;

    public void applyFontSelection() {
        CalendarSelectionListener holder = (CalendarSelectionListener) owner;
        if (holder != null) {
            String tag = holder.fragment.tag;
        }
    }

    public void saveSortingAndNotify() {
        CalendarSelectionListener holder = (CalendarSelectionListener) owner;
        if (holder != null) {
            CalendarFragment fragment = holder.fragment;
            // Iterates a reversed copy, so displayedReminders keeps its order. Each reminder gets
            // the current date key written to it.
            ArrayList<TaskModel> taskModels = new ArrayList<>(fragment.dayReminders);
            Collections.reverse(taskModels);
            for (TaskModel task : taskModels) {
                fragment.getReminderDao().updateReminderDate(task.getReminder_id(), DateFormats.currentDateKey());
            }
            AppPreferences preferences = AppPreferences.getInstance();
            int sortingType = AppConstants.DEFAULT_SORTING_TYPE;
            ((SharedPreferences.Editor) preferences.editor).putInt("app_reminder_sorting_type", sortingType);
            ((SharedPreferences.Editor) preferences.editor).apply();
            // Refreshes the today-tasks widget so it picks up the new dates and sorting.
            PWTodayTasksWidgetProvider.notifyWidgetDataChanged(fragment.requireContext());
        }
    }

    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        switch (kind) {
            case 1: {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                final Activity activity = (Activity) auxItems;
                ArrayList fonts = items;
                FontItem fontItem = (FontItem) fonts.get(i);
                // Accent colour only when both the group and the item match the static selection
                // in ViewUtils. Every other row is reset, because holders are recycled.
                if (((RecyclerHolder) owner).getBindingAdapterPosition() == ViewUtils.selectedGroupPosition) {
                    if (ViewUtils.selectedItemPosition == i) {
                        textViewHolder.textView.setTextColor(ColorUtils.getColor(activity, R.color.colorAccent));
                    } else {
                        textViewHolder.textView.setTextColor(ColorUtils.getColor(activity, R.color.editorTabTextColor));
                    }
                } else {
                    textViewHolder.textView.setTextColor(ColorUtils.getColor(activity, R.color.editorTabTextColor));
                }
                try {
                    if (fontItem.getTypeface() != null) {
                        textViewHolder.textView.setTypeface(fontItem.getTypeface());
                    } else {
                        // A typeface loaded once is cached on the FontItem, so later binds skip
                        // the file or asset read.
                        Typeface typeface = loadTypeface(activity, fontItem.getFontUrl());
                        if (typeface != null) {
                            textViewHolder.textView.setTypeface(typeface);
                            fontItem.setTypeface(typeface);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                final TextView textView = textViewHolder.textView;
                TextView textSizeTxt = textViewHolder.textView;
                textView.setText(fontItem.getFontName());
                // 20 dp in pixels. At density 2.75 this is round(55.0) = 55 px.
                int round = Math.round(activity.getResources().getDisplayMetrics().density * 20.0f);
                // Margins are set on every bind, since a recycled holder may carry the first or
                // last row's margins.
                if (i == 0 && i == fonts.size() - 1 && textView.getVisibility() == View.VISIBLE) {
                    setTopBottomMargins(textSizeTxt, round, round);
                } else if (i == 0 && textView.getVisibility() == View.VISIBLE) {
                    setTopBottomMargins(textSizeTxt, round, 0);
                } else if (i == fonts.size() - 1 && textView.getVisibility() == View.VISIBLE) {
                    setTopBottomMargins(textSizeTxt, 0, round);
                } else {
                    setTopBottomMargins(textSizeTxt, 0, 0);
                }
                textViewHolder.itemView.setOnClickListener(new ItemClickHandler(this, 3, fontItem, textViewHolder));
                break;
            }
            case 2: {
                ThumbnailViewHolder2 reminderHolder = (ThumbnailViewHolder2) holder;
                TaskModel taskModel = (TaskModel) items.get(i);
                if (taskModel.isDelete()) {
                    reminderHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    View itemView = reminderHolder.itemView;
                    ImageView fourthImage = reminderHolder.fourthImage;
                    View container = reminderHolder.container;
                    TextView subtitleText = reminderHolder.subtitleText;
                    ImageView secondImage = reminderHolder.secondImage;
                    TextView priceText = reminderHolder.priceText;
                    TextView titleText = reminderHolder.titleText;
                    ImageView firstImage = reminderHolder.firstImage;
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    if (taskModel.getColor() != null && !taskModel.getColor().isEmpty()) {
                        // contrastingTextColor returns -1 (white) for dark backgrounds. The row
                        // then switches to light text and white icons.
                        int safe = AppUtils2.parseColorSafe(taskModel.getColor());
                        container.setBackgroundTintList(ColorStateList.valueOf(safe));
                        int contrastingTextColor = contrastingTextColor(safe);
                        if (contrastingTextColor == -1) {
                            titleText.setTextColor(contrastingTextColor);
                            subtitleText.setTextColor(contrastingTextColor);
                            priceText.setTextColor(contrastingTextColor);
                            firstImage.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                            priceText.setBackgroundResource(R.drawable.rounded_corner_tag_30);
                        } else {
                            int color = ColorUtils.getColor(reminderHolder.itemView.getContext(), R.color.color_app_dark);
                            titleText.setTextColor(color);
                            priceText.setTextColor(color);
                            subtitleText.setTextColor(ColorUtils.getColor(reminderHolder.itemView.getContext(), R.color.gray));
                            firstImage.setImageResource(R.drawable.ic_reminder_uncheck);
                            priceText.setBackgroundResource(R.drawable.rounded_corner_tag_60);
                        }
                    } else {
                        int color = ColorUtils.getColor(reminderHolder.itemView.getContext(), R.color.color_app_dark);
                        container.setBackgroundTintList(null);
                        titleText.setTextColor(color);
                        priceText.setTextColor(color);
                        subtitleText.setTextColor(ColorUtils.getColor(reminderHolder.itemView.getContext(), R.color.gray));
                        firstImage.setImageResource(R.drawable.ic_reminder_uncheck);
                        priceText.setBackgroundResource(R.drawable.rounded_corner_tag_60);
                    }
                    titleText.setText(taskModel.getTitle());
                    if (taskModel.getAllDayTask()) {
                        subtitleText.setText("All Day");
                    } else {
                        try {
                            // task_date is parsed with taskDateFormat and shown in the h:mm a
                            // format. A date that fails to parse throws out of bind.
                            subtitleText.setText(((SimpleDateFormat) auxItems).format(DateFormats.taskDateFormat.parse(taskModel.getTask_date())));
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    String tagName;
                    // Only calendar tags show a per-task name. Unlisted tags set null text, which
                    // clears the label.
                    switch (taskModel.getTag_id()) {
                        case custom:
                            tagName = "Custom";
                            break;
                        case planner:
                            tagName = "Planner";
                            break;
                        case text:
                            tagName = "Text";
                            break;
                        case calendar:
                            tagName = taskModel.getCalendarName();
                            break;
                        default:
                            tagName = null;
                            break;
                    }
                    priceText.setText(tagName);
                    if (fourthImage != null) {
                        // The carry-forward icon shows only for carried-forward tasks that are not
                        // yet completed.
                        if (!taskModel.isCarryForward() || taskModel.getIs_completed()) {
                            fourthImage.setVisibility(View.GONE);
                        } else {
                            fourthImage.setVisibility(View.VISIBLE);
                        }
                    }
                    // Non-repeating tasks use is_completed. Repeating tasks count as done only
                    // when the date String in labels is among their completed dates.
                    if (taskModel.getRepeatReminderMode() == null || taskModel.getRepeatReminderMode().equals("None")) {
                        if (taskModel.getIs_completed()) {
                            if (firstImage != null) {
                                firstImage.setImageResource(R.drawable.ic_reminder_check);
                            }
                            secondImage.setVisibility(View.GONE);
                            // 16 is Paint.STRIKE_THRU_TEXT_FLAG. Completed titles are struck
                            // through and the edit icon is hidden.
                            titleText.setPaintFlags(titleText.getPaintFlags() | 16);
                        } else {
                            if (taskModel.getColor() != null && !taskModel.getColor().isEmpty()) {
                                if (contrastingTextColor(AppUtils2.parseColorSafe(taskModel.getColor())) == -1) {
                                    if (firstImage != null) {
                                        firstImage.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                                    }
                                } else if (firstImage != null) {
                                    firstImage.setImageResource(R.drawable.ic_reminder_uncheck);
                                }
                            }
                            secondImage.setVisibility(View.VISIBLE);
                            // -17 is ~16, which clears only the strike-through flag and keeps the
                            // other paint flags.
                            titleText.setPaintFlags(titleText.getPaintFlags() & (-17));
                        }
                    } else if (taskModel.getRepeatTaskCompletedDates() == null || !taskModel.getRepeatTaskCompletedDates().contains((String) labels)) {
                        if (taskModel.getColor() != null && !taskModel.getColor().isEmpty()) {
                            if (contrastingTextColor(AppUtils2.parseColorSafe(taskModel.getColor())) == -1) {
                                if (firstImage != null) {
                                    firstImage.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                                }
                            } else if (firstImage != null) {
                                firstImage.setImageResource(R.drawable.ic_reminder_uncheck);
                            }
                        }
                        secondImage.setVisibility(View.VISIBLE);
                        titleText.setPaintFlags(titleText.getPaintFlags() & (-17));
                    } else {
                        if (firstImage != null) {
                            firstImage.setImageResource(R.drawable.ic_reminder_check);
                        }
                        secondImage.setVisibility(View.GONE);
                        titleText.setPaintFlags(titleText.getPaintFlags() | 16);
                    }
                    // Listeners are recreated on every bind, so each one captures the current task
                    // and position.
                    firstImage.setOnClickListener(new ReminderCheckClickListener(this, taskModel, i, 0));
                    container.setOnClickListener(new ReminderDeleteClickListener(this, taskModel, 0));
                    container.setOnLongClickListener(new ReminderLongClickListener(this, reminderHolder, taskModel, 1));
                    secondImage.setOnClickListener(new ReminderDeleteClickListener(this, taskModel, 1));
                    reminderHolder.thirdImage.setOnClickListener(new ReminderDeleteClickListener(this, taskModel, 2));
                }
                break;
            }
        }
    }
    public int kind;
    }

    /**
     * UserTagAdapter kind 0's how-to-use row, moved unchanged: only ScreenPresenter (staying out)
     * builds a kind 0 adapter, and the row's close button (ClickDispatcher3 kind 0) calls into it.
     */
    static void bindHowToUse(unnamed.UserTagAdapter self, androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
                if (holder instanceof PageViewHolder) {
                } else if (holder instanceof HowToUseViewHolder) {
                    HowToUseViewHolder howToUseViewHolder = (HowToUseViewHolder) holder;
                    ElasticCardView closeBtn = howToUseViewHolder.closeButton;
                    if (closeBtn != null) closeBtn.setOnClickListener(new ClickDispatcher3(self, 0));
                    View restartBtn = howToUseViewHolder.restartButton;
                    if (restartBtn != null) restartBtn.setOnClickListener(new ClickDispatcher3(self, 1));
                }
    }
}
