/*
 * Sorts c_2.b_2 items by field b in descending order, then by c and d in ascending order.
 * ReverseTrackFormatComparator instead keys on a and reverses all three keys; here equal b values
 * fall through to c.
 */
package app.controls;

import java.util.Comparator;

public final class TrackFormatComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      com.google.android.exoplayer2.ui.c_2.b_2 left = (com.google.android.exoplayer2.ui.c_2.b_2)first;
      com.google.android.exoplayer2.ui.c_2.b_2 right = (com.google.android.exoplayer2.ui.c_2.b_2)second;
      int result = Integer.compare(right.b, left.b);
      int value = result;
      if (result == 0) {
         result = left.c.compareTo(right.c);
         value = result;
         if (result == 0) {
            value = left.d.compareTo(right.d);
         }
      }

      return value;
   }
}
