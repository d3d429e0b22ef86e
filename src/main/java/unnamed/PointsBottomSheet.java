/*
 * A bottom sheet that asks why the user is leaving. Five reason rows act as a single choice: the
 * tapped row shows its selected icon and the others show their unselected icon. The choice sets
 * exitReason and decides the state of the exit and next buttons. Rows one, two and four enable
 * exit, row three hides it, and row five reveals a free-text field whose watcher is replaced on
 * each tap. Exit and next each post a BundleRunnable after 500 ms, carrying exitReason under
 * "exit_reason"; next first opens the main activity. context comes from onAttach and the views
 * from onCreateView, and the later methods rely on both.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.view.PW_CustomEditTextView;

public class PointsBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {


    /**
     * Each row has a selected and an unselected icon, and every row branch of onClick shows one
     * icon of each pair and hides the other.
     */
    public ImageView closeButton, pointOneSelected, pointTwoSelected, pointThreeSelected, pointFourSelected, pointFiveSelected,
            pointOneUnselected, pointTwoUnselected, pointThreeUnselected, pointFourUnselected, pointFiveUnselected;
    /**
     * Row containers whose ids choose the onClick branch.
     */
    public RelativeLayout pointOneLayout, pointTwoLayout, pointThreeLayout, pointFourLayout, pointFiveLayout;
    /**
     * Wraps the free-text field. It starts hidden, rows one to four hide it and only row five
     * shows it.
     */
    public CardView otherLayout;
    /**
     * Exit sends the chosen reason and next opens the main screen. Both finish through a delayed
     * BundleRunnable.
     */
    public ElasticCardView exitButton;
    public TextView exitTitle;
    public ElasticCardView nextButton;
    public TextView nextText;

    /**
     * Free-text reason for row five. Its trimmed text becomes exitReason when row five is tapped
     * with text already present.
     */
    public PW_CustomEditTextView inputField;
    /** The watcher reason five last added to inputField. */
    public MultiTextWatcher reasonWatcher;
    /**
     * Made visible only when exit is tapped, covering the 500 ms delay.
     */
    public ProgressBar progressBar;

    /**
     * Set in onAttach, so it is null before attach. Colour lookups, the keyboard service and the
     * next intent read it.
     */
    public Context context;
    /**
     * Created by the first exit or next tap and reused afterwards.
     */
    public Handler handler;

    public static final int ZERO = 0;
    /**
     * Empty until a row is picked. Rows one to four set a string resource, and row five resets it
     * to empty and then takes the trimmed typed text if there is any. It is read when exit or next
     * is tapped.
     */
    public String exitReason = "";

    /**
     * Root of the sheet. Its presence gates the 140 ms FadeAndDismissRunnable, and its background
     * is cleared before the slide-out.
     */
    public LinearLayout mainLayout;


    @Override
    public final int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than in a view callback.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        configureSheet(true);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findViewById returns null for any id missing from this layout, which is why every later
        // use of these fields is null-checked.
        View view = inflater.inflate(R.layout.pw_bottom_sheet_back_pressed_tab, container, false);

        closeButton = view.findViewById(R.id.btnClose);

        // Selected icons
        pointOneSelected = view.findViewById(R.id.imgPointOneSelected);
        pointTwoSelected = view.findViewById(R.id.imgPointTwoSelected);
        pointThreeSelected = view.findViewById(R.id.imgPointThreeSelected);
        pointFourSelected = view.findViewById(R.id.imgPointFourSelected);
        pointFiveSelected = view.findViewById(R.id.imgPointFiveSelected);

        // Unselected icons
        pointOneUnselected = view.findViewById(R.id.imgPointOneUnSelected);
        pointTwoUnselected = view.findViewById(R.id.imgPointTwoUnSelected);
        pointThreeUnselected = view.findViewById(R.id.imgPointThreeUnSelected);
        pointFourUnselected = view.findViewById(R.id.imgPointFourUnSelected);
        pointFiveUnselected = view.findViewById(R.id.imgPointFiveUnSelected);

        // Layouts
        pointOneLayout = view.findViewById(R.id.layMainPointOne);
        pointTwoLayout = view.findViewById(R.id.layMainPointTwo);
        pointThreeLayout = view.findViewById(R.id.layMainPointThree);
        pointFourLayout = view.findViewById(R.id.layMainPointFour);
        pointFiveLayout = view.findViewById(R.id.layMainPointFive);

        // Button
        exitButton = view.findViewById(R.id.btnExit);
        exitTitle = view.findViewById(R.id.txtExitTitle);

        inputField = view.findViewById(R.id.writeOption);

        nextButton = view.findViewById(R.id.btnNext);
        nextText = view.findViewById(R.id.txtBtnNext);

        progressBar = view.findViewById(R.id.progressBar);


        otherLayout = view.findViewById(R.id.layOther);
        mainLayout = view.findViewById(R.id.mainLayout);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        if (mainLayout != null) {

            // This local Handler is separate from the handler field. It runs
            // FadeAndDismissRunnable kind 0 140 ms after the view is created.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new FadeAndDismissRunnable(this, 0), 140);
        }


        // Exit starts visible but disabled until a reason is chosen.
        disableExitButton();

        if (otherLayout != null) {
            otherLayout.setVisibility(View.GONE);
        }


        if (nextText != null) {
            // Next starts with the first title, and rows three and four switch it to the second.
            nextText.setText(getResources().getString(R.string.back_pressed_btn_title_one));
        }

        if (closeButton != null) {
            // This fragment handles all its clicks itself, dispatching on view id in onClick.
            closeButton.setOnClickListener(this);
        }

        // Click listeners for point layouts
        if (pointOneLayout != null) {
            pointOneLayout.setOnClickListener(this);
        }
        if (pointTwoLayout != null) {
            pointTwoLayout.setOnClickListener(this);
        }
        if (pointThreeLayout != null) {
            pointThreeLayout.setOnClickListener(this);
        }
        if (pointFourLayout != null) {
            pointFourLayout.setOnClickListener(this);
        }
        if (pointFiveLayout != null) {
            pointFiveLayout.setOnClickListener(this);
        }


        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        if (exitButton != null) {
            exitButton.setOnClickListener(this);
        }


    }

    @Override
    public final void onClick(View v) {
        // Ids other than those tested below fall through without any effect.
        int id = v.getId();
        if (id == R.id.btnClose) {  // Close the bottom sheet
            dismissWithAnimation();
            // Handle point selection
        } else if (id == R.id.layMainPointOne) {
            // Rows one, two and four follow one pattern. Each sets the reason from a string
            // resource, hides the keyboard, marks its own row selected and the other four
            // unselected, enables exit and hides the text field.
            exitReason = getResources().getString(R.string.back_pressed_point_one);
            hideKeyboard();
            if (pointOneSelected != null) {
                pointOneSelected.setVisibility(View.VISIBLE);
            }
            if (pointOneUnselected != null) {
                pointOneUnselected.setVisibility(View.GONE);
            }

            // Uncheck others
            if (pointTwoSelected != null) {
                pointTwoSelected.setVisibility(View.GONE);
            }
            if (pointTwoUnselected != null) {
                pointTwoUnselected.setVisibility(View.VISIBLE);
            }

            if (pointThreeSelected != null) {
                pointThreeSelected.setVisibility(View.GONE);
            }
            if (pointThreeUnselected != null) {
                pointThreeUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFourSelected != null) {
                pointFourSelected.setVisibility(View.GONE);
            }
            if (pointFourUnselected != null) {
                pointFourUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFiveSelected != null) {
                pointFiveSelected.setVisibility(View.GONE);
            }
            if (pointFiveUnselected != null) {
                pointFiveUnselected.setVisibility(View.VISIBLE);
            }

            // Enable the exit button and hide the other-reason input
            enableExitButton();
            // The text field is hidden because the fixed reason has just replaced any typed one.
            if (otherLayout != null) {
                otherLayout.setVisibility(View.GONE);
            }


            if (nextText != null) {
                nextText.setText(getResources().getString(R.string.back_pressed_btn_title_one));
            }

        } else if (id == R.id.layMainPointTwo) {
            // Row two matches row one except for the reason string and which row is marked.
            exitReason = getResources().getString(R.string.back_pressed_point_two);

            hideKeyboard();

            if (pointTwoSelected != null) {
                pointTwoSelected.setVisibility(View.VISIBLE);
            }
            if (pointTwoUnselected != null) {
                pointTwoUnselected.setVisibility(View.GONE);
            }

            // Uncheck others
            if (pointOneSelected != null) {
                pointOneSelected.setVisibility(View.GONE);
            }
            if (pointOneUnselected != null) {
                pointOneUnselected.setVisibility(View.VISIBLE);
            }

            if (pointThreeSelected != null) {
                pointThreeSelected.setVisibility(View.GONE);
            }
            if (pointThreeUnselected != null) {
                pointThreeUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFourSelected != null) {
                pointFourSelected.setVisibility(View.GONE);
            }
            if (pointFourUnselected != null) {
                pointFourUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFiveSelected != null) {
                pointFiveSelected.setVisibility(View.GONE);
            }
            if (pointFiveUnselected != null) {
                pointFiveUnselected.setVisibility(View.VISIBLE);
            }

            // Enable the exit button and hide the other-reason input
            enableExitButton();
            if (otherLayout != null) {
                otherLayout.setVisibility(View.GONE);
            }

            if (nextText != null) {
                nextText.setText(getResources().getString(R.string.back_pressed_btn_title_one));
            }

        } else if (id == R.id.layMainPointThree) {
            // Row three also sets a fixed reason, but it leaves exit not enabled.
            exitReason = getResources().getString(R.string.back_pressed_point_three);

            hideKeyboard();


            if (pointThreeSelected != null) {
                pointThreeSelected.setVisibility(View.VISIBLE);
            }
            if (pointThreeUnselected != null) {
                pointThreeUnselected.setVisibility(View.GONE);
            }

            // Uncheck others
            if (pointOneSelected != null) {
                pointOneSelected.setVisibility(View.GONE);
            }
            if (pointOneUnselected != null) {
                pointOneUnselected.setVisibility(View.VISIBLE);
            }

            if (pointTwoSelected != null) {
                pointTwoSelected.setVisibility(View.GONE);
            }
            if (pointTwoUnselected != null) {
                pointTwoUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFourSelected != null) {
                pointFourSelected.setVisibility(View.GONE);
            }
            if (pointFourUnselected != null) {
                pointFourUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFiveSelected != null) {
                pointFiveSelected.setVisibility(View.GONE);
            }
            if (pointFiveUnselected != null) {
                pointFiveUnselected.setVisibility(View.VISIBLE);
            }

            // Hide the other-reason input and the exit button
            if (otherLayout != null) {
                otherLayout.setVisibility(View.GONE);
            }

            // INVISIBLE rather than disabled, so the button keeps its layout space. A later
            // enableExitButton or disableExitButton makes it visible again.
            if (exitButton != null)
                exitButton.setVisibility(View.INVISIBLE);


            if (nextText != null) {
                nextText.setText(getResources().getString(R.string.back_pressed_btn_title_two));
            }
        } else if (id == R.id.layMainPointFour) {
            // Row four enables exit like rows one and two, but like row three it gives next the
            // second title.
            exitReason = getResources().getString(R.string.back_pressed_point_four);

            hideKeyboard();


            if (pointFourSelected != null) {
                pointFourSelected.setVisibility(View.VISIBLE);
            }
            if (pointFourUnselected != null) {
                pointFourUnselected.setVisibility(View.GONE);
            }

            // Uncheck others
            if (pointOneSelected != null) {
                pointOneSelected.setVisibility(View.GONE);
            }
            if (pointOneUnselected != null) {
                pointOneUnselected.setVisibility(View.VISIBLE);
            }

            if (pointTwoSelected != null) {
                pointTwoSelected.setVisibility(View.GONE);
            }
            if (pointTwoUnselected != null) {
                pointTwoUnselected.setVisibility(View.VISIBLE);
            }

            if (pointThreeSelected != null) {
                pointThreeSelected.setVisibility(View.GONE);
            }
            if (pointThreeUnselected != null) {
                pointThreeUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFiveSelected != null) {
                pointFiveSelected.setVisibility(View.GONE);
            }
            if (pointFiveUnselected != null) {
                pointFiveUnselected.setVisibility(View.VISIBLE);
            }

            // Enable the exit button and hide the other-reason input
            enableExitButton();
            if (otherLayout != null) {
                otherLayout.setVisibility(View.GONE);
            }

            if (nextText != null) {
                nextText.setText(getResources().getString(R.string.back_pressed_btn_title_two));
            }
        } else if (id == R.id.layMainPointFive) {
            // Row five does not hide the keyboard, because it focuses the text field further down.
            exitReason = "";

            if (pointFiveSelected != null) {
                pointFiveSelected.setVisibility(View.VISIBLE);
            }
            if (pointFiveUnselected != null) {
                pointFiveUnselected.setVisibility(View.GONE);
            }

            // Uncheck others
            if (pointOneSelected != null) {
                pointOneSelected.setVisibility(View.GONE);
            }
            if (pointOneUnselected != null) {
                pointOneUnselected.setVisibility(View.VISIBLE);
            }

            if (pointTwoSelected != null) {
                pointTwoSelected.setVisibility(View.GONE);
            }
            if (pointTwoUnselected != null) {
                pointTwoUnselected.setVisibility(View.VISIBLE);
            }

            if (pointThreeSelected != null) {
                pointThreeSelected.setVisibility(View.GONE);
            }
            if (pointThreeUnselected != null) {
                pointThreeUnselected.setVisibility(View.VISIBLE);
            }

            if (pointFourSelected != null) {
                pointFourSelected.setVisibility(View.GONE);
            }
            if (pointFourUnselected != null) {
                pointFourUnselected.setVisibility(View.VISIBLE);
            }

            // Show the other-reason input
            if (otherLayout != null) {
                otherLayout.setVisibility(View.VISIBLE);
            }

            if (nextText != null) {
                nextText.setText(getResources().getString(R.string.back_pressed_btn_title_one));
            }


            if (inputField != null) {
                // Any non-empty text enables exit, even pure whitespace. "  " passes the length
                // check and trims to "", leaving exitReason empty with exit enabled, while " busy
                // " gives "busy".
                if (inputField.getText() == null || inputField.getText().length() < 1) {
                    disableExitButton();
                } else {
                    exitReason = inputField.getText().toString().trim();
                    enableExitButton();
                }
            }

            if (inputField != null) {
                inputField.setHintTextColor(ContextCompat.getColor(context, R.color.color_edttx));
                inputField.setTouchEnabled(true);
                // Focus moves to the field so typing can start at once. Rows one to four clear it
                // again through hideKeyboard.
                inputField.requestFocus();
                inputField.setSingleLine(false);
                // A new watcher is added each time reason five is tapped, and the earlier one is
                // removed first.
                if (reasonWatcher != null) {
                    inputField.removeTextChangedListener(reasonWatcher);
                }
                reasonWatcher = new MultiTextWatcher(this, 4);
                inputField.addTextChangedListener(reasonWatcher);

            }

        } else if (id == R.id.btnExit) {

            // Exit and next are both switched off so neither can be tapped again during the 500 ms
            // delay, and the progress bar shows meanwhile.
            hideKeyboard();
            disableExitButton();

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (nextButton != null) {
                nextButton.setClickable(false);
                nextButton.setEnabled(false);
                nextButton.setCardBackgroundColor(getResources().getColor(R.color.btn_bg_next_unable));
            }


            // exitReason is read into the bundle now, so a row tapped during the delay does not
            // change what is sent.
            Bundle bundle = new Bundle();
            bundle.putString("exit_reason", exitReason);

            if (handler == null)
                handler = new Handler(Looper.getMainLooper());
            // After 500 ms, BundleRunnable kind 1 receives this sheet and the bundle.
            handler.postDelayed(new BundleRunnable(this, bundle, 1), 500);



        } else if (id == R.id.btnNext) {

            hideKeyboard();

            // Next opens the main activity flagged as coming from the splash screen. The host is
            // finished only when it is a live PW_IntroActivity; other hosts are left running.
            Intent splashAct = new Intent(context, PW_BusinessCardMainActivity.class);
            splashAct.putExtra("is_come_from_splash_screen", true);
            startActivity(splashAct);
            if (getActivity() != null && AppUtils2.isActivityAlive(getActivity()) && getActivity() instanceof PW_IntroActivity) {
                getActivity().finish();
            }


            // The same "exit_reason" bundle goes to BundleRunnable kind 0 500 ms later, after
            // startActivity has already been called.
            Bundle bundle = new Bundle();
            bundle.putString("exit_reason", exitReason);


            if (handler == null)
                handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new BundleRunnable(this, bundle, 0), 500);


        }
    }

    /**
     * Hides the soft keyboard in two passes: first through the input field's window after clearing
     * its focus, then through whichever view holds focus in the host activity. Nothing happens
     * unless AppUtils2 reports the context alive.
     */
    public final void hideKeyboard() {

        if (AppUtils2.isContextAlive(context)) {

            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);


            if (imm != null) {

                if (inputField != null) {
                    inputField.clearFocus();
                    imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                }

                // getActivity returns null once the fragment is detached, hence the check.
                if (getActivity() != null && AppUtils2.isActivityAlive(getActivity())) {
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }
    }


    /**
     * Both exit helpers set the button VISIBLE, which undoes row three's INVISIBLE. They differ
     * only in clickable, enabled and the pair of colours.
     */
    public final void enableExitButton() {

        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setClickable(true);
            exitButton.setEnabled(true);
            exitButton.setCardBackgroundColor(getResources().getColor(R.color.btn_bg_exit_enable));
        }

        if (exitTitle != null) {
            exitTitle.setTextColor(getResources().getColor(R.color.txt_exit_enable));
        }
    }


    /**
     * Keeps exit on screen but not tappable, with the disabled background and text colours.
     */
    public final void disableExitButton() {

        if (exitButton != null) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setClickable(false);
            exitButton.setEnabled(false);
            exitButton.setCardBackgroundColor(getResources().getColor(R.color.btn_bg_exit_unable));
        }

        if (exitTitle != null) {
            exitTitle.setTextColor(getResources().getColor(R.color.txt_exit_unable));
        }
    }

    /**
     * Slides the sheet down by its own height over 300 ms and runs FadeAndDismissRunnable kind 1
     * at the end. Without a view it dismisses at once instead. It returns early when the fragment
     * is not added, and any Throwable is printed.
     */
    public final void dismissWithAnimation() {

        try {

            if (!isAdded()) {
                return;
            }

            if (mainLayout != null) {
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_trans));
            }

            View view = getView();

            if (view != null) {

                view.animate()
                        .translationY(view.getHeight())
                        .setDuration(300)
                        .withEndAction(new FadeAndDismissRunnable(this, 1))
                        .start();
            } else {
                // dismissAllowingStateLoss does not throw if the host state has already been
                // saved.
                dismissAllowingStateLoss();
            }

            super.onDestroy();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change such as a rotation closes the keyboard.
        hideKeyboard();
    }

    /**
     * Nothing is needed here, because all wiring is done in onViewCreated.
     */
    @Override
    public final void onSheetReady() {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing closes the keyboard. The preference call after it is wrapped so that any
        // Throwable is only printed.
        hideKeyboard();

        try {

            AppPreferences.getInstance().isBillingEnabled();

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
