/*
 * Lays out transaction history as one scrolling list with a pending section, then a completed
 * section, and an optional loading row at the end. setData copies both lists and works out section
 * sizes and header positions. getItemViewType, getItem and bindView all map a flat position onto
 * those sections. Each section always takes at least two rows: its header plus either its entries
 * or one placeholder row. For example, 2 pending, 0 completed and incomplete data give 6 rows: the
 * pending header at 0, entries at 1 and 2, the completed header at 3, a placeholder at 4 and
 * progress at 5.
 */
package com.fenvetix.android.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.ExchangedTransactionHistoryEntry;
import com.fenvetix.android.data.model.TransactionHistoryEntry;
import com.fenvetix.android.ui.history.view.HistoryListItemView;
import com.fenvetix.android.ui.misc.BindableAdapter;
import com.fenvetix.android.ui.view.HeaderListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for transaction history view
 */
class TransactionHistoryAdapter extends BindableAdapter<ExchangedTransactionHistoryEntry> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_REGULAR = 1;
    private static final int VIEW_TYPE_PROGRESS = 2;
    private static final int VIEW_TYPE_NO_ITEMS = 3;

    /**
     * Must match the four distinct types returned by getItemViewType so the list can recycle views
     * per type.
     */
    private static final int VIEW_TYPE_COUNT = 4;

    /**
     * While false, getCount adds one trailing progress row.
     */
    private boolean complete;
    private List<ExchangedTransactionHistoryEntry> pendingTransactions;
    private List<ExchangedTransactionHistoryEntry> completedTransactions;
    /**
     * Rows for the section including its header, computed by getSizeWithHeader;
     * pendingWithHeaderSize is also the offset where the completed section begins.
     */
    private int completedWithHeaderSize = 0;
    private int pendingWithHeaderSize = 0;
    private int pendingHeaderPosition = -1;
    private int completedHeaderPosition = -1;

    public TransactionHistoryAdapter(Context context, List<ExchangedTransactionHistoryEntry> pending, List<ExchangedTransactionHistoryEntry> confirmed, boolean complete) {
        super(context);
        setData(pending, confirmed, complete);
    }

    @Override
    public int getCount() {
        // Example: 3 pending and 2 completed with complete true give 4 + 3 = 7 rows.
        return pendingWithHeaderSize + completedWithHeaderSize + (complete ? 0 : 1);
    }

    @Override
    public ExchangedTransactionHistoryEntry getItem(int position) {
        // Header, placeholder and progress rows have no entry, so bindView receives null for them.
        if (getItemViewType(position) != VIEW_TYPE_REGULAR) {
            return null;
        }

        // The equal case is the completed header, which the type check above has already excluded.
        // With 3 completed and no pending entries, position 4 falls past the 2 pending rows and
        // maps to completedTransactions.get(4 - 2 - 1 = 1).
        if (position <= pendingWithHeaderSize) {
            return pendingTransactions.get(position - 1);
        }
        return completedTransactions.get(position - pendingWithHeaderSize - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they are not stable across swapData.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        final int type = getItemViewType(position);
        return inflater.inflate(getLayout(type), container, false);
    }

    private int getLayout(int type) {
        switch (type) {
            case VIEW_TYPE_HEADER:
                return R.layout.view_header_item;
            case VIEW_TYPE_REGULAR:
                return R.layout.view_history_list_item;
            case VIEW_TYPE_NO_ITEMS:
                return R.layout.list_item_no_items;
        }
        // Used for the progress row and for any type not listed above.
        return R.layout.list_item_progress;
    }

    @Override
    public void bindView(ExchangedTransactionHistoryEntry item, int position, View view) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER: {
                // The completed header is the only one drawn with the completion background.
                int text = position == pendingHeaderPosition ? R.string.history_pending : R.string.history_completed;
                final HeaderListItemView itemView = (HeaderListItemView) view.findViewById(R.id.header);
                itemView.setContentAndCompletionBackground(text, position == completedHeaderPosition);
                break;
            }
            case VIEW_TYPE_REGULAR:
                ((HistoryListItemView) view).displayData(item);
                break;
            case VIEW_TYPE_NO_ITEMS: {
                // Only the placeholder under the pending header gets the grey background; the
                // completed placeholder stays transparent.
                int bgColor = position == pendingHeaderPosition + 1 ? R.color.very_light_gray : R.color.transparent;
                view.setBackgroundColor(getContext().getResources().getColor(bgColor));
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The progress check comes first so the last row is never read as an entry while loading
        // continues.
        if (!complete && position == getCount() - 1) {
            return VIEW_TYPE_PROGRESS;
        } else if (position == pendingHeaderPosition || position == completedHeaderPosition) {
            return VIEW_TYPE_HEADER;
        } else if ((pendingTransactions.isEmpty() && position == pendingHeaderPosition + 1) ||
                (completedTransactions.isEmpty() && position == completedHeaderPosition + 1)) {
            return VIEW_TYPE_NO_ITEMS;
        } else {
            return VIEW_TYPE_REGULAR;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // getItem is safe here because the type check has already limited this to regular rows;
        // only COIN entries can be clicked.
        return getItemViewType(position) == VIEW_TYPE_REGULAR &&
                TransactionHistoryEntry.TransactionClass.COIN.equals(getItem(position).getTransactionClass());
    }

    public void swapData(List<ExchangedTransactionHistoryEntry> pending, List<ExchangedTransactionHistoryEntry> confirmed, boolean complete) {
        setData(pending, confirmed, complete);
        notifyDataSetChanged();
    }

    private void setData(List<ExchangedTransactionHistoryEntry> pendingTransactions, List<ExchangedTransactionHistoryEntry> confirmedTransactions, boolean complete) {
        this.complete = complete;
        // Both lists are copied, so later changes to the caller's lists do not show until swapData
        // runs again; a null list throws from the ArrayList constructor.
        this.completedTransactions = new ArrayList<>(confirmedTransactions);
        this.pendingTransactions = new ArrayList<>(pendingTransactions);
        this.completedWithHeaderSize = getSizeWithHeader(completedTransactions);
        this.pendingWithHeaderSize = getSizeWithHeader(this.pendingTransactions);

        this.pendingHeaderPosition = pendingWithHeaderSize > 0 ? 0 : -1;
        // The completed header sits right after the whole pending section, placeholder included.
        this.completedHeaderPosition = completedWithHeaderSize > 0 ? pendingWithHeaderSize : -1;
    }

    private int getSizeWithHeader(List<ExchangedTransactionHistoryEntry> transactions) {
        // An empty section still counts 2 rows, its header and a placeholder, so neither header
        // disappears.
        return transactions.size() > 0 ? transactions.size() + 1 : 2;
    }
}
