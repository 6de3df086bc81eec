/*
 * Binds one History entry to a list row and sends the row's taps onward. Tapping the row opens a
 * ResultPopup with the entry's title. Tapping the options view opens a popup menu whose delete and
 * share items call the ItemActionListener. The entry and position kept by renderView are what
 * those callbacks use, so a row must be bound before its menu acts on anything.
 */
package com.velnetia.qrcodereader;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.velnetia.qrcodereader.listeners.ItemActionListener;
import com.velnetia.qrcodereader.model.History;
import com.velnetia.qrcodereader.result.ResultPopup;

public class HistoryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView title;
    private TextView dateCreated;
    private TextView options;
    private View view;
    private Context context;
    private ItemActionListener itemActionListener;
    private History history;
    private int position;

    public HistoryItemViewHolder(Context context, View view, ItemActionListener itemActionListener) {
        super(view);
        this.view = view;
        this.context = context;
        this.itemActionListener = itemActionListener;
        title = view.findViewById(R.id.title);
        dateCreated = view.findViewById(R.id.date_created);
        options = view.findViewById(R.id.options);

        // renderView replaces this row listener. Until then, a row tap reaches onClick, which acts
        // only on the options id.
        view.setOnClickListener(this);
        options.setOnClickListener(this);
    }

    public TextView getDateCreated() {
        return dateCreated;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getOptions() {
        return options;
    }

    public void renderView(final History history, int position) {
        this.history = history;
        // This is the position at bind time, and it is the index the listener later uses against
        // the adapter's list.
        this.position = position;
        getTitle().setText(history.getTitle());
        getDateCreated().setText(history.getDateCreated());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity, or this cast throws when the row is tapped.
                ResultPopup resultPopup = new ResultPopup((Activity) context, history.getTitle());
                resultPopup.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.options:
                showOptionsMenu();
                break;
        }
    }

    private void showOptionsMenu() {
        PopupMenu popup = new PopupMenu(context, getOptions());
        popup.inflate(R.menu.list_item_options);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        // Delete passes both the record id, for the database, and the position,
                        // for the in-memory list.
                        itemActionListener.onDeleteClicked(history.getId(), position);
                        break;
                    case R.id.share:
                        itemActionListener.onShareClicked(position);
                        break;
                }
                return false;
            }
        });

        // The menu is anchored to the options view, so it drops down from that control.
        popup.show();
    }
}
