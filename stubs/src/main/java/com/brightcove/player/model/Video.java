/*
 * Stand-in for the Brightcove Player SDK for Android (not served): a video from the Brightcove
 * catalog, its id and name. The app reads nothing from one.
 */
package com.brightcove.player.model;

public class Video {

    private final String id;
    private final String name;

    public Video(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
