package cn.jalroren.axchat;

// Resource constant holder class R: drawable resource identifiers and view id identifiers.
public final class R {

    public static final class drawable {

        private drawable() {}

        public static final int list_loading6 = 0x7f0803f4;

        public static final int list_loading7 = 0x7f0803f5;

        public static final int list_loading8 = 0x7f0803f6;

        public static final int list_loading9 = 0x7f0803f7;

        public static final int listener = 0x7f0803f8;

        public static final int live = 0x7f0803f9;

        public static final int loadingheader = 0x7f0803fa;

        public static final int location_tips = 0x7f0803fb;

        public static final int login_computer = 0x7f0803fc;

        public static final int lxh_beicui = 0x7f0803fe;

        public static final int lxh_beidian = 0x7f0803ff;

        public static final int lxh_bengkui = 0x7f080400;

        public static final int lxh_biefanwo = 0x7f080401;

        public static final int lxh_buhaoyisi = 0x7f080402;

        public static final int lxh_buxiangshangban = 0x7f080403;

        public static final int lxh_deyidexiao = 0x7f080404;

        public static final int lxh_feijin = 0x7f080405;

        public static final int lxh_haoaio = 0x7f080406;

        public static final int lxh_haobang = 0x7f080407;

        public static final int lxh_haojiong = 0x7f080408;

        public static final int lxh_haoxihuan = 0x7f080409;

        public static final int lxh_holdzhu = 0x7f08040a;

        public static final int lxh_jiekexun = 0x7f08040b;

        public static final int lxh_jiujie = 0x7f08040c;

        public static final int lxh_juhan = 0x7f08040d;

        public static final int lxh_koubishi = 0x7f08040e;

        public static final int lxh_kunsile = 0x7f08040f;

        public static final int lxh_leifeng = 0x7f080410;

        public static final int lxh_leiliumanmian = 0x7f080411;

        public static final int lxh_meigui = 0x7f080412;

        public static final int lxh_oye = 0x7f080413;

        public static final int lxh_pili = 0x7f080414;

        public static final int lxh_qiaoqiao = 0x7f080415;

        public static final int lxh_qiubite = 0x7f080416;

        public static final int lxh_qiuguanzhu = 0x7f080417;

        public static final int lxh_quntiweiguan = 0x7f080418;

        public static final int lxh_shuaishuaishou = 0x7f080419;

        public static final int lxh_toule = 0x7f08041a;

        public static final int lxh_tuijian = 0x7f08041b;

        public static final int lxh_xianghumobai = 0x7f08041c;

        public static final int lxh_xiangyixiang = 0x7f08041d;

        public static final int lxh_xiaohaha = 0x7f08041e;

        public static final int lxh_xiudada = 0x7f08041f;

        public static final int lxh_xuyuan = 0x7f080420;

        public static final int lxh_youyali = 0x7f080421;

        public static final int lxh_zana = 0x7f080422;

        public static final int lxh_zhenjing = 0x7f080423;

        public static final int lxh_zhuanfa = 0x7f080424;

        public static final int mail_list = 0x7f080431;

        public static final int main_list_divider_line = 0x7f080432;

        public static final int make_top_right_top = 0x7f080433;

        public static final int map = 0x7f080434;

        public static final int map_0 = 0x7f080435;

        public static final int mc = 0x7f080440;

        public static final int meeting = 0x7f080441;

        public static final int meeting_minutes = 0x7f080442;

        public static final int menu = 0x7f080443;

        public static final int message = 0x7f080444;

        public static final int mic = 0x7f080445;

        public static final int mic_black_off = 0x7f080446;

        public static final int mic_off = 0x7f080447;

        public static final int mic_on = 0x7f080448;

        public static final int mic_on_black = 0x7f080449;

        public static final int mine = 0x7f08044a;

        public static final int more = 0x7f08044b;

        public static final int more_black = 0x7f08044c;

        public static final int more_complete = 0x7f08044d;

        public static final int more_link = 0x7f08044e;

        public static final int more_make_top = 0x7f08044f;

        public static final int more_nav = 0x7f080450;

        public static final int more_small_white = 0x7f080451;

        public static final int mute = 0x7f080477;

        public static final int mwi = 0x7f080478;

        public static final int my_friends = 0x7f080479;

        public static final int next = 0x7f08047c;

        public static final int next_grey = 0x7f08047d;

        public static final int next_small = 0x7f08047e;

        public static final int next_small_0 = 0x7f08047f;

        public static final int next_small_grey = 0x7f080480;

        public static final int next_small_white = 0x7f080481;

        public static final int next_step = 0x7f080482;

        public static final int no_notification = 0x7f080483;

        public static final int no_private_chat = 0x7f080484;

        public static final int no_selected = 0x7f080485;

        public static final int notice = 0x7f080486;

        public static final int notification = 0x7f080487;

        public static final int notification_filling = 0x7f08048f;

        public static final int notifications_icon = 0x7f080495;

        public static final int notifications_icon_blue = 0x7f080496;

        public static final int notifications_outline = 0x7f080497;

        public static final int o_dangao = 0x7f080499;

        public static final int o_feiji = 0x7f08049a;

        public static final int o_ganbei = 0x7f08049b;

        public static final int o_huatong = 0x7f08049c;

        public static final int o_lazhu = 0x7f08049d;

        public static final int o_liwu = 0x7f08049e;

        public static final int o_lvsidai = 0x7f08049f;

        public static final int o_weibo = 0x7f0804a0;

        public static final int o_weiguan = 0x7f0804a1;

        public static final int o_yinyue = 0x7f0804a2;

        public static final int o_zhaoxiangji = 0x7f0804a3;

        public static final int o_zhong = 0x7f0804a4;

        public static final int on_duty = 0x7f0804a5;

        public static final int orignzation = 0x7f0804a6;

        public static final int oval = 0x7f0804a7;

        public static final int password_gone = 0x7f0804a8;

        public static final int photo = 0x7f0804aa;

        public static final int photo_choose_bg = 0x7f0804ab;

        public static final int picker_bar_send = 0x7f0804ac;

        public static final int picker_image_normal = 0x7f0804ad;

        public static final int picker_image_selected = 0x7f0804ae;

        public static final int picker_map_geo_icon = 0x7f0804af;

        public static final int picker_map_local_icon = 0x7f0804b0;

        public static final int picker_map_nearby_divider = 0x7f0804b1;

        public static final int picker_orignal_checked = 0x7f0804b2;

        public static final int picker_orignal_normal = 0x7f0804b3;

        public static final int picker_preview_btn_selector = 0x7f0804b4;

        public static final int picker_preview_disable = 0x7f0804b5;

        public static final int picker_preview_normal = 0x7f0804b6;

        public static final int picker_preview_pressed = 0x7f0804b7;

        public static final int picker_preview_unselected = 0x7f0804b8;

        public static final int picture = 0x7f0804b9;

        public static final int placeholder = 0x7f0804ba;

        public static final int position = 0x7f0804bb;

        public static final int progress_drawable = 0x7f0804bc;

        public static final int project = 0x7f0804bd;

        public static final int qq_skin_aio_panel_emotion_nor = 0x7f0804be;

        public static final int qq_skin_aio_panel_emotion_press = 0x7f0804bf;

        public static final int radio_box_style = 0x7f0804d0;

        public static final int radio_btn_bg = 0x7f0804d1;

        public static final int recording = 0x7f0804eb;

        public static final int recruit = 0x7f0804ec;

        public static final int red_track = 0x7f0804ed;

        public static final int redback = 0x7f0804ee;

        public static final int reduce = 0x7f0804ef;

        public static final int reduce_from = 0x7f0804f0;

        public static final int reduce_white = 0x7f0804f1;

        public static final int round_background = 0x7f0804f3;

        public static final int rounded_rectangle = 0x7f0804f4;

        public static final int rounded_rectangular_green = 0x7f0804f5;

        public static final int rp_sidebar_background = 0x7f0804f6;

        public static final int scale_reset = 0x7f0804f7;

        public static final int scan = 0x7f0804f8;

        public static final int screen_sharing = 0x7f0804f9;

        public static final int scrollbar_handle_holo_dark = 0x7f0804fa;

        public static final int search = 0x7f0804fb;

        public static final int search1 = 0x7f0804fc;

        public static final int secrecy = 0x7f0804fd;

        public static final int secret_blue_box = 0x7f0804fe;

        public static final int secret_green_box = 0x7f0804ff;

        public static final int secret_grey_box = 0x7f080500;

        public static final int secret_red_box = 0x7f080501;

        public static final int secret_yellow_box = 0x7f080502;

        public static final int select_dialog_item_bg_buttom = 0x7f080503;

        public static final int select_dialog_item_bg_center = 0x7f080504;

        public static final int select_dialog_item_bg_top = 0x7f080505;

        public static final int selecte = 0x7f080506;

        public static final int selected_false = 0x7f080507;

        public static final int selected_press = 0x7f080508;

        public static final int selector_back_press = 0x7f080509;

        public static final int selector_emoji_type = 0x7f08050a;

        public static final int selector_grid_camera_bg = 0x7f08050b;

        public static final int selector_image_add = 0x7f08050c;

        public static final int selector_item_bg = 0x7f08050d;

        public static final int selector_item_checked = 0x7f08050e;

        public static final int selector_top_ok = 0x7f08050f;

        public static final int send_message = 0x7f080510;

        public static final int send_picture_btn_bg = 0x7f080511;

        public static final int service = 0x7f080512;

        public static final int set_circle = 0x7f080513;

        public static final int set_up_green = 0x7f080514;

        public static final int setting = 0x7f080515;

        public static final int setting_black = 0x7f080516;

        public static final int setup = 0x7f080517;

        public static final int shape_rect_r15_b1_white = 0x7f08051c;

        public static final int share = 0x7f080520;

        public static final int sharing = 0x7f080521;

        public static final int signin = 0x7f080522;

        public static final int single_choice_check = 0x7f080523;

        public static final int small_left_white = 0x7f080524;

        public static final int smile = 0x7f080525;

        public static final int splash = 0x7f080526;

        public static final int splashpad = 0x7f080527;

        public static final int style_check_box = 0x7f080529;

        public static final int style_check_position = 0x7f08052a;

        public static final int style_switch = 0x7f08052b;

        public static final int style_switch_thumb = 0x7f08052c;

        public static final int style_switch_track = 0x7f08052d;

        public static final int sub_round = 0x7f08052e;

        public static final int survey = 0x7f08052f;

        public static final int switch_close = 0x7f080530;

        public static final int switch_open = 0x7f080531;

        public static final int task_ = 0x7f080536;

        public static final int task_black = 0x7f080537;

        public static final int text_b = 0x7f080539;

        public static final int text_color = 0x7f08053a;

        public static final int time = 0x7f08053f;

        public static final int time_tooshort = 0x7f080540;

        public static final int train = 0x7f080543;

        public static final int translate = 0x7f080544;

        public static final int unable_to_preview_file = 0x7f080545;

        public static final int up = 0x7f080546;

        public static final int up_white = 0x7f080547;

        public static final int urge_big = 0x7f08054c;

        public static final int video_call = 0x7f08054e;

        public static final int video_call_black = 0x7f08054f;

        public static final int video_controler_bottom_bg = 0x7f080550;

        public static final int video_controler_top_bg = 0x7f080551;

        public static final int voicd_short = 0x7f080552;

        public static final int voice = 0x7f080553;

        public static final int voice_background = 0x7f080554;

        public static final int w_fuyun = 0x7f080555;

        public static final int w_shachenbao = 0x7f080556;

        public static final int w_taiyang = 0x7f080557;

        public static final int w_weifeng = 0x7f080558;

        public static final int w_xianhua = 0x7f080559;

        public static final int w_xiayu = 0x7f08055a;

        public static final int w_yueliang = 0x7f08055b;

        public static final int weixin_keyboard = 0x7f08055c;

        public static final int weixin_more = 0x7f08055d;

        public static final int weixin_smile = 0x7f08055e;

        public static final int weixin_voice = 0x7f08055f;

        public static final int white_radius = 0x7f080560;

        public static final int write_white_background = 0x7f080561;

        public static final int zhao_add_blue = 0x7f080562;

        public static final int zhao_blue_file = 0x7f080563;

        public static final int zhao_blue_picture = 0x7f080564;

        public static final int zhao_btn_multi_bg = 0x7f080565;

        public static final int zhao_camera = 0x7f080566;

        public static final int zhao_chatting_voice_btn_icon = 0x7f080567;

        public static final int zhao_folder = 0x7f080568;

        public static final int zhao_friend_add = 0x7f080569;

        public static final int zhao_great = 0x7f08056a;

        public static final int zhao_icon_face_pop = 0x7f08056b;

        public static final int zhao_info_send_message = 0x7f08056c;

        public static final int zhao_left = 0x7f08056d;

        public static final int zhao_more_file_0 = 0x7f08056e;

        public static final int zhao_more_picture_0 = 0x7f08056f;

        public static final int zhao_password_visible = 0x7f080570;

        public static final int zhao_picture_photo = 0x7f080571;

        public static final int zhao_small_left = 0x7f080572;

        public static final int zhao_small_more = 0x7f080573;

        public static final int zoom_up = 0x7f080574;

        public static final int zsj_delta = 0x7f080575;

    }

    public static final class id {

        public static final int A = 0x7f0a0000;

        public static final int B = 0x7f0a0002;

        public static final int about = 0x7f0a0010;

        public static final int about_anxin = 0x7f0a0011;

        public static final int about_me = 0x7f0a0012;

        public static final int accept = 0x7f0a0014;

        public static final int acceptImageView = 0x7f0a0015;

        public static final int acceptLinearLayout = 0x7f0a0016;

        public static final int accept_audio = 0x7f0a0017;

        public static final int accept_video = 0x7f0a0018;

        public static final int add_admin = 0x7f0a0055;

        public static final int add_group_user = 0x7f0a0056;

        public static final int add_new_state = 0x7f0a0057;

        public static final int add_people_create_group = 0x7f0a0058;

        public static final int all = 0x7f0a005e;

        public static final int all_check_box = 0x7f0a0060;

        public static final int all_select_layout = 0x7f0a0061;

        public static final int answer = 0x7f0a006a;

        public static final int apps_images = 0x7f0a006d;

        public static final int apps_viewpager = 0x7f0a006e;

        public static final int at = 0x7f0a0073;

        public static final int at_member_list_view = 0x7f0a0074;

        public static final int at_parent = 0x7f0a0075;

        public static final int at_tip = 0x7f0a0076;

        public static final int audioLayout = 0x7f0a0077;

        public static final int audioLinearLayout = 0x7f0a0078;

        public static final int autolayout = 0x7f0a007e;

        public static final int av_media_type = 0x7f0a0080;

        public static final int avatar = 0x7f0a0081;

        public static final int avatarImage = 0x7f0a0082;

        public static final int avatar_recycler_view = 0x7f0a0083;

        public static final int back = 0x7f0a0084;

        public static final int barHorizontalScrollView = 0x7f0a0086;

        public static final int base_web = 0x7f0a0088;

        public static final int beauty = 0x7f0a008a;

        public static final int bezierBannerView = 0x7f0a008e;

        public static final int bmapView = 0x7f0a0090;

        public static final int bmap_center_icon = 0x7f0a0091;

        public static final int bottomToolLayout = 0x7f0a0094;

        public static final int bottom_bar = 0x7f0a0095;

        public static final int btn_back = 0x7f0a009f;

        public static final int btn_cancel = 0x7f0a00a1;

        public static final int btn_click_voice = 0x7f0a00a4;

        public static final int btn_del = 0x7f0a00a6;

        public static final int btn_face = 0x7f0a00a8;

        public static final int btn_multimedia = 0x7f0a00b0;

        public static final int btn_ok = 0x7f0a00b2;

        public static final int btn_press_voice = 0x7f0a00b3;

        public static final int btn_send = 0x7f0a00b8;

        public static final int btn_sure = 0x7f0a00ba;

        public static final int btn_video_or_text = 0x7f0a00bd;

        public static final int btn_voice_or_text = 0x7f0a00be;

        public static final int business_card = 0x7f0a00bf;

        public static final int c_close = 0x7f0a00c3;

        public static final int c_group_name = 0x7f0a00c4;

        public static final int c_left = 0x7f0a00c5;

        public static final int call = 0x7f0a00c7;

        public static final int call_dialog = 0x7f0a00c9;

        public static final int call_float_accept = 0x7f0a00ca;

        public static final int call_float_avata = 0x7f0a00cb;

        public static final int call_float_name = 0x7f0a00cc;

        public static final int call_float_reason = 0x7f0a00cd;

        public static final int call_float_refuse = 0x7f0a00ce;

        public static final int call_name = 0x7f0a00cf;

        public static final int call_state = 0x7f0a00d0;

        public static final int call_status = 0x7f0a00d1;

        public static final int camera = 0x7f0a00d2;

        public static final int camera_prohibit = 0x7f0a00d3;

        public static final int can_not_see = 0x7f0a00d4;

        public static final int cancel = 0x7f0a00d5;

        public static final int cancel_login = 0x7f0a00da;

        public static final int cap_parent = 0x7f0a00db;

        public static final int cardView = 0x7f0a00dc;

        public static final int change_group_name = 0x7f0a00ec;

        public static final int chat_album = 0x7f0a00ed;

        public static final int chat_avatar = 0x7f0a00ee;

        public static final int chat_contents = 0x7f0a00ef;

        public static final int chat_context = 0x7f0a00f0;

        public static final int chat_detail = 0x7f0a00f1;

        public static final int chat_file_upload = 0x7f0a00f2;

        public static final int chat_main = 0x7f0a00f3;

        public static final int chat_no_disturb = 0x7f0a00f4;

        public static final int chat_parent = 0x7f0a00f5;

        public static final int chat_screenshot = 0x7f0a00f6;

        public static final int chat_shot = 0x7f0a00f7;

        public static final int chat_title = 0x7f0a00f8;

        public static final int chat_top = 0x7f0a00f9;

        public static final int chat_view = 0x7f0a00fa;

        public static final int check_box_cb = 0x7f0a00fb;

        public static final int choice = 0x7f0a00fe;

        public static final int circle = 0x7f0a0100;

        public static final int class_group = 0x7f0a0106;

        public static final int clear = 0x7f0a0107;

        public static final int clear_chat_history = 0x7f0a0108;

        public static final int clock_in_group = 0x7f0a010c;

        public static final int close_beauty = 0x7f0a010f;

        public static final int close_btn = 0x7f0a0110;

        public static final int close_ding = 0x7f0a0111;

        public static final int close_video = 0x7f0a0113;

        public static final int companyName = 0x7f0a011a;

        public static final int company_name = 0x7f0a011b;

        public static final int complain = 0x7f0a011d;

        public static final int compose_contact = 0x7f0a011e;

        public static final int compose_kt = 0x7f0a011f;

        public static final int compose_me = 0x7f0a0120;

        public static final int computer_online = 0x7f0a0123;

        public static final int concat_info_layout = 0x7f0a0124;

        public static final int concat_search_bar = 0x7f0a0125;

        public static final int confidential_group = 0x7f0a0126;

        public static final int confirm = 0x7f0a0127;

        public static final int connectedActionContainer = 0x7f0a0129;

        public static final int connectedAudioOnlyImageView = 0x7f0a012a;

        public static final int connectedHangupImageView = 0x7f0a012b;

        public static final int contact_avatar = 0x7f0a012e;

        public static final int contact_bar = 0x7f0a012f;

        public static final int contact_check_box = 0x7f0a0130;

        public static final int contact_compose = 0x7f0a0131;

        public static final int contact_context = 0x7f0a0132;

        public static final int contact_create_group = 0x7f0a0133;

        public static final int contact_frequent_recyclerview = 0x7f0a0134;

        public static final int contact_help = 0x7f0a0135;

        public static final int contact_item = 0x7f0a0136;

        public static final int contact_item_next = 0x7f0a0137;

        public static final int contact_my_group = 0x7f0a0138;

        public static final int contact_name = 0x7f0a0139;

        public static final int contact_organization = 0x7f0a013a;

        public static final int contact_organization_item = 0x7f0a013b;

        public static final int contact_organization_name = 0x7f0a013c;

        public static final int contact_organization_recyclerview = 0x7f0a013d;

        public static final int contact_recycler = 0x7f0a013e;

        public static final int contact_select_user = 0x7f0a013f;

        public static final int contact_send = 0x7f0a0140;

        public static final int container = 0x7f0a0141;

        public static final int content_image = 0x7f0a0144;

        public static final int conversation_avatar = 0x7f0a0149;

        public static final int conversation_context = 0x7f0a014a;

        public static final int conversation_delete = 0x7f0a014b;

        public static final int conversation_delete_message = 0x7f0a014c;

        public static final int conversation_last_message = 0x7f0a014d;

        public static final int conversation_more = 0x7f0a014e;

        public static final int conversation_name = 0x7f0a014f;

        public static final int conversation_secret_level = 0x7f0a0150;

        public static final int conversation_tag = 0x7f0a0151;

        public static final int conversation_time = 0x7f0a0152;

        public static final int conversation_top = 0x7f0a0153;

        public static final int conversation_type = 0x7f0a0154;

        public static final int conversation_unread = 0x7f0a0155;

        public static final int conversation_unread_layout = 0x7f0a0156;

        public static final int conversation_user_info = 0x7f0a0157;

        public static final int coolapp = 0x7f0a0158;

        public static final int copy = 0x7f0a015a;

        public static final int create_group_avatars = 0x7f0a015e;

        public static final int create_group_button = 0x7f0a015f;

        public static final int create_group_layout = 0x7f0a0160;

        public static final int create_group_list = 0x7f0a0161;

        public static final int create_group_name = 0x7f0a0162;

        public static final int create_group_text = 0x7f0a0163;

        public static final int curr_member_avatar = 0x7f0a0164;

        public static final int customer_group = 0x7f0a0169;

        public static final int define_my_location = 0x7f0a017b;

        public static final int delete = 0x7f0a017c;

        public static final int delete_expression = 0x7f0a017e;

        public static final int department = 0x7f0a0180;

        public static final int descTextView = 0x7f0a0182;

        public static final int dev_line = 0x7f0a0188;

        public static final int develop_mode = 0x7f0a0189;

        public static final int dialog_item_bt = 0x7f0a018c;

        public static final int dialog_list = 0x7f0a018d;

        public static final int dialog_secret_list = 0x7f0a018f;

        public static final int ding_group_name = 0x7f0a01a1;

        public static final int ding_message = 0x7f0a01a2;

        public static final int ding_name = 0x7f0a01a3;

        public static final int ding_notification = 0x7f0a01a4;

        public static final int disable_forward = 0x7f0a01aa;

        public static final int disable_forward_p = 0x7f0a01ab;

        public static final int disable_screen_capture = 0x7f0a01ac;

        public static final int disable_screen_capture_l = 0x7f0a01ad;

        public static final int disable_single_chat = 0x7f0a01ae;

        public static final int disable_single_chat_p = 0x7f0a01af;

        public static final int disabled_chat = 0x7f0a01b1;

        public static final int disabled_input = 0x7f0a01b2;

        public static final int dismiss_group = 0x7f0a01b4;

        public static final int display_password = 0x7f0a01b5;

        public static final int download = 0x7f0a01b7;

        public static final int downloadImage = 0x7f0a01b8;

        public static final int download_LinearLayout = 0x7f0a01b9;

        public static final int download_bnt = 0x7f0a01ba;

        public static final int download_parent = 0x7f0a01bc;

        public static final int download_progress = 0x7f0a01bd;

        public static final int download_view = 0x7f0a01be;

        public static final int downloading = 0x7f0a01bf;

        public static final int durationTextView = 0x7f0a01c9;

        public static final int duty_group = 0x7f0a01ca;

        public static final int dx_logout = 0x7f0a01cb;

        public static final int easy_alert_dialog_layout = 0x7f0a01d0;

        public static final int easy_dialog_btn_divide_view = 0x7f0a01d1;

        public static final int easy_dialog_message_2 = 0x7f0a01d2;

        public static final int easy_dialog_message_text_view = 0x7f0a01d3;

        public static final int easy_dialog_negative_btn = 0x7f0a01d4;

        public static final int easy_dialog_positive_btn = 0x7f0a01d5;

        public static final int easy_dialog_title_button = 0x7f0a01d6;

        public static final int easy_dialog_title_text_view = 0x7f0a01d7;

        public static final int easy_dialog_title_view = 0x7f0a01d8;

        public static final int editTextTextPersonName = 0x7f0a01da;

        public static final int ek_bar = 0x7f0a01dd;

        public static final int email = 0x7f0a01df;

        public static final int emailAddress = 0x7f0a01e0;

        public static final int enter_the_workbench = 0x7f0a01eb;

        public static final int equipment_model = 0x7f0a01ec;

        public static final int et_chat = 0x7f0a01ee;

        public static final int exit = 0x7f0a020c;

        public static final int exit_bottom_compose = 0x7f0a020e;

        public static final int expand_button = 0x7f0a0241;

        public static final int expand_rich_text = 0x7f0a0242;

        public static final int face_multimedia_send = 0x7f0a0244;

        public static final int fg_meeting_more = 0x7f0a0246;

        public static final int file = 0x7f0a0247;

    }

}
