/*
 * Gathers the app's integer identifiers into four nested holder classes (text, layouts, view ids
 * and drawables), which other code reads by qualified name, for example
 * AppResources.StringRes.age. Every member is a public static final int set from a literal, so
 * each is a compile-time constant: the compiler copies the number into every class that reads it,
 * which means an edited value reaches those classes only when they are recompiled, and the names
 * can be used as switch case labels. The four groups occupy ranges that do not overlap, drawables
 * lowest, then layouts, text, and view ids highest, so the size of a raw number alone shows which
 * group it came from. Nothing here holds state or runs logic; what a maintainer must keep intact
 * is the numbers and the adjacency patterns noted on each group.
 */
package com.app.resource;

/**
 * Serves only as a namespace: it declares no members of its own, and each nested class is static,
 * so the constants are reached through class names without creating any object.
 */
public final class AppResources {
    
    /**
     * Text entries, all between 2131230720 and 2131231055. The 127 values are all distinct. They
     * form two unbroken runs, 2131230720 to 2131230754 and 2131230967 to 2131231055, plus three
     * lone values: 2131230772, 2131230895 and 2131230946. A value shared by two names would make
     * them indistinguishable to any code that compares or switches on these numbers.
     */
    public static final class StringRes{
        public static final int widget_message_chat_tip = 2131230946;
        
        /**
         * The profile field labels from uid to has_live_parent span 2131231020 to 2131231038, but
         * listing order is not value order: xingzuo (2131231028) comes before qq_number
         * (2131231027), and has_car (2131231033) before has_house (2131231032). Counting down the
         * listing therefore does not give a field's value.
         */
        public static final int uid = 2131231020;
        public static final int phone_number = 2131231026;
        public static final int xingzuo = 2131231028;
        public static final int qq_number = 2131231027;
        public static final int tizhong = 2131231029;
        public static final int xuexing = 2131231030;
        public static final int zhiye= 2131231031;
        public static final int has_car = 2131231033;
        public static final int has_house = 2131231032;
        public static final int has_jiehun= 2131231034;
        public static final int has_child = 2131231035;
        public static final int has_yidilian = 2131231036;
        public static final int has_makelove =  2131231037;
        public static final int has_live_parent = 2131231038;
        public static final int meili =  2131231039;
        public static final int request_firend = 2131231040;
        public static final int contact_way = 2131231041;
        public static final int contact_way_defult = 2131231042;
        public static final int next_one = 2131231043;
        public static final int ring = 2131231044;
        public static final int details_messages = 2131231045;
        public static final int userdetils_txt_monologue_default = 2131231046;
        /**
         * The three default texts here are out of sequence: details_constact_default is
         * 2131231055, the highest text value, while the answer default (2131231053) and
         * details_widget_chat (2131231054) sit just below it.
         */
        public static final int details_constact_default = 2131231055;
        public static final int userdetails_txt_online_user_answer_default = 2131231053;
        public static final int details_widget_chat = 2131231054;
        /**
         * The public final static and public static final modifier orders mean the same in Java.
         * These four section labels run in reverse of their listing: monologue is 2131230967 and
         * conditions is 2131230970.
         */
        public final static int details_widget_conditions = 2131230970;
        public final static int details_widget_contact_way = 2131230969;
        public final static int details_widget_detail = 2131230968;
        public final static int details_widget_monologue = 2131230967;
        /**
         * The network error texts fill 2131230733 to 2131230742 without gaps; the last two,
         * net_unable_open_netsetting (741) and its _onpage variant (742), are declared near the
         * end of this class.
         */
        public static final int error_request_fail = 2131230733;
        public static final int dialog_title_err_net = 2131230735;
        public static final int btn_open_net = 2131230736;
        public static final int btn_open_net_cancel = 2131230737;
        public final static int net_unable = 2131230734;
        public static final int net_unable_prompt = 2131230738;
        public static final int net_unable_open_net_success = 2131230740;
        public final static int net_unable_opening_net = 2131230739;
        /**
         * The update texts fill 2131230743 to 2131230750: default title 743, title 744, title_down
         * 745, fail 746, install 747, now 748, down_success 749, ignore 750. Part of them is
         * declared further down, beside the download notices.
         */
        public static final int update_title = 2131230744;
        public final static int update_title_down = 2131230745;
        public static final int update_now = 2131230748;
        public final static int update_ignore = 2131230750;
        public static final int update_title_default = 2131230743;
        /**
         * The VIP and dialog button texts continue the run at 2131230751 to 2131230754: buy_vip
         * 751, vipServer_power 752, ok 753, cancle 754. This is the top of the lower run.
         */
        public final static int txt_buy_vip = 2131230751;
        public final static int text_ok = 2131230753;
        public final static int text_cancle = 2131230754;
        public static final int txt_vipServer_power= 2131230752;
        /**
         * The crop texts 2131230723 to 2131230726 follow directly after the three camera popup
         * texts 2131230720 to 2131230722, which are declared below them and are the lowest text
         * values.
         */
        public static final int crop_title = 2131230723;
        public static final int crop_submit = 2131230724;
        public static final int crop_cancel = 2131230725;
        public static final int crop_loding = 2131230726;
        /**
         * The download notice texts take 2131230727 to 2131230732: time_minute 727, time_second
         * 728, down 729, fail 730, success 731, install 732. They are split between this spot and
         * the block after report.
         */
        public static final int notify_down = 2131230729;
        public static final int notify_down_install = 2131230732;
        public static final int camera_pop_camera = 2131230720;
        public static final int camera_pop_album = 2131230721;
        public static final int camera_pop_cancel = 2131230722;
        /**
         * details_a (2131231022) and details_b (2131231023) lie between details_dubai (2131231021)
         * and greet (2131231024), so the four together with report (2131231025) form one
         * consecutive run.
         */
        public static final int details_a = 2131231022;
        public static final int details_b = 2131231023;
        public static final int greet = 2131231024;

        public static final int details_dubai = 2131231021;
        public static final int report = 2131231025;
        public final static int notify_down_success = 2131230731;
        public final static int notify_down_fail = 2131230730;
        public final static int notify_time_minute = 2131230727;
        public final static int notify_time_second = 2131230728;
        public final static int update_down_success = 2131230749;
        public final static int update_fail = 2131230746;
        public final static int update_install = 2131230747;
        /**
         * lahei is the lone value 2131230772, outside both text runs.
         */
        public static final int lahei = 2131230772;
        public static final int age = 2131231017;
        public final static int details_forelifht_txt = 2131231015;
        /**
         * The personal condition defaults take 2131231010 to 2131231014: provice 1010, age 1011,
         * income 1012, xueli 1013, end 1014. The listing puts age first.
         */
        public final static int txt_personal_conditon_default_age = 2131231011;
        public final static int txt_personal_conditon_default_provice = 2131231010;
        public final static int txt_personal_conditon_default_income =  2131231012;
        public final static int txt_personal_conditon_default_xueli =  2131231013;
        public final static int txt_personal_conditon_default_end =  2131231014;
        public static final int txt_detail_sendgift = 2131231016;
        /**
         * details_widget_photos_more is the lone value 2131230895.
         */
        public final static int details_widget_photos_more = 2131230895;
        public static final int user_details_personal_default = 2131231051;
        public final static int userdetails_txt_phone_authen= 2131231048;
        public final static int userdetails_txt_idcard_authen = 2131231049;
        public final static int userdetails_txt_credit_level= 2131231047;
        /**
         * The user field labels lie in 2131230979 to 2131231009 but are listed in no numeric
         * order. For example, details_widget_user_status is 2131230980, which is one above
         * details_widget_age, yet it is declared after details_widget_user_will_child
         * (2131230998).
         */
        public static final int details_widget_age = 2131230979;
        public static final int details_widget_user_online = 2131230981;
        public static final int details_widget_user_offline = 2131230982;
        public final static int details_widget_user_constellation = 2131230984;
        public static final int details_widget_user_house = 2131230986;
        public static final int details_widget_user_marriage = 2131230987;
        public static final int details_widget_user_will_long_distance = 2131230991;
        public static final int details_widget_user_will_premarital_sex = 2131230992;
        public static final int details_widget_user_Will_parent = 2131230993;
        public static final int details_widget_user_will_child = 2131230998;
        public static final int details_widget_user_status = 2131230980;
        public static final int details_widget_dwell = 2131231003;
        /**
         * Each plain action label is one below its done form: greet 2131230973 and greeted
         * 2131230974, follow 2131230975 and followed 2131230976. Black (977) and report (978)
         * follow.
         */
        public final static int details_widget_greet = 2131230973;
        public final static int details_widget_greeted = 2131230974;
        public final static int details_widget_follow = 2131230975;
        public final static int details_widget_followed = 2131230976;
        public final static int details_widget_black = 2131230977;
        /**
         * back (2131230971) and next (2131230972) sit just below greet (2131230973).
         */
        public final static int details_widget_back = 2131230971;
        public final static int details_widget_next = 2131230972;
         public final static int details_widget_report = 2131230978;
        /**
         * These four condition labels are consecutive but listed out of order: height 2131231004,
         * income 1005, age_range 1006, education 1007.
         */
        public static final int details_widget_age_range = 2131231006;
        public static final int details_widget_education = 2131231007;
        public static final int details_widget_height = 2131231004;
        public static final int details_widget_income = 2131231005;
        public static final int details_widget_personal_conditon_default = 2131231009;
        public static final int details_widget_photos_title = 2131231008;
        public static final int details_widget_user_blood = 2131230985;
        public static final int details_widget_user_car = 2131230997;
        public static final int details_widget_user_charm_position = 2131230994;
        public static final int details_widget_user_hidden = 2131231002;
        public static final int details_widget_user_interests = 2131230989;
        public static final int details_widget_user_love_type = 2131230990;
        public static final int details_widget_user_mobile = 2131231001;
        public static final int details_widget_user_occupation = 2131230996;
        public static final int details_widget_user_personalities = 2131230988;
        public static final int details_widget_user_qq = 2131231000;
        public static final int details_widget_user_secret = 2131230999;
        public static final int details_widget_user_weight = 2131230995;
        public static final int details_widget_vip_visiable = 2131230983;
        public static final int detals_info = 2131231019;
        public static final int diatance = 2131231018;
        /**
         * These two texts take 2131230741 and 2131230742, completing the network run that begins
         * at error_request_fail.
         */
        public static final int net_unable_open_netsetting = 2131230741;
        public static final int net_unable_open_netsetting_onpage = 2131230742;
        public static final int userdetails_txt_presonal_condition = 2131231050;
        public static final int userdetails_user_online_state = 2131231052;
    }
    
    /**
     * Layout entries, all between 2130903051 and 2130903261. This puts them above every drawable
     * value and below every text value.
     */
    public static final class LayoutRes{
        /**
         * The twelve chat message item layouts fill 2130903180 to 2130903191 and are listed from
         * the highest down. The two gift item layouts, 2130903171 (left) and 2130903172 (right),
         * sit a few values below that run.
         */
        public static final int messages_user_item_yf_wait = 2130903191;
        public static final int messages_user_item_yf_nomal_answer = 2130903190;
        public static final int messages_user_item_yf_nomal = 2130903189;
        public static final int messages_user_item_yf_buttton = 2130903188;
        public static final int messages_user_item_tip = 2130903187;
        public static final int messages_user_item_right_sound = 2130903186;
        public static final int messages_user_item_right_media = 2130903185;
        public static final int messages_user_item_right = 2130903184;
        public static final int messages_user_item_left_sound = 2130903183;
        public static final int messages_user_item_left_media = 2130903182;
        public static final int messages_user_item_left = 2130903181;
        public static final int messages_user_item_guide = 2130903180;
        public static final int message_chat_gift_right = 2130903172;
        public static final int message_chat_gift_left = 2130903171;
        
        public static final int title_top = 2130903232;
        /**
         * userdetails_photos_item (2130903259), userdetails_popwindow (2130903260) and
         * userdetails_widget1 (2130903261) are consecutive, and widget1 is the highest layout
         * value.
         */
        public final static int userdetails_widget1 = 2130903261;
        public final static int userdetails_popwindow =  2130903260;
        public static final int details_info_item = 2130903120;
        public final static int userdetails_photos_item=2130903259 ;
        /**
         * activity_crop (2130903051) is the lowest layout value.
         */
        public static final int activity_crop = 2130903051;
        public static final int activity_photo = 2130903075;
        public static final int app_download_notification = 2130903111;
        public static final int camera_pop_menu = 2130903117;
        public static final int dialog_moblie_number_auther = 2130903124;
        public static final int increment_popup_dialog = 2130903148;
        public static final int loadding_progressdialog = 2130903166;
        /**
         * The three notification layouts are consecutive in listing order, 2130903196 to
         * 2130903198.
         */
        public static final int notification = 2130903196;
        public static final int notification_down = 2130903197;
        public static final int notification_inc = 2130903198;
        /**
         * photo_pager_item (2130903203) sits one below photo_pager_widget (2130903204).
         */
        public static final int photo_pager_item = 2130903203;
        public static final int photo_pager_widget = 2130903204;
        public static final int present_vip_dialog = 2130903211;
        /**
         * purchase_vip_dialog_tip, push_notify and push_service_tableview are consecutive,
         * 2130903215 to 2130903217.
         */
        public static final int purchase_vip_dialog_tip = 2130903215;
        public static final int push_notify = 2130903216;
        public static final int push_service_tableview = 2130903217;
        /**
         * title_top (2130903232), toast_msg (233), update_dialog_down (234) and update_dialog_tip
         * (235) form one run, although title_top is declared much higher up.
         */
        public static final int toast_msg = 2130903233;
        public static final int update_dialog_down = 2130903234;
        public static final int update_dialog_tip = 2130903235;

    }
    
    /**
     * View identifiers. Most lie between 2131427366 and 2131428297. The chat message ids at the
     * top of the class form a separate run, 2131432448 to 2131432463, so the group as a whole is
     * not one contiguous block.
     */
    public static final class IdRes{
        /**
         * These three ids are consecutive but listed out of order: txt_yf_hint 2131427811,
         * btn_yf_contnt 2131427812, txt_yf_content 2131427813.
         */
        public static final int txt_yf_hint = 2131427811;
        public static final int txt_yf_content = 2131427813;
        /**
         * Sixteen consecutive values, listed from 2131432463 down to imgView_bottle_message at
         * 2131432448. These are the highest ids in the class.
         */
        public static final int txt_message_chat_tip = 2131432463;
        public static final int txt_message_chat_time = 2131432462;
        public static final int txt_message_chat_content = 2131432461;
        public static final int txt_burn = 2131432460;
        public static final int tv_sound_duration = 2131432459;
        public static final int tv_message_gift_count = 2131432458;
        public static final int pb_img = 2131432457;
        public static final int layut_chat_item_sound = 2131432456;
        public static final int layout_message_nomal = 2131432455;
        public static final int layout_message_burn = 2131432454;
        public static final int iv_message_gift_anim = 2131432453;
        public static final int iv_message_gift = 2131432452;
        public static final int img_message_chat_tip_close = 2131432451;
        public static final int img_message_chat_content = 2131432450;
        public static final int img_message_chat_avatar = 2131432449;
        public static final int imgView_bottle_message = 2131432448;
        public static final int btn_yf_contnt = 2131427812;
        public static final int btn_message_chat_guide = 2131427797;
        
        /**
         * The user details screen ids cluster in 2131428259 to 2131428297. The action buttons take
         * its top five values in the order next 293, greet 294, chat 295, follow 296, gift 297,
         * unlike their listing order.
         */
        public static final int view_for_drop_down = 2131428262;
        public static final int lst_details = 2131428285;
        public static final int img_details_photos_photo = 2131428259;
        public static final int tv_black = 2131428260;
        public static final int tv_report = 2131428261;
        public static final int btn_detail_chat = 2131428295;
        public static final int btn_detail_follow = 2131428296;
        public static final int btn_detail_gift = 2131428297;
        public static final int btn_detail_greet = 2131428294;
        public static final int btn_detail_next = 2131428293;
        /**
         * The download dialog header ids run from 2131427664 to 2131427671 in listing order,
         * except that app_version (2131427668) is declared much further down. m_background sits
         * one below them at 2131427663.
         */
        public static final int app_name_title = 2131427664;
        public static final int app_logo = 2131427665;
        public static final int app_logo_province = 2131427666;
        public static final int app_name = 2131427667;
        public static final int app_size = 2131427669;
        public static final int app_need_size = 2131427670;
        public static final int app_progress = 2131427671;
        public static final int m_background= 2131427663;
        public static final int imageView1 = 2131427391;
        /**
         * src_pic (2131427366), clipview (367) and category_header (368) are the lowest ids in the
         * class.
         */
        public static final int clipview = 2131427367;
        public static final int src_pic = 2131427366;
        public static final int category_header = 2131427368;
        public static final int click_upload = 2131427672;
        public static final int caocaocao = 2131428270;
        public static final int imageView_userdetails_distance_wdeit = 2131428268;
        public static final int gv_album = 2131428276;
        /**
         * The three camera popup buttons are consecutive, 2131427497 to 2131427499. They are in
         * the same camera, album, cancel order as the matching popup texts 2131230720 to
         * 2131230722.
         */
        public static final int btn_camera_pop_camera = 2131427497;
        public static final int btn_camera_pop_album = 2131427498;
        public static final int btn_camera_pop_cancel = 2131427499;
        public static final int tv_cancle = 2131427522;
        public static final int tv_auther = 2131427523;
        /**
         * click_upload (2131427672) is declared above, just below upload_status (673). update,
         * update_msg, update_msg1 and update_msg2 continue the run to 2131427677.
         */
        public static final int upload_status = 2131427673;
        public static final int update = 2131427674;
        public static final int update_msg = 2131427675;
        public static final int update_msg1 = 2131427676;
        public static final int update_msg2 = 2131427677;
        public static final int down_click_linearLayout = 2131427678;
        public static final int manage_app= 2131427680;
        public static final int other_operation = 2131427679;
        public static final int next_time = 2131427682;
        public static final int wifi_download = 2131427681;
        /**
         * Four recommendation blocks of six consecutive ids each, in the order lin, logo,
         * rec_install, pro, status, recommend. Block N starts at 2131427687 + 6*(N-1); for example
         * recommend_lin3 = 2131427687 + 12 = 2131427699, and recommend3 = 2131427699 + 5 =
         * 2131427704.
         */
        public static final int recommend_lin1= 2131427687;
        public static final int recommend_logo1 = 2131427688;
        public static final int recommend_pro1 = 2131427690;
        public static final int recommend1 = 2131427692;
        public static final int status1 = 2131427691;
        public static final int recommend_lin2= 2131427693;
        public static final int recommend_logo2 = 2131427694;
        public static final int recommend_pro2 = 2131427696;
        public static final int recommend2 = 2131427698;
        public static final int status2 = 2131427697;
        public static final int recommend_lin3= 2131427699;
        public static final int recommend_logo3 = 2131427700;
        public static final int recommend_pro3 = 2131427702;
        public static final int recommend3 = 2131427704;
        public static final int status3 = 2131427703;
        public static final int recommend_lin4= 2131427705;
        public static final int recommend_logo4 = 2131427706;
        public static final int recommend_pro4 = 2131427708;
        public static final int recommend4 = 2131427710;
        public static final int status4 = 2131427709;
        /**
         * maybe (2131427685) and maybe_list (686) sit directly below the first block. Each
         * rec_install id is its block's start plus 2, for example rec_install3 = 2131427699 + 2 =
         * 2131427701.
         */
        public static final int maybe= 2131427685;
        public static final int maybe_list = 2131427686;
        public static final int rec_install1 = 2131427689;
        public static final int rec_install2 = 2131427695;
        public static final int rec_install3 = 2131427701;
        public static final int rec_install4 = 2131427707;
        /**
         * The notification ids run from 2131427824 upward. notification_version (2131427837) falls
         * between right_top_left (836) and right_under_left (838), so the listing breaks the
         * sequence there.
         */
        public static final int notification_background = 2131427824;
        public static final int notification_layout = 2131427825;
        public static final int notification_icon = 2131427826;
        public static final int notification_title = 2131427827;
        public static final int notification_name = 2131427828;
        public static final int pgb_update_notification = 2131427831;
        public static final int txt_update_notification_remaining_time = 2131427832;
        public static final int txt_update_notification_speed = 2131427833;
        public static final int notification_right = 2131427834;
        public static final int notification_right_left = 2131427835;
        public static final int notification_right_top_left = 2131427836;
        public static final int notification_right_under_left = 2131427838;
        public static final int notification_version = 2131427837;
        public static final int notification_fullsize = 2131427839;
        public static final int notification_diffsize = 2131427840;
        /**
         * close is 2131427711, one above recommend4 (2131427710), the last id of the fourth block.
         */
        public static final int close = 2131427711;
        public static final int download_layout = 2131427843;
        public static final int download_icon = 2131427468;
        public static final int download_name = 2131427469;
        public static final int status = 2131427844;
        public static final int status_img = 2131427845;
        public static final int status_txt = 2131427846;
        public static final int download_app_name = 2131427847;
        public static final int download_app_version = 2131427848;
        /**
         * These three ids (2131427999, 2131428000, 2131428001) continue directly after
         * pgb_update_down (2131427998), which is declared further down with the rest of that
         * dialog.
         */
        public static final int txt_update_down_time = 2131427999;
        public static final int txt_update_down_speed = 2131428000;
        public static final int upate_operator= 2131428001;
        public static final int downlaod_progress_horizontal = 2131427849;
        public static final int setup_layout = 2131427850;
        public static final int setup_app_name = 2131427851;
        public static final int setup_app_version = 2131427852;
        public static final int setup_message = 2131427853;
        public static final int setup_icon = 2131427854;
        public static final int setup_text = 2131427855;
        public static final int txt_download_name = 2131427830;
        
        /**
         * img_icon (2131427829) sits one below txt_download_name (830). notification_update_icon
         * and notification_update_text (841, 842) fall between notification_diffsize (840) and
         * download_layout (843).
         */
        public static final int img_icon = 2131427829;
        public static final int notification_update_icon = 2131427841;
        public static final int notification_update_text = 2131427842;
        public static final int click_down = 2131427683;
        public static final int click_down_img = 2131427684;
        /**
         * The progress ids are listed in reverse of their values: progresstext 2131427470,
         * progressblock 471, progressbar 472. They follow download_icon (468) and download_name
         * (469).
         */
        public static final int update_notification_progressbar = 2131427472;
        public static final int update_notification_progressblock = 2131427471;
        public static final int update_notification_progresstext = 2131427470;
        public static final int txt_details_monologue = 2131428277;
        /**
         * tv_info_key (2131427505) and tv_info_value (2131427506) are adjacent.
         */
        public static final int tv_info_key = 2131427505;
        public static final int tv_info_value = 2131427506;
        public static final int widget_photo_pager = 2131427402;
        /**
         * btn_pay_cancel (2131427400) and btn_pay_ok (401) sit right below widget_photo_pager
         * (402), which is declared just above.
         */
        public static final int btn_pay_cancel = 2131427400;
        public static final int btn_pay_ok = 2131427401;
        /**
         * The title bar ids fill 2131427988 to 2131427993: layout_title 988, btn_top_left 989,
         * view_top_left 990, txt_top_center 991, btn_top_right 992, view_top_right 993.
         */
        public static final int layout_title = 2131427988;
        public static final int view_top_left= 2131427990;
        public static final int btn_top_left = 2131427989;
        public static final int view_top_right= 2131427993;
        public static final int btn_top_right = 2131427992;
        public static final int txt_top_center = 2131427991;
        /**
         * layout_custom_toast (2131427994) sits one below txt_toast_message (995), continuing
         * after the title bar run.
         */
        public static final int txt_toast_message = 2131427995;
        public static final int layout_custom_toast = 2131427994;
        /**
         * The update download dialog ids run from 2131427996 to 2131428002: title 996, state 997,
         * progress 998, then the time, speed and operator ids, with the install button last.
         */
        public static final int btn_update_down_install = 2131428002;
        public static final int txt_update_down_title = 2131427996;
        public static final int upate_state= 2131427997;
        public static final int pgb_update_down = 2131427998;
        
        /**
         * The update tip dialog ids are consecutive: title 2131428003, feature 004, ignore 005,
         * update 006.
         */
        public static final int btn_update_tip_update = 2131428006;
        public static final int btn_update_tip_ignore = 2131428005;
        public static final int txt_update_tip_title= 2131428003;
        public static final int txt_update_tip_feature = 2131428004;
        
        /**
         * The VIP gift dialog ids run close 2131427889, info 890, button 891.
         */
        public static final int img_present_vip_close = 2131427889;
        public static final int btn_present_vip = 2131427891;
        public static final int txt_present_vip_info = 2131427890;
        
        /**
         * The push ids form one run from txt_vipserver_power (2131427897) through btn_desk_push
         * (2131427905), with avatar, title and desc at 899 to 901.
         */
        public static final int img_push_notify_avatar = 2131427899;
        public static final int txt_push_notify_title = 2131427900;
        public static final int txt_push_notify_desc = 2131427901;
        public static final int txt_vipserver_power = 2131427897;
        public static final int txt_yfzs_send_dialog_title = 2131427898;
        public static final int friend_icon = 2131427902;
        public static final int tableview_title = 2131427903;
        public static final int tableview_content = 2131427904;
        public static final int btn_desk_push = 2131427905;
        /**
         * The photo page ids are consecutive: image 2131427870, loading bar 871, pager 872.
         */
        public static final int  img_widget_photo_page = 2131427870;
        public static final int pgb_widget_photo_loading =2131427871 ;
        public static final int vp_wdiget_photo_page = 2131427872;
        public static final int app_version = 2131427668;
        /**
         * This id (2131428286) is followed by the condition values tv_re_provice 287, height 288,
         * incom 289, age 290, edu 291 and then layout_details_tab 292, though they are listed
         * alphabetically.
         */
        public static final int details_widget_dwell_question = 2131428286;
        public static final int img_details_avatar = 2131428264;
        public static final int iv_credit = 2131428279;
        public static final int iv_idcard = 2131428284;
        public static final int iv_member = 2131428266;
        public static final int iv_mobile = 2131428282;
        public static final int iv_monthly = 2131428267;
        public static final int iv_sound_voice = 2131428272;
        public static final int layout_details_tab = 2131428292;
        public static final int layout_iv_credit = 2131428278;
        public static final int layout_iv_idcard = 2131428283;
        public static final int layout_iv_mobile = 2131428281;
        public static final int scrollview_details = 2131428263;
        public static final int tv_credit_level = 2131428280;
        public static final int tv_details_nickName = 2131428265;
        public static final int tv_distance = 2131428269;
        public static final int tv_load_content = 2131427762;
        public static final int tv_online_state_answer = 2131428271;
        public static final int tv_re_age = 2131428290;
        public static final int tv_re_edu = 2131428291;
        public static final int tv_re_height = 2131428288;
        public static final int tv_re_incom = 2131428289;
        public static final int tv_re_provice = 2131428287;
        public static final int tv_user_age = 2131428274;
        public static final int tv_user_basic_info = 2131428275;
        public static final int tv_user_provice = 2131428273;
    }
    
    /**
     * Image and selector entries, all between 2130837513 and 2130838214, the lowest range of the
     * four groups. Variants of one look often take adjacent numbers, as noted below, but no code
     * here enforces that.
     */
    public static final class DrawableRes{
        public static final int txt_icon_span = 2130838143;
        /**
         * The read icon (2130837952) sits one below the unread icon (2130837953).
         */
        public static final int message_sound_icon_unread = 2130837953;
        public static final int message_sound_icon_readed = 2130837952;
        public static final int img_burn_defult = 2130837868;
        public static final int image_default = 2130837863;
        public static final int gift_nomal_icon = 2130837807;
        
        
        public static final int close_icon_white = 2130837682;
        public static final int black_img = 2130837545;
        /**
         * Each btn_selector_* base is one below its default state, and the default is one below
         * its pressed state. For example, red 2130837611, default 612, pressed 613. The same holds
         * for left (590), lightblue (593), main (596), main_round4 (599), orange_light (602),
         * purple_rounded (608) and right (617).
         */
        public static final int btn_selector_red = 2130837611;
        public static final int detail_tab_bg_pressed = 2130837705;
        public static final int detail_tab_bg_selector = 2130837706;
        public static final int follow_selector = 2130837776;
        public static final int greet_selector = 2130837817;
        /**
         * These five selectors are not adjacent: chat 2130837668, follow 776, gift 810, greet 817,
         * next 986.
         */
        public static final int chat_selector = 2130837668;
        public static final int next_selector = 2130837986;
        public static final int gift_selector = 2130837810;
        
        /**
         * Here the selector comes last: default 2130837983, press 984, selector 985. This is the
         * reverse of the btn_selector_* pattern, and next_selector (986) follows right after.
         */
        public static final int next_img_default = 2130837983;
        public static final int next_img_press = 2130837984;
        public static final int next_img_selector = 2130837985;
       public final static int details_item_bg = 2130837714;
        
        public static final int report_img = 2130838043;
        public static final int bg_txt_selector = 2130837541;
        public static final int arrow_right = 2130837520;
        /**
         * load_anim (2130837904) sits directly below the first loading frame (905).
         */
        public static final int load_anim = 2130837904;
        public static final int btn_selector_left = 2130837590;
        public static final int btn_selector_main = 2130837596;
        public static final int btn_selector_right = 2130837617;
        public static final int btn_selector_orange_light = 2130837602;
        public static final int btn_selector_main_round4 = 2130837599;
        public static final int btn_selector_red_pressed = 2130837613;
        public static final int btn_selector_red_default = 2130837612;
        public static final int toast_bg_red = 2130838127;
        
        public static final int userself_icon_color_gray = 2130838188;
        public static final int age_icon_color_gray = 2130837513;
        /**
         * For each two-state icon, the false state is one below the true state: monthly 2130838171
         * and 172, power 173 and 174, locate 2130837917 and 918.
         */
        public static final int user_details_monthly_state_false = 2130838171;
        
        public static final int locate_icon_state_false = 2130837917;
        
        public static final int dialog_background = 2130837716;
        
        public static final int user_details_power_state_false = 2130838173;
        
        
        
        /**
         * The three desktop notice images are consecutive but listed out of order: bg_male
         * 2130837692, btn_female 693, line_male 694.
         */
        public final static int desktop_notice_line_male = 2130837694;
        public final static int desktop_notice_bg_male = 2130837692;
        public final static int desktop_notice_btn_female = 2130837693;
        
        
        
        public final static int avatar_default = 2130837526;
        public final static int user_details_power_state_true = 2130838174;
        public final static int userrdetail_img = 2130838187;
        public final static int user_detals_power_red_little = 2130838176;
        public final static int top_line = 2130838129;
        public final static int bottom_area = 2130837555;
       
        /**
         * lingdang (2130837902) and lingdang0 (903) come just before load_anim (904) and the
         * loading frames.
         */
        public final static int lingdang = 2130837902;
        public final static int lingdang0 = 2130837903;
        
        
        public final static int dashline = 2130837688;
        public final static int shape_circle_details = 2130838073;
        /**
         * Twelve consecutive frames in which loading_n equals loading_01 + (n - 1). For example,
         * loading_07 = 2130837905 + 6 = 2130837911, and loading_12 is 2130837916.
         */
        public final static int loading_01 = 2130837905;
        public final static int loading_02 = 2130837906;
        public final static int loading_03 = 2130837907;
        public final static int loading_04 = 2130837908;
        public final static int loading_05 = 2130837909;
        public final static int loading_06 = 2130837910;
        public final static int loading_07 = 2130837911;
        public final static int loading_08 = 2130837912;
        public final static int loading_09 = 2130837913;
        public final static int loading_10 = 2130837914;
        public final static int loading_11 = 2130837915;
        public final static int loading_12 = 2130837916;

        /**
         * default, press and selector are consecutive: 2130837566, 567, 568.
         */
        public final static int btn_custom_line_default = 2130837566;
        public final static int btn_custom_line_press =2130837567;
        public final static int btn_custom_line_selector = 2130837568;
        
        
        public final static int img_loading_error = 2130837869;
        public final static int btn_selector_left_default = 2130837591;
        public final static int btn_selector_left_pressed = 2130837592;
        public final static int btn_selector_lightblue = 2130837593;
        public final static int btn_selector_lightblue_default = 2130837594;
        public final static int btn_selector_lightblue_pressed = 2130837595;
        
        public final static int btn_selector_orange_light_pressed = 2130837604;
        public final static int btn_selector_orange_light_default = 2130837603;
        public final static int btn_selector_purple_rounded_default_1 = 2130837609;
        public final static int btn_selector_purple_rounded_pressed = 2130837610;
        
        
        public final static int btn_selector_purple_rounded = 2130837608;
        public final static int btn_selector_main_defaullt = 2130837597;
        public final static int btn_selector_main_press = 2130837598;
        public final static int btn_selector_right_defaullt = 2130837618;
        
        
        public final static int btn_selector_right_press = 2130837619;
        public final static int btn_selector_main_round4_defaullt = 2130837600;
        public final static int btn_selector_main_round4_press = 2130837601;
        public final static int back_arrow = 2130837528;
       
        public final static int title_bg_black = 2130838125;
        /**
         * The white corner buttons list base, press, selector for the left side (2130837639 to
         * 641) and for the right side (642 to 644). btn_white_corner_top_normal (645) follows.
         */
        public final static int btn_white_corner_left = 2130837639;
        public final static int btn_white_corner_left_press =2130837640;
        public final static int btn_white_corner_left_selector = 2130837641;
        public final static int btn_white_corner_right = 2130837642;
        public final static int btn_white_corner_right_press = 2130837643;
        
        public final static int btn_white_corner_right_selector = 2130837644;
        public final static int btn_redenvelop_base = 2130837581;
        public final static int btn_round24_white = 2130837583;
        /**
         * ring_img follows the default, press, selector order: 2130838046, 047, 048.
         */
        public final static int ring_img_default = 2130838046;
        
        public final static int ring_img_press = 2130838047;
        public final static int ring_img_selector = 2130838048;
        
        
        
       
        public final static int btn_selector_white_gray_rectangle = 2130837630;
        public final static int btn_white_rectangle = 2130837647;
        public final static int btn_white_corner_top_normal = 2130837645;
        public final static int btn_gray_rectangle_shape = 2130837570;
        public final static int refresh = 2130838042;
        
        
        public final static int btn_gray_shape = 2130837571;
        public final static int btn_selector_white_gray = 2130837627;
        public final static int bg_txt_userdetails = 2130837542;
        /**
         * Six consecutive values in which details_honest_n equals details_honest_0 + n. For
         * example, details_honest_4 = 2130837708 + 4 = 2130837712. details_item_bg (714) follows
         * the last one.
         */
        public final static int details_honest_0 = 2130837708;
        public final static int details_honest_1 = 2130837709;
        public final static int details_honest_2 = 2130837710;
        public final static int details_honest_3 = 2130837711;
        public final static int details_honest_4 = 2130837712;
        public final static int details_honest_5 = 2130837713;
        public final static int attention_img = 2130837522;
        public final static int pk_heart = 2130837998;
        public final static int bottom_item_bg = 2130837556;
        public final static int txt_color_selector = 2130838142;


        public final static int percent_wave = 2130837992;
        
        /**
         * Each pop_* set is normal, pressed, selector on three consecutive values: first
         * 2130838004, last 007, middle 010 and single 015. The single set starts three above
         * middle's selector (012) rather than one.
         */
        public final static int pop_first_normal = 2130838004;
        public final static int pop_first_pressed = 2130838005;
        public final static int pop_first_selector = 2130838006;
        
        public final static int pop_last_normal = 2130838007;
        public final static int pop_last_pressed = 2130838008;
        public final static int pop_last_selector = 2130838009;
        
        public final static int pop_middle_normal = 2130838010;
        public final static int pop_middle_pressed = 2130838011;
        public final static int pop_middle_selector = 2130838012;
        
        public final static int pop_single_normal = 2130838015;
        public final static int pop_single_pressed = 2130838016;
        public final static int pop_single_selector = 2130838017;
        
        /**
         * The medal values: idcard false/true 2130837929/930, member 931, mobile false/true
         * 934/935, monthly 936, the small coin 937, supper_member 940.
         */
        public final static int medal_mobile_state_true = 2130837935;
        public final static int medal_mobile_state_false = 2130837934;
        
        public final static int medal_member = 2130837931;
        public final static int medal_supper_member = 2130837940;
        public final static int medal_monthly_little_cion = 2130837937;
        public final static int medal_monthly = 2130837936;
        public final static int medal_idcard_state_false = 2130837929;
        public final static int medal_idcard_state_true = 2130837930;
        public final static int arrow_right_gray = 2130837521;
      
        /**
         * The voice pause icon (2130838213) sits one below the play icon (2130838214), which is
         * the highest drawable value.
         */
        public final static int yuanfen_voice_pause_icon = 2130838213;
      
        
        public final static int user_details_monthly_state_true = 2130838172;
        
        
        public final static int online_state_icon_details = 2130837988;
        
        
        public final static int text_selector_color_custom = 2130838123;
        
        public final static int user_close = 2130838164;
        
        public final static int yuanfen_voice_play_icon = 2130838214;
        
        
        /**
         * Each detail button image is one below its pressed form: chat 2130837695/696, follow
         * 697/698, gift 699/700, greet 701/702, next 703/704. detail_tab_bg_pressed (705) and its
         * selector (706) follow.
         */
        public final static int detail_follow = 2130837697;
        public static final int detail_follow_press = 2130837698;
        public final static int greet_icon = 2130837816;
        public final static int greeted_icon = 2130837818;
        public static final int detail_chat = 2130837695;
        public final static int  detail_chat_press = 2130837696;
        public static final int detail_next = 2130837703;
        public final static int detail_next_press = 2130837704;
        public  static final int detail_gift = 2130837699;
        public static final int detail_gift_press = 2130837700;
        public static final int detail_greet_press = 2130837702;
        public static final int detail_greet = 2130837701;
        public static final int bg_img = 2130837537;
        public static final int btn_white = 2130837638;
        public static final int locate_icon_state_true = 2130837918;
        public static final int progress_dialog_basebackgroud = 2130838018;
        /**
         * userdetail_main_top_bg (2130838186), userrdetail_img (187) and userself_icon_color_gray
         * (188) are consecutive despite being listed far apart.
         */
        public static final int userdetail_main_top_bg = 2130838186;
    
    }
}
