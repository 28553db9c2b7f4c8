/*
 * Pairs runtime-permission request codes with arrays of Android permission names to request
 * together.
 */
package com.cylelix.jiaenterfaces.utils.app;

import android.Manifest;

public class PermissionConstant {
    /**
     * The codes 0x00 to 0x06 are all distinct, so a permission-result callback can tell which
     * request it is answering by its code.
     */
    public static final int REQUEST_TOTAL = 0x00;
    public static final int REQUEST_WRITEFILE_CODE = 0x01;
    public static final int REQUEST_CAMERA_CODE = 0x02;
    public static final int REQUEST_SHARE_CODE = 0x03;
    public static final int REQUEST_LOCATION_CODE = 0x04;
    public static final int REQUEST_CALL = 0x05;
    public static final int REQUEST_PHONE_STATE = 0x06;

    /**
     * Bundles storage, camera and fine location together, but leaves out contacts, calling and
     * phone state.
     */
    public final static String[] TOTAL = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public final static String[] WRITE_FILE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Also asks for both storage permissions, not just the camera.
     */
    public final static String[] CAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public final static String[] READ_CONTACTS = new String[]{
            Manifest.permission.READ_CONTACTS,
    };
    public final static String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public final static String[] CALL = new String[]{
            Manifest.permission.CALL_PHONE,
    };
    /**
     * Holds only READ_PHONE_STATE, for use with REQUEST_PHONE_STATE.
     */
    public final static String[] PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };


}
