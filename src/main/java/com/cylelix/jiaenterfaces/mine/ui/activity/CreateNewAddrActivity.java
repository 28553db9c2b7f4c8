/*
 * Form for adding or editing a delivery address: name, phone, province and city, detail, and a
 * default switch. initViews fills the form from the IntegrationAddr passed under "addr", or leaves
 * it blank when none is passed. The province and city come as plain names from a two-level picker
 * whose name lists are fetched once through getAllArea and then cached. saveAddr checks the fields
 * in order, sends saveIntegrationAddr with the address id or null, and on success returns the
 * response to the caller.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.City;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationAddr;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.ProvinceBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建/编辑收货地址. A saved address goes back to the caller under "addr" with RESULT_OK.
 */
public class CreateNewAddrActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editInputPhone)
    EditText editPhone;
    @BindView(R.id.tvProviceCity)
    TextView tvProviceCity;
    @BindView(R.id.editDetailAddr)
    EditText editDetailAddr;
    @BindView(R.id.switchView)
    SwitchView switchView;

    /**
     * The address being edited, or null when a new one is created.
     */
    private IntegrationAddr addr;
    /**
     * Names, not ids, are stored and sent. An empty province means nothing has been chosen yet,
     * and city may be "" for a province without cities.
     */
    private String province;
    private String city;
    /**
     * Parallel lists for the picker: cityNames.get(i) lists the cities of provinceNames.get(i).
     * They are filled once, and their size marks whether the area data has been loaded.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<List<String>> cityNames = new ArrayList<>();

    /**
     * addr null creates a new address; otherwise that address is edited.
     */
    public static void openActivity(Activity activity, IntegrationAddr addr, int requestCode) {
        Intent intent = new Intent(activity, CreateNewAddrActivity.class);
        intent.putExtra("addr", addr);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new_addr;
    }

    @Override
    protected void initViews() {
        titleView.setRightBtnText(getString(R.string.text_save));
        // getParcelableExtra gives null when the extra is absent or was put as null, and both
        // cases start the blank form.
        addr = getIntent().getParcelableExtra("addr");
        titleView.setTitleText(getString(addr == null ? R.string.text_new_addr : R.string.text_edit_addr));
        if (addr != null) {
            editName.setText(addr.getName());
            editPhone.setText(addr.getCellphone());
            province = addr.getProvince();
            city = addr.getCity();
            // Shows the two names with two spaces between them, the same format the picker writes.
            tvProviceCity.setText(province + "  " + city);
            editDetailAddr.setText(addr.getDetailsAddress());
            // The server marks the default address with 0.
            switchView.setOpened(addr.getIsDefault() == 0);
        }
    }

    @Override
    protected void setClickListener() {
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddr();
            }
        });
    }

    void onProvinceCityClick() {
        // Reuses names from an earlier load. After an empty or failed response the lists stay
        // empty, so the next call fetches again.
        if (provinceNames.size() > 0) {
            showCityPicker();
            return;
        }
        showProgress();
        MineMoudle.getMineService().getAllArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ProvinceBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ProvinceBean> data) {
                        dismissProgress();
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        // A province with null cities still gets an empty inner list, so the
                        // indexes in both lists stay paired.
                        for (ProvinceBean p : data) {
                            provinceNames.add(p.getName());
                            List<String> names = new ArrayList<>();
                            if (p.getCitys() != null) {
                                for (City c : p.getCitys()) {
                                    names.add(c.getName());
                                }
                            }
                            cityNames.add(names);
                        }
                        showCityPicker();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    private void showCityPicker() {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: with provinceNames [A, B] and cityNames [[X, Y], []], choosing (0, 1)
                // gives A and Y, and choosing B gives city "".
                province = provinceNames.get(options1);
                // A province without cities is taken on its own.
                city = cityNames.get(options1).size() > options2 ? cityNames.get(options1).get(options2) : "";
                tvProviceCity.setText(province + "  " + city);
            }
        }).build();
        picker.setPicker(provinceNames, cityNames);
        picker.show();
    }

    private void saveAddr() {
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String detail = editDetailAddr.getText().toString().trim();
        // Checks run in this order and stop at the first failure with its toast: name, phone by
        // Utils.isPhoneNo, province, then detail. City is not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.text_input_name);
            return;
        }
        if (!Utils.isPhoneNo(phone)) {
            ToastUtils.showShort(R.string.phone_no_incorrect);
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showShort(R.string.text_select_province_city);
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShort(R.string.text_input_detail_addr);
            return;
        }
        showProgress();
        // The default flag uses the same coding initViews reads: the switch on sends 0, and off
        // sends 1.
        MineMoudle.getMineService()
                .saveIntegrationAddr(addr == null ? null : addr.getId(), name, phone, province, city, "", "", detail,
                        switchView.isOpened() ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<IntegrationAddr>() {
                    @Override
                    public void handleSuccess(IntegrationAddr result) {
                        dismissProgress();
                        // The caller gets the saveIntegrationAddr response rather than the typed
                        // values, and a null response is passed as a null extra.
                        Intent data = new Intent();
                        data.putExtra("addr", result);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // On failure the form stays open with its input, so the user can try
                        // again.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
