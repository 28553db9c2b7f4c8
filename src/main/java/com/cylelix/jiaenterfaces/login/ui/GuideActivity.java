/*
 * Runs a full-screen onboarding with the navigation bar hidden. The custom guide view receives
 * three page images, two indicator drawables and this activity as its callback. When the user
 * slides past the last page, the view calls back and the login screen opens.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.adapter.CallBack;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.GuideCustomViews;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends Activity implements CallBack, EasyPermissions.PermissionCallbacks {

  /**
   * Found in onCreate after setContentView, and cleared again in onDestroy.
   */
  private GuideCustomViews guide_CustomView;//引导页自定义view

  //滑动图片背景集合
  private final int[] mPageImages = {R.drawable.icon_guide_first, R.drawable.icon_guide_second,
      R.drawable.icon_guide_third};

  /**
   * Two indicator images, passed as a pair to setData along with the page images.
   */
  private final int[] mGuidePoint = new int[]{R.drawable.icon_guide_point_narmal,
      R.drawable.icon_guide_point_checked};

  public static void open(Context context){
    Intent intent = new Intent(context, GuideActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uiutils.hideNavigationBar(this);
    Uiutils.setTranslateMode(this);
    setContentView(R.layout.activity_guide);
    guide_CustomView = (GuideCustomViews) findViewById(R.id.guide_CustomView);
    guide_CustomView.setData(mPageImages, mGuidePoint, this);
  }

  @Override
  public void callSlidingPosition(int position) {

  }

  @Override
  public void callSlidingLast() {
    // Opens the login screen without finishing this activity, so it stays on the back stack
    // beneath the login screen.
    LoginActivity.open(this);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    guide_CustomView.clear();
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {

  }
}
