/*
 * Holds a video's id, title and ytcode as parsed from JSON.
 */
package com.telvomex.assamesevideo.model;

public class Video {

    public String id;
    public String title;
    public String ytcode;
}
