/*
 * Screen for creating a family: the user types a name and an optional introduction and picks a
 * province and city from a two-level picker. The province list is fetched through getAllArea on
 * the first tap of the area field and kept in provinces for later taps. The picker's choice fills
 * selectProvinceId and selectCityId. onCreateClick checks the name and city, sends CreateFamily,
 * then opens FamilyCreateSuccessActivity and closes itself.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.City;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.ProvinceBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建家庭: name, province and city, and an introduction; a created family goes on to
 * FamilyCreateSuccessActivity.
 */
public class CreateFamilyActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.editDesc)
    EditText editDesc;

    /**
     * Filled only by a successful area load and never cleared, so its size doubles as the loaded
     * flag.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * The picker sets both ids together, and create checks only the city id.
     */
    private String selectProvinceId;
    private String selectCityId;

    public static void open(Context context) {
        Intent intent = new Intent(context, CreateFamilyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    protected void initViews() {
        titleView.setTitleText(getString(R.string.text_create_family));
    }

    @Override
    protected void setClickListener() {
    }

    @OnClick(R.id.tvArea)
    void onAreaClick() {
        // Reuses the cached list. An empty or failed response leaves it empty, so the next tap
        // asks the server again.
        if (provinces.size() > 0) {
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
                        // Null or empty data only closes the progress dialog and shows no picker.
                        if (data != null && data.size() > 0) {
                            provinces.addAll(data);
                            showCityPicker();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    private void showCityPicker() {
        // The picker needs parallel lists: index i of provinceNames, cityNames and provinces is
        // the same province. A province with null cities still adds an empty list to keep that
        // alignment. Example: A with cities X and Y, and B with none, give [A, B] and [[X, Y],
        // []]. Choosing (0, 1) stores the ids of A and Y and shows "A  Y".
        List<String> provinceNames = new ArrayList<>();
        List<List<String>> cityNames = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            provinceNames.add(p.getName());
            List<String> names = new ArrayList<>();
            if (p.getCitys() != null) {
                for (City c : p.getCitys()) {
                    names.add(c.getName());
                }
            }
            cityNames.add(names);
        }
        // A new picker is built on each call from the cached provinces.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ProvinceBean province = provinces.get(options1);
                // A city is required, so a province without cities is not taken.
                if (province.getCitys() == null || province.getCitys().size() <= options2) {
                    return;
                }
                selectProvinceId = province.getId();
                selectCityId = province.getCitys().get(options2).getId();
                tvArea.setText(province.getName() + "  " + province.getCitys().get(options2).getName());
            }
        }).build();
        picker.setPicker(provinceNames, cityNames);
        picker.show();
    }

    @OnClick(R.id.tvCreate)
    void onCreateClick() {
        String name = editName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.text_input_family_name);
            return;
        }
        // An empty value covers both a city never picked and a picked city whose id is empty.
        if (TextUtils.isEmpty(selectCityId)) {
            ToastUtils.showShort(R.string.text_select_province_city);
            return;
        }
        showProgress();
        MineMoudle.getMineService()
                .CreateFamily(name, selectProvinceId, selectCityId, null, editDesc.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean familyBean) {
                        dismissProgress();
                        // A null response still opens the success screen, with a null id. finish()
                        // then removes the form, so going back does not return to it.
                        FamilyCreateSuccessActivity.open(instance, familyBean == null ? null : familyBean.getId());
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
