/*
 * Declares the Retrofit HTTP contract for the video backend. Each method maps to one GET script
 * path, resolved against the base URL of the Retrofit instance that builds the proxy. Each returns
 * an unstarted Call that sends nothing until it is executed or enqueued. Every path carries a
 * fixed dbname query pinned to Util.DB_NAME, and Retrofit appends the annotated @Query arguments
 * after it. Video lists are paged through an offset argument. Several endpoints also take a user
 * id and the app's package name.
 */
package com.telvomex.assamesevideo.service;

import com.telvomex.assamesevideo.model.Category;
import com.telvomex.assamesevideo.model.Comment;
import com.telvomex.assamesevideo.model.Favourite;
import com.telvomex.assamesevideo.model.Video;
import com.telvomex.assamesevideo.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    String name = Util.DB_NAME;

    /**
     * Returns a single Favourite rather than a list. getSuggestedVideos reuses the same response
     * type.
     */
    @GET("setFavouriteVideo2.php?dbname="+name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String user_id,
                                      @Query("videoid") String video_id,
                                      @Query("package") String packageName);

    @GET("getFavouriteVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String user_id,
                                              @Query("package") String packageName);

    /**
     * offset is the index to start the page from, and filter is sent as given. Retrofit leaves out
     * any query parameter whose value is null.
     */
    @GET("getHomeVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String user_id,
                                         @Query("offset") int startFrom,
                                         @Query("filter") String filter);

    @GET("getLatestVideos.php?dbname="+name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int startFrom,
                                           @Query("filter") String filter);

    @GET("getTrendingVideos.php?dbname="+name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int startFrom,
                                             @Query("filter") String filter);

    /**
     * Unlike the other feeds, this one is paged by offset only, with no filter or user.
     */
    @GET("getHDVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int startFrom);

    @GET("getHistoryVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String user_id,
                                            @Query("offset") int startFrom,
                                            @Query("package") String packageName);

    @GET("getCategories.php?dbname="+name)
    Call<ArrayList<Category>> getCategories();

    /**
     * Sends the device id and reads the response as a plain String user id, which Util.saveUserId
     * can persist for later calls.
     */
    @GET("getUserId.php?dbname="+name)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    @GET("getHomeVideosByCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int startFrom,
                                                     @Query("categoryid") int categoryId,
                                                     @Query("filter") String filter);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname="+name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);

    @GET("getSuggestedVideos2.php?dbname="+name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String user_id,
                                       @Query("videoid") String video_id,
                                       @Query("categoryid") int category_id,
                                       @Query("package") String packageName);

    @GET("getComments.php?dbname="+name)
    Call<ArrayList<Comment>> getComments(@Query("userid") String user_id,
                                         @Query("videoid") String video_id);

    @GET("getSearchVideos.php?dbname="+name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String user_id,
                                           @Query("keyword") String keyword,
                                           @Query("offset") int startFrom);

    /**
     * Every endpoint is GET, so the comment text travels in the query string, and Retrofit
     * URL-encodes it.
     */
    @GET("addComment.php?dbname="+name)
    Call<String> addComment(@Query("userid") String user_id,
                            @Query("comment") String comment,
                            @Query("videoid") String videoId);

    @GET("saveReview.php?dbname="+name)
    Call<String> saveReview(@Query("userid") String userId,
                            @Query("review") String review);

    /**
     * Identified by the ytcode value alone, with no user or package parameter.
     */
    @GET("saveDeletedVideo.php?dbname="+name)
    Call<String> saveDeletedVideo(@Query("ytcode") String ytcode);

    @GET("getHomeVideosBySubCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int startFrom,
                                                        @Query("subcategoryid") int subCategoryId,
                                                        @Query("filter") String filter);


    /**
     * Returns a single Video rather than a list.
     */
    @GET("getNotificationVideo.php?dbname="+name)
    Call<Video> getNotificationVideo(@Query("userid") String userId);
}
