/*
 * Tests the sign-up centre and the course pages: an order's electronic check-in card, the course
 * page's address and saving a course poster. Each test starts from the "community" server data and
 * a logged-in user, and opens its first screen through a static method from a plain host activity.
 * The course page is checked by finding the platform web view in the window's view tree with
 * system and reading the last address Robolectric saw it load. The poster save is checked through
 * the content resolver.
 */
package com.cylelix.jiaenterfaces.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.ui.CoursePosterActivity;
import com.cylelix.jiaenterfaces.community.ui.ElectronicSignActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.SignupCenterActivitiy;
import com.cylelix.jiaenterfaces.community.ui.X5CourseDetailActivity;
import com.cylelix.jiaenterfaces.face.entity.ShareData;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupCentreTest {
    /**
     * Runs before each test, so every test starts logged in against the same data.
     */
    @Before
    public void setUp() throws Exception {
        App.server("community");
        App.loggedIn();
    }

    /**
     * Depth-first search of the view tree for the first android.webkit.WebView; returns null when
     * the tree has none. shadowOf needs such a view to read its loaded address.
     */
    private static android.webkit.WebView system(View v) {
        // A web view found at this level ends the search without looking at its children.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = system(((ViewGroup) v).getChildAt(i));
                // The first match in child order wins; later children are not searched.
                if (w != null) return w;
            }
        }
        return null;
    }

    /** From the sign-up centre, my orders; a completed order shows its electronic check-in card. */
    @Test
    public void signupCentreOrderShowsCheckInCard() throws Exception {
        SignupCenterActivitiy.startActivity(Robolectric.setupActivity(Activity.class));
        Activity centre = App.next();
        App.click(centre, "我的订单");
        Activity orders = App.next();
        assertTrue(orders instanceof MyOrderActivity);
        App.waitFor(() -> App.screen(orders).contains("周末亲子烘焙"));
        App.click(orders, "周末亲子烘焙");
        Activity detail = App.next();
        assertTrue(detail instanceof MyOrderDetailActivity);
        // The check-in button shows only once the completed order's detail is loaded.
        App.waitFor(() -> detail.findViewById(R.id.sign_in_tv).getVisibility() == View.VISIBLE);

        App.tap(detail.findViewById(R.id.sign_in_tv));
        Activity card = App.next();
        assertTrue(card instanceof ElectronicSignActivity);
        // The check-in card is asked for by the order's id.
        assertEquals("ao1", App.request("/course/activity/order/electronic/checkIn/card").fields.get("orderId"));
        // The ticket number, host and check-in state all come from the card answer.
        App.waitFor(() -> App.screen(card).contains("电子票号：AO20240501") && App.screen(card).contains("主办方：阳光烘焙坊") && App.screen(card).contains("未签到"));
    }

    /** A course's page loads in the X5 view at the course's address for this user. */
    @Test
    public void courseDetailLoadsCoursePage() throws Exception {
        X5CourseDetailActivity.startCourseDetail(Robolectric.setupActivity(Activity.class), "c1");
        Activity course = App.next();
        // The address is API_HOME plus the course path with "c1" and then "u1", the user part.
        assertEquals(APIConstance.API_HOME + "/course/activity/jia/detail/c1/u1",
                shadowOf(system(course.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** A course poster with its share link is saved to the gallery. */
    @Test
    public void coursePosterIsSaved() throws Exception {
        ShareData share = new ShareData();
        share.setUrl(APIConstance.API_HOME + "/course/activity/jia/detail/c1/u1");
        // The poster gets only a share link, the course page's address.
        CoursePosterActivity.openCoursePoster(Robolectric.setupActivity(Activity.class), share);
        Activity poster = App.next();
        // The storage permissions are granted before saving, for a save that needs them.
        shadowOf(App.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery's first new image is kept here.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registering this URI catches what the app writes to it.
        shadowOf(App.app().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        App.click(poster, "下载图片");
        // A success toast alone does not prove an image was written; the checks below do.
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The first insert went to the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(App.app().getContentResolver()).getInsertStatements().get(0).getUri());
        // The saved bytes decode to a bitmap, so a real image was written.
        assertTrue(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()) != null);
    }
}
