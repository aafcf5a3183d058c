/*
 * Concrete chat room whose no-argument constructor fixes the node that ChatRoomActivity reads and
 * writes.
 */
package com.gartebex.chat.gartebex.chatrooms.marriedroom;

import com.gartebex.chat.gartebex.chatrooms.ChatRoomActivity;

/**
 * The Married chat room, kept under MarriedRoom.
 */
public class MarriedActivity extends ChatRoomActivity {

    public MarriedActivity() {
        super("MarriedRoom");
    }
}
