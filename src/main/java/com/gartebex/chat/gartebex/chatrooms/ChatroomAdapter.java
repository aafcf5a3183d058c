/*
 * Lets the chat room list reuse MainAdapter by copying each ChatRoomsModel's user_name and
 * mini_name, in order, into a new HomeModel row at construction. The copy is made once, so later
 * changes to the rooms list never reach the adapter.
 */
package com.gartebex.chat.gartebex.chatrooms;

import com.gartebex.chat.gartebex.homepage.HomeModel;
import com.gartebex.chat.gartebex.homepage.MainAdapter;

import java.util.ArrayList;

/**
 * The room list shows its rows as the home menu does: title above summary, taps reported by
 * position through the inherited ClickListener2.
 */
public class ChatroomAdapter extends MainAdapter {

    public ChatroomAdapter(ArrayList<ChatRoomsModel> rooms) {
        super(toRows(rooms));
    }

    private static ArrayList<HomeModel> toRows(ArrayList<ChatRoomsModel> rooms) {
        ArrayList<HomeModel> rows = new ArrayList<>();
        for (ChatRoomsModel room : rooms) {
            rows.add(new HomeModel(room.getUser_name(), room.getMini_name()));
        }
        return rows;
    }
}
