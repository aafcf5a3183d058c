/*
 * Plain data holder for one relationship tip. The public no-argument constructor and getter/setter
 * pairs let the database mapper create it and fill title and desc.
 */
package com.gartebex.chat.gartebex.chat4fragments.RelationShipTips;

/**
 * One child of RelationshipTips, filled by FirebaseUI from its title and desc keys.
 */
public class ModalClass {

    private String title;
    private String desc;

    public ModalClass() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
