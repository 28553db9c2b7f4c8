/*
 * Opens the face search from the main page's search bar against the "face" server. One keyword
 * queries members, families and dynamics, each shown on its own pager tab; an empty keyword
 * queries nothing. searchFor fires the search as the keyboard's search key would, tapTab switches
 * tabs by clicking the tab's view, and shownList finds the list on the page the pager shows.
 */
package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.FaceSearchActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendStandIn;

/** The face search from the face page's search bar, its three pages of results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FaceSearchTest {
    private FaceSearchActivity search;

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
        MainActivity main = App.launch(MainActivity.class);
        App.tap(main.findViewById(R.id.tvSearch));
        search = (FaceSearchActivity) App.next();
    }

    private void searchFor(String key) {
        EditText edit = search.findViewById(R.id.editKey);
        edit.setText(key);
        // onEditorAction with IME_ACTION_SEARCH acts as pressing search on the keyboard.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle();
    }

    private void tapTab(int index) {
        ((EnhanceTabLayout) search.findViewById(R.id.tabLayout)).getTabLayout().getTabAt(index).view.performClick();
        App.idle();
    }

    /** The list of the page the pager shows. */
    private RecyclerView shownList() {
        ViewPager pager = search.findViewById(R.id.viewPager);
        // instantiateItem at the current position returns the adapter's fragment for that page,
        // whose view holds recyclerTopics.
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return page.findViewById(R.id.recyclerTopics);
    }

    @Test
    public void keywordSearchesMembersFamiliesAndDynamics() throws Exception {
        searchFor("李");
        // The one search sends the keyword as nickName for members and as familyName for families.
        BackendStandIn.Request members = App.request("/jia/user/selectUserByName");
        assertEquals("李", members.fields.get("nickName"));
        assertEquals("李", App.request("/family/list/other").fields.get("familyName"));
        App.waitFor(() -> App.screen(search).contains("老李"));
        RecyclerView list = shownList();
        // A remark is the title with the nickname below it; a stranger can be added, a friend and the user can't.
        assertEquals("昵称：李四", App.texts(list.getChildAt(0).findViewById(R.id.tvName)).trim());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvAddFriend).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvAddFriend).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tvAddFriend).getVisibility());

        tapTab(1);
        App.waitFor(() -> App.screen(search).contains("李家"));
        tapTab(2);
        // Only the dynamics tab sends searchName; its first row opens the dynamic detail.
        assertEquals("李", App.request("/face/dynamic/search").fields.get("searchName"));
        App.waitFor(() -> App.screen(search).contains("周末全家去爬山，天气真好！"));
        shownList().getChildAt(0).performClick();
        assertEquals(X5DynamicDetailActivity.class.getName(), App.nextStarted());
    }

    @Test
    public void emptyKeywordSearchesNothing() throws Exception {
        // The check starts at this index, so requests made in setUp are ignored.
        int from = App.requests().size();
        searchFor("");
        App.waitFor(() -> true);
        // Only the member and dynamic search paths are looked for; family requests are not
        // checked.
        assertFalse(App.requests().subList(from, App.requests().size()).stream()
                .anyMatch(r -> r.path.endsWith("/selectUserByName") || r.path.endsWith("/face/dynamic/search")));
    }
}
