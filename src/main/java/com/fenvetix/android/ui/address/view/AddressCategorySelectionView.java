/*
 * Shows one toggle button per supported address category and keeps the set of checked categories
 * in categories. Taps update that set through CategoriesChangedListener. setSelectedCategories
 * replaces the set and redraws the buttons with the listener detached. readOnly, read from the XML
 * attribute or set later, disables every button and makes it unfocusable and unclickable; changing
 * it rebuilds the buttons.
 */
package com.fenvetix.android.ui.address.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.AddressCategory;
import com.fenvetix.android.data.model.SupportedAddressCategories;
import com.fenvetix.android.ui.view.FlowLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AddressCategorySelectionView extends FlowLayout {

    private boolean readOnly = false;
    /**
     * The source of truth for the selection; the buttons mirror it and the listener writes back
     * into it.
     */
    private final Set<AddressCategory> categories = new HashSet<AddressCategory>();
    /**
     * Maps each category to its button so toggleCategories can reach buttons by category.
     */
    private final Map<AddressCategory, ToggleButton> buttons = new HashMap<AddressCategory, ToggleButton>();

    private CategoriesChangedListener listener;

    public AddressCategorySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AddressCategorySelectionView, 0, 0);
            readOnly = attributes.getBoolean(R.styleable.AddressCategorySelectionView_readOnly, false);
            attributes.recycle();
        }

        // readOnly must be read before init builds the buttons, since each button takes its
        // enabled state when it is created.
        init();
    }

    private void init() {
        displayAvailableCategories();
    }

    public void displayAvailableCategories() {
        removeAllViews();
        buttons.clear();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        listener = new CategoriesChangedListener();

        for (AddressCategory category : SupportedAddressCategories.all(getContext())) {
            ToggleButton button = (ToggleButton) inflater.inflate(R.layout.view_category_selection_button, this, false);
            button.setText(category.getName());
            button.setTag(category);
            // The check state is set before the listener is attached, so rebuilding fires no
            // change events and leaves categories untouched.
            button.setChecked(categories.contains(category));
            button.setEnabled(!readOnly);
            button.setFocusable(!readOnly);
            button.setClickable(!readOnly);
            button.setOnCheckedChangeListener(listener);
            addView(button);
            buttons.put(category, button);
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        displayAvailableCategories();
    }

    public Set<AddressCategory> selectedCategories() {
        // Returns an unmodifiable view rather than a copy, so it reflects later taps and later
        // calls to setSelectedCategories.
        return Collections.unmodifiableSet(categories);
    }

    public void setSelectedCategories(Set<AddressCategory> categories) {
        this.categories.clear();
        // Copies the caller's set, so later changes to it do not affect this view.
        this.categories.addAll(categories);
        toggleCategories();
    }

    private void toggleCategories() {
        for (ToggleButton button : buttons.values()) {
            // The listener is detached because unchecking would remove the category from the set
            // just assigned. For example, after setSelectedCategories({A}), unchecking A's button
            // with the listener attached would leave categories empty before the second loop reads
            // it.
            button.setOnCheckedChangeListener(null);
            button.setChecked(false);
            button.setOnCheckedChangeListener(listener);
        }
        for (AddressCategory selectedCategory : categories) {
            ToggleButton toggleButton = buttons.get(selectedCategory);
            toggleButton.setOnCheckedChangeListener(null);
            toggleButton.setChecked(true);
            toggleButton.setOnCheckedChangeListener(listener);
        }
    }

    private class CategoriesChangedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AddressCategory toggledCategory = (AddressCategory) buttonView.getTag();
            if (isChecked) {
                categories.add(toggledCategory);
            } else {
                categories.remove(toggledCategory);
            }
        }
    }

}
