/*
 * Lets the user choose one of two visibility options for a circle whose name the caller supplies,
 * and hands that choice back as an activity result. The caller starts the screen through open,
 * which passes the circle name for initViews to display. The two check boxes write the choice into
 * checkFlatform through onCheckChanged. Confirming returns that value and closes the screen.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

public class CirclePermissionActivity extends BaseActivity {

    @BindView(R.id.checkPublic)
    CheckBox checkPublic;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnCheckedChanged({R.id.checkPublic,R.id.checkCircle})
    void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked changes the choice; unticking the other box fires this
        // handler again with isChecked false, which does nothing, so the two boxes cannot bounce
        // each other in a loop.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkPublic:
                    checkCircle.setChecked(false);
                    checkFlatform = 0;
                    break;
                case R.id.checkCircle:
                    checkPublic.setChecked(false);
                    checkFlatform = 1;
                    break;
            }
        }
    }

    @OnClick(R.id.confirm_tv)
    void onConfirmClick() {
        Intent intent = new Intent();
        // The caller reads "data" as 0 or 1; "type" is always 0 from this screen.
        intent.putExtra("type",0);
        intent.putExtra("data",checkFlatform);
        setResult(RESULT_OK, intent);
        finish();
    }

    @BindView(R.id.checkCircle)
    CheckBox checkCircle;

    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.circle_name_tv)
    TextView circle_name_tv;

    /**
     * Starts at 0, so confirming without touching either box returns 0, and unticking the selected
     * box leaves the last choice in place.
     */
    private int checkFlatform = 0;//0公开，1仅圈内

    private String circleName;

    /**
     * The screen must be started for a result so that onConfirmClick's setResult reaches the
     * caller under requestCode.
     */
    public static void open(Activity activity,int requestCode,String circleName) {
        Intent intent = new Intent(activity, CirclePermissionActivity.class);
        intent.putExtra("circleName",circleName);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void setClickListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_permission;
    }

    @Override
    protected void initViews() {
        confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance,90, R.color.red_FB5751,R.color.red_FB5751,1));
        // A missing extra yields null, and the name view then shows no text.
        circleName = getIntent().getStringExtra("circleName");
        circle_name_tv.setText(circleName);
    }
}
