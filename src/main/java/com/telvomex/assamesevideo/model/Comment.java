/*
 * Pairs a commenter's user id with the comment text, parsed from JSON.
 */
package com.telvomex.assamesevideo.model;

public class Comment {

    public String userid;
    public String comment;
}
