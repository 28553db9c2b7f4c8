/*
 * Covers goods comments in the community part. One test goes from the main screen to the rated
 * goods list, then to my comments and to one comment's detail. Another checks that a comment rated
 * half a star is listed. A third checks that cancelling the menu on a reply still sends a new
 * comment to the evaluation. Each test starts the "community" data set and logs in itself.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.CommentDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsCommentActivity;
import com.cylelix.jiaenterfaces.community.ui.MyCommentListActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /** Rated goods from the community tab, my comments, and a comment's detail. */
    @Test
    public void goodsMyCommentsAndDetail() throws Exception {
        App.server("community");
        App.loggedIn();
        // The main screen is started through its helper and then taken from the started activities
        // with App.next.
        MainActivity.open(App.app(), true);
        Activity main = App.next();
        main.findViewById(R.id.goods_test_ll).performClick();
        Activity goods = App.next();
        assertTrue(goods instanceof GoodsCommentActivity);
        App.waitFor(() -> App.screen(goods).contains("空气净化器"));

        goods.findViewById(R.id.my_comment_tv).performClick();
        Activity mine = App.next();
        assertTrue(mine instanceof MyCommentListActivity);
        App.waitFor(() -> App.screen(mine).contains("净化效果很好"));
        App.click(mine, "净化效果很好");
        Activity detail = App.next();
        assertTrue(detail instanceof CommentDetailActivity);
        // The detail screen requests evaluation ev1, the id behind the clicked comment.
        assertEquals("ev1", App.request("/products/evaluation/info/data").fields.get("id"));
        App.waitFor(() -> App.screen(detail).contains("张家"));
    }

    /** My comments list one rated half a star beside the others. */
    @Test
    public void halfStarCommentIsListed() throws Exception {
        App.server("community");
        App.loggedIn();
        Activity mine = App.launch(MyCommentListActivity.class);
        App.waitFor(() -> App.screen(mine).contains("净化效果很好"));
        ((RecyclerView) mine.findViewById(R.id.recyclerComments)).scrollToPosition(1);
        // The half-star comment is in the second row, scrolled into view before its text is looked
        // for.
        App.waitFor(() -> App.screen(mine).contains("刚收到还没用"));
    }

    /** After a comment's menu is cancelled, a new comment still goes to the evaluation itself. */
    @Test
    public void commentAfterCancelledMenuGoesToEvaluation() throws Exception {
        App.server("community");
        App.loggedIn();
        Activity detail = App.launch(CommentDetailActivity.class,
                new Intent(App.app(), CommentDetailActivity.class).putExtra("id", "ev1"));
        App.waitFor(() -> App.screen(detail).contains("同款好用"));
        // Tapping a reply opens its menu dialog, and cancel closes it without choosing anything.
        App.tap(App.find(detail.getWindow().getDecorView(), "同款好用"));
        App.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        EditText input = detail.findViewById(R.id.comment_et);
        input.setText("很实用");
        // The keyboard's send action posts the comment, and evaluationId must still be ev1, the
        // evaluation itself rather than the tapped reply.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("ev1", App.request("/products/evaluation/comment/save").fields.get("evaluationId"));
    }
}
