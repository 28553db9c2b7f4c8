/*
 * Hosts one list of circles in a single container: either the user's circles or all circles,
 * chosen by the "type" extra that openActivity sets. initViews sets the title and adds the
 * matching fragment. It adds the fragment only when the container is empty, so a screen recreated
 * by the system keeps its restored fragment instead of getting a second one.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.ui.fragment.AllCirclesFragment;
import com.cylelix.jiaenterfaces.circle.ui.fragment.MyCircleFragment;

public class MyCirclesActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static final int TYPE_MINE_CIRCLE = 0;
    public static final int TYPE_ALL_CIRCLE = 1;
    private int type;
    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A missing type defaults to all circles. Any value other than the two constants leaves
        // the title unchanged and the container empty.
        type = getIntent().getIntExtra("type", TYPE_ALL_CIRCLE);
        // True when the fragment manager already holds a fragment in the container, as after
        // recreation.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.frameContainer) != null;
        if(type == TYPE_MINE_CIRCLE){
            tvTitle.setText(R.string.text_my_circle);
            if (!restored) {
                // commitAllowingStateLoss lets the commit go through even if the activity's state
                // has already been saved.
                transaction.add(R.id.frameContainer
                        , MyCircleFragment.newInstance(true, null,false)).commitAllowingStateLoss();
            }
        }else if(type == TYPE_ALL_CIRCLE){
            tvTitle.setText(R.string.text_all_circle);
            if (!restored) {
                transaction.add(R.id.frameContainer
                        , AllCirclesFragment.newInstance()).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_circles;
    }

    @Override
    protected void setClickListener() {

    }

    @OnClick(R.id.imgBack)
    void onBack(){
        finish();
    }

    /**
     * Works with any Context and does not request a result.
     */
    public static void openActivity(Context context, int type){
        Intent intent = new Intent(context, MyCirclesActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
