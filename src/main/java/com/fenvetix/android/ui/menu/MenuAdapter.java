/*
 * Adapts a list of menu entries to list rows, each a single TextView showing the entry's title
 * with its icon drawn to the left of the text. The adapter keeps the list it was given, not a
 * copy.
 */
package com.fenvetix.android.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.misc.BindableAdapter;

import java.util.List;

/**
 * Rows of the slide menu: an icon and a title each.
 */
public class MenuAdapter extends BindableAdapter<MenuAdapter.MenuEntry> {

    /**
     * One menu row; choosing it runs its action.
     */
    public static class MenuEntry {
        /**
         * Both are resource ids. An icon of 0 draws no drawable beside the title.
         */
        final int icon;
        final int title;
        final Runnable action;

        public MenuEntry(int icon, int title, Runnable action) {
            this.icon = icon;
            this.title = title;
            this.action = action;
        }
    }

    private final List<MenuEntry> entries;

    public MenuAdapter(Context context, List<MenuEntry> entries) {
        super(context);
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public MenuEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.view_menu_item, container, false);
    }

    @Override
    public void bindView(MenuEntry item, int position, View view) {
        // The row layout's root must be a TextView, or this cast fails.
        TextView textView = (TextView) view;
        textView.setText(item.title);
        textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
    }
}
