/*
 * Shows one step of a multi-step wizard for creating a topic or a circle, chosen by the type and
 * step arguments. setUpView reveals the single input for that step (name, avatar, description or
 * circle type) and sets the title and button text. Pressing the right button collects that input
 * into content and passes it to the host activity through TopicFragActinLinstener.onNext; the back
 * icon calls onBack. For the avatar step the host picks the image after onChooseAvatar and returns
 * it through setFilePath. The circle-type step loads the type list from the server and offers it
 * in a bottom picker.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.entry.CircleType;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CreateTopicFragment extends BaseFragment {
    @BindView(R.id.titleView)
    ZQTitleView titleView;

    @BindView(R.id.tvActionName)
    TextView tvActionName;

    @BindView(R.id.tvActionDesc)
    TextView tvActionDesc;

    @BindView(R.id.editCircleName)
    EditText editCircleName;

    @BindView(R.id.imgCircleAvatar)
    EaseImageView imgCircleAvatar;

    @BindView(R.id.linearDesc)
    LinearLayout linearDesc;

    @BindView(R.id.editCircleDesc)
    EditText editDesc;

    @BindView(R.id.tvLength)
    TextView tvDescLength;

    @BindView(R.id.linearCircleType)
    LinearLayout linearCircleType;

    @BindView(R.id.tvCircleType)
    TextView tvCircleType;


    /**
     * Host callback, set in onAttach only when the context implements the interface; every user
     * action is forwarded through it.
     */
    private TopicFragActinLinstener linstener;

    /**
     * CREATE_TOPIC or CREATE_CIRCLE, read from the arguments in setUpView.
     */
    private int type;
    private int step;
    /**
     * Value handed to onNext for the current step: the typed text, the chosen image path or the
     * selected type id; null in a new instance until one is supplied.
     */
    private String content;

    /* 创建圈子 */
    public static final int CREATE_CIRCLE = 1;
    /* 创建话题 */
    public static final int CREATE_TOPIC = 0;
    /**
     * Step numbers 1 to 4; topics use steps 1 to 3 and circles use steps 1 to 4.
     */
    public static final int CREATE_STPE_ONE = 1;
    public static final int CREATE_STPE_TWO = 2;
    public static final int CREATE_STPE_THREE = 3;
    public static final int CREATE_STPE_FOUR = 4;

    private OptionsPickerView typePicker;
    /**
     * Index into circleTypes and circleTypeNames. It stays -1 until types load, and the load
     * success sets it to 0.
     */
    private int typePosition = -1;
    private List<String> circleTypeNames;
    private List<CircleType> circleTypes;

    @OnClick(R.id.imgShowSelector)
    void onSelectType(){
        // circleTypes is set only after a non-empty load, so a failed or empty load makes the
        // selector show a toast instead of an empty picker.
        if (circleTypes == null){
            ToastUtils.showShort(R.string.rc_notice_load_data_fail);
            return;
        }

        showBottomChooser();
    }

    private void showBottomChooser() {
        // The picker is built once and reused. Reopening only restores typePosition, so the
        // previous choice is preselected. For example, after the user picks index 2, reopening
        // shows index 2.
        if (typePicker == null){
            typePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the chosen row in the single-level list; storing it here is what
                    // the right button later uses to take the type id.
                    typePosition = options1;
                    tvCircleType.setText(circleTypeNames.get(options1));
                }
            }).build();
            typePicker.setPicker(circleTypeNames);
            typePicker.setSelectOptions(typePosition);
        }else {
            typePicker.setSelectOptions(typePosition);
        }
        if (!typePicker.isShowing()){
            typePicker.show();
        }
    }

    @OnClick(R.id.imgCircleAvatar)
    void onSelectCover(){
        linstener.onChooseAvatar();
    }

    /**
     * Arguments are stored in a Bundle so setUpView can read them even when the fragment is
     * recreated; setUpView expects them to be present.
     */
    public static CreateTopicFragment newInstanceFragment(int type,int step){
        CreateTopicFragment fragment = new CreateTopicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("step",step);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TopicFragActinLinstener){
            linstener = (TopicFragActinLinstener) context;
        }else {
            try {
                throw new Exception("Activity did not implement TopicFragActinLinstener");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_create_circle;
    }



    @Override
    protected void setUpView(View rootView) {
        Bundle args = getArguments();
        type = args.getInt("type");
        step = args.getInt("step");
        switch (type){
            case CREATE_TOPIC:
                // The step number is formatted into the title string. For example, type 0 at step
                // 2 fills text_create_topic_step_title with 2.
                titleView.setTitleText(String.format(getString(R.string.text_create_topic_step_title),step));
                titleView.setRightBtnText(getString(R.string.next_step));
                break;
            case CREATE_CIRCLE:
                titleView.setTitleText(String.format(getString(R.string.text_create_circle_step_title),step));
                titleView.setRightBtnText(getString(R.string.next_step));
                break;
        }
        // Only the input for this step is made visible; the layout contains every step's input.
        switch (step){
            case CREATE_STPE_ONE:
                tvActionName.setText(type == CREATE_TOPIC ? R.string.text_topic_name : R.string.text_circle_name);
                tvActionDesc.setText(R.string.text_create_topic_step1);
                editCircleName.setVisibility(View.VISIBLE);
                break;
            case CREATE_STPE_TWO:
                tvActionName.setText(type == CREATE_TOPIC ? R.string.text_topic_avatar : R.string.text_circle_avatar);
                tvActionDesc.setText(R.string.text_create_topic_step2);
                imgCircleAvatar.setVisibility(View.VISIBLE);
                break;
            case CREATE_STPE_THREE:
                tvActionName.setText(type == CREATE_TOPIC ? R.string.text_topic_desc : R.string.text_circle_type);
                tvActionDesc.setText(type == CREATE_TOPIC ? R.string.text_create_topic_step3 : R.string.create_circle_step3);
                // For a topic, step three is the last step, so its button reads complete. A circle
                // continues to step four.
                titleView.setRightBtnText(type == CREATE_TOPIC ? getString(R.string.complete) : getString(R.string.next_step));
                switch (type){
                    case CREATE_TOPIC:
                        linearDesc.setVisibility(View.VISIBLE);
                        break;
                    case CREATE_CIRCLE:
                        linearCircleType.setVisibility(View.VISIBLE);
                        // Circle types are fetched only when the circle-type step is shown.
                        getCircleTypes();
                        break;
                }
                break;
            case CREATE_STPE_FOUR:
                tvActionName.setText(R.string.text_circle_desc);
                tvActionDesc.setText(R.string.create_circle_step4);
                titleView.setRightBtnText(getString(R.string.complete));
                linearDesc.setVisibility(View.VISIBLE);
                break;
        }
        titleView.setOnIconBackBtnClickListener(new ZQTitleView.OnIconBackBtnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onBack();
            }
        });
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View v) {
                switch (step){
                    case CREATE_STPE_ONE:
                        // The name is taken as typed, without the trim applied to the description
                        // steps.
                        content = editCircleName.getText().toString();
                        break;
                    case CREATE_STPE_TWO:
                        // Nothing is read at the avatar step; content must already hold the path
                        // given to setFilePath.
                        break;
                    case CREATE_STPE_THREE:
                        switch (type){
                            case CREATE_TOPIC:
                                content = editDesc.getText().toString().trim();
                                break;
                            case CREATE_CIRCLE:
                                // types may have failed to load
                                content = circleTypes == null ? null : circleTypes.get(typePosition).getId();
                                break;
                        }
                        break;
                    case CREATE_STPE_FOUR:
                        content = editDesc.getText().toString().trim();
                        break;
                }
                // TextUtils.isEmpty treats null and "" alike, so a step with no input shows the
                // toast and never calls onNext.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort("请完成此步骤的相关操作");
                    return;
                }
                linstener.onNext(step,content);
            }
        });
        editDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current description length against 200. For example, 57 characters
                // display as "57/200". The limit is only shown here, not enforced.
                tvDescLength.setText(s.length()+"/200");
            }
        });
    }

    /**
     * Called by the host after onChooseAvatar; the path becomes the step-two content and is
     * previewed in the avatar view.
     */
    public void setFilePath(String filePath) {
        content = filePath;
        ImageLoadUitls.loadLocalImage(imgCircleAvatar,filePath);
    }

    private void getCircleTypes(){
        // The progress dialog is closed in both the success and failure handlers.
        showProgressDialog();
        // The request runs on the io scheduler and is observed on the main thread, so the handlers
        // may update views directly.
        RetrofitUtils.getInstance().getService(CircleApi.class).getCircleTypes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<List<CircleType>>() {
            @Override
            public void handleSuccess(List<CircleType> data) {
                closeProgressDialog();
                // A null or empty list leaves circleTypes null and the picker unavailable, and
                // onNext is blocked at this step.
                if (data != null && data.size() > 0){
                    circleTypes = data;
                    // The existing name list is cleared and refilled rather than replaced, so it
                    // stays in index order with circleTypes.
                    if (circleTypeNames == null){
                        circleTypeNames = new ArrayList<>();
                    }else {
                        circleTypeNames.clear();
                    }
                    for (int i = 0; i < circleTypes.size(); i++){
                        CircleType type = circleTypes.get(i);
                        circleTypeNames.add(type.getName());
                    }

                    // The first type is preselected, so pressing the right button without opening
                    // the picker submits the id of circleTypes[0].
                    typePosition = 0;
                    tvCircleType.setText(circleTypeNames.get(typePosition));
                }
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                closeProgressDialog();
            }
        });
    }

    /**
     * Implemented by the hosting activity: onNext receives the step number and its collected
     * value, onChooseAvatar asks it to pick an image, and onBack handles the title back icon.
     */
    public interface TopicFragActinLinstener{
        void onNext(int step,String content);
        void onChooseAvatar();
        void onBack();
    }
}
