package zalnoza.com.umenglib;

public final class R {
    private R() {}

    public static final class color {
        public static final int emui_color_gray_1 = 2131034220;
        public static final int emui_color_gray_10 = 2131034221;
        public static final int emui_color_gray_7 = 2131034222;
        public static final int upsdk_blue_text_007dff = 2131034337;
        public static final int upsdk_category_button_select_pressed = 2131034338;
        public static final int upsdk_white = 2131034339;

        private color() {}
    }

    public static final class id {
        // push 相关
        public static final int action = 2131230732;
        public static final int big_pic = 2131230798;
        public static final int content_layout = 2131230859;
        public static final int content_textview = 2131230860;
        public static final int divider = 2131230887;
        public static final int download_info_progress = 2131230894;
        public static final int line1 = 2131231073;
        public static final int line3 = 2131231074;
        public static final int linear_buttons = 2131231077;
        public static final int linear_icons = 2131231078;
        public static final int name_layout = 2131231192;
        public static final int name_textview = 2131231193;
        public static final int notification_bar_image = 2131231207;
        public static final int notification_large_icon1 = 2131231208;
        public static final int notification_large_icon2 = 2131231209;
        public static final int notification_text = 2131231212;
        public static final int notification_title = 2131231213;
        public static final int progress_bar_parent = 2131231254;
        public static final int push_big_bigtext_defaultView = 2131231258;
        public static final int push_big_bigview_defaultView = 2131231259;
        public static final int push_big_defaultView = 2131231260;
        public static final int push_big_notification = 2131231261;
        public static final int push_big_notification_content = 2131231262;
        public static final int push_big_notification_date = 2131231263;
        public static final int push_big_notification_icon = 2131231264;
        public static final int push_big_notification_icon2 = 2131231265;
        public static final int push_big_notification_title = 2131231266;
        public static final int push_big_pic_default_Content = 2131231267;
        public static final int push_big_text_notification_area = 2131231268;
        public static final int push_pure_bigview_banner = 2131231269;
        public static final int push_pure_bigview_expanded = 2131231270;
        public static final int right_btn = 2131231280;
        public static final int root = 2131231304;
        public static final int scroll_layout = 2131231329;
        public static final int size_layout = 2131231370;
        public static final int small_btn = 2131231372;
        public static final int smallicon = 2131231373;
        public static final int status_bar_latest_event_content = 2131231388;
        public static final int third_app_dl_progress_text = 2131231428;
        public static final int third_app_dl_progressbar = 2131231429;
        public static final int third_app_warn_text = 2131231430;

        // upsdk
        public static final int cancel_bg = 2131230822;
        public static final int cancel_imageview = 2131230823;
        public static final int appsize_textview = 2131230785;
        public static final int allsize_textview = 2131230759;

        //hms 相关
        public static final int hms_message_text = 2131230977;
        public static final int hms_progress_bar = 2131230978;
        public static final int hms_progress_text = 2131230979;
        public static final int icon = 2131230986;

        // umeng 相关
        public static final int title = 2131231434;
        public static final int text = 2131231413;
        public static final int umeng_back = 2131231666;
        public static final int umeng_del = 2131231667;
        public static final int umeng_image_edge = 2131231668;
        public static final int umeng_share_btn = 2131231669;
        public static final int umeng_share_icon = 2131231670;
        public static final int umeng_socialize_follow = 2131231671;
        public static final int umeng_socialize_follow_check = 2131231672;
        public static final int umeng_socialize_share_bottom_area = 2131231673;
        public static final int umeng_socialize_share_edittext = 2131231674;
        public static final int umeng_socialize_share_titlebar = 2131231675;
        public static final int umeng_socialize_share_word_num = 2131231676;
        public static final int umeng_socialize_titlebar = 2131231677;
        public static final int umeng_title = 2131231678;
        public static final int umeng_web_title = 2131231679;
        public static final int upush_notification1 = 2131231684;
        public static final int upush_notification2 = 2131231685;
        public static final int version_layout = 2131231697;
        public static final int version_textview = 2131231698;
        public static final int webView = 2131231730;
        public static final int socialize_image_view = 2131231378;
        public static final int socialize_text_view = 2131231379;

        private id() {}
    }



    public static final class drawable {

        public static final int stat_sys_third_app_notify = 2131165837;
        public static final int umeng_socialize_back_icon = 2131165842;
        public static final int umeng_socialize_btn_bg = 2131165843;
        public static final int umeng_socialize_copy = 2131165844;
        public static final int umeng_socialize_copyurl = 2131165845;
        public static final int umeng_socialize_delete = 2131165846;

        public static final int umeng_socialize_edit_bg = 2131165847;
        public static final int umeng_socialize_fav = 2131165848;

        public static final int umeng_socialize_menu_default = 2131165849;

        public static final int umeng_socialize_more = 2131165850;
        public static final int umeng_socialize_qq = 2131165851;
        public static final int umeng_socialize_qzone = 2131165852;
        public static final int umeng_socialize_share_music = 2131165853;
        public static final int umeng_socialize_share_video = 2131165854;
        public static final int umeng_socialize_share_web = 2131165855;
        public static final int umeng_socialize_sina = 2131165856;
        public static final int umeng_socialize_wechat = 2131165857;
        public static final int umeng_socialize_wxcircle = 2131165858;

        //upsdk
        public static final int upsdk_btn_emphasis_normal_layer = 2131165859;
        public static final int upsdk_cancel_bg = 2131165860;
        public static final int upsdk_cancel_normal = 2131165861;
        public static final int upsdk_cancel_pressed_bg = 2131165862;
        public static final int upsdk_third_download_bg = 2131165863;
        public static final int upsdk_update_all_button = 2131165864;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_mipush = 2131427379;
        public static final int hwpush_buttons_layout = 2131427479;
        public static final int hwpush_icons_layout = 2131427480;
        public static final int hwpush_layout2 = 2131427481;
        public static final int hwpush_layout4 = 2131427482;
        public static final int hwpush_layout7 = 2131427483;
        public static final int hwpush_layout8 = 2131427484;
        public static final int push_expandable_big_image_notification = 2131427627;
        public static final int push_expandable_big_text_notification = 2131427628;
        public static final int push_pure_pic_notification = 2131427629;
        //umeng
        public static final int upush_notification = 2131427648;
        public static final int upush_bar_image_notification = 2131427647;

        public static final int socialize_share_menu_item = 2131427638;
        public static final int umeng_socialize_oauth_dialog = 2131427643;
        public static final int umeng_socialize_share = 2131427644;

        public static final int hms_download_progress = 2131427478;
        //upsdk
        public static final int upsdk_app_dl_progress_dialog = 2131427645;
        public static final int upsdk_ota_update_view = 2131427646;

        private layout() {
        }
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131755550;
        public static final int Theme_UMDefault = 2131755388;
        public static final int umeng_socialize_popup_dialog = 2131755549;

        private style() {
        }
    }

    public static final class dimen {
        public static final int emui_master_body_2 = 2131099784;
        public static final int emui_master_subtitle = 2131099785;
        public static final int margin_xs = 2131099804;
        public static final int margin_m = 2131099803;
        public static final int margin_l = 2131099802;
        private dimen() {
        }
    }

    public static final class string {
        public static final int hms_check_failure = 2131689617;
        public static final int hms_check_no_update = 2131689618;
        public static final int hms_checking = 2131689619;
        public static final int hms_update_title = 2131689635;
        public static final int hms_update = 2131689632;
        public static final int hms_download_failure = 2131689621;
        public static final int hms_cancel = 2131689616;
        public static final int hms_install = 2131689628;
        public static final int hms_update_message_new = 2131689634;
        public static final int hms_update_message = 2131689633;
        public static final int hms_abort = 2131689612;
        public static final int hms_push_channel = 2131689630;
        public static final int hms_gamebox_name = 2131689627;
        public static final int hms_download_retry = 2131689623;
        public static final int hms_download_no_space = 2131689622;
        public static final int hms_downloading = 2131689624;
        public static final int hms_downloading_loading = 2131689625;
        public static final int hms_downloading_new = 2131689626;
        public static final int hms_install_message = 2131689629;
        public static final int hms_retry = 2131689631;
        public static final int hms_abort_message = 2131689613;
        public static final int hms_bindfaildlg_message = 2131689614;
        public static final int hms_bindfaildlg_title = 2131689615;
        public static final int hms_confirm = 2131689620;

        //umeng
        public static final int umeng_socialize_sharetosina = 2131689695;
        public static final int umeng_socialize_sharetotencent = 2131689696;
        public static final int umeng_socialize_sharetodouban = 2131689692;
        public static final int umeng_socialize_sharetorenren = 2131689694;
        public static final int umeng_socialize_sharetolinkin = 2131689693;
        public static final int umeng_socialize_sharetotwitter = 2131689697;

        //upsdk
        public static final int upsdk_app_dl_installing = 2131689698;
        public static final int upsdk_cancel = 2131689702;
        public static final int upsdk_choice_update = 2131689704;
        public static final int upsdk_app_size = 2131689700;
        public static final int upsdk_app_version = 2131689701;
        public static final int upsdk_app_download_info_new = 2131689699;
        public static final int upsdk_detail = 2131689706;
        public static final int upsdk_install = 2131689708;
        public static final int upsdk_checking_update_prompt = 2131689703;
        public static final int upsdk_ota_app_name = 2131689710;
        public static final int upsdk_ota_cancel = 2131689711;
        public static final int upsdk_ota_force_cancel_new = 2131689712;
        public static final int upsdk_ota_notify_updatebtn = 2131689713;
        public static final int upsdk_ota_title = 2131689714;
        public static final int upsdk_storage_utils = 2131689715;
        public static final int upsdk_third_app_dl_install_failed = 2131689717;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131689718;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131689716;
        public static final int upsdk_update_check_no_new_version = 2131689719;
        public static final int upsdk_updating = 2131689720;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131689705;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131689707;
        public static final int upsdk_no_available_network_prompt_toast = 2131689709;
        private string() {}
    }

}
