/*
 * Edits an existing family's profile: the family id comes from the launch intent, the family is
 * fetched from the server, and its name, description, images, area, address, location and liked
 * tags fill both the views and the fields. Text watchers, one shared no-double-click listener,
 * image pick-and-crop with upload, a province/city picker, a level-by-level address bottom sheet
 * and a one-shot location fix each write into those same fields. Confirm sends all the fields
 * through updateFamily, which on success posts a refresh event, returns RESULT_OK and finishes.
 * The TakePhoto helper is created in onCreate and receives saved state, activity results and
 * permission results, so a pick that waits on a permission can resume.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.AddressAdapter;
import com.cylelix.jiaenterfaces.mine.entity.City;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLikeBean;
import com.cylelix.jiaenterfaces.mine.entity.LevelAddressBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.mine.entity.ProvinceBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑家庭
 */
public class EditFamilyInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks, AddressAdapter.AddressCLickListener {
    /**
     * Request code passed to FamilyLikeActivity; onActivityResult matches it before reading the
     * returned selection.
     */
    public final static int REQUEST_LIKE = 0x17;
    /**
     * Id of the family being edited, read from the "familyId" extra that open sets; sent with the
     * update and compared with the cached current family id after a save.
     */
    private String familyId;
    /**
     * provinces and cities are parallel lists: cities.get(i) holds the cities of provinces.get(i).
     * provincesNames and cityNames mirror them as plain names for the picker.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private List<String> provincesNames = new ArrayList<>();
    private List<List<City>> cities = new ArrayList<>();
    private List<List<String>> cityNames=new ArrayList<>();
    private OptionsPickerView addrPickerView;
    /**
     * Indexes from the last picker choice, used to preselect the picker the next time it opens;
     * both start at 0.
     */
    private int cityPosition;
    private int provincePosition;
    /**
     * Picture-source sheet with gallery, camera and cancel buttons, created on first use by
     * showBottomDialog.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private TextView tvCamera;
    private TextView tvGallery;
    private TextView tvCancel;
    /**
     * Crop settings created in getTakePhoto: option1 crops 1:1 for the icon, option2 crops 4:3 for
     * the cover.
     */
    private CropOptions option2;
    private CropOptions option1;
    /**
     * Target of the next picked image; the icon and cover click handlers set one true and the
     * other false, and takeSuccess reads them to route the upload result.
     */
    private boolean isChangeIcon;
    private boolean isChangeCover;
    private TakePhoto takePhoto;
    /**
     * Kept only when TakePhoto reports it must wait for a permission, so
     * onRequestPermissionsResult can hand it back and the pick continues.
     */
    private InvokeParam invokeParam;
    /**
     * JSON of the uploaded cover's PostFile, sent as the attachment argument of the update.
     */
    private String attachment;
    /**
     * Server path of the uploaded icon; stays null unless a new icon is uploaded.
     */
    private String iconUrl;
    private String name;
    private String info;
    private String detailAddress;
    private String areaId;
    /**
     * Selected liked tags; likeStr holds their ids joined by commas and is rebuilt by
     * refreshLikeView.
     */
    private List<FamilyLikeBean> selectBean = new ArrayList<>();
    private String likeStr;
    private String selectProvinceId;
    private String selectCityId;
    /**
     * location, streetId and longitudeLatitude are first taken from the server data and may later
     * be replaced by a location fix or by the address sheet.
     */
    private String location;
    private String streetId;
    private String longitudeLatitude;
    /**
     * Shared by every clickable view, including the picture sheet buttons, and dispatches on the
     * view id.
     */
    private PerfectClickListener perfectClickListener;
    private String path;
    private BottomSheetDialog bottomAddressDialog;
    private View addressMenu;
    private TabLayout address_tab;
    private RecyclerView address_rcv;
    private AddressAdapter addressAdapter;
    /**
     * Candidates for the level currently shown; the adapter holds this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<LevelAddressBean> addressBean = new ArrayList<>();
    /**
     * Breadcrumb of chosen address levels, one entry per tab; level n sits at index n - 1, and
     * while a deeper level is still open the last entry is a placeholder.
     */
    private List<LevelAddressBean> selectAddressBean = new ArrayList<>();
    /**
     * Set after a successful location fix so the next opening of the address sheet restarts from
     * level 1; cleared once a level-3 address is picked.
     */
    private boolean shouldInitAddress;
    /**
     * Running location client, or null when none is active.
     */
    private AMapLocationClient locationClient;

    @BindView(R.id.family_icon_iv)
    ImageView family_icon_iv;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.name_num_tv)
    TextView name_num_tv;
    @BindView(R.id.family_info_et)
    EditText family_info_et;
    @BindView(R.id.family_info_tv)
    TextView family_info_tv;
    @BindView(R.id.detail_address_et)
    EditText detail_address_et;
    @BindView(R.id.detail_address_tv)
    TextView detail_address_tv;

    @BindView(R.id.cover_iv)
    ImageView cover_iv;
    @BindView(R.id.change_cover_tv)
    TextView change_cover_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.like_ll)
    LinearLayout like_ll;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.family_like_root_Ll)
    LinearLayout family_like_root_Ll;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.area_ll)
    LinearLayout area_ll;
    @BindView(R.id.location_address_tv)
    TextView location_address_tv;

    /**
     * Starts the screen for a result, so the caller learns about a successful save through
     * RESULT_OK.
     */
    public static void open(Activity activity, int requestCode, String familyId) {
        Intent intent = new Intent(activity, EditFamilyInfoActivity.class);
        intent.putExtra("familyId", familyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_family_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first call creates the helper and the crop options, and the saved bundle lets the
        // helper restore its state after the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets TakePhoto save its own state alongside the activity's state.
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(instance);
        // The id must be read before the fetch, since getFamilyInfo and later updateFamily both
        // use it.
        familyId = getIntent().getStringExtra("familyId");
        change_cover_tv.setBackground(Uiutils.getRoundRectDrawable(EditFamilyInfoActivity.this, 8, R.color.white, R.color.white, 1));
        getFamilyInfo(familyId);

    }

    @Override
    protected void setClickListener() {
        // The watchers keep name, info and detailAddress in step with the fields; afterTextChanged
        // also runs when getFamilyInfo calls setText, so server values land in the fields even if
        // the user never types.
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = editable.toString();
                // Counter shows the current length out of 30, for example "Home" gives "4/30";
                // nothing here limits the input.
                name_num_tv.setText(name.length() + "/30");
            }
        });
        family_info_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                info = editable.toString();
                // Same counter scheme for the description, for example a 12-character text shows
                // "12/30".
                family_info_tv.setText(info.length() + "/30");
            }
        });
        detail_address_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                detailAddress = editable.toString();
                // Same counter scheme for the detailed address.
                detail_address_tv.setText(detailAddress.length() + "/30");
            }
        });
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.location_address_tv:
                        // Request code 4 is the one onPermissionsGranted acts on, so the location
                        // fix starts as soon as the permission is granted.
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.LOCATION)) {
                            getLocation();
                        } else {
                            EasyPermissions.requestPermissions(instance,
                                    getString(R.string.rationale_related_permission), 4, PermissionConstant.LOCATION);
                        }
                        break;
                    case R.id.area_ll:
                        // When no provinces are loaded yet, this tap only starts the download; the
                        // picker opens on a later tap once provinces is filled.
                        if (provinces.size() == 0) {
                            getAllProvinces();
                        } else {
                            showCityPicker();
                        }
                        break;
                    case R.id.family_icon_iv:
                        // Changing the icon first checks the camera permission;
                        // onPermissionsGranted acts only on code 4, so after code 2 is granted the
                        // sheet opens on the next tap.
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.CAMERA)) {
                            isChangeIcon = true;
                            isChangeCover = false;
                            showBottomDialog();
                        } else {
                            EasyPermissions.requestPermissions(instance,
                                    getString(R.string.rationale_related_permission), 2, PermissionConstant.CAMERA);
                        }
                        break;
                    case R.id.address_tv:
                        showAddressDialog();
                        break;
                    case R.id.change_cover_tv:
                        // The cover path opens the sheet directly, without a permission check, and
                        // sets the flags the opposite way to the icon path.
                        isChangeCover = true;
                        isChangeIcon = false;
                        showBottomDialog();
                        break;
                    case R.id.tvGallery:
                        // Each crop target is a new file named from the current time in
                        // milliseconds; option1 gives a square icon and option2 a 4:3 cover, and
                        // the uncropped pick runs only when neither flag is set.
                        bottomSheetBehavior.dismiss();
                        if (isChangeIcon) {
                            //剪裁
                            getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(FileUtils.createFile("" + System.currentTimeMillis() + ".jpg")), option1);
                        } else if (isChangeCover) {
                            //剪裁
                            getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(FileUtils.createFile("" + System.currentTimeMillis() + ".jpg")), option2);
                        } else {
                            getTakePhoto().onPickFromGallery();
                        }

                        break;
                    case R.id.tvCamera:
                        // Camera capture follows the same routing as the gallery: a timestamped
                        // output file, cropped by option1 for the icon or option2 for the cover.
                        bottomSheetBehavior.dismiss();
                        if (isChangeIcon) {
                            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(FileUtils.createFile("" + System.currentTimeMillis() + ".jpg")), option1);
                        } else if (isChangeCover) {
                            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(FileUtils.createFile("" + System.currentTimeMillis() + ".jpg")), option2);
                        } else {
                            getTakePhoto().onPickFromCapture(Uri.fromFile(FileUtils.createFile("" + System.currentTimeMillis() + ".jpg")));
                        }
                        break;
                    case R.id.tvCancel:
                        bottomSheetBehavior.dismiss();
                        break;
                    case R.id.family_like_root_Ll:
                        // Passes the current selection so the like screen opens with it already
                        // checked.
                        FamilyLikeActivity.open(instance, REQUEST_LIKE, selectBean);
                        break;
                    case R.id.confirm_tv:
                        // Only the name is required; every other field may still be null and is
                        // sent as it is.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showShort(R.string.pls_input_family_name);
                            return;
                        }
                        updateFamily();

                        break;
                }
            }
        };
        // The picture sheet buttons get this listener in showBottomDialog, since they only exist
        // once that sheet is inflated.
        area_ll.setOnClickListener(perfectClickListener);
        confirm_tv.setOnClickListener(perfectClickListener);
        family_icon_iv.setOnClickListener(perfectClickListener);
        change_cover_tv.setOnClickListener(perfectClickListener);
        family_like_root_Ll.setOnClickListener(perfectClickListener);
        location_address_tv.setOnClickListener(perfectClickListener);
        address_tv.setOnClickListener(perfectClickListener);
    }

    /**
     * The sheet is built once and reused; its height is three quarters of the screen, divided
     * before multiplying, for example 2001 px gives 2001 / 4 = 500, then 1500 px.
     */
    private void showAddressDialog() {
        if (bottomAddressDialog == null) {
            addressMenu = getLayoutInflater().inflate(R.layout.layout_address_menu, null);
            LinearLayout root_ll = addressMenu.findViewById(R.id.root_ll);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = Uiutils.getScreenHeight(instance) / 4 * 3;
            root_ll.setLayoutParams(layoutParams);
            address_tab = addressMenu.findViewById(R.id.address_tab);
            address_rcv = addressMenu.findViewById(R.id.address_rcv);
            addressAdapter = new AddressAdapter(instance, addressBean, this);
            address_rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
            address_rcv.setItemAnimator(new DefaultItemAnimator());
            address_rcv.setAdapter(addressAdapter);
            // A fresh sheet starts from one placeholder tab and the level-1 list; passing true
            // makes getAddress rebuild the tabs when the list arrives.
            selectAddressBean.clear();
            LevelAddressBean levelAddressBean = new LevelAddressBean();
            levelAddressBean.setName("请选择");
            selectAddressBean.add(levelAddressBean);
            getAddress(1, null, true);
            bottomAddressDialog = new BottomSheetDialog(instance);
            bottomAddressDialog.setCancelable(true);
            bottomAddressDialog.getBehavior().setFitToContents(true);
            bottomAddressDialog.setCanceledOnTouchOutside(true);
            bottomAddressDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomAddressDialog.setContentView(addressMenu);
            bottomAddressDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
        }
        // After a location fix the breadcrumb is reset the same way, so choices from an earlier
        // opening are not mixed with the new location.
        if (shouldInitAddress) {
            selectAddressBean.clear();
            LevelAddressBean levelAddressBean = new LevelAddressBean();
            levelAddressBean.setName("请选择");
            selectAddressBean.add(levelAddressBean);
            getAddress(1, null, true);
        }
        // This runs on every call, so listeners from earlier openings are cleared first.
        address_tab.clearOnTabSelectedListeners();
        // Tab styling only toggles the indicator's visibility; text size and color are the same in
        // both states.
        address_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tv);
                    View indicator = customView.findViewById(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(EditFamilyInfoActivity.this.instance, R.color.black_333));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tv);
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(EditFamilyInfoActivity.this.instance, R.color.black_333));
                    View indicator = customView.findViewById(R.id.indicator);
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Avoids calling show again while the sheet is already visible.
        if (!bottomAddressDialog.isShowing()) {
            bottomAddressDialog.show();
        }
    }

    /**
     * Rebuilds one tab per breadcrumb entry, then gives each tab a custom view by the same index
     * so tab i always matches selectAddressBean entry i.
     */
    private void refreshTabLayout() {
        address_tab.removeAllTabs();
        for (int i = 0; i < selectAddressBean.size(); i++) {
            address_tab.addTab(address_tab.newTab().setText(selectAddressBean.get(i).getName()));
        }
        for (int i = 0; i < address_tab.getTabCount(); i++) {
            View view = View.inflate(instance, R.layout.address_tab, null);
            TextView tv = view.findViewById(R.id.tv);
            View indicator = view.findViewById(R.id.indicator);
            indicator.setVisibility(View.VISIBLE);
            tv.setText(selectAddressBean.get(i).getName());
            if (i == 0) {
                tv.setTextSize(16);
                indicator.setVisibility(View.VISIBLE);
                tv.setTextColor(ContextCompat.getColor(instance, R.color.black_333));
            } else {
                tv.setTextSize(16);
                indicator.setVisibility(View.INVISIBLE);
                tv.setTextColor(ContextCompat.getColor(instance, R.color.black_333));
            }
            // Copy of the loop index for the click listener to capture.
            int finalI = i;
            view.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Tapping an entry whose level is 0 does nothing.
                    if (selectAddressBean.get(finalI).getLevel() == 0) {
                        return;
                    }
                    // Tapping a chosen level reloads that level's sibling list under the entry's
                    // previous code and marks the entry in the adapter; passing false keeps the
                    // current tabs.
                    addressAdapter.setSelectAddress(selectAddressBean.get(finalI));
                    address_tab.getTabAt(finalI).select();
                    getAddress(selectAddressBean.get(finalI).getLevel(), selectAddressBean.get(finalI).getPreviousCode() + "", false);
                }
            });
            Objects.requireNonNull(address_tab.getTabAt(i)).setCustomView(view);
        }
        // Selecting the last tab, the level being picked, fires the listener installed in
        // showAddressDialog, which shows that tab's indicator.
        if (selectAddressBean.size() > 0) {
            address_tab.getTabAt(selectAddressBean.size() - 1).select();
        }
    }

    /**
     * Fetches the entries of one level under a parent code, null for level 1, and swaps them into
     * the adapter's list; null data leaves the list as it was, and when isChade is true the tabs
     * are rebuilt from the breadcrumb.
     */
    private void getAddress(int level, String previousCode, boolean isChade) {
        APPModel.getService().getAddressByLevel(level + "", previousCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<LevelAddressBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<LevelAddressBean> data) {
                        if (data != null) {
                            addressBean.clear();
                            addressBean.addAll(data);
                            addressAdapter.notifyDataSetChanged();
                            if (isChade) {
                                refreshTabLayout();
                            }
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Loads every province with its cities; cities is cleared and rebuilt in the same order so
     * cities.get(i) always belongs to provinces.get(i).
     */
    private void getAllProvinces() {
        showProgress();
        MineMoudle.getMineService().getAllArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ProvinceBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ProvinceBean> data) {
                        dismissProgress();
                        if (data != null) {
                            provinces.clear();
                            provinces.addAll(data);
                            cities.clear();
                            for (int i = 0; i < data.size(); i++) {
                                ProvinceBean provinceBean = data.get(i);
                                cities.add(provinceBean.getCitys());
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
 

    /**
     * Fills the views and fields from the family's server record; edits made later only change the
     * fields that updateFamily sends.
     */
    private void getFamilyInfo(String familyId) {
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyInfo(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean familyBean) {
                        dismissProgress();
                        // These setText calls trigger the watchers, which copy the values into
                        // name and info.
                        name_et.setText(familyBean.getName());
                        family_info_et.setText(familyBean.getDescription());
                        if (!TextUtils.isEmpty(familyBean.getBackUrl())) {
                            ImageLoadUitls.loadHeaderImage(cover_iv, familyBean.getBackUrl());
                        }
                        ImageLoadUitls.loadCycleImage(family_icon_iv, familyBean.getUrl());
                        // Area ids and label are taken only when both the province and the city
                        // name are present; otherwise the ids stay null.
                        if (!TextUtils.isEmpty(familyBean.getProvinceName()) && !TextUtils.isEmpty(familyBean.getCityName())) {
                            selectProvinceId = familyBean.getProvinceId();
                            selectCityId = familyBean.getCityId();
                            area_tv.setText(familyBean.getProvinceName() + "  " + familyBean.getCityName());
                        }
                        detailAddress = familyBean.getDetailedAddress();
                        detail_address_et.setText(detailAddress);
                        // Keeping the location, area, street and coordinates means a save resends
                        // them unchanged when the user does not touch the address.
                        location = familyBean.getLocation();
                        address_tv.setText(location);
                        areaId = familyBean.getAreaId();
                        streetId = familyBean.getStreetId();
                        longitudeLatitude = familyBean.getLongitudeLatitude();
                        List<FamilyLikeBean> likeList = familyBean.getLikeList();
                        // A missing or empty list keeps the initial empty selection and skips
                        // refreshLikeView, so likeStr stays null until a selection is made.
                        if (likeList != null && likeList.size() > 0) {
                            selectBean = likeList;
                            refreshLikeView();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Joins like ids with commas and drops the trailing comma. For example, ids 3 and 7 give
     * "3,7". A null or empty list gives an empty likeStr.
     */
    public void setLikeIdString(List<FamilyLikeBean> selectBean) {
        StringBuilder builder = new StringBuilder();
        // likeStr is cleared first, so a smaller new selection fully replaces the old string.
        likeStr = "";
        if (selectBean != null && selectBean.size() > 0) {
            for (FamilyLikeBean likeBean : selectBean) {
                builder.append(likeBean.getId());
                builder.append(",");
            }
            if (builder.length() > 0) {
                likeStr = builder.substring(0, builder.length() - 1);
            }
        }
    }


    /**
     * Name lists are built only while they are empty, so they are copied from provinces and cities
     * once and reused; the picker itself is rebuilt on every call.
     */
    private void showCityPicker() {
        if (provincesNames.size()==0){
            for (int i = 0 ; i < provinces.size() ;i++){
                ProvinceBean p = provinces.get(i);
                provincesNames.add(p.getName());
            }
        }
        if (cityNames.size()==0){
            for (int i = 0 ; i < cities.size() ; i++){
                ArrayList<City> city= (ArrayList)cities.get(i);
                ArrayList<String>citynames=new ArrayList<>();
                for (int j = 0; j < city.size(); j++) {
                    citynames.add(city.get(j).getName());
                }
                cityNames.add(citynames);
            }
        }
        addrPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectProvinceId = provinces.get(options1).getId();
                selectCityId = cities.get(options1).get(options2).getId();
                area_tv.setText(provincesNames.get(options1) + "  " + cityNames.get(options1).get(options2));
                provincePosition = options1;
                cityPosition = options2;
            }
        }).build();

        // Two-level picker: provinces in the first column, the chosen province's cities in the
        // second.
        addrPickerView.setPicker(provincesNames, cityNames);
        // Reopens at the last chosen indexes, which are 0 and 0 before any choice.
        addrPickerView.setSelectOptions(provincePosition, cityPosition);
        addrPickerView.show();
    }


    /**
     * Builds the picture sheet once; its buttons go through the shared listener, whose handlers
     * read isChangeIcon and isChangeCover to pick the crop ratio.
     */
    private void showBottomDialog() {
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            tvGallery = view.findViewById(R.id.tvGallery);
            tvCamera = view.findViewById(R.id.tvCamera);
            tvCancel = view.findViewById(R.id.tvCancel);
            tvGallery.setOnClickListener(perfectClickListener);
            tvCamera.setOnClickListener(perfectClickListener);
            tvCancel.setOnClickListener(perfectClickListener);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        // Uploads the picked or cropped image and routes the result by the flags: the image shown
        // uses the returned src, while the value sent on save uses the returned path.
        path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);

            showProgress();
            HttpFileUtils.uploadFile(file, new JiaSubscriber<PostFile>() {
                @Override
                public void handleSuccess(PostFile data) {
                    dismissProgress();
                    if (isChangeCover) {
                        ImageLoadUitls.loadHeaderImage(cover_iv, data.getSrc());
                        // For the cover, url is overwritten with path and the whole PostFile is
                        // serialized, whereas the icon sends only the path string.
                        data.setUrl(data.getPath());
                        attachment = new Gson().toJson(data);
                    } else if (isChangeIcon) {
                        iconUrl = data.getPath();
                        ImageLoadUitls.loadCycleImage(family_icon_iv, data.getSrc());
                    }
                }

                @Override
                public void handleFailed(String msg, int code) {
                    super.handleFailed(msg, code);
                    dismissProgress();
                }
            });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A null message is shown as an empty toast.
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "" : msg);

    }


    @Override
    public void takeCancel() {

    }

    /**
     * TakePhoto calls this before each operation; a WAIT result means a permission request is in
     * flight, so the parameter is kept for the permission callback.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to TakePhoto first, since its camera, gallery and crop steps
        // also return through here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // A like result replaces the selection and rebuilds the chips, which also recomputes
        // likeStr.
        if (requestCode == REQUEST_LIKE && resultCode == RESULT_OK) {
            selectBean = (List<FamilyLikeBean>) data.getSerializableExtra("selectBean");
            refreshLikeView();
        }
    }

    /**
     * Rebuilds one chip per selected tag with a 12 dp left margin, all sharing one LayoutParams
     * instance, and ends by updating likeStr so the chips and the sent ids stay in step.
     */
    private void refreshLikeView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Uiutils.dip2px(instance, 12), 0, 0, 0);
        like_ll.removeAllViews();
        for (int i = 0; i < selectBean.size(); i++) {
            TextView textView = new TextView(instance);
            textView.setText(selectBean.get(i).getNameCn());
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.yellow_F89D4C, R.color.yellow_F89D4C, 0));
            textView.setPadding(Uiutils.dip2px(instance, 12), Uiutils.dip2px(instance, 3), Uiutils.dip2px(instance, 12), Uiutils.dip2px(instance, 3));
            textView.setLayoutParams(lp);
            like_ll.addView(textView);
        }
        like_ll.invalidate();
        setLikeIdString(selectBean);
    }

    /**
     * Creates the TakePhoto helper wrapped by TakePhotoInvocationHandler so permission checks
     * route through invoke; option1 and option2 are null until this first runs, which onCreate
     * ensures.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

            //使用TakePhoto自带的裁剪功能
            //图片裁剪比例
            option1 = new CropOptions.Builder().setWithOwnCrop(true).setAspectX(1).setAspectY(1).create();
            option2 = new CropOptions.Builder().setWithOwnCrop(true).setAspectX(4).setAspectY(3).create();
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to TakePhoto together with the kept invokeParam, so a pick that waited
        // on a permission can carry on.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }


    @OnClick(R.id.close_tv)
    public void close() {
        finish();
    }


    /**
     * Sends every edited field in one request; the argument after areaId is always null. On
     * success it updates the cached name, posts a refresh event, returns RESULT_OK and closes.
     */
    public void updateFamily() {
        showProgress();
        MineMoudle.getMineService().updateFamily(familyId, name, selectProvinceId, selectCityId, iconUrl, info, attachment, detailAddress, areaId, null, location, longitudeLatitude, likeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String data) {
                        dismissProgress();
                        // The cached family name is rewritten only when the edited family is the
                        // one stored as current.
                        if (familyId.equals(SPUtils.share().getString("familyId"))) {
                            SPUtils.share().put("familyName", name);
                        }
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FAMILY, null));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    private void getLocation() {
        // A new client is created on every tap and replaces any earlier one. It is destroyed after
        // the first fix with error code 0 and keeps running while fixes fail.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        location = aMapLocation.getAddress();
                        address_tv.setText(location);
                        // Coordinates are stored as "longitude,latitude", for example 116.4 and
                        // 39.9 give "116.4,39.9".
                        longitudeLatitude = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                        locationClient = null;
                        // Makes the next opening of the address sheet restart from level 1.
                        shouldInitAddress = true;
                    }
                }
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases a client still waiting for a fix when the screen closes.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only code 4, the location request, starts work here; the camera request code 2 is not
        // handled.
        if (requestCode == 4) {
            getLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onAddressClick(LevelAddressBean addressBean, boolean isCityCenter) {
        // Drops the clicked level and everything after it, then appends the new choice; for
        // example [province, city, placeholder] with a level-2 click clears indexes 1 to 2,
        // leaving [province, newCity].
        selectAddressBean.subList(addressBean.getLevel() - 1, selectAddressBean.size()).clear();
        selectAddressBean.add(addressBean);
        // Picking a level-3 entry ends the selection: the tabs are rebuilt, location becomes the
        // level names joined with no separator, and each level's id goes to its field.
        if (addressBean.getLevel() == 3) {
            location = "";
            refreshTabLayout();
            for (LevelAddressBean levelAddressBean : selectAddressBean) {
                location += levelAddressBean.getName();
                switch (levelAddressBean.getLevel()) {
                    case 1:
                        selectProvinceId = levelAddressBean.getId() + "";
                        break;
                    case 2:
                        selectCityId = levelAddressBean.getId() + "";
                        break;
                    case 3:
                        areaId = levelAddressBean.getId() + "";
                        break;
                    case 4:
                        streetId = levelAddressBean.getId() + "";
                        break;
                }
            }
            address_tv.setText(location);
            // Keeps the picked address for the next opening instead of restarting from level 1.
            shouldInitAddress = false;
            if (bottomAddressDialog != null && bottomAddressDialog.isShowing()) {
                bottomAddressDialog.dismiss();
            }
        } else {
            // Below level 3, a placeholder tab is appended and the clicked entry's children load
            // under its code, with the tabs rebuilt.
            LevelAddressBean levelAddressBean = new LevelAddressBean();
            levelAddressBean.setName("请选择");
            selectAddressBean.add(levelAddressBean);
            getAddress(addressBean.getLevel() + 1, addressBean.getCode() + "", true);
        }
    }
}
