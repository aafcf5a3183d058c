/*
 * Data holder for one chat message child. The empty constructor and getter/setter pairs let the
 * database mapper build it from the name and message keys.
 */
package com.gartebex.chat.gartebex.chatrooms;

/**
 * One message of a chat room: the sender's display name and the text.
 */
public class MessageModel {

    private String name;
    private String message;

    public MessageModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
