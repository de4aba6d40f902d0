/*
 * Stand-in for the Brightcove Player SDK for Android (not served): a video from the Brightcove
 * catalog. The catalog stand-in finds none, and the app reads nothing from one.
 */
package com.brightcove.player.model;

public class Video {
}
