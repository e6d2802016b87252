/*
 * Sorts c_2.b_2 items in descending order by field a, then by c, then by d. Each key is compared
 * right against left, so larger values come first; for example, an a of 5 sorts before an a of 3.
 */
package app.controls;

import java.util.Comparator;

public final class ReverseTrackFormatComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      com.google.android.exoplayer2.ui.c_2.b_2 left = (com.google.android.exoplayer2.ui.c_2.b_2)first;
      com.google.android.exoplayer2.ui.c_2.b_2 right = (com.google.android.exoplayer2.ui.c_2.b_2)second;
      int result = Integer.compare(right.a, left.a);
      int value = result;
      if (result == 0) {
         result = right.c.compareTo(left.c);
         value = result;
         if (result == 0) {
            value = right.d.compareTo(left.d);
         }
      }

      return value;
   }
}
