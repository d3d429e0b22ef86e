/*
 * Fragment for sizing a sticker with a ruler picker and with zoom-in and zoom-out buttons. Ruler
 * and button values reach the presenter through setZoomValue, finishZoom ends each gesture, and
 * nothing changes while the presenter reports isLocked. Holding a button steps once on touch down
 * and posts a RepeatRunnable on a main-looper handler; releasing it removes the runnable.
 * updateRulerValue copies the sticker size from EdgeToEdgeHelper into the ruler and the label.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;
import com.ui.view.rulerpicker.PW_RulerValuePicker;

public class StickerZoomFragment extends BaseFragment3 implements View.OnClickListener, ValuePickerListener, View.OnTouchListener {
   public final int repeatDelayMs = 200;
   /**
    * Stays -1 until the first press, then holds zoomInDirection (1) for zoom in or 0 for zoom out.
    */
   public int zoomDirection = -1;
   public Handler repeatHandler;
   public RepeatRunnable repeatRunnable;
   public FontSelectionListener presenter;
   public MaterialButton zoomInButton;
   public MaterialButton zoomOutButton;
   public TextView valueText;
   public final int zoomInDirection = 1;
   public PW_RulerValuePicker rulerPicker;

   /**
    * Ignored entirely while the presenter is locked or not set. User values below 20 are pushed
    * back: a drag to 15 selects 20 on the ruler and sends 20, while 300 is sent unchanged.
    */
   @Override
   public final void onValueChanged(int value, boolean fromUser) {
      if (this.presenter != null && !this.presenter.isLocked()) {
         TextView text = this.valueText;
         if (text != null && fromUser) {
            text.setText(String.valueOf(value));
         }

         if (fromUser) {
            FontSelectionListener presenter = this.presenter;
            if (presenter != null) {
               if (value >= 20) {
                  presenter.setZoomValue(value);
               } else {
                  PW_RulerValuePicker picker = this.rulerPicker;
                  if (picker != null) {
                     picker.setCurrentValue(20);
                  }

                  this.presenter.setZoomValue(20);
               }
            }
         }
      }

   }

   @Override
   public final void onValueSettled() {
      FontSelectionListener presenter = this.presenter;
      if (presenter != null) {
         presenter.finishZoom();
      }

   }

   @Override
   public final void onClick(View view) {
      view.getId();
   }

   /**
    * The lookups run inside a try, so a failed cast leaves the remaining fields null, and
    * onViewCreated then skips attaching the touch listeners.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.pw_sticker_zoom_fragment, container, false);

      try {
         this.zoomInButton = (MaterialButton)view.findViewById(R.id.btnZoomIn);
         this.zoomOutButton = (MaterialButton)view.findViewById(R.id.btnZoomOut);
         this.valueText = (TextView)view.findViewById(R.id.txtValue);
         this.rulerPicker = (PW_RulerValuePicker)view.findViewById(R.id.uiControl);
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return view;
   }

   /**
    * Cancels any pending repeat and drops the handler and runnable, so no step fires after
    * destruction. onDetach does the same, and the null checks make running both harmless.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      Handler handler = this.repeatHandler;
      if (handler != null && this.repeatRunnable != null) {
         handler.removeCallbacks(this.repeatRunnable);
         this.repeatHandler = null;
         this.repeatRunnable = null;
      }

      if (this.rulerPicker != null) {
         this.rulerPicker = null;
      }

   }

   /**
    * Detaches the button touch listeners and drops the label and the buttons. The ruler and
    * handler are kept until onDestroy or onDetach.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      if (this.valueText != null) {
         this.valueText = null;
      }

      View button = this.zoomInButton;
      if (button != null) {
         button.setOnTouchListener(null);
         this.zoomInButton = null;
      }

      button = this.zoomOutButton;
      if (button != null) {
         button.setOnTouchListener(null);
         this.zoomOutButton = null;
      }

   }

   @Override
   public final void onDetach() {
      super.onDetach();
      Handler handler = this.repeatHandler;
      if (handler != null && this.repeatRunnable != null) {
         handler.removeCallbacks(this.repeatRunnable);
         this.repeatHandler = null;
         this.repeatRunnable = null;
      }

      if (this.rulerPicker != null) {
         this.rulerPicker = null;
      }

   }

   /**
    * Actions follow MotionEvent: 0 is down, 1 is up and 3 is cancel, and every event is consumed
    * by returning true. Up or cancel ends the zoom, removes the pending repeat and clears the
    * pressed state, while moves are only consumed.
    */
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int action = event.getAction();
      if (action != 0) {
         if (action != 1 && action != 3) {
            return true;
         } else {
            FontSelectionListener presenter = this.presenter;
            if (presenter != null) {
               presenter.finishZoom();
            }

            Handler handler = this.repeatHandler;
            if (handler != null) {
               RepeatRunnable runnable = this.repeatRunnable;
               if (runnable != null) {
                  handler.removeCallbacks(runnable);
               }
            }

            view.setPressed(false);
            return true;
         }
      } else {
         // A down on a button takes one step at once if the presenter is unlocked, and records the
         // direction. A down on any other view, such as the ruler, takes no step but is still
         // marked pressed and still schedules the repeat.
         int id = view.getId();
         if (id == R.id.btnZoomIn) {
            FontSelectionListener presenter = this.presenter;
            if (presenter != null && !presenter.isLocked()) {
               this.zoomDirection = this.zoomInDirection;
               this.zoomIn();
            }
         } else if (id == R.id.btnZoomOut) {
            FontSelectionListener presenter = this.presenter;
            if (presenter != null && !presenter.isLocked()) {
               this.zoomDirection = 0;
               this.zoomOut();
            }
         }

         view.setPressed(true);
         // The handler and the RepeatRunnable (code 23) are created on the first press and reused
         // afterwards; the teardown callbacks set them back to null.
         if (this.repeatHandler == null) {
            this.repeatHandler = new Handler(Looper.getMainLooper());
         }

         Handler handler = this.repeatHandler;
         if (this.repeatRunnable == null) {
            this.repeatRunnable = new RepeatRunnable(this, 23);
         }

         handler.postDelayed(this.repeatRunnable, (long)this.repeatDelayMs);
         return true;
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The touch listeners are attached only when all three views were found.
      if (this.zoomInButton != null && this.zoomOutButton != null && this.rulerPicker != null) {
         this.zoomInButton.setOnTouchListener(this);
         this.zoomOutButton.setOnTouchListener(this);
         this.rulerPicker.setOnTouchListener(this);
      }

      PW_RulerValuePicker picker = this.rulerPicker;
      if (picker != null) {
         picker.setValuePickerListener(this);
         picker = this.rulerPicker;
         RulerRenderer renderer = picker.rulerRenderer;
         // Tick heights are fractions of the ruler's view height: with a height of 100, long ticks
         // are 80 and short ticks 40, truncated to int.
         float longRatio = 0.8F;
         renderer.longTickRatio = 0.8F;
         float shortRatio = 0.4F;
         renderer.shortTickRatio = 0.4F;
         float height = renderer.baseSize;
         renderer.longTickLength = (int)(height * longRatio);
         renderer.shortTickLength = (int)(height * shortRatio);
         renderer.invalidate();
         renderer = picker.rulerRenderer;
         // The lower bound of 20 matches the clamp in onValueChanged and the floor in zoomOut.
         // Button stepping stops at 1024 even though the ruler allows up to 1025.
         renderer.minValue = 20;
         renderer.maxValue = 1025;
         renderer.invalidate();
         picker.invalidate();
      }

      this.updateRulerValue();
   }

   /**
    * Refreshes the ruler from the current sticker size whenever the fragment becomes visible.
    */
   @Override
   public final void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser) {
         this.updateRulerValue();
      }

   }

   /**
    * Takes the larger of the sticker width and height, clamps it to the range 20 to 1024 and
    * writes it to EdgeToEdgeHelper.stickerSize. For example, 300 by 500 gives 500, 10 by 8 gives
    * 20, and 2000 by 100 gives 1024.
    */
   public final void updateRulerValue() {
      try {
         float width = EdgeToEdgeHelper.stickerWidth;
         float height = EdgeToEdgeHelper.stickerHeight;
         if (width == height) {
            EdgeToEdgeHelper.stickerSize = width;
         } else if (width > height) {
            EdgeToEdgeHelper.stickerSize = width;
         } else if (width < height) {
            EdgeToEdgeHelper.stickerSize = height;
         }

         height = EdgeToEdgeHelper.stickerSize;
         if (height <= 20.0F) {
            EdgeToEdgeHelper.stickerSize = 20.0F;
         } else if (height >= 1024.0F) {
            EdgeToEdgeHelper.stickerSize = 1024.0F;
         }

         // The ruler sync is posted 301 ms later when AppUtils2.isDelayRequired returns true, and
         // with no delay otherwise. The label is set right away with the size truncated to int.
         int delay;
         if (this.rulerPicker != null) {
            if (AppUtils2.isDelayRequired(this.getContext())) {
               delay = 301;
            } else {
               delay = 0;
            }

            this.rulerPicker.postDelayed(new RulerSyncRunnable(this, 0), (long)delay);
         }

         TextView text = this.valueText;
         if (text != null) {
            text.setText(String.valueOf((int)EdgeToEdgeHelper.stickerSize));
         }

         FontSelectionListener presenter = this.presenter;
         if (presenter != null) {
            PW_RulerValuePicker picker = this.rulerPicker;
            if (picker != null) {
               boolean locked = presenter.isLocked();
               picker.setScrolledEnabled(!locked);
            }
         }

         return;
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Steps the ruler, the presenter and the label up by one unless the ruler already reads 1024 or more.
    * For example, 1023 becomes 1024, after which presses change nothing.
    */
   public final void zoomIn() {
      if (this.presenter != null) {
         PW_RulerValuePicker picker = this.rulerPicker;
         if (picker != null) {
            picker.getCurrentValue();
            if (this.rulerPicker.getCurrentValue() < 1024) {
               int value = this.rulerPicker.getCurrentValue() + 1;
               PW_RulerValuePicker currentPicker = this.rulerPicker;
               if (currentPicker != null) {
                  currentPicker.setCurrentValue(value);
               }

               FontSelectionListener presenter = this.presenter;
               if (presenter != null) {
                  presenter.setZoomValue(value);
               }

               TextView text = this.valueText;
               if (text != null) {
                  text.setText(String.valueOf(value));
               }
            }
         }
      }

   }

   /**
    * Steps down by one in the same way unless the ruler reads 20, so 21 becomes 20 and the next
    * press does nothing.
    */
   public final void zoomOut() {
      if (this.presenter != null) {
         PW_RulerValuePicker picker = this.rulerPicker;
         if (picker != null) {
            picker.getCurrentValue();
            if (this.rulerPicker.getCurrentValue() != 20) {
               int value = this.rulerPicker.getCurrentValue() - 1;
               PW_RulerValuePicker currentPicker = this.rulerPicker;
               if (currentPicker != null) {
                  currentPicker.setCurrentValue(value);
               }

               FontSelectionListener presenter = this.presenter;
               if (presenter != null) {
                  presenter.setZoomValue(value);
               }

               TextView text = this.valueText;
               if (text != null) {
                  text.setText(String.valueOf(value));
               }
            }
         }
      }

   }

   /** The sticker panel's name for updateRulerValue: shows the selected sticker's size again. */
   public final void refreshSize() {
      updateRulerValue();
   }
}
