/*
 * Adds a video button to the chat input extension. Once camera permission is granted and external
 * storage is mounted, the button launches the system video recorder.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoPlugin implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.chat_video);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_ac_file_manager_category_video);
    }


    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Without camera permission it only asks for it, with request code 2; the user must tap
        // again after granting.
        if (EasyPermissions.hasPermissions(currentFragment.getActivity(), PermissionConstant.CAMERA)) {
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.showShort("no SDCard");
                return;
            }

            // Quality 1 requests high quality, and the duration limit is in seconds, so recordings
            // stop at 10 seconds. Because the activity starts the recorder, the result with
            // request code 5 arrives in that activity's onActivityResult.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,10);
            currentFragment.getActivity().startActivityForResult(intent, 5);
        } else {
            EasyPermissions.requestPermissions(currentFragment.getActivity(), "请打开相关权限", 2, PermissionConstant.CAMERA);
        }

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
