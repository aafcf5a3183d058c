/*
 * RecyclerView adapter over a list of HomeModel rows: it inflates menu_row for each row and binds
 * two text views. Each ViewHolder registers itself as its row's click handler. It forwards the
 * tap, with the row's current adapter position, to the ClickListener2 set last; while none is set,
 * taps are ignored.
 */
package com.gartebex.chat.gartebex.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartebex.chat.gartebex.R;

import java.util.ArrayList;

/**
 * Shows each row's user_name above its mini_name and reports taps by position.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Held as given, not copied. Item count and binding read it directly, so a caller that changes
     * the list must notify the adapter.
     */
    private ArrayList<HomeModel> users;
    private ClickListener2 clickListener;

    public MainAdapter(ArrayList<HomeModel> users) {
        this.users = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeModel user = users.get(position);
        holder.userName.setText(user.getUser_name());
        holder.miniName.setText(user.getMini_name());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setOnItemClickListener(ClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener2 {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView userName, miniName;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            miniName = (TextView) itemView.findViewById(R.id.mini_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current place in the data, which can be
                // NO_POSITION (-1) while a layout change is pending.
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
