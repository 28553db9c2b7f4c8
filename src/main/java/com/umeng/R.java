package com.umeng;

public final class R {
    private R() {
    }


    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131232106;
        public static final int umeng_socialize_btn_bg = 2131232107;
        public static final int umeng_socialize_copy = 2131232108;
        public static final int umeng_socialize_copyurl = 2131232109;
        public static final int umeng_socialize_delete = 2131232110;
        public static final int umeng_socialize_edit_bg = 2131232111;
        public static final int umeng_socialize_menu_default = 2131232113;
        public static final int umeng_socialize_more = 2131232114;
        public static final int umeng_socialize_share_music = 2131232117;
        public static final int umeng_socialize_share_video = 2131232118;
        public static final int umeng_socialize_share_web = 2131232119;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297410;
        public static final int root = 2131297840;
        public static final int socialize_image_view = 2131297976;
        public static final int socialize_text_view = 2131297977;
        public static final int umeng_back = 2131298662;
        public static final int umeng_del = 2131298663;
        public static final int umeng_image_edge = 2131298664;
        public static final int umeng_share_btn = 2131298665;
        public static final int umeng_share_icon = 2131298666;
        public static final int umeng_socialize_follow = 2131298667;
        public static final int umeng_socialize_follow_check = 2131298668;
        public static final int umeng_socialize_share_bottom_area = 2131298669;
        public static final int umeng_socialize_share_edittext = 2131298670;
        public static final int umeng_socialize_share_titlebar = 2131298671;
        public static final int umeng_socialize_share_word_num = 2131298672;
        public static final int umeng_socialize_titlebar = 2131298673;
        public static final int umeng_title = 2131298674;
        public static final int umeng_web_title = 2131298675;
        public static final int webView = 2131298726;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493533;
        public static final int umeng_socialize_oauth_dialog = 2131493552;
        public static final int umeng_socialize_share = 2131493553;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820589;
        public static final int umeng_socialize_sharetodouban = 2131821889;
        public static final int umeng_socialize_sharetolinkin = 2131821890;
        public static final int umeng_socialize_sharetorenren = 2131821891;
        public static final int umeng_socialize_sharetosina = 2131821892;
        public static final int umeng_socialize_sharetotencent = 2131821893;
        public static final int umeng_socialize_sharetotwitter = 2131821894;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886572;
        public static final int umeng_socialize_popup_dialog = 2131886814;

        private style() {
        }
    }
}
