/*
 * Holds integer ids for drawables, views, styles and layouts as public static final int fields,
 * grouped into four nested classes that callers such as ImageGridAdapter read by qualified name.
 * Most fields get their value in the declaration, so they are compile-time constants that javac
 * copies into every class that uses them. The rest are declared blank and assigned in the static
 * block at the end of their nested class, so their values are read from that class at runtime.
 * Reading a blank field initializes its nested class, and each nested class initializes
 * separately.
 */
package com.app.friendmomentuserwidget;

/**
 * Every field is a plain int, so nothing in the types stops a view id being passed where a layout
 * or drawable id is expected; only the nested class name tells the groups apart.
 */
public final class ResourceIds {
	/**
	 * Drawable ids, listed by field name in ASCII order. Only avatar_default is blank and takes
	 * its value from the static block at the end of this class.
	 */
	public static final class DrawableIds {
		public static final int arrow_right = 2130837520;
		public static final int arrow_right_gray = 2130837521;
		/**
		 * ImageGridAdapter reads this as the loader's default and as every cell's placeholder.
		 * Because it is blank, it is not a constant expression, so it cannot serve as a switch
		 * case label or an annotation value.
		 */
		public static final int avatar_default;
		public static final int back_arrow = 2130837528;
		public static final int bg_img = 2130837537;
		public static final int btn_custom_line_default = 2130837566;
		public static final int btn_custom_line_press = 2130837567;
		public static final int btn_custom_line_selector = 2130837568;
		public static final int btn_gray_rectangle_shape = 2130837570;
		public static final int btn_gray_shape = 2130837571;
		public static final int btn_redenvelop_base = 2130837581;
		public static final int btn_round24_white = 2130837583;
		public static final int btn_selector_left = 2130837590;
		public static final int btn_selector_left_default = 2130837591;
		public static final int btn_selector_left_pressed = 2130837592;
		public static final int btn_selector_lightblue = 2130837593;
		public static final int btn_selector_lightblue_default = 2130837594;
		public static final int btn_selector_lightblue_pressed = 2130837595;
		public static final int btn_selector_main = 2130837596;
		public static final int btn_selector_main_defaullt = 2130837597;
		public static final int btn_selector_main_press = 2130837598;
		public static final int btn_selector_main_round4 = 2130837599;
		public static final int btn_selector_main_round4_defaullt = 2130837600;
		public static final int btn_selector_main_round4_press = 2130837601;
		public static final int btn_selector_orange_light = 2130837602;
		public static final int btn_selector_orange_light_default = 2130837603;
		public static final int btn_selector_orange_light_pressed = 2130837604;
		public static final int btn_selector_purple_rounded = 2130837608;
		public static final int btn_selector_purple_rounded_default_1 = 2130837609;
		public static final int btn_selector_purple_rounded_pressed = 2130837610;
		public static final int btn_selector_red = 2130837611;
		public static final int btn_selector_red_default = 2130837612;
		public static final int btn_selector_red_pressed = 2130837613;
		public static final int btn_selector_right = 2130837617;
		public static final int btn_selector_right_defaullt = 2130837618;
		public static final int btn_selector_right_press = 2130837619;
		public static final int btn_selector_white_gray = 2130837627;
		public static final int btn_selector_white_gray_rectangle = 2130837630;
		public static final int btn_white = 2130837638;
		public static final int btn_white_corner_left = 2130837639;
		public static final int btn_white_corner_left_press = 2130837640;
		public static final int btn_white_corner_left_selector = 2130837641;
		public static final int btn_white_corner_right = 2130837642;
		public static final int btn_white_corner_right_press = 2130837643;
		public static final int btn_white_corner_right_selector = 2130837644;
		public static final int btn_white_corner_top_normal = 2130837645;
		public static final int btn_white_rectangle = 2130837647;
		public static final int close_icon_white = 2130837682;
		public static final int default_ptr_flip = 2130837689;
		public static final int default_ptr_rotate = 2130837690;
		public static final int delete_bg = 2130837691;
		public static final int desktop_notice_bg_male = 2130837692;
		public static final int desktop_notice_btn_female = 2130837693;
		public static final int desktop_notice_line_male = 2130837694;
		public static final int dialog_background = 2130837716;
		public static final int img_loading_error = 2130837869;
		public static final int indicator_arrow = 2130837872;
		public static final int indicator_bg_bottom = 2130837873;
		public static final int indicator_bg_top = 2130837874;
		public static final int iv_fm_more = 2130837885;
		public static final int iv_goods_list = 2130837887;
		/**
		 * A different field from ViewIds.iv_user_del, with its own value; refer to each through
		 * its nested class so the two names do not collide.
		 */
		public static final int iv_user_del = 2130837889;
		public static final int lingdang = 2130837902;
		public static final int lingdang0 = 2130837903;
		public static final int load_anim = 2130837904;
		public static final int loading_01 = 2130837905;
		public static final int loading_02 = 2130837906;
		public static final int loading_03 = 2130837907;
		public static final int loading_04 = 2130837908;
		public static final int loading_05 = 2130837909;
		public static final int loading_06 = 2130837910;
		public static final int loading_07 = 2130837911;
		public static final int loading_08 = 2130837912;
		public static final int loading_09 = 2130837913;
		public static final int loading_10 = 2130837914;
		public static final int loading_11 = 2130837915;
		public static final int loading_12 = 2130837916;
		public static final int percent_wave = 2130837992;
		public static final int pk_heart = 2130837998;
		public static final int pop_first_normal = 2130838004;
		public static final int pop_first_pressed = 2130838005;
		public static final int pop_first_selector = 2130838006;
		public static final int pop_last_normal = 2130838007;
		public static final int pop_last_pressed = 2130838008;
		public static final int pop_last_selector = 2130838009;
		public static final int pop_middle_normal = 2130838010;
		public static final int pop_middle_pressed = 2130838011;
		public static final int pop_middle_selector = 2130838012;
		public static final int pop_single_normal = 2130838015;
		public static final int pop_single_pressed = 2130838016;
		public static final int pop_single_selector = 2130838017;
		public static final int progress_dialog_basebackgroud = 2130838018;
		public static final int refresh = 2130838042;
		public static final int shape_circle_details = 2130838073;
		public static final int text_selector_color_custom = 2130838123;
		public static final int title_bg_black = 2130838125;
		public static final int toast_bg_red = 2130838127;
		public static final int top_line = 2130838129;
		public static final int user_close = 2130838164;
		
		static{
			// The value is stored in DrawableIds rather than copied into callers, so changing it
			// here takes effect without recompiling the classes that read it.
			avatar_default = 2130837526;
		}
	}

	/**
	 * View ids for findViewById, listed by name in ASCII order, which differs from numeric order
	 * here (app_name_title holds a smaller value than app_logo). Seventeen fields are blank and
	 * are assigned in the static block at the end of this class.
	 */
	public static final class ViewIds {
		public static final int app_logo = 2131427665;
		public static final int app_logo_province = 2131427666;
		public static final int app_name = 2131427667;
		public static final int app_name_title = 2131427664;
		public static final int app_need_size = 2131427670;
		public static final int app_progress = 2131427671;
		public static final int app_size = 2131427669;
		public static final int app_version = 2131427668;
		public static final int both = 2131427331;
		public static final int btn_camera_pop_album = 2131427498;
		public static final int btn_camera_pop_camera = 2131427497;
		public static final int btn_camera_pop_cancel = 2131427499;
		public static final int btn_desk_push = 2131427905;
		/**
		 * This field, and every other ViewIds field declared without a value, is assigned in the
		 * static block below rather than here.
		 */
		public static final int btn_dialog_quxiao;
		public static final int btn_dialog_sure;
		public static final int btn_pay_cancel = 2131427400;
		public static final int btn_pay_ok = 2131427401;
		public static final int btn_present_vip = 2131427891;
		public static final int btn_top_left = 2131427989;
		public static final int btn_top_right = 2131427992;
		public static final int btn_update_down_install = 2131428002;
		public static final int btn_update_tip_ignore = 2131428005;
		public static final int btn_update_tip_update = 2131428006;
		public static final int category_header = 2131427368;
		public static final int clipview = 2131427367;
		public static final int click_down = 2131427683;
		public static final int click_down_img = 2131427684;
		public static final int click_upload = 2131427672;
		public static final int close = 2131427711;
		public static final int disabled = 2131427328;
		public static final int down_click_linearLayout = 2131427678;
		public static final int downlaod_progress_horizontal = 2131427849;
		public static final int download_app_name = 2131427847;
		public static final int download_app_version = 2131427848;
		public static final int download_icon = 2131427468;
		public static final int download_layout = 2131427843;
		public static final int download_name = 2131427469;
		public static final int fl_inner = 2131427892;
		public static final int flip = 2131427336;
		public static final int friend_icon = 2131427902;
		public static final int gridview = 2131427337;
		public static final int gv_avatar;
		public static final int gv_pic;
		public static final int gv_user_photo;
		public static final int img_icon = 2131427829;
		public static final int img_present_vip_close = 2131427889;
		public static final int img_push_notify_avatar = 2131427899;
		public static final int img_widget_photo_page = 2131427870;
		public static final int iv_user_avatar;
		/**
		 * Same name as DrawableIds.iv_user_del, but a separate field with its own value.
		 */
		public static final int iv_user_del;
		/**
		 * Each of the three user_pic_item layouts must contain a view with this id, because
		 * ImageGridAdapter uses the findViewById result directly when it sets layout parameters.
		 */
		public static final int iv_user_photo;
		public static final int layout_custom_toast = 2131427994;
		public static final int layout_likes;
		public static final int layout_title = 2131427988;
		public static final int m_background = 2131427663;
		public static final int manage_app = 2131427680;
		public static final int manualOnly = 2131427332;
		public static final int maybe = 2131427685;
		public static final int maybe_list = 2131427686;
		public static final int next_time = 2131427682;
		public static final int notification_background = 2131427824;
		public static final int notification_diffsize = 2131427840;
		public static final int notification_fullsize = 2131427839;
		public static final int notification_icon = 2131427826;
		public static final int notification_layout = 2131427825;
		public static final int notification_name = 2131427828;
		public static final int notification_right = 2131427834;
		public static final int notification_right_left = 2131427835;
		public static final int notification_right_top_left = 2131427836;
		public static final int notification_right_under_left = 2131427838;
		public static final int notification_title = 2131427827;
		public static final int notification_update_icon = 2131427841;
		public static final int notification_update_text = 2131427842;
		public static final int notification_version = 2131427837;
		public static final int other_operation = 2131427679;
		public static final int pgb_update_down = 2131427998;
		public static final int pgb_update_notification = 2131427831;
		public static final int pgb_userfm_wait;
		public static final int pgb_widget_photo_loading = 2131427871;
		public static final int prl_fmuser;
		/**
		 * Uppercase letters sort before the underscore in ASCII, so the pullDown/pullFrom/pullUp
		 * names come ahead of the pull_to_refresh names.
		 */
		public static final int pullDownFromTop = 2131427333;
		public static final int pullFromEnd = 2131427330;
		public static final int pullFromStart = 2131427329;
		public static final int pullUpFromBottom = 2131427334;
		public static final int pull_to_refresh_image = 2131427893;
		public static final int pull_to_refresh_progress = 2131427894;
		public static final int pull_to_refresh_sub_text = 2131427896;
		public static final int pull_to_refresh_text = 2131427895;
		public static final int rec_install1 = 2131427689;
		public static final int rec_install2 = 2131427695;
		public static final int rec_install3 = 2131427701;
		public static final int rec_install4 = 2131427707;
		public static final int recommend1 = 2131427692;
		public static final int recommend2 = 2131427698;
		public static final int recommend3 = 2131427704;
		public static final int recommend4 = 2131427710;
		public static final int recommend_lin1 = 2131427687;
		public static final int recommend_lin2 = 2131427693;
		public static final int recommend_lin3 = 2131427699;
		public static final int recommend_lin4 = 2131427705;
		public static final int recommend_logo1 = 2131427688;
		public static final int recommend_logo2 = 2131427694;
		public static final int recommend_logo3 = 2131427700;
		public static final int recommend_logo4 = 2131427706;
		public static final int recommend_pro1 = 2131427690;
		public static final int recommend_pro2 = 2131427696;
		public static final int recommend_pro3 = 2131427702;
		public static final int recommend_pro4 = 2131427708;
		public static final int rotate = 2131427335;
		public static final int scrollview = 2131427339;
		public static final int setup_app_name = 2131427851;
		public static final int setup_app_version = 2131427852;
		public static final int setup_icon = 2131427854;
		public static final int setup_layout = 2131427850;
		public static final int setup_message = 2131427853;
		public static final int setup_text = 2131427855;
		public static final int src_pic = 2131427366;
		public static final int status = 2131427844;
		public static final int status1 = 2131427691;
		public static final int status2 = 2131427697;
		public static final int status3 = 2131427703;
		public static final int status4 = 2131427709;
		public static final int status_img = 2131427845;
		public static final int status_txt = 2131427846;
		public static final int tableview_content = 2131427904;
		public static final int tableview_title = 2131427903;
		public static final int tv_auther = 2131427523;
		public static final int tv_cancle = 2131427522;
		public static final int tv_load_content = 2131427762;
		public static final int txt_avatar_nums;
		public static final int txt_dialog_msg = 2131427502;
		public static final int txt_download_name = 2131427830;
		public static final int txt_nobody;
		public static final int txt_present_vip_info = 2131427890;
		public static final int txt_push_notify_desc = 2131427901;
		public static final int txt_push_notify_title = 2131427900;
		public static final int txt_toast_message = 2131427995;
		public static final int txt_top_center = 2131427991;
		public static final int txt_update_down_speed = 2131428000;
		public static final int txt_update_down_time = 2131427999;
		public static final int txt_update_down_title = 2131427996;
		public static final int txt_update_notification_remaining_time = 2131427832;
		public static final int txt_update_notification_speed = 2131427833;
		public static final int txt_update_tip_feature = 2131428004;
		public static final int txt_update_tip_title = 2131428003;
		public static final int txt_user_content;
		public static final int txt_user_strTimer;
		public static final int txt_username;
		public static final int txt_vipserver_power = 2131427897;
		public static final int txt_yfzs_send_dialog_title = 2131427898;
		public static final int upate_operator = 2131428001;
		public static final int upate_state = 2131427997;
		public static final int update = 2131427674;
		public static final int update_msg = 2131427675;
		public static final int update_msg1 = 2131427676;
		public static final int update_msg2 = 2131427677;
		public static final int update_notification_progressbar = 2131427472;
		public static final int update_notification_progressblock = 2131427471;
		public static final int update_notification_progresstext = 2131427470;
		public static final int upload_status = 2131427673;
		public static final int view_space_line;
		public static final int view_top_left = 2131427990;
		public static final int view_top_right = 2131427993;
		public static final int vp_wdiget_photo_page = 2131427872;
		public static final int webview = 2131427338;
		public static final int widget_photo_pager = 2131427402;
		public static final int wifi_download = 2131427681;
		
	    /**
	     * Assigns the seventeen blank ViewIds fields in name order. The order of these lines does
	     * not change any value, since no assignment reads another field.
	     */
	    static
	    {
	    	btn_dialog_quxiao = 2131427503;
	    	btn_dialog_sure = 2131427504;
	    	gv_avatar = 2131427657;
	    	gv_pic = 2131427578;
	    	gv_user_photo = 2131427580;
	    	iv_user_avatar = 2131427574;
	    	iv_user_del = 2131427577;
	    	// ImageGridAdapter passes this value to findViewById for every cell it inflates.
	    	iv_user_photo = 2131428244;
	    	layout_likes = 2131427579;
	    	pgb_userfm_wait = 2131428343;
	    	prl_fmuser = 2131428341;
	    	txt_avatar_nums = 2131427581;
	    	txt_nobody = 2131428342;
	    	txt_user_content = 2131427564;
	    	txt_user_strTimer = 2131427576;
	    	txt_username = 2131427575;
	    	// After this line, ViewIds initialization is complete and every blank field holds the
	    	// value written in this block.
	    	view_space_line = 2131427582;
		}
	}

	/**
	 * Style ids, listed by name in ASCII order, so uppercase names such as TTEXT_WihteWrap come
	 * before lowercase ones such as animation_camera_pop_menu. Dialog_delete_Style is the only
	 * blank field in this class.
	 */
	public static final class StyleIds {
		public static final int AppBaseTheme = 2131361817;
		public static final int AppTheme = 2131361818;
		public static final int BButton = 2131361792;
		public static final int BButton_CustomLine = 2131361801;
		public static final int BButton_Left = 2131361802;
		public static final int BButton_LightBlue = 2131361799;
		public static final int BButton_Main = 2131361797;
		public static final int BButton_MainRound4 = 2131361798;
		public static final int BButton_Red = 2131361796;
		public static final int BButton_Right = 2131361803;
		public static final int BButton_RoundedPurple = 2131361800;
		public static final int BButton_White = 2131361795;
		public static final int BButton_WhiteGrayRectangle = 2131361804;
		/**
		 * Because it is blank, it cannot be used where Java requires a constant, such as a switch
		 * label or an annotation element, unlike the initialized styles around it.
		 */
		public static final int Dialog_delete_Style;
		public static final int MyDialogStyle = 2131361808;
		public static final int NormalButton = 2131361793;
		public static final int NotificationText = 2131361809;
		public static final int NotificationTitle = 2131361810;
		public static final int TTEXT = 2131361811;
		public static final int TTEXT_CustomFull = 2131361814;
		public static final int TTEXT_CustomWrap = 2131361813;
		public static final int TTEXT_WihteWrap = 2131361812;
		public static final int animation_camera_pop_menu = 2131361805;
		public static final int dialog = 2131361807;
		public static final int myDialogTheme = 2131361794;
		public static final int txt_camera_pop_menu = 2131361806;
		
		static{
			// The only assignment in this block; every other StyleIds field is a constant and
			// needs no step at class initialization.
			Dialog_delete_Style = 2131361821;
		}
	}

	/**
	 * Layout ids for inflation, listed by name. Seven fields are blank and are assigned in the
	 * static block at the end of this class, including the three user_pic_item layouts that
	 * ImageGridAdapter inflates.
	 */
	public static final class LayoutIds {
		public static final int activity_crop = 2130903051;
		public static final int activity_photo = 2130903075;
		public static final int app_download_notification = 2130903111;
		public static final int camera_pop_menu = 2130903117;
		public static final int delete_dialog;
		public static final int dialog_moblie_number_auther = 2130903124;
		public static final int fmuser_item;
		public static final int gv_item_goods;
		public static final int increment_popup_dialog = 2130903148;
		public static final int loadding_progressdialog = 2130903166;
		public static final int notification = 2130903196;
		public static final int notification_down = 2130903197;
		public static final int notification_inc = 2130903198;
		public static final int photo_pager_item = 2130903203;
		public static final int photo_pager_widget = 2130903204;
		public static final int present_vip_dialog = 2130903211;
		public static final int pull_to_refresh_header_horizontal = 2130903212;
		public static final int pull_to_refresh_header_vertical = 2130903213;
		public static final int purchase_vip_dialog_tip = 2130903215;
		public static final int push_notify = 2130903216;
		public static final int push_service_tableview = 2130903217;
		public static final int title_top = 2130903232;
		public static final int toast_msg = 2130903233;
		public static final int update_dialog_down = 2130903234;
		public static final int update_dialog_tip = 2130903235;
		/**
		 * ImageGridAdapter inflates user_pic_item1 for a single image, user_pic_item2 for two or
		 * four, and user_pic_item3 for three or for five and more.
		 */
		public static final int user_pic_item1;
		public static final int user_pic_item2;
		public static final int user_pic_item3;
		public static final int widget_fmuser;
		
		static{
			delete_dialog = 2130903119;
			fmuser_item = 2130903131;
			gv_item_goods = 2130903144;
			// View.inflate throws Resources.NotFoundException if this id matches no layout in the
			// app's resources.
			user_pic_item1 = 2130903253;
			user_pic_item2 = 2130903254;
			user_pic_item3 = 2130903255;
			// Last blank LayoutIds field; after this assignment all seven blank layout ids are
			// set.
			widget_fmuser = 2130903268;
		}
	}
}
