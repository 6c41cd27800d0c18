/*
 * Maps each drawable resource name to the int ID that Android resource calls such as
 * Resources.getDrawable or View.setBackgroundResource take. Every member is a static final int
 * with a constant initializer, so javac copies each value into any class that reads it, and a
 * changed value reaches only callers that are recompiled. The IDs start at 2130837504, which is
 * 0x7F020000, and the highest here is 2130837918. Numeric order mostly follows name order but
 * departs from it in several places noted below, so code that steps from one ID to the next must
 * check the actual neighbours.
 */
package com.beltarix.android;

/**
 * The class holds no state and no methods; it only groups the constants under one name, and being
 * final it cannot be subclassed. Each field is read as R$drawable.name.
 */
public final class R$drawable {
    /**
     * actionbar_background is 2130837917, the second-highest ID here, although its name sorts
     * first; code that takes the lowest ID to be the alphabetically first name gets
     * auth_follow_cb_chd instead. windowBackground is its only higher neighbour, at 2130837918.
     */
    public static final int actionbar_background = 2130837917;
    /**
     * 2130837504 equals 0x7F020000, the lowest ID in this class. In Android's package-type-entry
     * layout, 0x7F is the app's own package, 0x02 is the type byte shared by every ID here, and
     * the low 16 bits are the entry index, 0 for this field. Subtracting 2130837504 from any field
     * gives its index; for example, ic_launcher gives 2130837541 - 2130837504 = 37.
     */
    public static final int auth_follow_cb_chd = 2130837504;
    public static final int auth_follow_cb_unc = 2130837505;
    public static final int auth_state_check = 2130837506;
    public static final int auth_state_check_name = 2130837507;
    public static final int auth_state_error = 2130837508;
    public static final int auth_state_finish = 2130837509;
    public static final int auth_state_no = 2130837510;
    public static final int auth_title_back = 2130837511;
    public static final int bg_auth_status = 2130837512;
    public static final int bg_create_iou = 2130837513;
    public static final int bg_dun_submit = 2130837514;
    public static final int bg_first_loading = 2130837515;
    public static final int bg_gold_bottm = 2130837516;
    public static final int bg_identity_detail = 2130837517;
    public static final int bg_left = 2130837518;
    public static final int bg_loading = 2130837519;
    public static final int bg_main = 2130837520;
    public static final int bg_my = 2130837521;
    public static final int bg_news_detail = 2130837522;
    public static final int bg_pament = 2130837523;
    public static final int bg_record_list = 2130837524;
    public static final int bg_refuse_send_message = 2130837525;
    public static final int blue_point = 2130837526;
    public static final int bottom_btn_bg = 2130837527;
    public static final int btn_back_nor = 2130837528;
    public static final int classic_platform_corners_bg = 2130837529;
    /**
     * default_ptr_rotate (2130837530) and taldazo_default_ptr_rotate (2130837695) are separate
     * entries with separate IDs, so swapping one name for the other selects a different resource.
     * The same holds for dialog_transparent_bg here and taldazo_dialog_transparent_bg at
     * 2130837696.
     */
    public static final int default_ptr_rotate = 2130837530;
    public static final int dialog_transparent_bg = 2130837531;
    public static final int edittext_back = 2130837532;
    /**
     * The three gesture_node states run 2130837533, 2130837534 and 2130837535 in the order normal,
     * pressed, wrong. Pressed is normal + 1 and wrong is normal + 2. The lock_pattern_node pair
     * further down has only normal and pressed.
     */
    public static final int gesture_node_normal = 2130837533;
    public static final int gesture_node_pressed = 2130837534;
    public static final int gesture_node_wrong = 2130837535;
    /**
     * green_btn_bg, green_btn_disable and green_btn_normal are consecutive (2130837536 to
     * 2130837538). They follow name order, not state order, so disable comes before normal.
     */
    public static final int green_btn_bg = 2130837536;
    public static final int green_btn_disable = 2130837537;
    public static final int green_btn_normal = 2130837538;
    public static final int head_record_list_bg = 2130837539;
    public static final int horizontal_divider = 2130837540;
    public static final int ic_launcher = 2130837541;
    public static final int ic_loading = 2130837542;
    public static final int ic_richpush_actionbar_back = 2130837543;
    public static final int ic_richpush_actionbar_divider = 2130837544;
    /**
     * icon_ is a prefix of every other icon_ name, so it sorts first and holds the lowest icon_
     * ID, 2130837545, directly after ic_richpush_actionbar_divider.
     */
    public static final int icon_ = 2130837545;
    public static final int icon_arrow_modify_can = 2130837546;
    public static final int icon_arrow_modify_cannot = 2130837547;
    public static final int icon_arrows_back = 2130837548;
    public static final int icon_arrows_in = 2130837549;
    public static final int icon_arrows_in_white = 2130837550;
    public static final int icon_arrows_iou_down = 2130837551;
    public static final int icon_arrows_iou_up = 2130837552;
    public static final int icon_auth_finish = 2130837553;
    public static final int icon_auth_id = 2130837554;
    public static final int icon_auth_id_people = 2130837555;
    public static final int icon_auth_remind = 2130837556;
    public static final int icon_auth_status_identity = 2130837557;
    public static final int icon_auth_status_real_name = 2130837558;
    public static final int icon_auth_take_photo = 2130837559;
    public static final int icon_auth_username = 2130837560;
    public static final int icon_dun_by_app = 2130837561;
    public static final int icon_dun_by_phone = 2130837562;
    public static final int icon_dun_by_sms = 2130837563;
    public static final int icon_farmer_left = 2130837564;
    public static final int icon_farmter_right = 2130837565;
    public static final int icon_gold_famer_create_iou = 2130837566;
    public static final int icon_gold_loader_create_iou = 2130837567;
    public static final int icon_golden = 2130837568;
    public static final int icon_golden_bg = 2130837569;
    public static final int icon_help_ahth = 2130837570;
    public static final int icon_help_borrow = 2130837571;
    public static final int icon_help_lender = 2130837572;
    public static final int icon_history_circle_first = 2130837573;
    public static final int icon_history_circle_normal = 2130837574;
    public static final int icon_home_my = 2130837575;
    public static final int icon_identity_detail = 2130837576;
    public static final int icon_landlord_left = 2130837577;
    public static final int icon_landlord_right = 2130837578;
    public static final int icon_line_vertical = 2130837579;
    /**
     * icon_loading_point (2130837580) and icon_loading_point_ (2130837581) differ only by a
     * trailing underscore and are adjacent. The same holds for icon_point (2130837604) and
     * icon_point_ (2130837605), so dropping or adding the underscore still compiles and selects
     * the neighbouring drawable.
     */
    public static final int icon_loading_point = 2130837580;
    public static final int icon_loading_point_ = 2130837581;
    /**
     * icon_login_checked (2130837582) and icon_login_unchecked (2130837585) are not adjacent,
     * because icon_login_logo and icon_login_phonenum sort between them. Checked and unchecked
     * cannot be swapped by adding or subtracting 1.
     */
    public static final int icon_login_checked = 2130837582;
    public static final int icon_login_logo = 2130837583;
    public static final int icon_login_phonenum = 2130837584;
    public static final int icon_login_unchecked = 2130837585;
    public static final int icon_login_verify = 2130837586;
    public static final int icon_main_borrower = 2130837587;
    public static final int icon_main_lender = 2130837588;
    public static final int icon_main_list = 2130837589;
    public static final int icon_message_remind = 2130837590;
    public static final int icon_messeage_without = 2130837591;
    public static final int icon_my_auth = 2130837592;
    public static final int icon_my_feedback = 2130837593;
    public static final int icon_my_head = 2130837594;
    public static final int icon_my_help_center = 2130837595;
    public static final int icon_my_message_center = 2130837596;
    public static final int icon_my_setting = 2130837597;
    public static final int icon_news_sys = 2130837598;
    public static final int icon_news_time = 2130837599;
    public static final int icon_news_user = 2130837600;
    public static final int icon_notice_main_list = 2130837601;
    public static final int icon_notice_main_my = 2130837602;
    public static final int icon_notice_message = 2130837603;
    public static final int icon_point = 2130837604;
    public static final int icon_point_ = 2130837605;
    public static final int icon_record_list_time = 2130837606;
    public static final int icon_record_without = 2130837607;
    public static final int icon_send_qq = 2130837608;
    public static final int icon_send_weixin = 2130837609;
    public static final int icon_signature_cancel = 2130837610;
    public static final int icon_state_share = 2130837611;
    /**
     * Unlike the login pair above, these two are adjacent, with open = close + 1 (2130837613 =
     * 2130837612 + 1).
     */
    public static final int icon_sys_setting_button_close = 2130837612;
    public static final int icon_sys_setting_button_open = 2130837613;
    public static final int icon_wheat = 2130837614;
    public static final int icon_wheat_bg = 2130837615;
    public static final int img_cancel = 2130837616;
    public static final int input_bg = 2130837617;
    public static final int input_dialog_sys_setting_bg = 2130837618;
    public static final int light_blue_point = 2130837619;
    public static final int line_dotted_horizontal = 2130837620;
    public static final int line_dotted_vertical = 2130837621;
    /**
     * loading_1 to loading_3 are contiguous at 2130837622 to 2130837624, so loading_n = 2130837621
     * + n for n from 1 to 3. Unpadded suffixes keep this order only while no suffix has two
     * digits.
     */
    public static final int loading_1 = 2130837622;
    public static final int loading_2 = 2130837623;
    public static final int loading_3 = 2130837624;
    /**
     * lock_pattern_node_normal and lock_pattern_node_pressed are adjacent, so pressed = normal + 1
     * (2130837626 = 2130837625 + 1).
     */
    public static final int lock_pattern_node_normal = 2130837625;
    public static final int lock_pattern_node_pressed = 2130837626;
    /**
     * The logo_ entries run from logo_bluetooth at 2130837627 to logo_youdao at 2130837666 in name
     * order. Their names do not match the skyblue_logo_ set one for one. logo_laiwang and
     * logo_share have no skyblue_logo_ counterpart, while skyblue_logo_baidutieba,
     * skyblue_logo_neteasemicroblog and skyblue_logo_sohumicroblog have no logo_ counterpart, so
     * deriving one field name from the other by prefix does not always resolve.
     */
    public static final int logo_bluetooth = 2130837627;
    public static final int logo_douban = 2130837628;
    public static final int logo_dropbox = 2130837629;
    public static final int logo_email = 2130837630;
    public static final int logo_evernote = 2130837631;
    public static final int logo_facebook = 2130837632;
    public static final int logo_facebookmessenger = 2130837633;
    public static final int logo_flickr = 2130837634;
    public static final int logo_foursquare = 2130837635;
    public static final int logo_googleplus = 2130837636;
    public static final int logo_instagram = 2130837637;
    public static final int logo_instapaper = 2130837638;
    public static final int logo_kaixin = 2130837639;
    public static final int logo_kakaostory = 2130837640;
    public static final int logo_kakaotalk = 2130837641;
    /**
     * logo_laiwang (2130837642) and logo_laiwangmoments (2130837643) are adjacent. Only the second
     * has a skyblue_logo_ form.
     */
    public static final int logo_laiwang = 2130837642;
    public static final int logo_laiwangmoments = 2130837643;
    public static final int logo_line = 2130837644;
    public static final int logo_linkedin = 2130837645;
    public static final int logo_mingdao = 2130837646;
    public static final int logo_pinterest = 2130837647;
    public static final int logo_pocket = 2130837648;
    public static final int logo_qq = 2130837649;
    public static final int logo_qzone = 2130837650;
    public static final int logo_renren = 2130837651;
    public static final int logo_share = 2130837652;
    public static final int logo_shortmessage = 2130837653;
    public static final int logo_sinaweibo = 2130837654;
    public static final int logo_sohusuishenkan = 2130837655;
    public static final int logo_tencentweibo = 2130837656;
    public static final int logo_tumblr = 2130837657;
    public static final int logo_twitter = 2130837658;
    public static final int logo_vkontakte = 2130837659;
    public static final int logo_wechat = 2130837660;
    public static final int logo_wechatfavorite = 2130837661;
    public static final int logo_wechatmoments = 2130837662;
    public static final int logo_whatsapp = 2130837663;
    public static final int logo_yixin = 2130837664;
    public static final int logo_yixinmoments = 2130837665;
    public static final int logo_youdao = 2130837666;
    public static final int logout_red_bg = 2130837667;
    public static final int myratingbar = 2130837668;
    public static final int pin = 2130837669;
    public static final int progress_drawable = 2130837670;
    public static final int qianmingpng = 2130837671;
    /**
     * rate_star_yellow_dark and rate_star_yellow_light are adjacent, so light = dark + 1.
     * myratingbar, a separate entry at 2130837668, sits four IDs lower.
     */
    public static final int rate_star_yellow_dark = 2130837672;
    public static final int rate_star_yellow_light = 2130837673;
    public static final int richpush_btn_selector = 2130837674;
    public static final int taldazo_chat_comment_btn_bg = 2130837675;
    public static final int taldazo_chat_edit_bg = 2130837676;
    public static final int taldazo_chat_edittext_bg = 2130837677;
    public static final int taldazo_chat_gray_bg = 2130837678;
    /**
     * The chat play frames alternate between plain and _left: paly1 2130837679, paly1_left
     * 2130837680, paly2 2130837681, paly2_left 2130837682, paly3 2130837683, paly3_left
     * 2130837684. Plain frame n is 2130837677 + 2n and left frame n is 2130837678 + 2n, so for n =
     * 3 the results are 2130837683 and 2130837684. Stepping by 1 therefore switches sides instead
     * of advancing the frame.
     */
    public static final int taldazo_chat_paly1 = 2130837679;
    public static final int taldazo_chat_paly1_left = 2130837680;
    public static final int taldazo_chat_paly2 = 2130837681;
    public static final int taldazo_chat_paly2_left = 2130837682;
    public static final int taldazo_chat_paly3 = 2130837683;
    public static final int taldazo_chat_paly3_left = 2130837684;
    /**
     * taldazo_chat_voice_anim and its _left form are adjacent at 2130837685 and 2130837686,
     * directly after the last play frame.
     */
    public static final int taldazo_chat_voice_anim = 2130837685;
    public static final int taldazo_chat_voice_anim_left = 2130837686;
    public static final int taldazo_chat_voice_btn_bg_select = 2130837687;
    public static final int taldazo_chat_voice_btn_pressed_bg = 2130837688;
    public static final int taldazo_chat_voice_cancel_remind_red_bg = 2130837689;
    public static final int taldazo_chat_voice_cancel_remind_transparent_bg = 2130837690;
    public static final int taldazo_chat_voice_remind = 2130837691;
    public static final int taldazo_chat_voice_submit_bg = 2130837692;
    public static final int taldazo_circle_shape = 2130837693;
    public static final int taldazo_common_defalt_bg = 2130837694;
    public static final int taldazo_default_ptr_rotate = 2130837695;
    public static final int taldazo_dialog_transparent_bg = 2130837696;
    /**
     * taldazo_icon_arrow_back (2130837697) and taldazo_icon_arrows_back (2130837702) are distinct
     * entries, separated by the four other taldazo_icon_arrow_ names. icon_arrows_back at
     * 2130837548 is a third, unrelated entry.
     */
    public static final int taldazo_icon_arrow_back = 2130837697;
    public static final int taldazo_icon_arrow_blue = 2130837698;
    public static final int taldazo_icon_arrow_down = 2130837699;
    public static final int taldazo_icon_arrow_right = 2130837700;
    public static final int taldazo_icon_arrow_up = 2130837701;
    public static final int taldazo_icon_arrows_back = 2130837702;
    public static final int taldazo_icon_call = 2130837703;
    public static final int taldazo_icon_chat = 2130837704;
    public static final int taldazo_icon_chat_more_type = 2130837705;
    public static final int taldazo_icon_chat_resubmit = 2130837706;
    public static final int taldazo_icon_chat_type_camera = 2130837707;
    public static final int taldazo_icon_chat_type_pic = 2130837708;
    /**
     * The comment icon pair is adjacent, with unselected = selected + 1 (2130837710 = 2130837709 +
     * 1).
     */
    public static final int taldazo_icon_comment_selected = 2130837709;
    public static final int taldazo_icon_comment_unselected = 2130837710;
    public static final int taldazo_icon_contact_us = 2130837711;
    public static final int taldazo_icon_email = 2130837712;
    public static final int taldazo_icon_faq = 2130837713;
    public static final int taldazo_icon_faq_search = 2130837714;
    public static final int taldazo_icon_faq_search_cancel = 2130837715;
    public static final int taldazo_icon_input_btn = 2130837716;
    /**
     * taldazo_icon_my_chat_bg (2130837717) and taldazo_icon_other_chat_bg (2130837718) are
     * adjacent only because no other name sorts between them.
     */
    public static final int taldazo_icon_my_chat_bg = 2130837717;
    public static final int taldazo_icon_other_chat_bg = 2130837718;
    public static final int taldazo_icon_phone = 2130837719;
    public static final int taldazo_icon_qq = 2130837720;
    public static final int taldazo_icon_red_cnt_bg = 2130837721;
    public static final int taldazo_icon_sina = 2130837722;
    public static final int taldazo_icon_title_right_search = 2130837723;
    public static final int taldazo_icon_voice_btn = 2130837724;
    public static final int taldazo_icon_webview_back = 2130837725;
    public static final int taldazo_icon_weixin = 2130837726;
    public static final int taldazo_identity_btn_bg = 2130837727;
    /**
     * taldazo_load_fail sits directly before taldazo_loading, so it is the ID just below the
     * loading group.
     */
    public static final int taldazo_load_fail = 2130837728;
    public static final int taldazo_loading = 2130837729;
    /**
     * Twelve frames run from 2130837730 (loading_01) to 2130837741 (loading_12), one apart. Zero
     * padding keeps string order equal to frame order. Without it, loading_10..12 would sort
     * before loading_2 and break contiguity. taldazo_loading itself sits just before the run
     * at 2130837729, and taldazo_loading_image just after it at 2130837742.
     */
    public static final int taldazo_loading_01 = 2130837730;
    public static final int taldazo_loading_02 = 2130837731;
    public static final int taldazo_loading_03 = 2130837732;
    public static final int taldazo_loading_04 = 2130837733;
    public static final int taldazo_loading_05 = 2130837734;
    public static final int taldazo_loading_06 = 2130837735;
    public static final int taldazo_loading_07 = 2130837736;
    public static final int taldazo_loading_08 = 2130837737;
    public static final int taldazo_loading_09 = 2130837738;
    public static final int taldazo_loading_10 = 2130837739;
    public static final int taldazo_loading_11 = 2130837740;
    public static final int taldazo_loading_12 = 2130837741;
    public static final int taldazo_loading_image = 2130837742;
    /**
     * Five frames at 2130837743..2130837747, contiguous and in numeric order because of the
     * two-digit suffix. taldazo_record_cancel follows at 2130837748, so an offset past _05
     * lands on a different drawable.
     */
    public static final int taldazo_record_animate_01 = 2130837743;
    public static final int taldazo_record_animate_02 = 2130837744;
    public static final int taldazo_record_animate_03 = 2130837745;
    public static final int taldazo_record_animate_04 = 2130837746;
    public static final int taldazo_record_animate_05 = 2130837747;
    public static final int taldazo_record_cancel = 2130837748;
    /**
     * The nine taldazo_tab_ entries run from 2130837749 to 2130837757 in name order. The double
     * underscore in taldazo_tab__selected_holo puts it first, since '_' (95) sorts below every
     * lowercase letter. Selected, pressed and focused variants are therefore not grouped by state.
     */
    public static final int taldazo_tab__selected_holo = 2130837749;
    public static final int taldazo_tab_dark_theme = 2130837750;
    public static final int taldazo_tab_light_theme = 2130837751;
    public static final int taldazo_tab_selected_pressed_holo = 2130837752;
    public static final int taldazo_tab_tab_indicator = 2130837753;
    public static final int taldazo_tab_tab_selected_focused_holo = 2130837754;
    public static final int taldazo_tab_unselected_focused_holo = 2130837755;
    public static final int taldazo_tab_unselected_holo = 2130837756;
    public static final int taldazo_tab_unselected_pressed_holo = 2130837757;
    public static final int taldazo_update_loading_progressbar_anim = 2130837758;
    /**
     * taldazo_voice_remind at 2130837759 comes just before its ten numbered variants. Because the
     * suffixes are not zero-padded, they sort as text: remind1 2130837760, remind10 2130837761,
     * then remind2 to remind9 at 2130837762 to 2130837769.
     */
    public static final int taldazo_voice_remind = 2130837759;
    /**
     * For n from 2 to 9 the ID is 2130837760 + n, but remind10 is 2130837761. A loop that adds n -
     * 1 to remind1 gets remind10 at n = 2 and reaches taldazo_xsearch_loading (2130837770) at n =
     * 11.
     */
    public static final int taldazo_voice_remind1 = 2130837760;
    public static final int taldazo_voice_remind10 = 2130837761;
    public static final int taldazo_voice_remind2 = 2130837762;
    public static final int taldazo_voice_remind3 = 2130837763;
    public static final int taldazo_voice_remind4 = 2130837764;
    public static final int taldazo_voice_remind5 = 2130837765;
    public static final int taldazo_voice_remind6 = 2130837766;
    public static final int taldazo_voice_remind7 = 2130837767;
    public static final int taldazo_voice_remind8 = 2130837768;
    public static final int taldazo_voice_remind9 = 2130837769;
    /**
     * taldazo_xsearch_loading and taldazo_xsearch_msg_pull_arrow_down (2130837770, 2130837771) are
     * distinct from xsearch_loading and xsearch_msg_pull_arrow_down at 2130837915 and 2130837916.
     */
    public static final int taldazo_xsearch_loading = 2130837770;
    public static final int taldazo_xsearch_msg_pull_arrow_down = 2130837771;
    /**
     * The skyblue_ entries begin at 2130837772, right after the taldazo_ entries, even though
     * skyblue_ and ssdk_ both sort before taldazo_. From here, ssdk_, tb_, title_, umeng_,
     * vertical_ and xsearch_ continue in name order, so a name's alphabetical position does not
     * predict its ID across this boundary.
     */
    public static final int skyblue_actionbar_back_btn = 2130837772;
    public static final int skyblue_actionbar_ok_btn = 2130837773;
    public static final int skyblue_editpage_bg = 2130837774;
    public static final int skyblue_editpage_close = 2130837775;
    public static final int skyblue_editpage_divider = 2130837776;
    public static final int skyblue_editpage_image_bg = 2130837777;
    public static final int skyblue_editpage_image_remove = 2130837778;
    /**
     * Each skyblue_logo_X is followed directly by skyblue_logo_X_checked, so checked = plain + 1.
     * For example, skyblue_logo_email is 2130837787 and skyblue_logo_email_checked is 2130837788.
     * Plain IDs fall every 2, from 2130837779 here to skyblue_logo_youdao at 2130837859, which
     * gives 41 pairs.
     */
    public static final int skyblue_logo_baidutieba = 2130837779;
    public static final int skyblue_logo_baidutieba_checked = 2130837780;
    public static final int skyblue_logo_bluetooth = 2130837781;
    public static final int skyblue_logo_bluetooth_checked = 2130837782;
    public static final int skyblue_logo_douban = 2130837783;
    public static final int skyblue_logo_douban_checked = 2130837784;
    public static final int skyblue_logo_dropbox = 2130837785;
    public static final int skyblue_logo_dropbox_checked = 2130837786;
    public static final int skyblue_logo_email = 2130837787;
    public static final int skyblue_logo_email_checked = 2130837788;
    public static final int skyblue_logo_evernote = 2130837789;
    public static final int skyblue_logo_evernote_checked = 2130837790;
    public static final int skyblue_logo_facebook = 2130837791;
    public static final int skyblue_logo_facebook_checked = 2130837792;
    public static final int skyblue_logo_facebookmessenger = 2130837793;
    public static final int skyblue_logo_facebookmessenger_checked = 2130837794;
    public static final int skyblue_logo_flickr = 2130837795;
    public static final int skyblue_logo_flickr_checked = 2130837796;
    public static final int skyblue_logo_foursquare = 2130837797;
    public static final int skyblue_logo_foursquare_checked = 2130837798;
    public static final int skyblue_logo_googleplus = 2130837799;
    public static final int skyblue_logo_googleplus_checked = 2130837800;
    public static final int skyblue_logo_instagram = 2130837801;
    public static final int skyblue_logo_instagram_checked = 2130837802;
    public static final int skyblue_logo_instapaper = 2130837803;
    public static final int skyblue_logo_instapaper_checked = 2130837804;
    public static final int skyblue_logo_kaixin = 2130837805;
    public static final int skyblue_logo_kaixin_checked = 2130837806;
    public static final int skyblue_logo_kakaostory = 2130837807;
    public static final int skyblue_logo_kakaostory_checked = 2130837808;
    public static final int skyblue_logo_kakaotalk = 2130837809;
    public static final int skyblue_logo_kakaotalk_checked = 2130837810;
    public static final int skyblue_logo_laiwangmoments = 2130837811;
    public static final int skyblue_logo_laiwangmoments_checked = 2130837812;
    public static final int skyblue_logo_line = 2130837813;
    public static final int skyblue_logo_line_checked = 2130837814;
    public static final int skyblue_logo_linkedin = 2130837815;
    public static final int skyblue_logo_linkedin_checked = 2130837816;
    public static final int skyblue_logo_mingdao = 2130837817;
    public static final int skyblue_logo_mingdao_checked = 2130837818;
    public static final int skyblue_logo_neteasemicroblog = 2130837819;
    public static final int skyblue_logo_neteasemicroblog_checked = 2130837820;
    public static final int skyblue_logo_pinterest = 2130837821;
    public static final int skyblue_logo_pinterest_checked = 2130837822;
    public static final int skyblue_logo_pocket = 2130837823;
    public static final int skyblue_logo_pocket_checked = 2130837824;
    public static final int skyblue_logo_qq = 2130837825;
    public static final int skyblue_logo_qq_checked = 2130837826;
    public static final int skyblue_logo_qzone = 2130837827;
    public static final int skyblue_logo_qzone_checked = 2130837828;
    public static final int skyblue_logo_renren = 2130837829;
    public static final int skyblue_logo_renren_checked = 2130837830;
    public static final int skyblue_logo_shortmessage = 2130837831;
    public static final int skyblue_logo_shortmessage_checked = 2130837832;
    public static final int skyblue_logo_sinaweibo = 2130837833;
    public static final int skyblue_logo_sinaweibo_checked = 2130837834;
    /**
     * skyblue_logo_sohumicroblog and skyblue_logo_sohusuishenkan are neighbouring pairs, four IDs
     * apart (2130837835 and 2130837839). Only the second has a logo_ counterpart.
     */
    public static final int skyblue_logo_sohumicroblog = 2130837835;
    public static final int skyblue_logo_sohumicroblog_checked = 2130837836;
    public static final int skyblue_logo_sohusuishenkan = 2130837837;
    public static final int skyblue_logo_sohusuishenkan_checked = 2130837838;
    public static final int skyblue_logo_tencentweibo = 2130837839;
    public static final int skyblue_logo_tencentweibo_checked = 2130837840;
    public static final int skyblue_logo_tumblr = 2130837841;
    public static final int skyblue_logo_tumblr_checked = 2130837842;
    public static final int skyblue_logo_twitter = 2130837843;
    public static final int skyblue_logo_twitter_checked = 2130837844;
    public static final int skyblue_logo_vkontakte = 2130837845;
    public static final int skyblue_logo_vkontakte_checked = 2130837846;
    public static final int skyblue_logo_wechat = 2130837847;
    public static final int skyblue_logo_wechat_checked = 2130837848;
    public static final int skyblue_logo_wechatfavorite = 2130837849;
    public static final int skyblue_logo_wechatfavorite_checked = 2130837850;
    public static final int skyblue_logo_wechatmoments = 2130837851;
    public static final int skyblue_logo_wechatmoments_checked = 2130837852;
    public static final int skyblue_logo_whatsapp = 2130837853;
    public static final int skyblue_logo_whatsapp_checked = 2130837854;
    public static final int skyblue_logo_yixin = 2130837855;
    public static final int skyblue_logo_yixin_checked = 2130837856;
    public static final int skyblue_logo_yixinmoments = 2130837857;
    public static final int skyblue_logo_yixinmoments_checked = 2130837858;
    public static final int skyblue_logo_youdao = 2130837859;
    public static final int skyblue_logo_youdao_checked = 2130837860;
    /**
     * skyblue_platform_checked (2130837861) and skyblue_platform_checked_disabled (2130837862)
     * follow the last logo pair. The names resemble the _checked suffix, but they are not part of
     * the plain-plus-one pattern.
     */
    public static final int skyblue_platform_checked = 2130837861;
    public static final int skyblue_platform_checked_disabled = 2130837862;
    /**
     * skyblue_platform_list_item, skyblue_platform_list_item_selected and
     * skyblue_platform_list_selector are consecutive, 2130837863 to 2130837865, and close the
     * skyblue_ group.
     */
    public static final int skyblue_platform_list_item = 2130837863;
    public static final int skyblue_platform_list_item_selected = 2130837864;
    public static final int skyblue_platform_list_selector = 2130837865;
    /**
     * ssdk_auth_title_back (2130837866), auth_title_back (2130837511) and title_back (2130837875)
     * are three separate entries despite the shared name ending.
     */
    public static final int ssdk_auth_title_back = 2130837866;
    public static final int ssdk_back_arr = 2130837867;
    public static final int ssdk_logo = 2130837868;
    public static final int ssdk_oks_ptr_ptr = 2130837869;
    public static final int ssdk_oks_shake_to_share_back = 2130837870;
    public static final int ssdk_oks_yaoyiyao = 2130837871;
    public static final int ssdk_title_div = 2130837872;
    /**
     * tb_munion_icon and tb_munion_item_selector are adjacent at 2130837873 and 2130837874.
     */
    public static final int tb_munion_icon = 2130837873;
    public static final int tb_munion_item_selector = 2130837874;
    public static final int title_back = 2130837875;
    public static final int title_shadow = 2130837876;
    /**
     * The three umeng_common_gradient_ entries run green, orange, red at 2130837877 to 2130837879.
     * That is name order, which here happens to be alphabetical by colour.
     */
    public static final int umeng_common_gradient_green = 2130837877;
    public static final int umeng_common_gradient_orange = 2130837878;
    public static final int umeng_common_gradient_red = 2130837879;
    public static final int umeng_fb_action_replay = 2130837880;
    public static final int umeng_fb_arrow_right = 2130837881;
    public static final int umeng_fb_audio_dialog_cancel = 2130837882;
    public static final int umeng_fb_audio_dialog_content = 2130837883;
    /**
     * umeng_fb_audio_play_01 to _03 occupy 2130837884 to 2130837886, with umeng_fb_audio_play_bg
     * at 2130837887 right after. Frame n is 2130837883 + n for n from 1 to 3, and n = 4 would give
     * the background instead of a frame.
     */
    public static final int umeng_fb_audio_play_01 = 2130837884;
    public static final int umeng_fb_audio_play_02 = 2130837885;
    public static final int umeng_fb_audio_play_03 = 2130837886;
    public static final int umeng_fb_audio_play_bg = 2130837887;
    public static final int umeng_fb_help_tab_bg = 2130837888;
    public static final int umeng_fb_keyboard = 2130837889;
    public static final int umeng_fb_plus = 2130837890;
    public static final int umeng_fb_record = 2130837891;
    public static final int umeng_fb_round_white_bg = 2130837892;
    /**
     * The six umeng_update_btn_check_ states come off first, then on, and each group is ordered
     * focused, plain, pressed. Off takes 2130837893 to 2130837895 and on takes 2130837896 to
     * 2130837898, so each on state is its off state + 3; for example, on_holo_light 2130837897 =
     * off_holo_light 2130837894 + 3.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837893;
    public static final int umeng_update_btn_check_off_holo_light = 2130837894;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837895;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837896;
    public static final int umeng_update_btn_check_on_holo_light = 2130837897;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837898;
    /**
     * The cancel button entries run focused, normal, selector, tap at 2130837899 to 2130837902.
     * The ok entries use the same order at 2130837905 to 2130837908, so each ok entry is its
     * cancel entry + 6. The gap is filled by umeng_update_button_check_selector and
     * umeng_update_button_close_bg_selector.
     */
    public static final int umeng_update_button_cancel_bg_focused = 2130837899;
    public static final int umeng_update_button_cancel_bg_normal = 2130837900;
    public static final int umeng_update_button_cancel_bg_selector = 2130837901;
    public static final int umeng_update_button_cancel_bg_tap = 2130837902;
    public static final int umeng_update_button_check_selector = 2130837903;
    public static final int umeng_update_button_close_bg_selector = 2130837904;
    public static final int umeng_update_button_ok_bg_focused = 2130837905;
    public static final int umeng_update_button_ok_bg_normal = 2130837906;
    public static final int umeng_update_button_ok_bg_selector = 2130837907;
    public static final int umeng_update_button_ok_bg_tap = 2130837908;
    /**
     * umeng_update_close_bg_normal and umeng_update_close_bg_tap are adjacent (2130837909,
     * 2130837910). Both are separate from umeng_update_button_close_bg_selector at 2130837904.
     */
    public static final int umeng_update_close_bg_normal = 2130837909;
    public static final int umeng_update_close_bg_tap = 2130837910;
    public static final int umeng_update_dialog_bg = 2130837911;
    public static final int umeng_update_title_bg = 2130837912;
    public static final int umeng_update_wifi_disable = 2130837913;
    /**
     * vertical_divider (2130837914) and horizontal_divider (2130837540) are far apart, so one
     * cannot be reached from the other by a small fixed offset.
     */
    public static final int vertical_divider = 2130837914;
    /**
     * xsearch_loading and xsearch_msg_pull_arrow_down end the name-ordered run at 2130837916. The
     * two fields after them do not follow that order.
     */
    public static final int xsearch_loading = 2130837915;
    public static final int xsearch_msg_pull_arrow_down = 2130837916;
    /**
     * windowBackground is 2130837918, the highest ID here, which is index 414, or 0x7F02019E. It
     * follows actionbar_background, and these two are the only entries placed after the
     * name-ordered run, although windowBackground sorts before the xsearch_ names.
     */
    public static final int windowBackground = 2130837918;
}
