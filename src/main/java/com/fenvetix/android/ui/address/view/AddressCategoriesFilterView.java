/*
 * A horizontally scrolling row of toggle buttons that lets the user pick at most one address
 * category, or none through an extra "all" button, and publishes the choice as a set.
 * setFilterCategories rebuilds the buttons, and the check listeners keep selectedCategory in step
 * with taps. updateCurrentState then forces every button's checked state to match, and
 * notifyObservable pushes the result to observers of observeSelectedCategories. The listeners and
 * updateCurrentState call each other through setChecked, so selectedCategory must change before
 * the buttons are redrawn.
 */
package com.fenvetix.android.ui.address.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.AddressCategory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class AddressCategoriesFilterView extends HorizontalScrollView {

    @InjectView(R.id.address_filter_content)
    LinearLayout filterButtonsContainer;

    /**
     * Starts with the empty set, which stands for all categories, and replays the latest selection
     * to each new subscriber.
     */
    private BehaviorSubject<Set<AddressCategory>> publishSubject = BehaviorSubject.create(Collections.<AddressCategory>emptySet());
    /**
     * Null means the "all" button is selected; otherwise it is the tag of the one checked category
     * button.
     */
    private AddressCategory selectedCategory = null;

    /**
     * Holds category buttons only, in display order; the "all" button is kept apart so
     * updateCurrentState can set it from selectedCategory.
     */
    private final List<ToggleButton> buttons = new LinkedList<>();
    private ToggleButton allCategoriesButton;

    public AddressCategoriesFilterView(Context context) {
        super(context);
    }

    public AddressCategoriesFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs filterButtonsContainer, which is injected only in onFinishInflate, so the view must
     * come from a layout before this is called. Old buttons are dropped, "all" goes first, then
     * one button per category, tagged with that category.
     */
    public void setFilterCategories(List<AddressCategory> addressCategories) {
        CategorySelectionChangedListener listener = new CategorySelectionChangedListener();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        filterButtonsContainer.removeAllViews();
        buttons.clear();

        allCategoriesButton = createAllCategoriesView(inflater);
        filterButtonsContainer.addView(allCategoriesButton);

        for (AddressCategory category : addressCategories) {
            ToggleButton filterButton = (ToggleButton) inflater.inflate(R.layout.view_filter_category_button, filterButtonsContainer, false);
            filterButton.setText(category.getName());
            filterButton.setTag(category);
            filterButton.setOnCheckedChangeListener(listener);
            filterButtonsContainer.addView(filterButton);
            buttons.add(filterButton);
        }
        // No category button is passed, so all of them are unchecked; checking "all" here runs its
        // listener, which publishes the empty set while selectedCategory is null.
        updateCurrentState(null);
    }

    private ToggleButton createAllCategoriesView(LayoutInflater inflater) {
        ToggleButton selectAllButton = (ToggleButton) inflater.inflate(R.layout.view_filter_category_button, filterButtonsContainer, false);
        selectAllButton.setText(R.string.category_all);
        selectAllButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check changes the selection; a tap that unchecks "all" while it is selected
                // checks it again. A check made by updateCurrentState re-enters here and publishes
                // the empty set again.
                if (isChecked) {
                    selectedCategory = null;
                    updateCurrentState(null);
                    notifyObservable();
                } else if (selectedCategory == null) {
                    buttonView.setChecked(true);
                }
            }
        });
        return selectAllButton;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    private void notifyObservable() {
        // Wraps the single selection in an unmodifiable one-element set, so category B gives {B}
        // and null gives the empty set.
        publishSubject.onNext(selectedCategory == null ? Collections.<AddressCategory>emptySet() : Collections.unmodifiableSet(new HashSet<AddressCategory>(Arrays.asList(selectedCategory))));
    }

    public Observable<Set<AddressCategory>> observeSelectedCategories() {
        // asObservable hides the subject, so callers can subscribe but cannot push values into it.
        return publishSubject.asObservable();
    }

    /**
     * setChecked fires the listeners, but they ignore false for any button but the selected one,
     * which this never unchecks, and a true only comes back for the button already selected, so
     * the recursion ends. selectedCategory must be set before this call, because the "all"
     * button's state is read from it last.
     */
    private void updateCurrentState(CompoundButton selectedButton) {
        for (ToggleButton button : buttons) {
            button.setChecked(button == selectedButton);
        }
        allCategoriesButton.setChecked(selectedCategory == null);
    }

    private class CategorySelectionChangedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AddressCategory toggledCategory = (AddressCategory) buttonView.getTag();
            if (isChecked) {
                // Example: with A selected, a tap on B sets selectedCategory to B first. When
                // updateCurrentState then unchecks A, its false event no longer matches and is
                // ignored, and unchecking "all" is ignored because selectedCategory is not null.
                selectedCategory = toggledCategory;
                updateCurrentState(buttonView);
                notifyObservable();
            } else if (toggledCategory.equals(selectedCategory)) {
                // A tap on the selected button keeps it selected.
                buttonView.setChecked(true);
            }
        }
    }
}
