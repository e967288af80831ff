/*
 * Builds a single-choice row of toggle buttons for filtering by address category, with an extra
 * all-categories toggle that stands for no filter. Every toggle shares one listener that records
 * the chosen category in selectedCategory, rechecks the row to match, and emits the choice on a
 * BehaviorSubject as a set: empty for all, one element otherwise. Callers read the choice only
 * through observeSelectedCategories.
 */
package com.fenvetix.android.ui.debitcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.AddressCategory;
import com.fenvetix.android.data.model.SupportedAddressCategories;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RequestNewDebitcardButtonView extends LinearLayout {
  private ToggleButton allCategoriesButton;
  /**
   * Seeded with an empty set, so a subscriber always gets the latest choice at once, even before
   * any tap.
   */
  private BehaviorSubject<Set<AddressCategory>> publishSubject = BehaviorSubject.create(Collections.emptySet());
  private AddressCategory selectedCategory = null;

  /**
   * Holds only the category toggles; the all-categories toggle is kept apart in
   * allCategoriesButton.
   */
  private final List<ToggleButton> buttons = new LinkedList<>();

  public RequestNewDebitcardButtonView(Context context) {
    super(context);
  }

  public RequestNewDebitcardButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Adds the all-categories toggle, with no category as its tag, then one toggle per address
   * category; all of them share the selection listener.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    CategorySelectionChangedListener listener = new CategorySelectionChangedListener();
    allCategoriesButton = (ToggleButton) inflater.inflate(R.layout.view_filter_category_button, this, false);
    allCategoriesButton.setText(R.string.category_all);
    allCategoriesButton.setOnCheckedChangeListener(listener);
    addView(allCategoriesButton);
    for (AddressCategory category : SupportedAddressCategories.all(getContext())) {
      ToggleButton button = (ToggleButton) inflater.inflate(R.layout.view_filter_category_button, this, false);
      button.setText(category.getName());
      button.setTag(category);
      button.setOnCheckedChangeListener(listener);
      addView(button);
      buttons.add(button);
    }
    // Checking the all-categories toggle here fires the listener with a null tag, which leaves
    // selectedCategory null and emits a second empty set.
    updateCurrentState(null);
  }

  private void notifyObservable() {
    // The one-element set is wrapped unmodifiable so subscribers cannot alter the emitted
    // selection.
    publishSubject.onNext(selectedCategory == null
        ? Collections.<AddressCategory>emptySet()
        : Collections.unmodifiableSet(new HashSet<>(Arrays.asList(selectedCategory))));
  }

  public Observable<Set<AddressCategory>> observeSelectedCategories() {
    return publishSubject.asObservable();
  }

  private void updateCurrentState(CompoundButton selectedButton) {
    // Compares by identity, so when selectedButton is null or the all-categories toggle, every
    // category toggle is unchecked.
    for (ToggleButton button : buttons) button.setChecked(button == selectedButton);
    allCategoriesButton.setChecked(selectedCategory == null);
  }

  private class CategorySelectionChangedListener implements CompoundButton.OnCheckedChangeListener {
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      AddressCategory toggledCategory = (AddressCategory) buttonView.getTag();
      // A tap on the checked button checks it again, so selectedCategory stays as it is.
      if (isChecked) {
        selectedCategory = toggledCategory;
        updateCurrentState(buttonView);
        notifyObservable();
      } else if (toggledCategory == selectedCategory) {
        buttonView.setChecked(true);
      }
    }
  }
}
