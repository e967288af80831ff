/*
 * List adapter for choosing one value: each row shows a DoubleText's first string, plus a check
 * image that is visible only when that string equals the value given at construction.
 */
package com.fenvetix.android.ui.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.android.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SelectedAdapter extends ArrayAdapter<DoubleText> {
    private LayoutInflater inflater = LayoutInflater.from(getContext());
    private String currentValue;

    public SelectedAdapter(Context context, List<DoubleText> objects, String currentValue) {
        super(context, android.R.layout.simple_list_item_2, objects);
        this.currentValue = currentValue;
    }

    @Nullable
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_with_selected, parent, false);
        }

        DoubleText item = getItem(position);

        ((TextView) convertView.findViewById(R.id.txt_value)).setText(item.text1);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_selected);
        // The comparison is exact and case-sensitive, and a null currentValue marks no row.
        // Example: with currentValue "EUR", the image shows on the row whose text1 is "EUR" and is
        // hidden on every other row.
        if(item.text1.equals(currentValue)){
            iv.setVisibility(View.VISIBLE);
        } else {
            // The image is set to GONE explicitly because a recycled row may still show it from an
            // earlier item.
            iv.setVisibility(View.GONE);
        }

        return convertView;
    }

}
