/*
 * Chat room activity that differs from ChatRoomActivity only in the database node name it passes
 * up.
 */
package com.gartebex.chat.gartebex.chatrooms.GossipRoom;

import com.gartebex.chat.gartebex.chatrooms.ChatRoomActivity;

/**
 * The Gossip chat room, kept under GossipRoom.
 */
public class GossipRoom extends ChatRoomActivity {

    public GossipRoom() {
        super("GossipRoom");
    }
}
