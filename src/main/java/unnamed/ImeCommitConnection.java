/*
 * Wraps an InputConnection so that content committed by an input method is first offered to a
 * receiving view and passed on to the wrapped connection only when not fully taken. commitContent
 * may request URI read permission, then builds a one-item ClipData from the content. It packages
 * the clip as content info with the link URI and extras and hands it to
 * ReceiveContentHelper.performReceiveContent together with the callback's target view.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ImeCommitConnection extends InputConnectionWrapper {
   /**
    * Its target is cast to ContentReceiverView on every commit, so it must hold such a view.
    */
   public final ForwardingCallback callback;

   public ImeCommitConnection(InputConnection connection, ForwardingCallback callback) {
      super(connection, false);
      this.callback = callback;
   }

   @Override
   public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
      CompatWrapper wrapper;
      if (inputContentInfo == null) {
         wrapper = null;
      } else {
         wrapper = new CompatWrapper(new InfoHolder(inputContentInfo, 28), 22);
      }
      ContentReceiverView receiver = (ContentReceiverView) callback.target;
      Bundle extras;
      // flag 1 asks for read permission on the content URI
      if ((flags & 1) != 0) {
         // If requestPermission throws, the content is never offered to the receiver; the call
         // goes straight to the wrapped connection with the original arguments.
         try {
            ((InputContentInfo) ((InfoHolder) wrapper.value).value).requestPermission();
         } catch (Exception e) {
            return super.commitContent(inputContentInfo, flags, opts);
         }
         InputContentInfo granted = (InputContentInfo) ((InfoHolder) wrapper.value).value;
         // A new Bundle leaves the caller's opts unmodified and carries the InputContentInfo under
         // the androidx key alongside the content.
         extras = opts == null ? new Bundle() : new Bundle(opts);
         extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", granted);
      } else {
         // Without the permission flag, opts pass through unchanged and may be null.
         extras = opts;
      }
      InputContentInfo content = (InputContentInfo) ((InfoHolder) wrapper.value).value;
      // The clip holds one item, the content URI, and is labelled with the content's description.
      ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
      ContentInfoBuilder builder;
      // API 31 and later use CompatWrapper with source 2; earlier releases fill
      // LegacyContentInfoBuilder's fields directly with the same clip and source. Both builders
      // then receive the same link URI and extras.
      if (Build.VERSION.SDK_INT >= 31) {
         builder = new CompatWrapper(clip, 2);
      } else {
         LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
         builder = legacyBuilder;
         legacyBuilder.clip = clip;
         legacyBuilder.source = 2;
      }
      builder.setLinkUri(content.getLinkUri());
      builder.setExtras(extras);
      // a null remainder means the receiver consumed all of the content
      if (ReceiveContentHelper.performReceiveContent(receiver, builder.build()) == null) {
         return true;
      }
      // A non-null remainder means some or all of the content was not taken, so the wrapped
      // connection gets the original call.
      return super.commitContent(inputContentInfo, flags, opts);
   }
}
