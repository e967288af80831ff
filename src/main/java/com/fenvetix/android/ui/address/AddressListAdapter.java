/*
 * A list adapter over the address book. BindableAdapter drives it by calling newView to inflate a
 * row and bindView to fill it. swapData replaces the whole list and tells the list view to redraw.
 */
package com.fenvetix.android.ui.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.ui.address.view.AddressListItemView;
import com.fenvetix.android.ui.misc.BindableAdapter;

import java.util.List;

/**
 * Address book rows. The list is swapped as a whole whenever the filtered query emits again.
 */
public class AddressListAdapter extends BindableAdapter<Address> {

    /**
     * The caller's list is used directly, not copied, so changing it outside swapData leaves the
     * view out of date.
     */
    private List<Address> addresses;

    public AddressListAdapter(Context context, List<Address> addresses) {
        super(context);
        // The list must not be null, because getCount calls size on it.
        this.addresses = addresses;
    }

    public void swapData(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Address getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow an address across swapData.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // The layout's root view must be an AddressListItemView, because bindView casts the row to
        // it.
        return inflater.inflate(R.layout.view_address_list_item, container, false);
    }

    @Override
    public void bindView(Address item, int position, View view) {
        ((AddressListItemView) view).setContent(item);
    }
}
