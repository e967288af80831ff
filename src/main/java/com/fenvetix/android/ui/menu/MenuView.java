/*
 * A ListView that handles its own clicks. setMenuEntries wraps the entries in a MenuAdapter, and a
 * click looks the entry up through that adapter and runs its action.
 */
package com.fenvetix.android.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * The slide menu's list; a click runs the chosen entry's action.
 */
public class MenuView extends ListView implements AdapterView.OnItemClickListener {

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself in the constructor, so every instance inflated from a layout already
        // reacts to clicks.
        setOnItemClickListener(this);
    }

    public void setMenuEntries(List<MenuAdapter.MenuEntry> entries) {
        // Each call replaces any previous adapter with a new one.
        setAdapter(new MenuAdapter(getContext(), entries));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MenuAdapter.MenuEntry) parent.getItemAtPosition(position)).action.run();
    }
}
