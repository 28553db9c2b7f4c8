/*
 * Opens the report page for dynamic d3 with type 1 and waits until the violation types from the
 * "face" server appear, since the tag list fills from the server. One test checks that choosing a
 * type sends its id with the dynamic and type; the other checks that committing with none is
 * refused.
 */
package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.DynamicReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Reporting a dynamic with the server's violation types. */
@RunWith(RobolectricTestRunner.class)
public class DynamicReportTest {
    private DynamicReportActivity report;

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
        Intent intent = new Intent(App.app(), DynamicReportActivity.class).putExtra("dynamicId", "d3").putExtra("type", 1);
        report = App.launch(DynamicReportActivity.class, intent);
        App.waitFor(() -> App.screen(report).contains("虚假广告"));
    }

    @Test
    public void reportSendsTheChosenTypes() throws Exception {
        ViewGroup tags = report.findViewById(R.id.report_tag);
        // The second tag's server id is 7, so this depends on the order in which the server lists
        // the types.
        tags.getChildAt(1).performClick();
        report.findViewById(R.id.commit_tv).performClick();
        BackendStandIn.Request sent = App.request("/violation/report");
        assertEquals("7", sent.fields.get("violationId"));
        assertEquals("d3", sent.fields.get("businessId"));
        assertEquals("1", sent.fields.get("type"));
        // The page finishes after the report succeeds; the success toast is checked only after
        // that.
        App.waitFor(report::isFinishing);
        assertTrue(ShadowToast.showedToast("举报成功"));
    }

    @Test
    public void reportWithoutATypeIsRefused() throws Exception {
        // No tag is clicked, so the commit must toast the choose-a-type message.
        report.findViewById(R.id.commit_tv).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast("请选择内容类型"));
        // A refused commit keeps the page open.
        assertFalse(report.isFinishing());
    }
}
