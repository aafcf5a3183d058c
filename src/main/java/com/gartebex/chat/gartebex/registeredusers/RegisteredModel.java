/*
 * Data holder for one user profile record as the registered users grid reads it: display name,
 * age, interest and image, all stored as strings. The no-argument constructor and getter/setter
 * pairs let the database mapper build it. Each field name must match its stored key, and a key
 * absent from the record leaves its field null.
 */
package com.gartebex.chat.gartebex.registeredusers;

/**
 * One child of users, with the keys of SetUpProfile that the registered users grid shows.
 */
public class RegisteredModel {

    private String displayName;
    private String age;
    private String interest;
    private String image;

    public RegisteredModel() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
