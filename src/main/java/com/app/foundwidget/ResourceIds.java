/*
 * Holds integer identifiers as public constants in two nested groups, LayoutIds and ViewIds, with
 * no methods and no changing state. Each field is static final with a literal initializer, which
 * makes it a compile-time constant. Code that reads one gets the number copied in when that code
 * is compiled, so a changed value only reaches other classes after they are recompiled too. The
 * same property lets the fields serve as case labels in a switch. The LayoutIds values lie between
 * 2130903051 and 2130903235, below the lowest ViewIds value of 2131427366, so no entry in one
 * group shares a number with an entry in the other.
 */
package com.app.foundwidget;

/**
 * Made only of nested constant holders, so nothing has to be set up before use; callers reach a
 * value as ResourceIds.LayoutIds.name or ResourceIds.ViewIds.name.
 */
public final class ResourceIds {
	
	/**
	 * Layout identifiers, one per field. Declaration order does not follow the numbers:
	 * found_widget, 2130903134, comes before activity_photo, 2130903075. Find an entry by its
	 * name, not by its position in the list.
	 */
	public final static class LayoutIds
	{
		public static final int found_widget = 2130903134;
		public static final int activity_photo = 2130903075;
		public static final int photo_pager_widget = 2130903204;
		public static final int photo_pager_item = 2130903203;
		public static final int loadding_progressdialog = 2130903166;
		public static final int present_vip_dialog = 2130903211;
		public static final int purchase_vip_dialog_tip = 2130903215;
		public static final int push_notify = 2130903216;
		public static final int push_service_tableview = 2130903217;
		public static final int activity_crop = 2130903051;
		public static final int camera_pop_menu = 2130903117;
		/**
		 * notification, notification_down and notification_inc are declared apart but hold the
		 * consecutive values 2130903196, 2130903197 and 2130903198.
		 */
		public static final int notification = 2130903196;
		/**下载通知**/
		public static final int app_download_notification = 2130903111;
		public static final int increment_popup_dialog = 2130903148;
		public static final int title_top = 2130903232;
		public static final int toast_msg = 2130903233;
		public static final int update_dialog_tip = 2130903235;
		public static final int update_dialog_down = 2130903234;
		public static final int notification_inc = 2130903198;
		public static final int dialog_moblie_number_auther = 2130903124;
		public static final int notification_down = 2130903197;
		//--------------gift receive---------------//
		public static final int gfitreceive_widget = 2130903136;
		/**
		 * The gift receive layouts do not form one run: gfitreceive_widget is 2130903136, while
		 * the two item layouts are 2130903219 and 2130903221, and 2130903220 is not used in this
		 * class.
		 */
		public static final int receive_gift_item = 2130903219;
		public static final int send_gift_item = 2130903221;
	}
	
	/**
	 * View identifiers, grouped by screen under the dashed comment lines rather than sorted. For
	 * example, src_pic (2131427366) is one below clipview (2131427367) although it is declared
	 * after it.
	 */
	public final static class ViewIds{
		//--------------ClipImageLayout---------------//
		public static final int clipview = 2131427367;
		public static final int src_pic = 2131427366;		
		public static final int category_header = 2131427368;
		//--------------photo---------------//
		public static final int widget_photo_pager = 2131427402;
		public static final int btn_pay_ok = 2131427401;
		public static final int btn_pay_cancel = 2131427400;
		//--------------pop_menu---------------//
		public static final int btn_camera_pop_camera = 2131427497;
		public static final int btn_camera_pop_album = 2131427498;
		public static final int btn_camera_pop_cancel = 2131427499;
		public static final int download_icon = 2131427468;
		public static final int download_name = 2131427469;
		//--------------downlaod_notify---------------//
		public static final int update_notification_progresstext = 2131427470;
		public static final int update_notification_progressblock = 2131427471;
		public static final int update_notification_progressbar = 2131427472;
		
		/**
		 * This unlabelled run has 39 fields taking each value from 2131427586 to 2131427624 once.
		 * Within a layout_/img_/txt_ set the numbers rise in that order: layout_shake 2131427587,
		 * img_shake 2131427588, txt_shake 2131427589. layout_follbottle (2131427590) is declared
		 * first, although layout_friendmoment and the shake set sit below it.
		 */
		public final static int layout_follbottle = 2131427590;
		public final static int layout_friendmoment = 2131427586;
		public final static int layout_shake = 2131427587;
		public final static int img_shake = 2131427588;
		public final static int txt_shake = 2131427589;
		public final static int img_follbottle = 2131427591;
		public final static int txt_follbottle = 2131427592;
		public final static int layout_nearbody = 2131427593;
		public final static int img_nearbody = 2131427594;
		public final static int txt_nearbody = 2131427595;
		public final static int layout_searchonline = 2131427596;
		public final static int img_searchonline = 2131427597;
		public final static int txt_searchonline = 2131427598;
		public final static int layout_whosee = 2131427599;
		public final static int img_whosee = 2131427600;
		public final static int txt_whosee = 2131427601;
		public final static int img_msg_whosee = 2131427602;
		public final static int layout_whocare = 2131427603;
		public final static int img_whocare = 2131427604;
		public final static int txt_whocare = 2131427605;
		public final static int img_msg_whocare = 2131427606;
		public final static int layout_icare = 2131427607;
		public final static int img_icare = 2131427608;
		public final static int txt_icare = 2131427609;
		public final static int img_msg_icare = 2131427610;
		public final static int img_icare_arrows = 2131427611;
		public final static int layout_wealth = 2131427612;
		public final static int layout_charm = 2131427613;
		public final static int layout_yfzs = 2131427614;
		public final static int layout_gift = 2131427615;
		public final static int layout_timer = 2131427616;
		public final static int img_timer = 2131427617;
		public final static int txt_timer = 2131427618;
		public final static int img_msg_timer = 2131427619;
		public final static int img_timer_arrows = 2131427620;
		public final static int layout_hellow_voice = 2131427621;
		public final static int layout_offline_activity = 2131427622;
		public final static int layout_success_sample = 2131427623;
		public final static int layout_redman = 2131427624;
		
		/**
		 * A second unlabelled run: 49 fields from m_background to close take each value from
		 * 2131427663 to 2131427711, rising by one in declaration order.
		 */
		public static final int m_background = 2131427663;
		public static final int app_name_title = 2131427664;
		public static final int app_logo = 2131427665;
		public static final int app_logo_province = 2131427666;
		public static final int app_name = 2131427667;
		public static final int app_version = 2131427668;
		public static final int app_size = 2131427669;
		public static final int app_need_size = 2131427670;
		public static final int app_progress = 2131427671;
		public static final int click_upload = 2131427672;
		public static final int upload_status = 2131427673;
		public static final int update = 2131427674;
		public static final int update_msg = 2131427675;
		public static final int update_msg1 = 2131427676;
		public static final int update_msg2 = 2131427677;
		public static final int down_click_linearLayout = 2131427678;
		public static final int other_operation = 2131427679;
		public static final int manage_app = 2131427680;
		public static final int wifi_download = 2131427681;
		public static final int next_time = 2131427682;
		public static final int click_down = 2131427683;
		public static final int click_down_img = 2131427684;
		public static final int maybe = 2131427685;
		public static final int maybe_list = 2131427686;
		/**
		 * The four recommend rows each take six ids in the same order: lin, logo, rec_install,
		 * pro, status and recommend. An entry in row n is therefore the row 1 entry plus 6 times
		 * (n-1); for example, recommend_logo3 is 2131427688 + 12 = 2131427700.
		 */
		public static final int recommend_lin1 = 2131427687;
		public static final int recommend_logo1 = 2131427688;
		public static final int rec_install1 = 2131427689;
		public static final int recommend_pro1 = 2131427690;
		public static final int status1 = 2131427691;
		public static final int recommend1 = 2131427692;
		public static final int recommend_lin2 = 2131427693;
		public static final int recommend_logo2 = 2131427694;
		public static final int rec_install2 = 2131427695;
		public static final int recommend_pro2 = 2131427696;
		public static final int status2 = 2131427697;
		public static final int recommend2 = 2131427698;
		public static final int recommend_lin3 = 2131427699;
		public static final int recommend_logo3 = 2131427700;
		public static final int rec_install3 = 2131427701;
		public static final int recommend_pro3 = 2131427702;
		public static final int status3 = 2131427703;
		public static final int recommend3 = 2131427704;
		public static final int recommend_lin4 = 2131427705;
		public static final int recommend_logo4 = 2131427706;
		public static final int rec_install4 = 2131427707;
		public static final int recommend_pro4 = 2131427708;
		public static final int status4 = 2131427709;
		public static final int recommend4 = 2131427710;
		public static final int close = 2131427711;
		/**
		 * From here the notification entries are out of numeric order. notification_background,
		 * 2131427824, is the lowest of the notification_ set but is declared near its end. The
		 * setup_ entries that follow rise in order from 2131427850 to 2131427855.
		 */
		public static final int download_layout = 2131427843;
		public static final int notification_layout = 2131427825;
		public static final int notification_title = 2131427827;
		public static final int txt_update_notification_remaining_time = 2131427832;
		public static final int notification_icon = 2131427826;
		public static final int txt_update_notification_speed = 2131427833;
		public static final int notification_fullsize = 2131427839;
		public static final int notification_diffsize = 2131427840;
		public static final int pgb_update_notification = 2131427831;
		public static final int notification_name = 2131427828;
		public static final int txt_download_name = 2131427830;
		public static final int notification_right = 2131427834;
		public static final int notification_right_left = 2131427835;
		public static final int notification_right_top_left = 2131427836;
		public static final int notification_version = 2131427837;
		public static final int notification_right_under_left = 2131427838;
		public static final int notification_update_icon = 2131427841;
		public static final int notification_background = 2131427824;
		public static final int notification_update_text = 2131427842;
		public static final int status = 2131427844;
		public static final int status_img = 2131427845;
		public static final int status_txt = 2131427846;
		public static final int download_app_name = 2131427847;
		public static final int download_app_version = 2131427848;
		public static final int downlaod_progress_horizontal = 2131427849;
		public static final int setup_layout = 2131427850;
		public static final int setup_app_name = 2131427851;
		public static final int setup_app_version = 2131427852;
		public static final int setup_message = 2131427853;
		public static final int setup_icon = 2131427854;
		public static final int setup_text = 2131427855;
		//-----photo-------//
		public static final int img_widget_photo_page = 2131427870;
		public static final int pgb_widget_photo_loading = 2131427871;
		public static final int vp_wdiget_photo_page = 2131427872;
		//-----mobile phone auther	-----//
		public static final int tv_cancle = 2131427522;
		public static final int tv_auther = 2131427523;
		public static final int action_settings = 2131428418;
		public static final int btn_desk_push = 2131427905;
		//-------push notify-------//
		public static final int img_push_notify_avatar = 2131427899;
		public static final int txt_push_notify_title = 2131427900;
		public static final int txt_push_notify_desc = 2131427901;
		public static final int tableview_title = 2131427903;
		public static final int friend_icon = 2131427902;
		public static final int tableview_content = 2131427904;
		//----- present vip dialog------//
		public static final int img_present_vip_close = 2131427889;
		public static final int txt_present_vip_info = 2131427890;
		public static final int btn_present_vip = 2131427891;
		public static final int txt_yfzs_send_dialog_title = 2131427898;
		public static final int txt_vipserver_power = 2131427897;
		//----- widget title-----//
		public static final int btn_top_left = 2131427989;
		public static final int view_top_left = 2131427990;
		public static final int view_top_right = 2131427993;
		public static final int txt_top_center = 2131427991;
		public static final int btn_top_right = 2131427992;
		public static final int layout_title = 2131427988;	
		public static final int txt_update_down_title = 2131427996;
		public static final int txt_update_down_speed = 2131428000;
		public static final int txt_update_down_time = 2131427999;
		public static final int pgb_update_down = 2131427998;
		public static final int txt_update_tip_title = 2131428003;
		public static final int txt_update_tip_feature = 2131428004;
		public static final int btn_update_tip_ignore = 2131428005;
		public static final int btn_update_tip_update = 2131428006;
		public static final int btn_update_down_install = 2131428002;
		public static final int txt_toast_message = 2131427995;
		public static final int layout_custom_toast = 2131427994;
		public static final int upate_operator = 2131428001;
		public static final int upate_state = 2131427997;
		public static final int tv_load_content = 2131427762;
		public static final int img_icon = 2131427829;
		//--------------gift receive---------------//
		public static final int prl_receive_gift = 2131432705;
		public static final int tv_receive = 2131432709;
		public static final int rg_gift = 2131432708;
		public static final int rb_gift_receive = 2131432706;
		public static final int rb_gift_send = 2131432707;
		public static final int iv_avatar = 2131432710;
		public static final int iv_item_gift = 2131432711;
		public static final int tv_username = 2131432716;
		public static final int tv_item_gift_name = 2131432714;
		public static final int tv_item_gift_count = 2131432713;
		public static final int tv_item_gift_amount = 2131432712;
		public static final int tv_time = 2131432715;
		public static final int btn_present = 2131427933;
	}

}
