/*
 * Mutable holder for one room row: user_name carries the room title and mini_name its short
 * description, as filled in by ChatRooms.addDummyUsers.
 */
package com.gartebex.chat.gartebex.chatrooms;

public class ChatRoomsModel {

   private String user_name;
   private String mini_name;

    public ChatRoomsModel(String user_name, String mini_name) {
        this.user_name = user_name;
        this.mini_name = mini_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMini_name() {
        return mini_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setMini_name(String mini_name) {
        this.mini_name = mini_name;
    }



}
