/*
 * Lets the user pick a circle's join rule, either one of several free options or a paid entry with
 * an amount, and saves it through setCircleWay. On start the activity reads the circle passed by
 * open and fetches the current rule with getCircleWay. It then checks the matching boxes, whose
 * listeners keep the top-level options exclusive through manageCheck. TextWatchers copy the
 * question, answer and amount fields into fields, and the confirm click maps the boxes to a code,
 * validates it, saves it and returns code and amount as the result.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleWayBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CircleJoinWayActivity extends BaseActivity {


    @BindView(R.id.all_cb)
    AppCompatCheckBox all_cb;
    @BindView(R.id.pay_Type)
    TextView pay_Type;
    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.answer_et)
    EditText answer_et;
    @BindView(R.id.ask_cb)
    AppCompatCheckBox ask_cb;

    @BindView(R.id.question_manage_et)
    EditText question_manage_et;
    @BindView(R.id.question_et)
    EditText question_et;
    @BindView(R.id.high_type_rg)
    RadioGroup high_type_rg;
    @BindView(R.id.ask_manage_cb)
    AppCompatCheckBox ask_manage_cb;
    @BindView(R.id.ver_cb)
    AppCompatCheckBox ver_cb;
    @BindView(R.id.circle_member_cb)
    AppCompatCheckBox circle_member_cb;
    @BindView(R.id.circle_manage_cb)
    AppCompatCheckBox circle_manage_cb;
    @BindView(R.id.ver_iv)
    ImageView ver_iv;
    @BindView(R.id.ver_ll)
    LinearLayout ver_ll;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.pay_rb)
    RadioButton pay_rb;
    @BindView(R.id.free_rb)
    RadioButton free_rb;
    @BindView(R.id.pay_ll)
    LinearLayout pay_ll;
    @BindView(R.id.free_ll)
    LinearLayout free_ll;
    @BindView(R.id.type_iv)
    ImageView type_iv;

    /**
     * Circle handed in by open. Its category decides whether the free/paid switch is shown, its id
     * names the circle in both requests, and its money seeds the amount field for paid circles.
     */
    private CycleBean.ListBean bean;
    private String circleId;
    /**
     * The four top-level options that manageCheck keeps mutually exclusive. They are filled in
     * initViews before any listener can fire.
     */
    private List<AppCompatCheckBox> compatCheckBoxes = new ArrayList<>();
    /**
     * Question text last typed into either question field, or reloaded when a question sub-option
     * is checked. It is sent only for codes "1" and "2".
     */
    private String problem;
    private String answer;
    /**
     * Tracks the ver_iv toggle. It starts false, so the first tap on the arrow expands ver_ll.
     */
    private boolean isShow;
    private OptionsPickerView typePicker;
    /**
     * Index chosen in the options picker; -1 until the user picks one.
     */
    private int typePosition = -1;
    private List<String> circleTypeNames = new ArrayList<>();
    /**
     * Id taken from the getCircleWay response and passed as the first argument of setCircleWay. It
     * stays null if the load fails.
     */
    private String id;
    /**
     * Code string built on confirm: "0" all_cb, "1" ver_cb with ask_manage_cb, "2" ver_cb with
     * ask_cb, "3" circle_manage_cb, "4" circle_member_cb, "5" pay_rb. This matches the mapping
     * used by the load switch.
     */
    private String isVerification;
    private CircleWayBean circleWayBean;
    /**
     * Amount kept as typed text. It is sent and returned unchanged and parsed only for the 5000
     * limit check.
     */
    private String money;

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    /**
     * Starts this screen for a result. The caller gets RESULT_OK with "isVerification" and "money"
     * extras only after a save the server reports as successful.
     */
    public static void open(Activity activity, int requestCode, CycleBean.ListBean mList) {
        Intent intent = new Intent(activity, CircleJoinWayActivity.class);
        intent.putExtra("CycleBean", mList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_join_way;
    }

    @Override
    protected void initViews() {
        // manageCheck walks only this list, so ask_manage_cb and ask_cb are outside the exclusive
        // group and are never cleared by it directly.
        compatCheckBoxes.add(all_cb);
        compatCheckBoxes.add(ver_cb);
        compatCheckBoxes.add(circle_member_cb);
        compatCheckBoxes.add(circle_manage_cb);
        question_manage_et.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.F9, R.color.F9, 1));
        question_et.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.gray_EEE, R.color.gray_EEE, 1));
        answer_et.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.gray_EEE, R.color.gray_EEE, 1));
        high_type_rg.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.F9, R.color.F9, 1));
        // Read under the same "CycleBean" key that open writes.
        bean = getIntent().getParcelableExtra("CycleBean");
        if (bean != null) {
            // Only category 2 circles show the free/paid radio group; for other circles it is
            // hidden.
            if (bean.getCategory() == 2) {
                high_type_rg.setVisibility(View.VISIBLE);
            } else {
                high_type_rg.setVisibility(View.GONE);
            }
        }
        // getCircleWay reads circleId, so it must be set before the request below.
        circleId = bean.getId();
        getCircleWay();
    }

    /**
     * Loads the saved join rule and mirrors it into the checkboxes, fields and panels. The
     * progress indicator shown here is dismissed on both success and failure.
     */
    private void getCircleWay() {
        showProgress();
        CircleModel.getService().getCircleWay(circleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleWayBean>() {
                    @Override
                    public void handleSuccess(CircleWayBean circleWayBean) {
                        dismissProgress();
                        CircleJoinWayActivity.this.circleWayBean = circleWayBean;
                        if (CircleJoinWayActivity.this.circleWayBean != null) {
                            id = circleWayBean.getId();
                            free_ll.setVisibility(View.VISIBLE);
                            // Checking boxes here runs the listeners installed in
                            // setClickListener, so the other options are unchecked and ver_ll is
                            // shown through them as well.
                            switch (circleWayBean.getIsVerification()) {
                                case 0:
                                    all_cb.setChecked(true);
                                    break;
                                // Trace: ver_cb's listener calls manageCheck, unchecking the other
                                // three. ask_manage_cb's listener then clears ask_cb and reads
                                // problem from the still-empty question_manage_et. Afterwards
                                // setText fires the TextWatcher, and problem becomes the saved
                                // question.
                                case 1:
                                    ver_cb.setChecked(true);
                                    ask_manage_cb.setChecked(true);
                                    ver_ll.setVisibility(View.VISIBLE);
                                    question_manage_et.setText(circleWayBean.getProblem());
                                    break;
                                // Same as case 1 but with ask_cb, filling question_et and
                                // answer_et so the watchers set both problem and answer.
                                case 2:
                                    ver_cb.setChecked(true);
                                    ask_cb.setChecked(true);
                                    ver_ll.setVisibility(View.VISIBLE);
                                    question_et.setText(circleWayBean.getProblem());
                                    answer_et.setText(circleWayBean.getAnswer());
                                    break;
                                case 3:
                                    circle_manage_cb.setChecked(true);
                                    break;
                                case 4:
                                    circle_member_cb.setChecked(true);
                                    break;
                                // Paid rule: swap to the paid panel and prefill the amount from
                                // the circle passed in, not from the server response.
                                case 5:
                                    free_ll.setVisibility(View.GONE);
                                    pay_ll.setVisibility(View.VISIBLE);
                                    pay_rb.setChecked(true);
                                    money = String.valueOf(bean.getMoney());
                                    money_et.setText(money);
                                    break;
                            }
                            // The null check guards the unboxing. A value of 1 locks the amount
                            // field; any other value or null leaves it editable.
                            if (circleWayBean.getIsUpdateMoney() != null && circleWayBean.getIsUpdateMoney() == 1) {
                                money_et.setEnabled(false);
                            } else {
                                money_et.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void setClickListener() {
        // Only swaps the free and paid panels; checkbox states in the hidden panel stay as they
        // were. Confirm reads free_rb and pay_rb to decide which panel counts.
        high_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.free_rb:
                        free_ll.setVisibility(View.VISIBLE);
                        pay_ll.setVisibility(View.GONE);
                        break;
                    case R.id.pay_rb:
                        free_ll.setVisibility(View.GONE);
                        pay_ll.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Both question fields write the same problem field, so it holds whichever was edited
        // last. The ask_manage_cb and ask_cb listeners reload it from their own field when
        // selected.
        question_manage_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                problem = editable.toString();
            }
        });
        question_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                problem = editable.toString();
            }
        });
        answer_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                answer = editable.toString();
            }
        });
        // money is also set at load for paid circles, so an untouched field still holds a value on
        // confirm.
        money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                money = editable.toString();
            }
        });
        all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The question sub-options belong to ver_cb: its listener clears them when it is
                // unchecked.
                if (b) {
                    manageCheck(compoundButton.getId());
                }
            }
        });
        // Besides belonging to the exclusive group, ver_cb owns the question sub-options.
        // Unchecking it, including through manageCheck when another option is picked, hides ver_ll
        // and clears both sub-options.
        ver_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ver_iv.setImageResource(R.drawable.icon_black_arrow_up);
                    ver_ll.setVisibility(View.VISIBLE);
                    manageCheck(compoundButton.getId());
                } else {
                    ver_iv.setImageResource(R.drawable.black_down_arrow);
                    ver_ll.setVisibility(View.GONE);
                    ask_manage_cb.setChecked(false);
                    ask_cb.setChecked(false);
                }
            }
        });
        circle_member_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    manageCheck(compoundButton.getId());
                }
            }
        });
        circle_manage_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    manageCheck(compoundButton.getId());
                }
            }
        });
        // Picking a sub-option forces ver_cb on, whose listener unchecks the other top-level
        // options. The two sub-options also exclude each other.
        ask_manage_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ver_cb.setChecked(true);
                    ask_cb.setChecked(false);
                    problem = question_manage_et.getText().toString();
                }
            }
        });
        ask_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ver_cb.setChecked(true);
                    ask_manage_cb.setChecked(false);
                    problem = question_et.getText().toString();
                }
            }
        });

        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    // Expands or collapses ver_ll without changing any checkbox. isShow is flipped
                    // after the view change, so it records the state just set.
                    case R.id.ver_iv:
                        if (isShow) {
                            ver_iv.setImageResource(R.drawable.black_down_arrow);
                            ver_ll.setVisibility(View.GONE);
                        } else {
                            ver_iv.setImageResource(R.drawable.icon_black_arrow_up);
                            ver_ll.setVisibility(View.VISIBLE);
                        }
                        isShow = !isShow;
                        break;
                    case R.id.confirm_tv:
                        Observable<BaseData<Integer>> observable = null;
                        // State is read in priority order: all_cb, then ver_cb, then
                        // circle_member_cb, then circle_manage_cb. manageCheck normally leaves
                        // only one of them checked.
                        if (free_rb.isChecked()) {
                            if (all_cb.isChecked()) {
                                isVerification = "0";
                            } else if (ver_cb.isChecked()) {
                                // ver_cb with neither sub-option yields null and is rejected below
                                // with the same prompt as choosing nothing.
                                if (ask_manage_cb.isChecked()) {
                                    isVerification = "1";
                                } else if (ask_cb.isChecked()) {
                                    isVerification = "2";
                                } else {
                                    isVerification = null;
                                }
                            } else if (circle_member_cb.isChecked()) {
                                isVerification = "4";
                            } else if (circle_manage_cb.isChecked()) {
                                isVerification = "3";
                            } else {
                                isVerification = null;
                            }
                            if (isVerification == null) {
                                ToastUtils.showShort("请选择加入方式");
                                return;
                            } else if (isVerification.equals("1")) {
                                if (TextUtils.isEmpty(problem)) {
                                    ToastUtils.showShort("请输入问题");
                                    return;
                                }
                            } else if (isVerification.equals("2")) {
                                if (TextUtils.isEmpty(problem)) {
                                    ToastUtils.showShort("请输入问题");
                                    return;
                                } else if (TextUtils.isEmpty(answer)) {
                                    ToastUtils.showShort("请输入答案");
                                    return;
                                }
                            }
                            // The question is sent only for codes "1" and "2", the answer only for
                            // "2", and the amount is null for every free rule. For example, code
                            // "4" sends null, null, "4", null after the two ids.
                            observable = CircleModel.getService().setCircleWay(id, circleId, isVerification.equals("1") || isVerification.equals("2") ? problem : null,
                                    isVerification.equals("2") ? answer : null, isVerification, null);
                        } else if (pay_rb.isChecked()) {
                            isVerification = "5";
                            // Empty text and text that Double cannot parse get the same prompt;
                            // for example, "12.5" passes and "abc" stops here.
                            if (TextUtils.isEmpty(money)) {
                                ToastUtils.showShort("请输入金额");
                                return;
                            }
                            double amount;
                            try {
                                amount = Double.valueOf(money);
                            } catch (NumberFormatException e) {
                                ToastUtils.showShort("请输入金额");
                                return;
                            }
                            // The upper bound is inclusive: "5000" is accepted and "5000.01" is
                            // rejected.
                            if (amount > 5000) {
                                ToastUtils.showShort("金额最大为5000");
                                return;
                            }
                            // The amount is sent as the original text, not the parsed double, so
                            // "05" goes out as "05".
                            observable = CircleModel.getService().setCircleWay(id, circleId, null, null, isVerification, money);
                        }
                        showProgress();
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new JiaSubscriber<Integer>() {
                                    @Override
                                    public void handleSuccess(Integer integer) {
                                        dismissProgress();
                                        // A positive value means saved. Otherwise only the
                                        // progress indicator is dismissed, and the screen stays
                                        // open with no message.
                                        if (integer > 0) {
                                            ToastUtils.showShort("设置成功");
                                            // The caller receives the code string and the raw
                                            // amount text. money is whatever the field last held,
                                            // even for free rules.
                                            Intent intent = new Intent();
                                            intent.putExtra("isVerification", isVerification);
                                            intent.putExtra("money", money);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void handleFailed(String msg, int code) {
                                        dismissProgress();
                                        super.handleFailed(msg, code);
                                    }
                                });
                        break;
                }
            }
        };
        ver_iv.setOnClickListener(listener);
        confirm_tv.setOnClickListener(listener);
        pay_Type.setOnClickListener(listener);
        type_iv.setOnClickListener(listener);
    }

    /**
     * Checks the box with the given view id and unchecks the rest of the group. setChecked only
     * notifies listeners when the state changes. So unchecking ver_cb here triggers its clean-up,
     * and re-checking the box that called this does not recurse.
     */
    private void manageCheck(int id) {
        for (AppCompatCheckBox compatCheckBox : compatCheckBoxes) {
            if (compatCheckBox.getId() == id) {
                compatCheckBox.setChecked(true);
            } else {
                compatCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Builds the options picker once and reuses it. Each call restores the last chosen index and
     * calls show only when the picker is not already visible.
     */
    private void showBottomChooser() {
        if (typePicker == null) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stores the choice so the next opening preselects it, and shows its label in
                    // pay_Type.
                    typePosition = options1;
                    pay_Type.setText(circleTypeNames.get(options1));
                }
            }).build();
            typePicker.setPicker(circleTypeNames);
            typePicker.setSelectOptions(typePosition);
        } else {
            typePicker.setSelectOptions(typePosition);
        }
        if (!typePicker.isShowing()) {
            typePicker.show();
        }
    }

}
