/*
 * Callback contract for swapping between the category-driven default fragment and favourites.
 */
package com.telvomex.assamesevideo.navigation;

public interface NavigationManager {

    void defaultFragment(int categoryId, boolean is_uploader);

    void favouriteFragment();
}
