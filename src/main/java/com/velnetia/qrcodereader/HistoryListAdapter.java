/*
 * Backs a RecyclerView with a caller-supplied History list and acts as the ItemActionListener for
 * every row it creates. Share sends the row's title through a system chooser. Delete removes the
 * record through DBAdapter, drops it from the list and then tells the UpdateListListener. The
 * field refers to the caller's own list object, so removals here change that list as well.
 */
package com.velnetia.qrcodereader;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnetia.qrcodereader.db.DBAdapter;
import com.velnetia.qrcodereader.listeners.ItemActionListener;
import com.velnetia.qrcodereader.listeners.UpdateListListener;
import com.velnetia.qrcodereader.model.History;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener {

    private Context context;
    private List<History> historyList;
    private UpdateListListener updateListListener;

    public HistoryListAdapter(Context context, List<History> historyList, UpdateListListener updateListListener) {
        this.context = context;
        this.historyList = historyList;
        this.updateListListener = updateListListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        // The adapter's context is handed on, not the parent's, because the holder casts it to
        // Activity for the result popup.
        return new HistoryItemViewHolder(context, itemView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder historyViewHolder, int position) {
        HistoryItemViewHolder holder = (HistoryItemViewHolder)historyViewHolder;
        holder.renderView(historyList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onShareClicked(int position) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, historyList.get(position).getTitle());
        // The chooser lets the user pick any app that accepts ACTION_SEND with the title as text.
        context.startActivity(Intent.createChooser(sharingIntent,"Share via"));
    }

    @Override
    public void onDeleteClicked(String id, int position) {
        DBAdapter dbAdapter = DBAdapter.getInstance();
        dbAdapter.deleteHistory(context, id);
        // The database row goes first and the list entry second, both located from the same click.
        // Removing by index shifts every later entry down by one.
        historyList.remove(position);
        // The adapter never calls notify itself, so the RecyclerView only updates through this
        // callback.
        updateListListener.onListUpdated();
    }
}
