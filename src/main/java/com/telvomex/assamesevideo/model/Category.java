/*
 * Holds a category's id and name, filled by Gson from server JSON.
 */
package com.telvomex.assamesevideo.model;

public class Category {

    public String id;
    public String name;
}
