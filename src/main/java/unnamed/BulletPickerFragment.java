/*
 * Shows a row of list-marker buttons, one "none" button plus 24 markers, and passes the tapped
 * marker on to the editor. onCreateView looks the buttons up, onViewCreated wires each one to
 * onClick and highlights the current choice from EditorState.bullet, and onDestroyView unwires and
 * drops them. A tap calls notifyBulletChosen, which hands the marker string to listener and
 * editorCallback, then highlightBullet, which dims every button and posts the rest of the update
 * onto the scroll view. Every view access is guarded by null checks, so calls that arrive before
 * the views exist or after they are torn down touch no view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

public class BulletPickerFragment extends ProgressFragment implements View.OnClickListener {
  /**
   * Host activity captured in onAttach; highlightBullet checks it is still alive before touching
   * any view.
   */
  public Activity activity11;
  public ShapeableImageView bulletNone;
  /**
   * Marker buttons found in onCreateView and set back to null in onDestroyView; onClick maps each
   * one's id to a fixed marker string.
   */
  public ShapeableImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6, bullet7, bullet8, bullet9,
          bullet10, bullet11, bullet12, bullet13, bullet14, bullet15, bullet16, bullet17, bullet18, bullet19, bullet20, bullet21,
          bullet22, bullet23, bullet24;
  /**
   * Scroll container of the buttons; highlightBullet posts its deferred step on it, and
   * onDestroyView empties it and clears this field.
   */
  public HorizontalScrollView bulletScroll;
  /**
   * Optional receiver told about each chosen marker; when it is null, notifyBulletChosen skips it.
   */
  public EditorCallbacks2 listener;

  /**
   * Returns the colorStart resource color, or 0 while the fragment is not added or its activity is
   * no longer alive, so a late call gets a plain value instead of reading resources through a dead
   * context.
   */
  public final int getStartColor() {
    FragmentActivity mActivity = getActivity();
    int color = 0;

    if (AppUtils2.isContextAlive(mActivity) && isAdded()) {
      color = ColorUtils.getColor(mActivity, R.color.colorStart);

    }
    return color;

  }

  /**
   * Same guard as getStartColor, for the dimmed color every button gets before a choice is
   * highlighted; highlightBullet reads it afresh for each of the 25 buttons.
   */
  public final int getDisabledTabColor() {
    FragmentActivity mActivity = getActivity();
    int color = 0;

    if (AppUtils2.isContextAlive(mActivity) && isAdded()) {
      color = ColorUtils.getColor(mActivity, R.color.editor_dis_selected_tab_color);

    }
    return color;

  }



  /**
   * Highlights listType, the same marker string passed to notifyBulletChosen, with "" meaning no
   * marker. Nothing happens unless activity11 is alive and the fragment is added.
   */
  public final void highlightBullet(String listType) {
    if (!AppUtils2.isContextAlive(activity11) || !isAdded()) {
      return;
    }
    // The 25 buttons are dimmed only when every one of them is non-null; if even one lookup
    // failed, none is dimmed, yet the posted step below still runs.
    if (bulletNone != null && bullet1 != null
            && bullet2 != null && bullet3 != null
            && bullet4 != null && bullet5 != null
            && bullet6 != null && bullet7 != null
            && bullet9 != null && bullet10 != null
            && bullet11 != null && bullet12 != null
            && bullet13 != null && bullet14 != null && bullet15 != null &&
            bullet16 != null && bullet17 != null && bullet18 != null &&
            bullet19 != null && bullet24 != null && bullet8 != null &&
            bullet20 != null && bullet21 != null && bullet22 != null && bullet23 != null) {
      bulletNone.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet1.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet2.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet3.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet4.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet5.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet6.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet7.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet8.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet9.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet10.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet11.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet12.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet13.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet14.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet15.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet16.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet17.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet18.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet19.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet20.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet21.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet22.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet23.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);
      bullet24.setColorFilter(getDisabledTabColor(), PorterDuff.Mode.SRC_ATOP);

    }
    // The step that uses listType is posted rather than run at once, so it runs from the main
    // thread's queue after the current work, such as the click or the view setup in onViewCreated;
    // with no scroll view, for example after onDestroyView, it is skipped.
    if (bulletScroll != null) {
      bulletScroll.post(new ActionRunnable4(5, this, listType));
    }

  }

  /**
   * Re-applies the highlight from the shared EditorState.bullet rather than from any
   * state kept in this fragment.
   */
  public final void refreshHighlight() {
    highlightBullet(EditorState.bullet);
  }

  /**
   * Reports the marker to both optional receivers, listener first and then editorCallback; either
   * may be null and is then skipped. The string is passed on unchanged, with "" meaning no marker.
   */
  public final void notifyBulletChosen(String listType) {
    if (listener != null) {
      listener.onBulletChosen(listType);
    }
    if (editorCallback != null) {
      editorCallback.onTextUpdated(listType);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
      // Keeps activity in activity11 for the liveness check in highlightBullet.
      activity11 = activity;
  }

  @Override
  public final void onClick(View v) {
    // Each marker button sends its own string to notifyBulletChosen and then highlights that same
    // string. Ids not listed here are ignored.
    switch (v.getId()) {

      // Cancel closes this picker by popping the back stack of the fragment manager that holds it,
      // but only when that stack has an entry; any Throwable raised here is caught and printed, so
      // it does not escape the click.
      case R.id.layCancel: {

        try {
          FragmentManager mFragmentManager = getFragmentManager();
          if (mFragmentManager != null && mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
          } else {
            getChildFragmentManager().getBackStackEntryCount();
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }

        break;
      }
      // The empty string stands for no marker, both for the receivers and for highlightBullet.
      case R.id.layBulletNone: {
        notifyBulletChosen("");
        highlightBullet("");
        break;
      }

      case R.id.layBullet1: {
        notifyBulletChosen("1.");
        highlightBullet("1.");
        break;
      }

      case R.id.layBullet2: {
        notifyBulletChosen("1)");
        highlightBullet("1)");
        break;
      }

      case R.id.layBullet3: {
        notifyBulletChosen("A.");
        highlightBullet("A.");
        break;
      }

      case R.id.layBullet4: {
        notifyBulletChosen("A)");
        highlightBullet("A)");
        break;
      }

      case R.id.layBullet5: {
        notifyBulletChosen("a.");
        highlightBullet("a.");
        break;
      }

      case R.id.layBullet6: {
        notifyBulletChosen("a)");
        highlightBullet("a)");
        break;
      }

      case R.id.layBullet7: {
        notifyBulletChosen("I.");
        highlightBullet("I.");
        break;
      }
      case R.id.layBullet8: {
        notifyBulletChosen("I)");
        highlightBullet("I)");
        break;
      }
      case R.id.layBullet9: {
        notifyBulletChosen("i.");
        highlightBullet("i.");
        break;
      }
      case R.id.layBullet10: {
        notifyBulletChosen("i)");
        highlightBullet("i)");
        break;
      }

      case R.id.layBullet11: {
        notifyBulletChosen("•");
        highlightBullet("•");
        break;
      }
      case R.id.layBullet12: {
        notifyBulletChosen("◦");
        highlightBullet("◦");
        break;
      }

      case R.id.layBullet13: {
        notifyBulletChosen("❖");
        highlightBullet("❖");
        break;
      }

      case R.id.layBullet14: {
        notifyBulletChosen("▪");
        highlightBullet("▪");
        break;
      }
      case R.id.layBullet15: {
        notifyBulletChosen("*");
        highlightBullet("*");
        break;
      }
      case R.id.layBullet16: {
        notifyBulletChosen("❏");
        highlightBullet("❏");
        break;
      }
      case R.id.layBullet17: {
        notifyBulletChosen("➠");
        highlightBullet("➠");
        break;
      }
      case R.id.layBullet18: {
        notifyBulletChosen("»");
        highlightBullet("»");
        break;
      }
      case R.id.layBullet19: {
        notifyBulletChosen("-");
        highlightBullet("-");
        break;
      }
      case R.id.layBullet20: {
        notifyBulletChosen("➣");
        highlightBullet("➣");
        break;
      }
      case R.id.layBullet21: {
        notifyBulletChosen("✓");
        highlightBullet("✓");
        break;
      }
      case R.id.layBullet22: {
        notifyBulletChosen("✦");
        highlightBullet("✦");
        break;
      }
      case R.id.layBullet23: {
        notifyBulletChosen("➝");
        highlightBullet("➝");
        break;
      }
      case R.id.layBullet24: {
        notifyBulletChosen("◆");
        highlightBullet("◆");
        break;
      }
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View view = inflater.inflate(R.layout.pw_item_text_bullet, container, false);

    bulletScroll = view.findViewById(R.id.layScrollBullet);

    // Only lookups happen here; click listeners are attached in onViewCreated, once this view has
    // been returned.
    bulletNone = view.findViewById(R.id.layBulletNone);
    bullet1 = view.findViewById(R.id.layBullet1);
    bullet2 = view.findViewById(R.id.layBullet2);
    bullet3 = view.findViewById(R.id.layBullet3);
    bullet4 = view.findViewById(R.id.layBullet4);
    bullet5 = view.findViewById(R.id.layBullet5);
    bullet6 = view.findViewById(R.id.layBullet6);
    bullet7 = view.findViewById(R.id.layBullet7);
    bullet8 = view.findViewById(R.id.layBullet8);
    bullet9 = view.findViewById(R.id.layBullet9);
    bullet10 = view.findViewById(R.id.layBullet10);
    bullet11 = view.findViewById(R.id.layBullet11);
    bullet12 = view.findViewById(R.id.layBullet12);
    bullet13 = view.findViewById(R.id.layBullet13);
    bullet14 = view.findViewById(R.id.layBullet14);
    bullet15 = view.findViewById(R.id.layBullet15);
    bullet16 = view.findViewById(R.id.layBullet16);
    bullet17 = view.findViewById(R.id.layBullet17);
    bullet18 = view.findViewById(R.id.layBullet18);
    bullet19 = view.findViewById(R.id.layBullet19);
    bullet20 = view.findViewById(R.id.layBullet20);
    bullet21 = view.findViewById(R.id.layBullet21);
    bullet22 = view.findViewById(R.id.layBullet22);
    bullet23 = view.findViewById(R.id.layBullet23);
    bullet24 = view.findViewById(R.id.layBullet24);

    return view;
  }

  @Override
  public final void onDestroyView() {

    // After the view is gone, each button loses its click listener and its field is nulled. Later
    // highlightBullet calls then find null views and skip the dimming, and the fragment no longer
    // holds the old view tree.
    super.onDestroyView();

    if (bulletNone != null) {
      bulletNone.setOnClickListener(null);
      bulletNone = null;
    }
    if (bullet1 != null) {
      bullet1.setOnClickListener(null);
      bullet1 = null;
    }
    if (bullet2 != null) {
      bullet2.setOnClickListener(null);
      bullet2 = null;
    }
    if (bullet3 != null) {
      bullet3.setOnClickListener(null);
      bullet3 = null;
    }
    if (bullet4 != null) {
      bullet4.setOnClickListener(null);
      bullet4 = null;
    }
    if (bullet5 != null) {
      bullet5.setOnClickListener(null);
      bullet5 = null;
    }
    if (bullet6 != null) {
      bullet6.setOnClickListener(null);
      bullet6 = null;
    }
    if (bullet7 != null) {
      bullet7.setOnClickListener(null);
      bullet7 = null;
    }
    if (bullet8 != null) {
      bullet8.setOnClickListener(null);
      bullet8 = null;
    }
    if (bullet9 != null) {
      bullet9.setOnClickListener(null);
      bullet9 = null;
    }
    if (bullet10 != null) {
      bullet10.setOnClickListener(null);
      bullet10 = null;
    }
    if (bullet11 != null) {
      bullet11.setOnClickListener(null);
      bullet11 = null;
    }
    if (bullet12 != null) {
      bullet12.setOnClickListener(null);
      bullet12 = null;
    }
    if (bullet13 != null) {
      bullet13.setOnClickListener(null);
      bullet13 = null;
    }
    if (bullet14 != null) {
      bullet14.setOnClickListener(null);
      bullet14 = null;
    }
    if (bullet15 != null) {
      bullet15.setOnClickListener(null);
      bullet15 = null;
    }
    if (bullet16 != null) {
      bullet16.setOnClickListener(null);
      bullet16 = null;
    }
    if (bullet17 != null) {
      bullet17.setOnClickListener(null);
      bullet17 = null;
    }
    if (bullet18 != null) {
      bullet18.setOnClickListener(null);
      bullet18 = null;
    }
    if (bullet19 != null) {
      bullet19.setOnClickListener(null);
      bullet19 = null;
    }
    if (bullet20 != null) {
      bullet20.setOnClickListener(null);
      bullet20 = null;
    }
    if (bullet21 != null) {
      bullet21.setOnClickListener(null);
      bullet21 = null;
    }
    if (bullet22 != null) {
      bullet22.setOnClickListener(null);
      bullet22 = null;
    }
    if (bullet23 != null) {
      bullet23.setOnClickListener(null);
      bullet23 = null;
    }
    if (bullet24 != null) {
      bullet24.setOnClickListener(null);
      bullet24 = null;
    }
    // The scroll view is emptied and nulled last; once it is null, highlightBullet no longer posts
    // its deferred step.
    if (bulletScroll != null) {
      bulletScroll.removeAllViews();
      bulletScroll = null;
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    // Every button found in onCreateView is routed to onClick; a missing one is simply left
    // without a listener.
    if (bulletNone != null) {
      bulletNone.setOnClickListener(this);
    }
    if (bullet1 != null) {
      bullet1.setOnClickListener(this);
    }
    if (bullet2 != null) {
      bullet2.setOnClickListener(this);
    }
    if (bullet3 != null) {
      bullet3.setOnClickListener(this);
    }
    if (bullet4 != null) {
      bullet4.setOnClickListener(this);
    }
    if (bullet5 != null) {
      bullet5.setOnClickListener(this);
    }
    if (bullet6 != null) {
      bullet6.setOnClickListener(this);
    }
    if (bullet7 != null) {
      bullet7.setOnClickListener(this);
    }
    if (bullet8 != null) {
      bullet8.setOnClickListener(this);
    }
    if (bullet9 != null) {
      bullet9.setOnClickListener(this);
    }
    if (bullet10 != null) {
      bullet10.setOnClickListener(this);
    }
    if (bullet11 != null) {
      bullet11.setOnClickListener(this);
    }
    if (bullet12 != null) {
      bullet12.setOnClickListener(this);
    }
    if (bullet13 != null) {
      bullet13.setOnClickListener(this);
    }
    if (bullet14 != null) {
      bullet14.setOnClickListener(this);
    }
    if (bullet15 != null) {
      bullet15.setOnClickListener(this);
    }
    if (bullet16 != null) {
      bullet16.setOnClickListener(this);
    }
    if (bullet17 != null) {
      bullet17.setOnClickListener(this);
    }
    if (bullet18 != null) {
      bullet18.setOnClickListener(this);
    }
    if (bullet19 != null) {
      bullet19.setOnClickListener(this);
    }
    if (bullet20 != null) {
      bullet20.setOnClickListener(this);
    }
    if (bullet21 != null) {
      bullet21.setOnClickListener(this);
    }
    if (bullet22 != null) {
      bullet22.setOnClickListener(this);
    }
    if (bullet23 != null) {
      bullet23.setOnClickListener(this);
    }
    if (bullet24 != null) {
      bullet24.setOnClickListener(this);
    }

    // Highlighting runs after the wiring, so the picker opens showing whatever EditorState.bullet
    // currently holds.
    refreshHighlight();
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Re-highlights each time the page becomes visible, so it reflects EditorState.bullet as it is
    // then; a hide changes nothing here. Before the view exists, highlightBullet touches no view.
    if (isVisibleToUser) {
      refreshHighlight();
    }
  }

  /**
   * The text sheet's editor (TextStickerFragment sets it): a chosen marker goes to it as a bullet
   * change of the selected text.
   */
  public PlannerEditorFragment editorCallback;

  /** Re-highlights the current bullet, as refreshHighlight (the name the text sheet calls). */
  public final void refreshBullet() {
    refreshHighlight();
  }
}
