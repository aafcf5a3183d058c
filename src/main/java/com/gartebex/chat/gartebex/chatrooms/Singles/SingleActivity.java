/*
 * Concrete chat room. Its no-argument constructor lets the system create it and fixes its database
 * node.
 */
package com.gartebex.chat.gartebex.chatrooms.Singles;

import com.gartebex.chat.gartebex.chatrooms.ChatRoomActivity;

/**
 * The Singles chat room, kept under SinglesRoom.
 */
public class SingleActivity extends ChatRoomActivity {

    public SingleActivity() {
        super("SinglesRoom");
    }
}
