/*
 * A horizontal strip holding a checkable icon button and then a prefix text view, configured from
 * the styled attributes its TextInputLayout passes in. The constructor reads tint before the icon
 * drawable so the tint is at hand when the drawable is set, and it fixes the prefix text before
 * calling updateVisibility. Showing or hiding the icon goes through setEndIconVisible, which
 * re-pads the prefix and recomputes visibility, and updateVisibility always ends by calling o() on
 * the TextInputLayout. onMeasure repeats the padding step on every pass.
 */
package app.ui.endicon;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.endicon.q_2;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;

/**
 * Shows an icon button and a prefix text view beside the edit text of a {@link TextInputLayout}.
 */
@SuppressLint("ViewConstructor")
public final class EndIconLayout extends LinearLayout {
  public final TextInputLayout textInputLayout;

  public final CheckableImageButton endIconView;
  public final AppCompatTextView prefixTextView;
  public CharSequence prefixText;
  public boolean hidden;

  public ColorStateList endIconTintList;
  public PorterDuff.Mode endIconTintMode;
  public View.OnLongClickListener endIconLongClickListener;

  public EndIconLayout(TextInputLayout textInputLayout, TintTypedArray attributes) {
    super(textInputLayout.getContext());
    this.textInputLayout = textInputLayout;
    // Starts GONE; updateVisibility at the end of the constructor decides whether it shows.
    setVisibility(GONE);
    setOrientation(LinearLayout.HORIZONTAL);
    setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

    endIconView =
        (CheckableImageButton)
            LayoutInflater.from(getContext())
                .inflate(2131558464, this, false);
    prefixTextView = new AppCompatTextView(getContext());

    // At a font scale of 1.3 or more, the icon's end margin is set to 0.
    if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
      MarginLayoutParams endIconParams = ((MarginLayoutParams) endIconView.getLayoutParams());
      endIconParams.setMarginEnd(0);
    }
    // Click and long-click listeners start cleared; none is set from attributes.
    View.OnLongClickListener endIconLongClickListener = this.endIconLongClickListener;
    endIconView.setOnClickListener(null);
    q_2.c(endIconView, endIconLongClickListener);
    this.endIconLongClickListener = null;
    endIconView.setOnLongClickListener(null);
    q_2.c(endIconView, null);

    // Tint list and mode are read before the drawable so setEndIconDrawable can pass them to
    // q_2.a.
    if (attributes.hasValue(62)) {
      endIconTintList = MaterialResources.getColorStateList(getContext(), attributes, 62);
    }
    if (attributes.hasValue(63)) {
      // getInt falls back to -1 when unset, and null is passed as the default mode.
      endIconTintMode = ViewUtils.parseTintMode(attributes.getInt(63, -1), null);
    }
    if (attributes.hasValue(61)) {
      Drawable endIcon = attributes.getDrawable(61);
      this.setEndIconDrawable(endIcon);
      if (attributes.hasValue(60)) {
        CharSequence contentDescription = attributes.getText(60);
        // Reference comparison, so the description is set unless the very same object is already
        // present.
        if (endIconView.getContentDescription() != contentDescription) {
          endIconView.setContentDescription(contentDescription);
        }
      }
      // Checkable defaults to true and is applied only when a drawable attribute is present.
      endIconView.setCheckable(attributes.getBoolean(59, true));
    }
    prefixTextView.setVisibility(GONE);
    prefixTextView.setId(2131362798);
    LinearLayout.LayoutParams prefixTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    prefixTextView.setLayoutParams(prefixTextViewParams);
    // Live region 1 is polite, so accessibility services announce changes to the prefix text.
    prefixTextView.setAccessibilityLiveRegion(1);
    prefixTextView.setTextAppearance(attributes.getResourceId(55, 0));
    if (attributes.hasValue(56)) {
      prefixTextView.setTextColor(attributes.getColorStateList(56));
    }
    CharSequence prefixText = attributes.getText(54);
    // An empty prefix counts as no prefix when updateVisibility() checks it.
    this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
    // The view receives the raw text, empty or not; only the field is normalised.
    prefixTextView.setText(prefixText);
    updateVisibility();
    addView(endIconView);
    addView(prefixTextView);
  }

  /**
   * A non-null drawable goes to q_2.a with the tint before being shown, then to q_2.b; null hides
   * the icon, clears both listeners and removes the content description.
   */
  public final void setEndIconDrawable(Drawable endIconDrawable) {
    endIconView.setImageDrawable(endIconDrawable);
    if (endIconDrawable != null) {
      q_2.a(
          textInputLayout, endIconView, endIconTintList, endIconTintMode);
      setEndIconVisible(true);
      q_2.b(textInputLayout, endIconView, endIconTintList);
    } else {
      setEndIconVisible(false);
      View.OnLongClickListener endIconLongClickListener = this.endIconLongClickListener;
      endIconView.setOnClickListener(null);
      q_2.c(endIconView, endIconLongClickListener);
      this.endIconLongClickListener = null;
      endIconView.setOnLongClickListener(null);
      q_2.c(endIconView, null);
      if (endIconView.getContentDescription() != null) {
        endIconView.setContentDescription(null);
      }
    }
  }

  /**
   * Acts only on a change: with the icon GONE, visible true sets it VISIBLE, drops the prefix
   * start padding to 0 and recomputes visibility, while a repeat call does nothing; INVISIBLE
   * counts as not visible.
   */
  public final void setEndIconVisible(boolean visible) {
    boolean wasVisible = endIconView.getVisibility() == View.VISIBLE;
    boolean endIconShouldDisplay = wasVisible != visible;
    if (endIconShouldDisplay) {
      endIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
      updatePrefixPadding();
      updateVisibility();
    }
  }

  public final void updatePrefixPadding() {
    final EditText editText = textInputLayout.e;
    // Returns without change until the TextInputLayout has an edit text.
    if (editText == null) {
      return;
    }

    // No start padding while the icon is shown; otherwise follow the edit text's start padding.
    final int paddingStart =
        endIconView.getVisibility() == View.VISIBLE
            ? 0
            : editText.getPaddingStart();
    final Resources res = getContext().getResources();
    // End padding comes from a fixed dimension, while top and bottom copy the edit text's compound
    // padding so the prefix lines up with the text.
    final int padding =
            res.getDimensionPixelSize(2131165695);

    prefixTextView.setPaddingRelative(
        paddingStart, editText.getCompoundPaddingTop(), padding, editText.getCompoundPaddingBottom());
  }

  public final void updateVisibility() {
    // Determine the visibility for the text view.
    final int prefixVisibility = prefixText == null || hidden ? View.GONE : View.VISIBLE;
    // Example: prefix "kg", hidden false and icon GONE make the prefix and the whole strip
    // VISIBLE; setting hidden to true with the icon GONE hides both.
    final boolean endIconVisible = endIconView.getVisibility() == View.VISIBLE;

    // Views should be visible if any contain app visible content.
    setVisibility(endIconVisible || prefixVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);

    prefixTextView.setVisibility(prefixVisibility);

    // Notify parent TextInputLayout.
    textInputLayout.o();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Re-applied on every measure so the prefix follows later changes to the edit text's padding.
    updatePrefixPadding();
  }
}
