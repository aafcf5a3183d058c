/*
 * Supplies ChatRoomActivity with this room's node name; all listing and sending is inherited.
 */
package com.gartebex.chat.gartebex.chatrooms.PoliticsRooms;

import com.gartebex.chat.gartebex.chatrooms.ChatRoomActivity;

/**
 * The Politics chat room, kept under PoliticsRoom.
 */
public class PoliticsRoom extends ChatRoomActivity {

    public PoliticsRoom() {
        super("PoliticsRoom");
    }
}
