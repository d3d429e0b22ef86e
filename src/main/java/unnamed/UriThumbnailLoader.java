/*
 * Decides which content Uris to load and builds their loaders, in three modes set by type. Type 0
 * accepts any Uri that passes jp3.u, type 1 only those without a "video" path segment, and other
 * values only those with one. a() answers whether a model is handled. b() returns an np1 pairing a
 * c22 key on the Uri with a fetcher, or null when the request is declined.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class UriThumbnailLoader implements op1 {
   public final int type;
   public final Context context;

   /**
    * Types 1 and 2 keep the application context rather than the one passed in. Type 0 keeps the
    * given context.
    */
   public UriThumbnailLoader(Context context, int type) {
      this.type = type;
      switch (type) {
         case 1:
            this.context = context.getApplicationContext();
            break;
         case 2:
            this.context = context.getApplicationContext();
            break;
         default:
            this.context = context;
      }
   }

   @Override
   public final boolean a(Object model) {
      switch(this.type) {
         case 0:
            Uri uri = (Uri)model;
            return jp3.u(uri);
         case 1:
            uri = (Uri)model;
            return jp3.u(uri) && !uri.getPathSegments().contains("video");
         default:
            uri = (Uri)model;
            return jp3.u(uri) && uri.getPathSegments().contains("video");
      }
   }

   @Override
   public final np1 b(Object model, int width, int height, n42 options) {
      switch(this.type) {
         case 0: {
            Uri uri = (Uri)model;
            c22 key = new c22(uri);
            // Reads the static field so the fetcher class is initialised first.
            Object fetcherState = um1.d;
            Context context = this.context;
            um1 fetcher = new um1(0, context, uri);
            return new np1(key, fetcher);
         }
         case 1: {
            Uri uri = (Uri)model;
            // Integer.MIN_VALUE marks an unset size and is refused. A 512 by 384 request passes,
            // while one 513 wide leaves result null.
            np1 result = null;
            // Only small requested sizes are served as thumbnails.
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
               c22 key = new c22(uri);
               Object queryState = et1.c;
               Context context = this.context;
               ContentResolver contentResolver = context.getContentResolver();
               c90 fetcher = c90.d(context, uri, new et1(contentResolver, 2));
               result = new np1(key, fetcher);
            }
            return result;
         }
         // Example: a 400 by 300 request whose frame option is -1 gets a fetcher. A 600 by 300
         // request, or a missing option, returns null.
         default: {
            Uri uri = (Uri)model;
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
               Long frame = (Long)options.c(tn4.d);
               // Only a frame option of -1 is served as a thumbnail.
               if (frame != null && frame.longValue() == -1L) {
                  c22 key = new c22(uri);
                  Object sourceState = og4.b;
                  Context context = this.context;
                  ContentResolver contentResolver = context.getContentResolver();
                  c90 fetcher = c90.d(context, uri, new og4(contentResolver));
                  return new np1(key, fetcher);
               }
            }
            return null;
         }
      }
   }
}
