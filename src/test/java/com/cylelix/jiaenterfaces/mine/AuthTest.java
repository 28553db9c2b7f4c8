package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.ui.UpdatePersonalInfoActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.AuthSuccessActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.ExpertAuthActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.ExpertAuthResultActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FieldCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Real-name verification from personal info, and expert certification with its fields. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /** A verified user sees the saved verification and resubmits it with the stored ID pictures. */
    @Test
    public void verifiedUserResubmitsPersonalAuth() throws Exception {
        App.server("mine");
        App.loggedIn();
        UpdatePersonalInfoActivity info = App.launch(UpdatePersonalInfoActivity.class);
        App.waitFor(() -> App.screen(info).contains("(张三)"));
        App.tap(info.findViewById(R.id.tvStatus));
        Activity success = App.next();
        assertTrue(success instanceof AuthSuccessActivity);
        assertTrue(App.screen(success).contains("110101199003077"));
        App.tap(success.findViewById(R.id.tvChangeAuth));
        Activity auth = App.next();
        assertEquals("张三", ((EditText) auth.findViewById(R.id.editName)).getText().toString());
        App.tap(auth.findViewById(R.id.tvCommit));
        BackendStandIn.Request sent = App.request("/jia/user/realNrameCerAppli/save");
        assertEquals("110101199003077", sent.fields.get("idNumber"));
        assertTrue(sent.fields.get("attachments"), sent.fields.get("attachments").contains("f.png")
                && sent.fields.get("attachments").contains("b.png"));
        App.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    /** A malformed ID card number is refused before anything is sent. */
    @Test
    public void malformedIdNumberRefused() throws Exception {
        BackendStandIn server = App.server("mine");
        App.loggedIn();
        Activity auth = App.launch(com.cylelix.jiaenterfaces.mine.ui.PersonalAuthActivity.class);
        ((EditText) auth.findViewById(R.id.editName)).setText("张三");
        ((EditText) auth.findViewById(R.id.editIDNum)).setText("110101199003077X");
        App.tap(auth.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.text_id_num_error)));
        assertTrue(server.requests().isEmpty());
    }

    /** An uncertified user reads the agreement (PDFActivity), picks an expertise field, agrees and applies. */
    @Test
    public void expertAppliesWithChosenField() throws Exception {
        App.server("mine/expert");
        App.loggedIn();
        Intent open = new Intent(App.app(), ExpertAuthResultActivity.class).putExtra("type", ExpertAuthResultActivity.TYPE_EXPERT);
        ExpertAuthResultActivity result = App.launch(ExpertAuthResultActivity.class, open);
        App.waitFor(() -> App.screen(result).contains(result.getString(R.string.text_uncertified)));
        App.tap(result.findViewById(R.id.tvExpertAuth));
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        ExpertAuthActivity auth = (ExpertAuthActivity) App.next();
        assertTrue(App.screen(auth).contains("13800000000"));
        android.widget.TextView protocol = auth.findViewById(R.id.tvProtocal);
        ((android.text.Spanned) protocol.getText()).getSpans(0, protocol.length(), android.text.style.ClickableSpan.class)[0]
                .onClick(protocol);
        assertTrue(App.screen(App.next()).contains("专家合作框架协议"));

        App.tap(auth.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast(auth.getString(R.string.text_field_null)));

        App.tap(auth.findViewById(R.id.tvExpertiseField));
        FieldCategoryActivity fields = (FieldCategoryActivity) App.next();
        App.waitFor(() -> App.screen(fields).contains("教育"));
        App.click(fields, "教育");
        androidx.recyclerview.widget.RecyclerView list = fields.findViewById(R.id.recyclerCategory);
        list.getChildAt(2).findViewById(R.id.checkBox).performClick();
        assertTrue(App.screen(fields).contains(String.format(fields.getString(R.string.text_selected_num), 1)));
        App.tap(fields.findViewById(R.id.tvConfirmSelected));
        assertTrue(fields.isFinishing());
        shadowOf(auth).receiveResult(fields.getIntent(), Activity.RESULT_OK, shadowOf(fields).getResultIntent());
        assertTrue(App.screen(auth).contains("家庭教育"));

        ((CheckBox) auth.findViewById(R.id.checkBox)).setChecked(true);
        App.tap(auth.findViewById(R.id.tvCommit));
        BackendStandIn.Request sent = App.request("/jia/user/expertsOrCommChief/apply");
        assertEquals("c2", sent.fields.get("fields"));
        assertEquals("2", sent.fields.get("type"));
        App.waitFor(auth::isFinishing);
    }
}
