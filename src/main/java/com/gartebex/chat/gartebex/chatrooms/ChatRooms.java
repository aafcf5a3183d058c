/*
 * Fragment that lists four fixed chat rooms and opens the matching room activity when a row is
 * tapped. onCreateView fills an in-memory list through addDummyUsers, wraps that list in a
 * ChatroomAdapter and registers a click listener that maps the row position to an activity. The
 * mapping depends on the order of addDummyUsers: 0 is Singles, 1 Married, 2 Gossip and 3 Politics.
 * Reordering or inserting entries there changes which activity each row launches.
 */
package com.gartebex.chat.gartebex.chatrooms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartebex.chat.gartebex.R;
import com.gartebex.chat.gartebex.chatrooms.GossipRoom.GossipRoom;
import com.gartebex.chat.gartebex.chatrooms.PoliticsRooms.PoliticsRoom;
import com.gartebex.chat.gartebex.chatrooms.Singles.SingleActivity;
import com.gartebex.chat.gartebex.chatrooms.marriedroom.MarriedActivity;

import java.util.ArrayList;

public class ChatRooms extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ChatroomAdapter adapter;
    /**
     * Holds the room entries, each with a title and a short line, that the adapter displays.
     */
    private ArrayList<ChatRoomsModel> users;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chatrooms,container, false);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.console_list);
        layoutManager = new LinearLayoutManager(getActivity().getBaseContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        users = new ArrayList<>();


        // Must run before the adapter is built, so the list already holds all four rooms.
        addDummyUsers();


        adapter = new ChatroomAdapter(users);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ChatroomAdapter.ClickListener2() {
            @Override
            public void onItemClick(int positon, View v) {
               // Positions outside 0 to 3 match no branch, and the tap does nothing.
               if (positon==0){
                   Intent intent = new Intent(ChatRooms.this.getActivity().getBaseContext(), SingleActivity.class);
                   startActivity(intent);
               }
               else if (positon==1){
                   Intent intent = new Intent(ChatRooms.this.getActivity().getBaseContext(), MarriedActivity.class);
                   startActivity(intent);
               }
               else if (positon==2){
                   Intent intent = new Intent(ChatRooms.this.getActivity().getBaseContext(), GossipRoom.class);
                   startActivity(intent);
               }
               else if (positon==3){
                   Intent intent = new Intent(ChatRooms.this.getActivity().getBaseContext(), PoliticsRoom.class);
                   startActivity(intent);
               }
            }
        });

        return rootView;
    }

    /*
    Method to add dummy data to recyclerView
    */
    public void addDummyUsers() {

        // The order of these four adds fixes positions 0 to 3, which the click listener in
        // onCreateView depends on.
        users.add(new ChatRoomsModel("Singles Room","Meet up with singles today."));
        users.add(new ChatRoomsModel("Married Room","Meet up with fellow couples and shear marriage experience."));
        users.add(new ChatRoomsModel("Gossip Room","Discuss latest trends around nigeria and beyound"));
        users.add(new ChatRoomsModel("Politics Room","Catch up with fun on politics matter"));
    }


}
