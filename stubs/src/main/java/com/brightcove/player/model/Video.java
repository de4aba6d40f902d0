/*
 * Stand-in for the Brightcove Player SDK for Android (not served): a video from the Brightcove
 * catalog, made from its id and name. The app reads nothing from one.
 */
package com.brightcove.player.model;

public class Video {

    public Video(String id, String name) {
    }
}
