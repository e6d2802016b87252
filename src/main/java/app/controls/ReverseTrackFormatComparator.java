package app.controls;

import com.google.android.exoplayer2.ui.SpannedToHtmlConverter;

import java.util.Comparator;

/**
 * Orders spans by start, then opening tag, then closing tag, each one descending.
 */
public final class ReverseTrackFormatComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      SpannedToHtmlConverter.SpanInfo left = (SpannedToHtmlConverter.SpanInfo)first;
      SpannedToHtmlConverter.SpanInfo right = (SpannedToHtmlConverter.SpanInfo)second;
      int result = Integer.compare(right.start, left.start);
      int value = result;
      if (result == 0) {
         // The arguments are swapped here as well, so ties on start fall back to the descending opening tag.
         result = right.openingTag.compareTo(left.openingTag);
         value = result;
         if (result == 0) {
            value = right.closingTag.compareTo(left.closingTag);
         }
      }

      return value;
   }
}
