/*
 * Data holder for one complaint record. The no-argument constructor and one getter/setter per key
 * let the database mapper fill name, email and complain from a child node. Each field name must
 * match its stored key.
 */
package com.gartebex.chat.gartebex.complaint;

/**
 * One child of Complaint, with the keys that Complaintform writes.
 */
public class ComplainModel {

    private String name;
    private String email;
    private String complain;

    public ComplainModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getComplain() {
        return complain;
    }

    public void setComplain(String complain) {
        this.complain = complain;
    }

}
