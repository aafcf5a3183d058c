/*
 * Plain holder for one list row's two strings, a title and a short subtitle; Homepage creates
 * three as its menu entries and hands the list to MainAdapter.
 */
package com.gartebex.chat.gartebex.homepage;

public class HomeModel {

    private String user_name;
    private String mini_name;


    public HomeModel(String user_name, String mini_name) {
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
