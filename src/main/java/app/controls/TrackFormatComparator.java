package app.controls;

import com.google.android.exoplayer2.ui.SpannedToHtmlConverter;

import java.util.Comparator;

/**
 * Orders spans by end, largest first, then by opening tag and then by closing tag ascending.
 */
public final class TrackFormatComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      SpannedToHtmlConverter.SpanInfo left = (SpannedToHtmlConverter.SpanInfo)first;
      SpannedToHtmlConverter.SpanInfo right = (SpannedToHtmlConverter.SpanInfo)second;
      // The arguments are swapped so that a larger end sorts first.
      int result = Integer.compare(right.end, left.end);
      int value = result;
      if (result == 0) {
         result = left.openingTag.compareTo(right.openingTag);
         value = result;
         if (result == 0) {
            value = left.closingTag.compareTo(right.closingTag);
         }
      }

      return value;
   }
}
