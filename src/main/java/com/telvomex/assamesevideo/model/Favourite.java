/*
 * Carries the server's favourite flag and, when the JSON includes it, a video list.
 */
package com.telvomex.assamesevideo.model;

import java.util.ArrayList;

public class Favourite {

    public boolean isfavourite;
    public ArrayList<Video> videos;
}
