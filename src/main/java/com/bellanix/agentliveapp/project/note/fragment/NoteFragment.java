/*
 * Shows a vertical list of ten note rows built from the item_note layout, and each row opens
 * NoteReadPreActivity when tapped. initContentView gives the RecyclerView from getContentView's
 * layout a linear layout manager and the inner adapter. The adapter reads no data, so every row
 * shows whatever item_note itself contains.
 */
package com.bellanix.agentliveapp.project.note.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.base.BaseFragment;
import com.bellanix.agentliveapp.project.note.activity.NoteReadPreActivity;

public class NoteFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    public void initContentView(View contentView) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setAdapter(new NoteAdapter());
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rv_refresh;
    }

    /**
     * Fixed-size adapter whose rows carry no model object; each bind sets the click listener
     * again, replacing the one a recycled row already had.
     */
    class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {


        @Override
        public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false keeps the row's layout params while leaving
            // RecyclerView to attach the view itself.
            return new NoteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_note, parent, false));
        }

        @Override
        public void onBindViewHolder(NoteViewHolder holder, int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NoteReadPreActivity.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always ten rows, whatever the content.
            return 10;
        }

        class NoteViewHolder extends RecyclerView.ViewHolder {

            public NoteViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
