/*
 * Wraps an Android Handler. The three obtain variants create a platform Message and place it in an
 * n96 taken from one static pool that all instances share. post, removeMessages and
 * sendEmptyMessage forward straight to the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessageHelper {

   /**
    * Static, so every instance and thread shares it; 50 is only the initial capacity, not a limit.
    */
   public static final ArrayList messagePool = new ArrayList<>(50);
   public final Handler handler;

   public MessageHelper(Handler handler) {
      this.handler = handler;
   }

   // Reuses a pooled wrapper when one is available
   public static n96 obtainPooledMessage() {
      ArrayList pool = messagePool;
      n96 message;
      // The pool is locked because it is shared; taking the last element avoids shifting the list.
      // An empty pool yields a new n96.
      synchronized(pool) {
         message = pool.isEmpty() ? new n96() : (n96)pool.remove(pool.size() - 1);
      }

      return message;
   }

   public final n96 obtainMessageWhat(int what) {
      n96 msg = obtainPooledMessage();
      msg.a = this.handler.obtainMessage(what);
      return msg;
   }

   public final n96 obtainMessageWhatArgs(int what, int arg1, int arg2) {
      n96 msg = obtainPooledMessage();
      msg.a = this.handler.obtainMessage(what, arg1, arg2);
      return msg;
   }

   public final n96 obtainMessageWhatObj(int what, Object obj) {
      n96 msg = obtainPooledMessage();
      msg.a = this.handler.obtainMessage(what, obj);
      return msg;
   }

   public final boolean post(Runnable action) {
      return this.handler.post(action);
   }

   public final void removeMessages(int what) {
      Checks.checkState(what != 0);
      this.handler.removeMessages(what);
   }

   public final boolean sendEmptyMessage(int what) {
      return this.handler.sendEmptyMessage(what);
   }
}
