/*
 * Gathers the app's generated R resource ids in one place. Each nested class copies the ints of
 * one R type under the same field names: drawable, layout, id, style, color, string and array.
 * Nothing here loads or checks a resource. Every field is a bare int id, and only an Android call
 * such as setContentView, findViewById, getString or getColor turns it into a view, text or color.
 * There is no state besides these constants, and no call order is needed, because every value is
 * fixed as soon as its holder class is initialized.
 */
package com.app.resource2;

import com.selvelin.main.R;

/*
 * 直接引用内部类的字段。须重新编译才能最新值
 * 所有资源在此处引用
 * 
 * */
public final class AppResources {
	/**
	 * R资源：资源名称
	 * */
	public static final class DrawableResources {
		/**
		 * Drawable ids go to ImageView.setImageResource, View.setBackgroundResource or
		 * Resources.getDrawable. The int does not reveal whether the file behind it is a bitmap, a
		 * nine-patch, a shape or a state list, so a caller learns that only by opening the
		 * resource file of the same name.
		 */
		public static final int age_boder = R.drawable.age_boder;
		/**
		 * In an application module the R fields are compile-time constants, so each initializer in
		 * this file is a constant expression too. javac copies the number itself into every class
		 * that reads one of these fields, rather than a link back to this class.
		 */
		public static final int arrow_right = R.drawable.arrow_right;
		public static final int arrow_right_gray = R.drawable.arrow_right_gray;
		public static final int avatar_default = R.drawable.avatar_default;
		public static final int back_arrow = R.drawable.back_arrow;
		/**
		 * One id covers every density and configuration variant of a file. The framework picks
		 * from drawable-hdpi, drawable-xhdpi and the like when the drawable is loaded, so this int
		 * stays the same whatever the screen.
		 */
		public static final int bg_img = R.drawable.bg_img;
		public static final int btn_custom_line_default = R.drawable.btn_custom_line_default;
		public static final int btn_custom_line_press = R.drawable.btn_custom_line_press;
		/**
		 * Where a drawable is a state list, its id and the ids of the plain drawables it switches
		 * between are separate entries. Passing the state-list id lets the look follow pressed or
		 * focused state. Passing one of the plain ids draws a single fixed image in every state.
		 */
		public static final int btn_custom_line_selector = R.drawable.btn_custom_line_selector;
		public static final int btn_gray_rectangle_shape = R.drawable.btn_gray_rectangle_shape;
		public static final int btn_gray_shape = R.drawable.btn_gray_shape;
		public static final int btn_redenvelop_base = R.drawable.btn_redenvelop_base;
		public static final int btn_round24_white = R.drawable.btn_round24_white;
		public static final int btn_selector_bottom = R.drawable.btn_selector_bottom;
		public static final int btn_selector_center = R.drawable.btn_selector_center;
		public static final int btn_selector_gray_rounded = R.drawable.btn_selector_gray_rounded;
		public static final int btn_selector_gray_rounded_default = R.drawable.btn_selector_gray_rounded_default;
		public static final int btn_selector_gray_rounded_pressed = R.drawable.btn_selector_gray_rounded_pressed;
		public static final int btn_selector_left = R.drawable.btn_selector_left;
		public static final int btn_selector_left_default = R.drawable.btn_selector_left_default;
		public static final int btn_selector_left_pressed = R.drawable.btn_selector_left_pressed;
		public static final int btn_selector_lightblue = R.drawable.btn_selector_lightblue;
		public static final int btn_selector_lightblue_default = R.drawable.btn_selector_lightblue_default;
		public static final int btn_selector_lightblue_pressed = R.drawable.btn_selector_lightblue_pressed;
		public static final int btn_selector_main = R.drawable.btn_selector_main;
		/**
		 * The field name is copied letter for letter from the resource name, and that name must
		 * match the file under res exactly. Changing the spelling here alone breaks the R
		 * reference on this line at compile time.
		 */
		public static final int btn_selector_main_defaullt = R.drawable.btn_selector_main_defaullt;
		public static final int btn_selector_main_press = R.drawable.btn_selector_main_press;
		public static final int btn_selector_main_round4 = R.drawable.btn_selector_main_round4;
		public static final int btn_selector_main_round4_defaullt = R.drawable.btn_selector_main_round4_defaullt;
		public static final int btn_selector_main_round4_press = R.drawable.btn_selector_main_round4_press;
		public static final int btn_selector_orange_light = R.drawable.btn_selector_orange_light;
		public static final int btn_selector_orange_light_default = R.drawable.btn_selector_orange_light_default;
		public static final int btn_selector_orange_light_pressed = R.drawable.btn_selector_orange_light_pressed;
		public static final int btn_selector_orange_rounded = R.drawable.btn_selector_orange_rounded;
		public static final int btn_selector_orange_rounded_default = R.drawable.btn_selector_orange_rounded_default;
		public static final int btn_selector_orange_rounded_pressed = R.drawable.btn_selector_orange_rounded_pressed;
		public static final int btn_selector_purple_rounded = R.drawable.btn_selector_purple_rounded;
		public static final int btn_selector_purple_rounded_default_1 = R.drawable.btn_selector_purple_rounded_default_1;
		public static final int btn_selector_purple_rounded_pressed = R.drawable.btn_selector_purple_rounded_pressed;
		public static final int btn_selector_red = R.drawable.btn_selector_red;
		public static final int btn_selector_red_default = R.drawable.btn_selector_red_default;
		public static final int btn_selector_red_pressed = R.drawable.btn_selector_red_pressed;
		public static final int btn_selector_red_rounded = R.drawable.btn_selector_red_rounded;
		public static final int btn_selector_red_rounded_default = R.drawable.btn_selector_red_rounded_default;
		public static final int btn_selector_red_rounded_pressed = R.drawable.btn_selector_red_rounded_pressed;
		public static final int btn_selector_right = R.drawable.btn_selector_right;
		public static final int btn_selector_right_defaullt = R.drawable.btn_selector_right_defaullt;
		public static final int btn_selector_right_press = R.drawable.btn_selector_right_press;
		public static final int btn_selector_souyuan_item = R.drawable.btn_selector_souyuan_item;
		public static final int btn_selector_souyuan_item_press = R.drawable.btn_selector_souyuan_item_press;
		public static final int btn_selector_top = R.drawable.btn_selector_top;
		public static final int btn_selector_white_gray = R.drawable.btn_selector_white_gray;
		public static final int btn_selector_white_gray_default = R.drawable.btn_selector_white_gray_default;
		public static final int btn_selector_white_gray_pressed = R.drawable.btn_selector_white_gray_pressed;
		public static final int btn_selector_white_gray_rectangle = R.drawable.btn_selector_white_gray_rectangle;
		public static final int btn_souyuan_item_default = R.drawable.btn_souyuan_item_default;
		public static final int btn_souyuan_item_press = R.drawable.btn_souyuan_item_press;
		public static final int btn_white = R.drawable.btn_white;
		public static final int btn_white_corner_left = R.drawable.btn_white_corner_left;
		public static final int btn_white_corner_left_press = R.drawable.btn_white_corner_left_press;
		public static final int btn_white_corner_left_selector = R.drawable.btn_white_corner_left_selector;
		public static final int btn_white_corner_right = R.drawable.btn_white_corner_right;
		public static final int btn_white_corner_right_press = R.drawable.btn_white_corner_right_press;
		public static final int btn_white_corner_right_selector = R.drawable.btn_white_corner_right_selector;
		public static final int btn_white_corner_top_normal = R.drawable.btn_white_corner_top_normal;
		public static final int btn_white_gray = R.drawable.btn_white_gray;
		public static final int btn_white_rectangle = R.drawable.btn_white_rectangle;
		public static final int close_icon_white = R.drawable.close_icon_white;
		public static final int constellation_boder = R.drawable.constellation_boder;
		public static final int default_ptr_flip = R.drawable.default_ptr_flip;
		public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;
		public static final int desktop_notice_bg_male = R.drawable.desktop_notice_bg_male;
		public static final int desktop_notice_btn_female = R.drawable.desktop_notice_btn_female;
		public static final int desktop_notice_line_male = R.drawable.desktop_notice_line_male;
		public static final int dialog_background = R.drawable.dialog_background;
		public static final int fource_heart = R.drawable.fource_heart;
		public static final int idcard_boder = R.drawable.idcard_boder;
		/**
		 * Resources.getDrawable returns a Drawable whose constant state is shared with other
		 * drawables loaded from the same id. Calling mutate() before changing alpha, bounds or a
		 * color filter keeps that change from showing on every other place that uses this id.
		 */
		public static final int img_loading_error = R.drawable.img_loading_error;
		public static final int indicator_arrow = R.drawable.indicator_arrow;
		public static final int indicator_bg_bottom = R.drawable.indicator_bg_bottom;
		public static final int indicator_bg_top = R.drawable.indicator_bg_top;
		public static final int item_adv_bg = R.drawable.item_adv_bg;
		public static final int layout_spinners_border = R.drawable.layout_spinners_border;
		public static final int lingdang = R.drawable.lingdang;
		public static final int lingdang0 = R.drawable.lingdang0;
		/**
		 * The numbered loading ids are separate entries. aapt gives each its own int and promises
		 * no spacing between them, so code must not reach loading_02 by adding 1 to loading_01. A
		 * loop over these frames needs an explicit array of the constants in the wanted order.
		 */
		public static final int load_anim = R.drawable.load_anim;
		public static final int loading_01 = R.drawable.loading_01;
		public static final int loading_02 = R.drawable.loading_02;
		public static final int loading_03 = R.drawable.loading_03;
		public static final int loading_04 = R.drawable.loading_04;
		public static final int loading_05 = R.drawable.loading_05;
		public static final int loading_06 = R.drawable.loading_06;
		public static final int loading_07 = R.drawable.loading_07;
		public static final int loading_08 = R.drawable.loading_08;
		public static final int loading_09 = R.drawable.loading_09;
		public static final int loading_10 = R.drawable.loading_10;
		public static final int loading_11 = R.drawable.loading_11;
		public static final int loading_12 = R.drawable.loading_12;
		public static final int moblie_boder = R.drawable.moblie_boder;
		/**
		 * A drawable id says nothing about the drawable's size. Intrinsic width and height come
		 * from the loaded Drawable and change with the density variant picked, so layout code
		 * should read them at run time.
		 */
		public static final int percent_wave = R.drawable.percent_wave;
		public static final int photo_boder = R.drawable.photo_boder;
		public static final int pk_heart = R.drawable.pk_heart;
		public static final int pop_background = R.drawable.pop_background;
		public static final int pop_first_normal = R.drawable.pop_first_normal;
		public static final int pop_first_pressed = R.drawable.pop_first_pressed;
		public static final int pop_first_selector = R.drawable.pop_first_selector;
		public static final int pop_last_normal = R.drawable.pop_last_normal;
		public static final int pop_last_pressed = R.drawable.pop_last_pressed;
		public static final int pop_last_selector = R.drawable.pop_last_selector;
		public static final int pop_middle_normal = R.drawable.pop_middle_normal;
		public static final int pop_middle_pressed = R.drawable.pop_middle_pressed;
		public static final int pop_middle_selector = R.drawable.pop_middle_selector;
		public static final int pop_single_normal = R.drawable.pop_single_normal;
		public static final int pop_single_pressed = R.drawable.pop_single_pressed;
		public static final int pop_single_selector = R.drawable.pop_single_selector;
		public static final int progress_dialog_basebackgroud = R.drawable.progress_dialog_basebackgroud;
		public static final int refresh = R.drawable.refresh;
		public static final int say_hello = R.drawable.say_hello;
		public static final int sayhi_souyuan_item_icon = R.drawable.sayhi_souyuan_item_icon;
		public static final int search_online = R.drawable.search_online;
		public static final int shape_circle_details = R.drawable.shape_circle_details;
		public static final int souyuan_dropdown = R.drawable.souyuan_dropdown;
		public static final int souyuan_photo_icon_fk = R.drawable.souyuan_photo_icon_fk;
		public static final int souyuan_point = R.drawable.souyuan_point;
		/**
		 * Some entries in this drawable list carry text or color in their names, but they still
		 * come from R.drawable. They must be used where a drawable id is expected, not passed to
		 * getColor or setTextColor as if they were color ids.
		 */
		public static final int text_selector_color_custom = R.drawable.text_selector_color_custom;
		public static final int title_bg_black = R.drawable.title_bg_black;
		public static final int toast_bg_red = R.drawable.toast_bg_red;
		public static final int top_line = R.drawable.top_line;
		public static final int txt_selector_color = R.drawable.txt_selector_color;
		public static final int txt_vip = R.drawable.txt_vip;
		public static final int unfource_heart = R.drawable.unfource_heart;
		public static final int unsay_hello = R.drawable.unsay_hello;
		public static final int user_close = R.drawable.user_close;
		/**
		 * Adding a drawable takes three steps in order: place the file under res/drawable, rebuild
		 * so R.drawable gains the field, then add a line here with the same name. Deleting the
		 * file makes the matching line here fail to compile, which points to every holder that
		 * still names it.
		 */
		public static final int vip_card2 = R.drawable.vip_card2;
	}

	/**
	 * R资源：layout
	 * */
	public static final class LayoutResources {
		/**
		 * Layout ids are passed to Activity.setContentView or LayoutInflater.inflate. Each
		 * inflation builds a new view tree, so ids looked up afterwards belong to that one tree
		 * and not to any earlier inflation of the same layout.
		 */
		public static final int activity_crop = R.layout.activity_crop;
		public static final int activity_photo = R.layout.activity_photo;

		public static final int pop_selection_view = R.layout.pop_selection_view;
		/**
		 * When a layout is inflated for a list or grid row, calling inflate(id, parent, false)
		 * applies the root's layout_width and layout_height without attaching the view. Passing a
		 * null parent makes those root layout params be ignored.
		 */
		public static final int yf_item_adv = R.layout.yf_item_adv;
		public static final int souyuan_drop_item = R.layout.souyuan_drop_item;
		public static final int yuanfen_item = R.layout.yuanfen_item;

		/**
		 * Layouts may have variants such as layout-land. The id stays the same, and the file used
		 * is chosen again on each inflation, so a configuration change that recreates the activity
		 * can bring in a different view tree under the same id.
		 */
		public static final int dialog_moblie_number_auther = R.layout.dialog_moblie_number_auther;

		public static final int increment_popup_dialog = R.layout.increment_popup_dialog;

		/**
		 * If a layout id is handed to RemoteViews, as notification content is, the layout may use
		 * only the view and layout classes RemoteViews supports. An unsupported view fails when
		 * the notification is shown, not when the code compiles.
		 */
		public static final int notification=R.layout.notification;
		public static final int notification_down=R.layout.notification_down;
		public static final int notification_inc = R.layout.notification_inc;

		public static final int title_top = R.layout.title_top;

		public static final int camera_pop_menu=R.layout.camera_pop_menu;
		public static final int pull_to_refresh_header_vertical=R.layout.pull_to_refresh_header_vertical;

		public static final int push_service_tableview = R.layout.push_service_tableview;
		public static final int present_vip_dialog=R.layout.present_vip_dialog;

		public static final int photo_pager_item = R.layout.photo_pager_item;
		public static final int photo_pager_widget = R.layout.photo_pager_widget;
		/**
		 * The vertical and horizontal header layouts have separate ids. Nothing in this file
		 * chooses between them; the caller decides which one to inflate.
		 */
		public static final int pull_to_refresh_header_horizontal = R.layout.pull_to_refresh_header_horizontal;
		public static final int purchase_vip_dialog_tip = R.layout.purchase_vip_dialog_tip;
		public static final int spinner_text_style = R.layout.spinner_text_style;
		public static final int loadding_progressdialog = R.layout.loadding_progressdialog;
		public static final int app_download_notification = R.layout.app_download_notification;
		public static final int push_notify = R.layout.push_notify;

		public static final int update_dialog_tip=R.layout.update_dialog_tip;
		public static final int update_dialog_down = R.layout.update_dialog_down;
		public static final int toast_msg = R.layout.toast_msg;

		public static final int souyuan_item_adv=R.layout.souyuan_item_adv;
		/**
		 * Adding a layout follows the same order as for drawables: create the XML file, rebuild,
		 * then copy the generated R.layout field here under the same name.
		 */
		public static final int yuanfen_widget = R.layout.yuanfen_widget;


	}

	/**
	 * R资源：Id
	 * */
	public static final class IdResources {

		/**
		 * View ids are resolved with findViewById on the root inflated from a layout. The lookup
		 * returns null when no view in that tree carries the id. An id declared only in a
		 * different layout compiles without complaint but fails at run time.
		 */
		public static final int tv_cancle = R.id.tv_cancle;
		public static final int tv_auther = R.id.tv_auther;

		/**
		 * R.id values are shared across the whole package. A name used in several layouts yields
		 * the same int everywhere, and findViewById returns the first matching view it finds in
		 * the tree it searches.
		 */
		public static final int update = R.id.update;
		public static final int update_msg = R.id.update_msg;
		public static final int update_msg1 = R.id.update_msg1;
		public static final int update_msg2 = R.id.update_msg2;
		public static final int manage_app = R.id.manage_app;
		public static final int wifi_download = R.id.wifi_download;
		public static final int other_operation = R.id.other_operation;
		public static final int down_click_linearLayout =R.id.down_click_linearLayout;
		public static final int click_down_img = R.id.click_down_img;
		public static final int click_down = R.id.click_down;
		public static final int next_time = R.id.next_time;
		public static final int close = R.id.close;
		/**
		 * The four numbered recommend groups each have their own separate ids. As with numbered
		 * drawables, one cannot be reached by arithmetic on another. Code that fills these slots
		 * in a loop has to list the constants explicitly, for example in an int array indexed 0 to
		 * 3.
		 */
		public static final int recommend_lin1 = R.id.recommend_lin1;
		public static final int recommend_logo1 = R.id.recommend_logo1;
		public static final int recommend1 = R.id.recommend1;
		public static final int recommend_pro1 = R.id.recommend_pro1;
		public static final int rec_install1 = R.id.rec_install1;
		public static final int recommend_lin2 = R.id.recommend_lin2;
		public static final int recommend_logo2 = R.id.recommend_logo2;
		public static final int recommend2 = R.id.recommend2;
		public static final int recommend_pro2 = R.id.recommend_pro2;
		public static final int rec_install2 = R.id.rec_install2;
		public static final int recommend_lin3 = R.id.recommend_lin3;
		public static final int recommend_logo3 = R.id.recommend_logo3;
		public static final int recommend3 = R.id.recommend3;
		public static final int recommend_pro3 = R.id.recommend_pro3;
		public static final int rec_install3 = R.id.rec_install3;
		public static final int recommend_lin4 = R.id.recommend_lin4;
		public static final int recommend_logo4 = R.id.recommend_logo4;
		public static final int recommend4 = R.id.recommend4;
		public static final int recommend_pro4 = R.id.recommend_pro4;
		public static final int rec_install4 = R.id.rec_install4;
		/**
		 * The numbered status ids follow the same rule. status1 to status4 are four unrelated
		 * ints, and status on its own is a fifth, distinct id.
		 */
		public static final int status1 = R.id.status1;
		public static final int status2 = R.id.status2;
		public static final int status3 = R.id.status3;
		public static final int status4 = R.id.status4;

		public static final int maybe = R.id.maybe;
		public static final int maybe_list = R.id.maybe_list;

		public static final int app_size = R.id.app_size;
		public static final int app_need_size = R.id.app_need_size;
		public static final int app_logo = R.id.app_logo;

		public static final int rotate=R.id.rotate;
		public static final int flip=R.id.flip;

		public static final int webview=R.id.webview;
		public static final int scrollview=R.id.scrollview;
		/**
		 * R.id fields are not all created by android:id attributes in layouts. Any name that aapt
		 * places in the id type appears here the same way, so the layout or values file holding a
		 * name has to be found by searching the resources.
		 */
		public static final int pullFromEnd = R.id.pullFromEnd;
		public static final int pullFromStart = R.id.pullFromStart;
		public static final int pullDownFromTop = R.id.pullDownFromTop;
		public static final int pullUpFromBottom = R.id.pullUpFromBottom;
		public static final int gridview=R.id.gridview;
		public static final int disabled = R.id.disabled;
		public static final int manualOnly = R.id.manualOnly;
		public static final int both = R.id.both;
		public static final int prl_souyuan = R.id.prl_souyuan;

		/**
		 * The copy is made once, so id values never change at run time. Whatever id a view has
		 * after setId(int) at run time is unrelated to these constants unless code assigns one of
		 * them deliberately.
		 */
		public static final int layout_title = R.id.layout_title;
		public static final int btn_top_left = R.id.btn_top_left;
		public static final int btn_top_right = R.id.btn_top_right;
		public static final int txt_top_center = R.id.txt_top_center;
		public static final int view_top_left = R.id.view_top_left;
		public static final int view_top_right = R.id.view_top_right;

		public static final int layout_custom_toast=R.id.layout_custom_toast;
		public static final int txt_toast_message=R.id.txt_toast_message;

		public static final int btn_update_down_install = R.id.btn_update_down_install;
		public static final int upate_state = R.id.upate_state;
		public static final int txt_update_down_title = R.id.txt_update_down_title;
		public static final int pgb_update_down = R.id.pgb_update_down;
		public static final int txt_update_down_time = R.id.txt_update_down_time;
		public static final int txt_update_down_speed = R.id.txt_update_down_speed;
		public static final int upate_operator = R.id.upate_operator;

		public static final int txt_update_tip_title = R.id.txt_update_tip_title;
		public static final int txt_update_tip_feature = R.id.txt_update_tip_feature;
		public static final int btn_update_tip_ignore = R.id.btn_update_tip_ignore;
		public static final int btn_update_tip_update = R.id.btn_update_tip_update;

		public static final int notification_layout=R.id.notification_layout;
		public static final int notification_background=R.id.notification_background;
		public static final int notification_icon=R.id.notification_icon;
		public static final int notification_title=R.id.notification_title;
		public static final int notification_name=R.id.notification_name;
		public static final int img_icon=R.id.img_icon;
		public static final int txt_download_name=R.id.txt_download_name;
		public static final int pgb_update_notification=R.id.pgb_update_notification;
		public static final int txt_update_notification_remaining_time=R.id.txt_update_notification_remaining_time;
		public static final int txt_update_notification_speed=R.id.txt_update_notification_speed;
		public static final int notification_right=R.id.notification_right;
		public static final int notification_right_left=R.id.notification_right_left;
		public static final int notification_right_top_left=R.id.notification_right_top_left;
		public static final int notification_right_under_left=R.id.notification_right_under_left;
		public static final int notification_version=R.id.notification_version;
		public static final int notification_fullsize=R.id.notification_fullsize;
		public static final int notification_diffsize=R.id.notification_diffsize;
		public static final int setup_icon=R.id.setup_icon;
		public static final int download_layout=R.id.download_layout;
		public static final int download_icon=R.id.download_icon;
		public static final int download_name=R.id.download_name;
		public static final int update_notification_progresstext=R.id.update_notification_progresstext;
		public static final int update_notification_progressblock=R.id.update_notification_progressblock;
		public static final int update_notification_progressbar=R.id.update_notification_progressbar;
		public static final int downlaod_progress_horizontal=R.id.downlaod_progress_horizontal;
		public static final int download_app_name=R.id.download_app_name;
		public static final int setup_app_name=R.id.setup_app_name;
		public static final int download_app_version=R.id.download_app_version;
		public static final int setup_app_version=R.id.setup_app_version;
		public static final int setup_layout=R.id.setup_layout;
		public static final int setup_message=R.id.setup_message;
		public static final int setup_text=R.id.setup_text;
		public static final int pgb_wait = R.id.pgb_wait;
		/**
		 * Two blank lines here separate groups but change nothing; field order inside this class
		 * has no effect on the values.
		 */
		public static final int layout_total = R.id.layout_total;


		public static final int notification_update_icon = R.id.notification_update_icon;
		public static final int notification_update_text = R.id.notification_update_text;
		public static final int status_img = R.id.status_img;
		public static final int status_txt = R.id.status_txt;
		public static final int status = R.id.status;

		public static final int category_header = R.id.category_header;

		public static final int btn_camera_pop_album=R.id.btn_camera_pop_album;
		public static final int btn_camera_pop_camera=R.id.btn_camera_pop_camera;
		public static final int btn_camera_pop_cancel=R.id.btn_camera_pop_cancel;
		public static final int tv_load_content=R.id.tv_load_content;
		public static final int src_pic = R.id.src_pic;
		/**
		 * When a view holding one of these ids is inside an included layout, findViewById on the
		 * outer root still finds it. However, an id placed on the include tag replaces the root id
		 * of the included layout.
		 */
		public static final int clipview = R.id.clipview;

		public static final int img_present_vip_close=R.id.img_present_vip_close;
		public static final int txt_present_vip_info=R.id.txt_present_vip_info;
		public static final int btn_present_vip=R.id.btn_present_vip;
		public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;
		public static final int pull_to_refresh_progress=R.id.pull_to_refresh_progress;
		public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;
		public static final int pull_to_refresh_sub_text = R.id.pull_to_refresh_sub_text;

		public static final int widget_photo_pager=R.id.widget_photo_pager;
		public static final int img_widget_photo_page=R.id.img_widget_photo_page;
		public static final int pgb_widget_photo_loading=R.id.pgb_widget_photo_loading;
		public static final int vp_wdiget_photo_page=R.id.vp_wdiget_photo_page;

		public static final int fl_inner=R.id.fl_inner;

		public static final int app_logo_province=R.id.app_logo_province;
		public static final int img_push_notify_avatar=R.id.img_push_notify_avatar;
		public static final int txt_push_notify_title=R.id.txt_push_notify_title;

		public static final int txt_push_notify_desc=R.id.txt_push_notify_desc;

		public static final int friend_icon=R.id.friend_icon;
		public static final int tableview_title = R.id.tableview_title;

		public static final int tableview_content=R.id.tableview_content;
		public static final int txt_vipserver_power = R.id.txt_vipserver_power;
		public static final int txt_yfzs_send_dialog_title = R.id.txt_yfzs_send_dialog_title;

		public static final int txt_mobile_auth_status = R.id.txt_mobile_auth_status;
		public static final int txt_idcard_auth_status = R.id.txt_idcard_auth_status;
		public static final int txt_photo = R.id.txt_photo;
		public static final int txt_molog = R.id.txt_molog;
		public static final int txt_Constellation = R.id.txt_Constellation;
		public static final int txt_age = R.id.txt_age;

		/**
		 * Views nested inside the item whose id is given here are found by calling findViewById on
		 * that row's own view. Searching from the activity root would return the matching view in
		 * the first row found instead.
		 */
		public static final int layout_souyuan_item_touch = R.id.layout_souyuan_item_touch;  //搜元条目的监听
		public static final int img_souyuan_avatar = R.id.img_souyuan_avatar;
		public static final int txt_username = R.id.txt_username;
		public static final int txt_souyuan_dropdown=R.id.txt_souyuan_dropdown;
		public static final int spn_souyuan_province=R.id.spn_souyuan_province;
		public static final int spn_souyuan_height = R.id.spn_souyuan_height;
		public static final int spn_souyuan_income = R.id.spn_souyuan_income;
		public static final int spn_souyuan_age = R.id.spn_souyuan_age;

		public static final int img_souyuan_vip = R.id.img_souyuan_vip;
		public static final int img_ad = R.id.img_ad;
		public static final int layout_condition = R.id.layout_condition;
		public static final int btn_fource = R.id.btn_fource;
		public static final int imgView_fource = R.id.imgView_fource;
		/**
		 * Ids come in groups that share a suffix, such as btn_, imgView_ and txt_ entries. They
		 * are independent ints, and setting one view's state does not touch the others in its
		 * group.
		 */
		public static final int txt_fource = R.id.txt_fource;

		public static final int btn_greet = R.id.btn_greet;
		public static final int imgView_greet = R.id.imgView_greet;
		public static final int txt_greet = R.id.txt_greet;

		public static final int txt_my_condition = R.id.txt_my_condition;

		public static final int cut_line_view = R.id.cut_line_view;
		public static final int m_background = R.id.m_background;

		public static final int app_name = R.id.app_name;

		public static final int app_version = R.id.app_version;
		public static final int app_progress = R.id.app_progress;

		public static final int upload_status = R.id.upload_status;

		public static final int click_upload = R.id.click_upload;

		public static final int app_name_title = R.id.app_name_title;
		public static final int layout_bg_view = R.id.layout_bg_view;

		public static final int btn_desk_push = R.id.btn_desk_push;

		public static final int btn_pop_confirm = R.id.btn_pop_confirm;

		public static final int btn_pay_cancel = R.id.btn_pay_cancel;
		/**
		 * All these holders use plain ints, so nothing stops an IdResources value from being
		 * passed where a layout or string id is expected. The compiler accepts it, and any error
		 * shows only when the call runs.
		 */
		public static final int btn_pay_ok = R.id.btn_pay_ok;

	}

	/**
	 * R资源：style
	 * */
	public static final class StyleResources {
		/**
		 * 颜色样式：
		 * */
		public static final int BButton = R.style.BButton;
		/**
		 * Style ids are applied as the theme or style argument of constructors such as
		 * Dialog(Context, int), or as an animation style through PopupWindow.setAnimationStyle.
		 * Their attributes are resolved only when the view or window is built.
		 */
		public static final int NormalButton = R.style.NormalButton;
		public static final int myDialogTheme = R.style.myDialogTheme;
		/**
		 * In R.style, a dot in a style's XML name becomes an underscore. An entry such as
		 * BButton_White may therefore be declared as BButton.White, and in that case it inherits
		 * BButton's attributes without a parent attribute. Searching for both spellings finds the
		 * XML entry.
		 */
		public static final int BButton_White = R.style.BButton_White;
		public static final int BButton_Red = R.style.BButton_Red;
		public static final int BButton_Main = R.style.BButton_Main;
		public static final int BButton_MainRound4 = R.style.BButton_MainRound4;
		public static final int BButton_LightBlue = R.style.BButton_LightBlue;
		public static final int BButton_RoundedPurple = R.style.BButton_RoundedPurple;
		public static final int BButton_CustomLine = R.style.BButton_CustomLine;
		public static final int BButton_Left = R.style.BButton_Left;
		public static final int BButton_Right = R.style.BButton_Right;
		public static final int BButton_WhiteGrayRectangle = R.style.BButton_WhiteGrayRectangle;
		public static final int animation_camera_pop_menu = R.style.animation_camera_pop_menu;
		public static final int txt_camera_pop_menu = R.style.txt_camera_pop_menu;
		/**
		 * Java field names are case sensitive. dialog, MyDialogStyle and myDialogTheme are three
		 * separate ids, and choosing the wrong one yields another look with no error at any stage.
		 */
		public static final int dialog=R.style.dialog;
		public static final int MyDialogStyle=R.style.MyDialogStyle;

		public static final int NotificationTitle = R.style.NotificationTitle;
		public static final int NotificationText = R.style.NotificationText;
		public static final int TTEXT = R.style.TTEXT;
		public static final int TTEXT_WihteWrap = R.style.TTEXT_WihteWrap;
		public static final int TTEXT_CustomWrap = R.style.TTEXT_CustomWrap;
		public static final int TTEXT_CustomFull = R.style.TTEXT_CustomFull;
		public static final int  BButton_WhiteGray= R.style.BButton_WhiteGray;
		/**
		 * A style used as a window animation style is read only when the window is shown. Changing
		 * the style resource after the window is open has no effect until it is shown again.
		 */
		public static final int PopAnimStyle = R.style.PopAnimStyle;
		public static final int BButton_RoundedGray = R.style.BButton_RoundedGray;
		public static final int BButton_RoundedRed  = R.style.BButton_RoundedRed;

		/**
		 * A style id cannot be applied to a view that already exists through any setter here. It
		 * takes effect only when it is passed in as the view is created or inflated.
		 */
		public static final int SpinnerTopStyle=R.style.SpinnerTopStyle;
		public static final int SpinnerCenterStyle =R.style.SpinnerCenterStyle;
		public static final int SpinnerBottomStyle=R.style.SpinnerBottomStyle;
		public static final int view_line_style=R.style.view_line_style;


	}
	
	   /**
     * R资源： color
     * */
    public static final class ColorResources {
        /**
         * These are color resource ids, not ARGB values. Pass them to Resources.getColor,
         * ContextCompat.getColor or a setter that takes a resource id. Giving mainColor straight
         * to View.setBackgroundColor would paint the id's own bit pattern as a color.
         */
        public static final int mainColor = R.color.mainColor;
        /**
         * Writing final static and static final gives the same modifiers in a different order.
         * mainColor_press is declared exactly like its neighbours.
         */
        public final static int mainColor_press = R.color.mainColor_press;

        public static final int app_backgroud_main_color=R.color.app_backgroud_main_color;

        public static final int txt_press_color = R.color.txt_press_color;
        /**
         * The parentheses around the R reference change nothing. The expression is still a plain
         * field read, and the value equals the unbracketed form.
         */
        public static final int txt_normal_color = (R.color.txt_normal_color);
        public static final int btn_shadow_color=R.color.btn_shadow_color;
        public static final int btn_commonTxt_color=R.color.btn_commonTxt_color;
        public static final int btn_red_text_color=R.color.btn_red_text_color;
        public static final int btn_lightBlue_text_color=R.color.btn_lightBlue_text_color;
        /**
         * A color resource can be a single color or a color state list. getColor on a state list
         * returns only its default color, while getColorStateList keeps the per-state values.
         */
        public static final int transparent=R.color.transparent;
        public static final int mainColor_leftButton_defult = R.color.mainColor_leftButton_defult;
        public static final int mainColor_leftButton_defult_press = R.color.mainColor_leftButton_defult_press;
        public static final int mainColor_rightButton_defult = R.color.mainColor_rightButton_defult;
        public static final int mainColor_rightButton_defult_press = R.color.mainColor_rightButton_defult_press;

        public static final int camera_pop_normal = R.color.camera_pop_normal;

        public static final int reveal_color=R.color.reveal_color;
        /**
         * As with drawables, one color id can resolve to different values under qualifiers such as
         * values-night. The colour actually drawn is decided when it is read, not here.
         */
        public static final int base_bg=R.color.base_bg;

        public static final int red_envelope_btn_basecolor=R.color.red_envelope_btn_basecolor;

        public static final int btn_souyuan_item_default_color= R.color.btn_souyuan_item_default_color;
        public static final int btn_souyuan_item_press_color= R.color.btn_souyuan_item_press_color;

        /**
         * Adding a color means declaring it in a values XML file, rebuilding, and copying the
         * R.color field here. The name must be unique across every color declaration in the
         * package.
         */
        public final static int btn_commonTxt_color_black=R.color.btn_commonTxt_color_black;

    }


	/**
	 * R资源：string
	 * */
	public static final class StringResources {

		/**
		 * String ids resolve through Resources.getString or TextView.setText(int), which pick the
		 * text for the device's current locale. The same id can therefore yield different text on
		 * different devices.
		 */
		public static final int app_name=R.string.app_name;
		public static final int hello_world=R.string.hello_world;

		public static final int dialog_title_err_net = R.string.dialog_title_err_net;
		/**
		 * This group mixes final static and static final. The meaning is identical in both cases.
		 */
		public final static int btn_open_net = R.string.btn_open_net;
		public final static int btn_open_net_cancel = R.string.btn_open_net_cancel;

		public static final int net_unable = R.string.net_unable;
		public static final int action_settings=R.string.action_settings;

		public static final int net_unable_prompt=R.string.net_unable_prompt;
		public static final int net_unable_opening_net=R.string.net_unable_opening_net;
		public static final int net_unable_open_net_success=R.string.net_unable_open_net_success;
		public static final int net_unable_open_netsetting = R.string.net_unable_open_netsetting;
		public static final int net_unable_open_netsetting_onpage = R.string.net_unable_open_netsetting_onpage;

		public static final int error_request_fail=R.string.error_request_fail;

		public static final int update_title=R.string.update_title;
		public static final int update_title_default=R.string.update_title_default;
		public static final int update_title_down=R.string.update_title_down;
		public static final int update_fail=R.string.update_fail;
		public static final int update_ignore=R.string.update_ignore;
		public static final int update_install=R.string.update_install;
		public static final int update_now=R.string.update_now;
		public static final int update_down_success = R.string.update_down_success;

		public static final int txt_buy_vip=R.string.txt_buy_vip;
		public static final int txt_vipServer_power=R.string.txt_vipServer_power;
		public static final int text_ok=R.string.text_ok;
		public static final int text_cancle=R.string.text_cancle;
		/**
		 * If a string contains format placeholders, it must be read with getString(id, args) and
		 * given arguments in the order and types the placeholders require. A mismatch throws an
		 * IllegalFormatException when the string is formatted.
		 */
		public static final int notify_time_minute = R.string.notify_time_minute;
		public static final int notify_time_second = R.string.notify_time_second;
		public static final int notify_down=R.string.notify_down;
		public static final int notify_down_fail=R.string.notify_down_fail;
		public static final int notify_down_success=R.string.notify_down_success;
		public static final int notify_down_install=R.string.notify_down_install;

		public static final int crop_title=R.string.crop_title;
		public static final int crop_submit=R.string.crop_submit;
		public static final int crop_cancel=R.string.crop_cancel;
		public static final int crop_loding=R.string.crop_loding;

		public static final int camera_pop_camera=R.string.camera_pop_camera;
		public static final int camera_pop_album=R.string.camera_pop_album;
		public static final int camera_pop_cancel=R.string.camera_pop_cancel;

		/**
		 * The extra spaces before some equals signs in this group are layout only. Each field
		 * still takes the same-named R.string value.
		 */
		public final static int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;
		public final static int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
		public final static int pull_to_refresh_release_label    = R.string.pull_to_refresh_release_label;
		public final static int pull_to_refresh_from_bottom_pull_label   = R.string.pull_to_refresh_from_bottom_pull_label;
		public final static int pull_to_refresh_from_bottom_refreshing_label = R.string.pull_to_refresh_from_bottom_refreshing_label;
		public final static int pull_to_refresh_from_bottom_release_label = R.string.pull_to_refresh_from_bottom_release_label;

		/**
		 * The second semicolon after this declaration is an empty member declaration, which Java
		 * allows and ignores.
		 */
		public static final int souyuan_vip_message=R.string.souyuan_vip_message;;
		public static final int souyuan_find=R.string.souyuan_find;
		public static final int souyuan_greeted_today=R.string.souyuan_greeted_today;
		public static final int souyuan_greet=R.string.souyuan_greet;
		public static final int souyuan_greeted=R.string.souyuan_greeted;
		public static final int souyuan_fource=R.string.souyuan_fource;
		public static final int souyuan_fourced=R.string.souyuan_fourced;
		public static final int souyuan_income=R.string.souyuan_income;
		public static final int souyuan_search_online=R.string.souyuan_search_online;
		public static final int souyuan_search_online_num=R.string.souyuan_search_online_num;
		public static final int souyuan_online_user=R.string.souyuan_online_user;
		public final static int nearby_pay_online=R.string.nearby_pay_online;

		public static final int widget_user_main_buy_vip_cancel=R.string.widget_user_main_buy_vip_cancel;
		public static final int widget_user_main_buy_vip_confirm=R.string.widget_user_main_buy_vip_confirm;
		public static final int widget_user_main_buy_vip_title=R.string.widget_user_main_buy_vip_title;
		public static final int widget_user_main_buy_vip_souyuan_content=R.string.widget_user_main_buy_vip_souyuan_content;

		/**
		 * Strings meant to be joined, such as a start text and an end text, are separate ids. Code
		 * builds the full sentence by fetching each one and concatenating them, and translations
		 * have to keep each part readable on its own.
		 */
		public static final int souyuan_condition_header=R.string.souyuan_condition_header;
		public static final int souyuan_condition_search_boy = R.string.souyuan_condition_search_boy;
		public static final int souyuan_condition_search_boy_end = R.string.souyuan_condition_search_boy_end;
		public static final int souyuan_condition_search_girl = R.string.souyuan_condition_search_girl;
		public static final int souyuan_condition_search_girl_end = R.string.souyuan_condition_search_girl_end;
		public final static int souyuan_no_data=R.string.souyuan_no_data;
		public static final int mobile_auth_status = R.string.mobile_auth_status;
		/**
		 * Adding a string works as for other resources. After the rebuild, the R.string field must
		 * exist before the line copying it here will compile.
		 */
		public static final int idcard_auth_status = R.string.idcard_auth_status;
	}
	
	  /**
     * R资源：array
     * */
    public static final class ArrayResources{
        /**
         * Array ids are read with Resources.getStringArray, getIntArray or obtainTypedArray,
         * depending on how the array's items are declared. A TypedArray from obtainTypedArray must
         * be recycled after use.
         */
        public final static int souyuan_search_province=R.array.souyuan_search_province;
        public final static int souyuan_search_height = R.array.souyuan_search_height;
        public final static int souyuan_search_income = R.array.souyuan_search_income;
        public final static int souyuan_search_age = R.array.souyuan_search_age;
        /**
         * Array items come in the order they are declared in XML. Code that maps a selected
         * position back to a value depends on that order, so reordering items in the resource
         * changes the results.
         */
        public final static int array_takepic=R.array.array_takepic;
    }
	
}
