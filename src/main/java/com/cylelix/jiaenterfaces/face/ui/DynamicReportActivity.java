/*
 * Lets the user report a post by choosing violation categories from a tag layout and submitting
 * them. initViews reads the post id and type from the launching intent set by open, and it wires a
 * TagAdapter backed by violationListBeans. getData then fills that list from the server and
 * refreshes the adapter. The selection listener keeps violationId in step with the chosen tags,
 * and report sends it along with dynamicId and type, closing the screen on success. report refuses
 * to send while violationId is null, so the list must load and a tag with an id must be selected
 * first.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.entity.ViolationListBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.FlowLayout;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagAdapter;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DynamicReportActivity extends BaseActivity{
    /**
     * Backing list shared by the adapter and the select listener; it is cleared and refilled in
     * place so the adapter keeps pointing at the same list object.
     */
    private List<ViolationListBean> violationListBeans = new ArrayList<>();
    @BindView(R.id.report_tag)
    TagFlowLayout report_tag;
    private TagAdapter tagAdapter;
    /**
     * Comma-joined ids of the selected categories, or null when nothing with an id is selected;
     * null is what report checks to block submission.
     */
    private String violationId = null;
    private String dynamicId;
    private int type;

    @OnClick(R.id.close_iv)
    public void close(){
        finish();
    }

    @OnClick(R.id.commit_tv)
    public void report(){
        // Shows a toast asking the user to pick a content type and sends nothing.
        if (violationId == null) {
            ToastUtils.showShort("请选择内容类型");
            return;
        }
        // The last two arguments are passed as null; on success a "report succeeded" toast is
        // shown and the activity finishes.
        APPModel.getService().reportCircle(violationId, dynamicId, type, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>(){
                    @Override
                    public void handleSuccess(Object o) {
                        ToastUtils.showShort("举报成功");
                        DynamicReportActivity.this.finish();
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                    }
                });

    }

    /**
     * The extra keys here must match the ones initViews reads back.
     */
    public static void open(Context context, String dynamicId, int type){
        Intent intent = new Intent(context, DynamicReportActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_report;
    }

    @Override
    protected void initViews() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        // Defaults to 0 when the launcher gave no type.
        type = getIntent().getIntExtra("type", 0);
        tagAdapter = new TagAdapter(violationListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflates a new TextView for each tag and shows the item name at that position.
                TextView view = (TextView) LayoutInflater.from(instance).inflate(R.layout.item_report_tag, null);
                view.setText(violationListBeans.get(position).getName());
                return view;
            }
        };

        report_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StringBuilder otherBuilder = new StringBuilder();
                for (Integer position : selectPosSet) {
                    // Tags whose id is empty are skipped, so selecting only such tags leaves
                    // violationId null.
                    if (!TextUtils.isEmpty(violationListBeans.get(position).getId())) {
                        otherBuilder.append(violationListBeans.get(position).getId()).append(",");
                    }
                }
                String otherIds = otherBuilder.toString();
                // Drops the trailing comma: ids "3" and "7" build "3,7,", which becomes "3,7"; an
                // empty builder sets null instead.
                if (otherIds.length() > 0) {
                    violationId = otherIds.substring(0, otherIds.length() - 1);
                } else {
                    violationId = null;
                }
            }
        });
        report_tag.setAdapter(tagAdapter);
        // The fetch runs after the adapter is attached, so notifyDataChanged on arrival redraws
        // the tags.
        getData();
    }

    private void getData() {
        FaceMoudle.getService().getViolationList("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ViolationListBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ViolationListBean> List) {
                        // A null response leaves the current list untouched; a non-null one
                        // replaces it wholesale.
                        if (List != null) {
                            violationListBeans.clear();
                            violationListBeans.addAll(List);
                            tagAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                    }

                });
    }

    @Override
    protected void setClickListener() {

    }
}
