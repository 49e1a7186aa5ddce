/*
 * Checks each ApiService call against a MockWebServer: the request line it sends and how its reply
 * is parsed. The real client from ApiClient is used unchanged. The JVM proxy properties route its
 * HTTP traffic to the mock server, which is why the full URL shows up in each request line.
 * Replies are queued in order, and each takeRequest returns the next recorded request, so every
 * test asserts its requests in the order it makes the calls.
 */
package com.telvomex.assamesevideo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvomex.assamesevideo.model.Category;
import com.telvomex.assamesevideo.model.Comment;
import com.telvomex.assamesevideo.model.Favourite;
import com.telvomex.assamesevideo.model.Video;
import com.telvomex.assamesevideo.util.Util;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ApiServiceTest {

    /**
     * These entries have no id, so each parsed Video keeps a null id. Several tests share this
     * list.
     */
    private static final String VIDEOS = "[{\"title\":\"Bihu\",\"ytcode\":\"yt1\"},{\"title\":\"Jyoti\",\"ytcode\":\"yt2\"}]";

    @Rule
    public final MockWebServer server = new MockWebServer();
    private final ApiService api = ApiClient.getApiService();

    /** The server stands in for the one at Util.BASE_URL: the JVM's HTTP proxy points at it. */
    public static void pointProxyAt(MockWebServer server) {
        // These properties apply only to http: URLs, so these tests depend on BASE_URL using plain
        // http.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Before
    public void pointProxyAtServer() {
        pointProxyAt(server);
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
    }

    /** A proxied request keeps its full URL in the request line. */
    public static String requestLine(String endpoint, String query) {
        // Every query starts with dbname=DB_NAME, so callers pass the remaining parameters each
        // prefixed with "&", or "" when there are none. For example, ("getUserId.php",
        // "&deviceid=dev1") gives "GET " + BASE_URL + "getUserId.php?dbname=" + DB_NAME +
        // "&deviceid=dev1 HTTP/1.1".
        return "GET " + Util.BASE_URL + endpoint + "?dbname=" + Util.DB_NAME + query + " HTTP/1.1";
    }

    /**
     * Each queued body answers the next call in turn, so bodies are listed in call order.
     */
    private void answer(String... bodies) {
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
    }

    private void assertRequested(String endpoint, String query) throws Exception {
        // takeRequest waits until a request has arrived, so this must follow the call that sends
        // it.
        assertEquals(requestLine(endpoint, query), server.takeRequest().getRequestLine());
    }

    @Test
    public void getUserIdAnswersPlainText() throws Exception {
        answer("42");
        // The plain-text body "42" comes back as a String without needing JSON quotes, because the
        // scalars converter takes String results before Gson.
        assertEquals("42", api.getUserId("dev1").execute().body());
        assertRequested("getUserId.php", "&deviceid=dev1");
    }

    @Test
    public void getSearchVideosParsesVideoList() throws Exception {
        answer(VIDEOS);
        // The int offset 20 is written into the query as offset=20.
        ArrayList<Video> videos = api.getSearchVideos("7", "bihu", 20).execute().body();
        assertRequested("getSearchVideos.php", "&userid=7&keyword=bihu&offset=20");
        assertEquals(2, videos.size());
        assertEquals("Jyoti", videos.get(1).title);
        assertEquals("yt2", videos.get(1).ytcode);
    }

    @Test
    public void getCategoriesParsesCategories() throws Exception {
        answer("[{\"id\":\"3\",\"name\":\"Songs\"}]");
        Category category = api.getCategories().execute().body().get(0);
        assertRequested("getCategories.php", "");
        assertEquals("3", category.id);
        assertEquals("Songs", category.name);
    }

    @Test
    public void favouritesAreSetAndListed() throws Exception {
        // The first body answers setFavouriteVideo and the second answers getFavouriteVideos. The
        // missing videos field leaves that list null.
        answer("{\"isfavourite\":true}", VIDEOS);
        assertTrue(api.setFavouriteVideo("7", "1", "pkg").execute().body().isfavourite);
        assertRequested("setFavouriteVideo2.php", "&userid=7&videoid=1&package=pkg");
        assertEquals("yt1", api.getFavouriteVideos("7", "pkg").execute().body().get(0).ytcode);
        assertRequested("getFavouriteVideos2.php", "&userid=7&package=pkg");
    }

    @Test
    public void getSuggestedVideosParsesFavouriteWithVideos() throws Exception {
        answer("{\"isfavourite\":false,\"videos\":" + VIDEOS + "}");
        Favourite favourite = api.getSuggestedVideos("7", "1", 3, "pkg").execute().body();
        assertRequested("getSuggestedVideos2.php", "&userid=7&videoid=1&categoryid=3&package=pkg");
        assertFalse(favourite.isfavourite);
        assertEquals("Bihu", favourite.videos.get(0).title);
    }

    @Test
    public void commentsAreAddedAndListed() throws Exception {
        // The scalars converter returns "ok" as a bare String.
        answer("ok", "[{\"userid\":\"7\",\"comment\":\"nice\"}]");
        assertEquals("ok", api.addComment("7", "nice", "1").execute().body());
        assertRequested("addComment.php", "&userid=7&comment=nice&videoid=1");
        Comment comment = api.getComments("7", "1").execute().body().get(0);
        assertRequested("getComments.php", "&userid=7&videoid=1");
        assertEquals("7", comment.userid);
        assertEquals("nice", comment.comment);
    }

    @Test
    public void reportsReachTheirEndpoints() throws Exception {
        // Only the requests are checked here; these three calls' reply bodies are ignored.
        answer("ok", "ok", "ok");
        api.saveReview("7", "good").execute();
        assertRequested("saveReview.php", "&userid=7&review=good");
        api.saveDeletedVideo("yt1").execute();
        assertRequested("saveDeletedVideo.php", "&ytcode=yt1");
        api.updateOnServerThatUserMadeAdFree("7").execute();
        assertRequested("updateOnServerThatUserMadeAdFree.php", "&userid=7");
    }
}
