package com.altevan.ungout.presentation.bbs.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altevan.ungout.R;
import com.altevan.ungout.model.entity.BaseJson2;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.server.Store;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.altevan.ungout.Screens.app;
import static com.altevan.ungout.Screens.click;
import static org.junit.Assert.assertEquals;

/** What the feed detail tests share: comments posted beforehand, the comment bar, the dialogs. */
final class DetailTesting {
    /** The seeded feed of data/bbs.json ("喝水打卡第一周" by 老李). */
    static final String FEED = "2";

    private DetailTesting() {
    }

    /** Posts a comment (or a reply, parentId not null) through the app's own service; gives its id. */
    static String comment(Store.Account account, String feedId, String parentId, String content) {
        // Each field goes as its own multipart text part. The keys are the server's form names, so
        // "parentid" has no underscore.
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("feed_id", text(feedId));
        fields.put("uid", text(account.id));
        // A top-level comment leaves out parentid entirely rather than sending it empty.
        if (parentId != null) {
            fields.put("parentid", text(parentId));
        }
        fields.put("user_token", text(account.token));
        fields.put("content", text(content));
        // An empty part array posts the comment without pictures. toBlocking().single() holds the
        // test thread until the one response arrives.
        BaseJson2<FeedComment> answer = app().getAppComponent().apiManager().getBbsApi()
                .postComment(fields, new MultipartBody.Part[0]).toBlocking().single();
        // The status is compared as the string "200". The server's msg becomes the failure
        // message, so a refusal shows its reason.
        assertEquals(answer.getMsg(), "200", answer.getStatus());
        return answer.getData().getComment().getId();
    }

    /** The feed's comments as the server lists them (oldest first), seen by the account. */
    static List<Comment> comments(Store.Account account, String feedId) {
        Map<String, String> query = new HashMap<>();
        query.put("user_token", account.token);
        // Only page 1 with up to 100 comments is read. Tests that count on this must stay under
        // 100 comments per feed.
        BaseJson2<PageWrapped2<List<Comment>>> answer = app().getAppComponent().apiManager().getBbsApi()
                .getComments(feedId, 1, 100, query).toBlocking().single();
        return answer.getData().getData();
    }

    /** The comment with the content, or null. */
    static Comment comment(Store.Account account, String feedId, String content) {
        for (Comment comment : comments(account, feedId)) {
            // The first match wins, so with duplicate texts the oldest one is returned. content
            // must not be null.
            if (content.equals(comment.getContent())) {
                return comment;
            }
        }
        return null;
    }

    /** Posts a feed into topic 1 through the app's own service; gives its id. */
    static String feed(Store.Account account, String title) {
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("topic_id", text("1"));
        fields.put("uid", text(account.id));
        fields.put("user_token", text(account.token));
        fields.put("title", text(title));
        fields.put("content", text(title + "，记录一下"));
        BaseJson2<?> posted = app().getAppComponent().apiManager().getBbsApi()
                .publishFeed(fields, new MultipartBody.Part[0]).toBlocking().single();
        assertEquals(posted.getMsg(), "200", posted.getStatus());
        // The new feed is found only among the account's first 21 feeds, and its title must be
        // unique for that account.
        List<Feed> feeds = app().getAppComponent().apiManager().getBbsApi()
                .fetchMyFeeds(account.id, 1, 21, new HashMap<String, String>()).toBlocking().single().getData();
        for (Feed feed : feeds) {
            if (title.equals(feed.getTitle())) {
                return feed.getId();
            }
        }
        // This fails the test here rather than handing a null id to the caller.
        throw new AssertionError("no feed " + title);
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** Types into the comment bar's open input and sends it. */
    static void send(View screen, String content) {
        // The bar has two inputs and two submit buttons: one set in the picture-capable edit
        // layout, one text-only. Whichever is visible is used. The bar must already be open.
        View withImages = screen.findViewById(R.id.linearlayout_custom_comment_edit);
        boolean images = withImages.getVisibility() == View.VISIBLE;
        ((EditText) screen.findViewById(images ? R.id.edittext_custom_comment : R.id.edittext_custom_comment_text))
                .setText(content);
        click(screen.findViewById(images ? R.id.textview_custom_comment_submit : R.id.textview_custom_comment_submit_text));
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        // This takes whatever dialog was shown last, so call it right after the tap that opens the
        // wanted dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id));
    }
}
