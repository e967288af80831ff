/*
 * List adapter that shows each DoubleText as a platform two-line row, with text1 on the first line
 * and text2 on the second.
 */
package com.fenvetix.android.ui.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DoubleTextArrayAdapter extends ArrayAdapter<DoubleText> {
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    public DoubleTextArrayAdapter(Context context, List<DoubleText> objects) {
        super(context, android.R.layout.simple_list_item_2, objects);
    }

    @Nullable
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing one is inflated, with attachToRoot
        // false because the list view adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        // Both lines are overwritten for every item, so no text from a recycled row's previous
        // item remains.
        DoubleText item = getItem(position);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.text1);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.text2);

        return convertView;
    }

}
