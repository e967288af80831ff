package com.fenvetix.android.ui.transactions.recipient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.misc.BindableAdapter;
import com.fenvetix.android.ui.view.TextView;

/**
 * The fixed ways of choosing a recipient, one row each. A row only shows its title; a tap runs its
 * action through {@link ListAction#call()}.
 */
public class SelectRecipientAdapter extends BindableAdapter<SelectRecipientAdapter.ListAction> {

    /**
     * The caller's array is kept as is, so the row count and order follow it.
     */
    private final ListAction[] actions;

    public SelectRecipientAdapter(Context context, ListAction[] actions) {
        super(context);
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.length;
    }

    @Override
    public ListAction getItem(int position) {
        return actions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // bindView casts the inflated view itself to TextView, so this layout's root must be that
        // TextView, not a container holding one.
        return inflater.inflate(R.layout.view_select_recipient_action, container, false);
    }

    @Override
    public void bindView(ListAction item, int position, View view) {
        ((TextView) view).setText(item.title);
    }

    /**
     * A row title and what a tap on it does.
     */
    public static class ListAction {
        private final String title;
        private final Runnable action;

        /**
         * The action is not checked here. A null action fails only when its row is tapped.
         */
        public ListAction(String title, Runnable action) {
            this.title = title;
            this.action = action;
        }

        public void call() {
            // Runs on the thread that calls it. For a list tap, that is the UI thread.
            action.run();
        }
    }
}
