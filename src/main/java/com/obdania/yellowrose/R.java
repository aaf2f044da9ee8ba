package com.obdania.yellowrose;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020004;
        public static final int img_01 = 0x7f020005;
        public static final int img_02 = 0x7f020006;
        public static final int img_03 = 0x7f020007;
        public static final int img_04 = 0x7f020008;
        public static final int img_05 = 0x7f020009;
        public static final int bg_blank = 0x7f020000;
        public static final int bg_home = 0x7f020001;
        public static final int bg_socialmedia_facebook = 0x7f020002;
        public static final int bg_socialmedia_twitter = 0x7f020003;
    }

    public static final class id {
        public static final int id_bg = 0x7f050009;
        public static final int id_bg_home = 0x7f050006;
        public static final int id_btn_back = 0x7f050007;
        public static final int id_btn_bachelorparties = 0x7f050011;
        public static final int id_btn_call = 0x7f050012;
        public static final int id_btn_entertainers = 0x7f05000d;
        public static final int id_btn_events = 0x7f05000f;
        public static final int id_btn_facebook = 0x7f05000b;
        public static final int id_btn_foodmenu = 0x7f05000e;
        public static final int id_btn_socialmedia = 0x7f050010;
        public static final int id_btn_theclub = 0x7f05000c;
        public static final int id_btn_twitter = 0x7f05000a;
        public static final int id_slidingIMG_A = 0x7f050004;
        public static final int id_slidingIMG_B = 0x7f050003;
        public static final int id_webview = 0x7f050005;
        public static final int TextView02 = 0x7f050000;
        public static final int TextView01 = 0x7f050008;
        public static final int nobutton = 0x7f050002;
        public static final int yesbutton = 0x7f050001;
    }

    public static final class layout {
        public static final int main = 0x7f030008;
        public static final int layout_theclub = 0x7f030007;
        public static final int layout_foodmenu = 0x7f030004;
        public static final int layout_entertainers = 0x7f030002;
        public static final int layout_bachelorparties = 0x7f030001;
        public static final int layout_events = 0x7f030003;
        public static final int layout_listrow = 0x7f030005;
        public static final int layout_socialmedia = 0x7f030006;
        public static final int dialog_alertphonecall = 0x7f030000;
    }

    public static final class string {
        public static final int hello = 0x7f040000;
        public static final int app_name = 0x7f040001;
        public static final int id_contentDescription = 0x7f040002;
    }
}
