package com.zalralix.buy;

/**
 * 存储页面所有元素的key
 */
public final class R {

    public static final class id {
        
        public static final int id_action_clip=2131296371;
        public static final int id_clipImageLayout=2131296369;
        public static final int flip=2131296266;
        public static final int rl_activity_order_submit_purchase=2131296589;
        public static final int lv_activity_order_submit_list=2131296586;
        public static final int rg_sales_confirmation=2131296599;
        public static final int lv_order_detail_product=2131296518;
        
        public static final int ll_order_detail_status=2131296505;
        public static final int manualOnly=2131296261;
        public static final int lv_order=2131296499;
        
        public static final int ll_order_detail_check=2131296507;
        
        public static final int ll_order_detail_failure_time=2131296508;
        public static final int ll_order_detail_time=2131296502;
        public static final int ll_order_detail_end_time=2131296511;
        public static final int ll_order_detail_total_status=2131296504;
        public static final int ll_order_detail_create_time=2131296509;
        
        
        public static final int ll_order_detail_invoice=2131296529;
        public static final int ll_order_detail_invoice_content=2131296531;
        
        
        
        /**
         * 提交订单界面中底部容器
         */
        public static final int rl_activity_order_submit_bottom=2131296577;
        
        
        /**
         * 提交订单界面中订单总重量容器
         */
        public static final int rl_activity_order_submit_weight=2131297184;
        /**
         * 提交订单界面类型区分底部部开票容器
         */
        public static final int rl_activity_order_owner_bill=2131297189;
        

        /**
         * 发送信息界面的发送信息编辑框
         */
        public static final int et_sendmessage=2131296896;
        public static final int message_list=2131296837;

        public static final int rl_country_productdetail_shopcart=2131296387;
        public static final int rl_country_productdetail_collect=2131296385;
        public static final int ll_country_bottom=2131296384;
        /**
         * 海外筛选现价容器
         */
        public static final int rl_activity_country_list_price=2131296378;
        public static final int iv_activity_country_list_price=2131296380;
        public static final int ll_activity_country_list_title=2131296377;
        /**
         * 筛选内部容器
         */
        public static final int rl_activity_country_list_screen=2131296381;
        
        public static final int iv_country_productdetail_ziying=2131296393;
        
        public static final int plv_activity_search=2131296640;
        public static final int ll_address_edit=2131296284;
        
        
        public static final int lv_shipping_address=2131296646;
        public static final int ll_item_gv_classfyfragment=2131297075;
        
        
        public static final int et_activity_order_submit_remark=2131296604;
        
        public static final int iv_item_horizontal_gv_owner_seller=2131297082;

        
        /**
         * 好友账号列表
         */
        public static final int lv_contact_item=2131296760;
        public static final int rl_activity_contactwayaddress_address=2131296373;
        public static final int gv_activity_country_list=2131296383;
        public static final int rl_activity_list=2131296429;
        public static final int iv_item_lv_country_ziying=2131297093;
        public static final int lv_activity_country_search_history=2131296409;
        
        public static final int rl_botom=2131296370;
        
        public static final int rl_activity_user_account_management_pay=2131296739;
        public static final int rl_activity_user_account_management_load=2131296738;
        
        public static final int ll_fragment_shopcart=2131297051;
        
        public static final int rl_fragment_set_my_cache=2131296746;
        /**
         * 标签本人卖家的图片
         */
        public static final int iv_activity_buy_product_detail_owner_seller=2131296319;
        /**
         * 联系我们微信图片
         */
        public static final int iv_activity_referrermarket_wechatcode=2131296624;
        
        public static final int lv_fragment_shopcart=2131297057;
        
        public static final int lv_item_nationwide_order_list=2131297149;
        
        public static final int fab__header_container=2131296960;
        
        public static final int lv_classfyinner=2131296980;
        
        /**
         * 单个图片
         */
        public static final int iv_item_gv_classfyfragment=2131297076;
        
        public static final int ll_activity_buy_product_detail_buyprofit=2131296328;
        
        public static final int ll_nationwide_child_order_detail_invoice_content=2131296495;
        
        public static final int lv_nationwide_child_order_detail_product=2131296482;
        public static final int lv_faragment_home_bottom=2131296985;
        
        /**购物币List*/
        public static final int lv_shopping_currency=2131297329;
        public static final int list_itease_layout=2131296847;
        
        public static final int rl_fragment_set_my_order=2131297032;

        public static final int edt_top_up_remittance_phone=2131296717;
        public static final int edt_verify_buyer_account=2131296742;
        public static final int emojicon=2131296844;
        public static final int emojicon_menu_container=2131296890;
        public static final int et_activity_bank_id_num=2131296299;
        public static final int et_activity_bank_num=2131296305;
        public static final int et_activity_bank_real_name=2131296297;
        public static final int et_activity_contactwayaddress=2131296376;
        public static final int et_activity_talking_setting_nickname=2131296692;
        public static final int et_advice_suggest=2131296293;
        public static final int et_buy_fragment_hight=2131297301;
        public static final int et_buy_fragment_low=2131297300;
        public static final int et_dialog_bank_choose_banknum=2131296764;
        public static final int et_dialog_name_edit=2131296782;
        public static final int et_dialog_nickname_edit=2131296786;
        public static final int et_dialog_product_edit_num=2131296800;
        public static final int et_dialog_rollou_account=2131296805;
        public static final int et_dialog_rollout_money=2131296804;
        public static final int et_invoice_company=2131296680;
        public static final int et_item_order_submit_remark=2131297188;
        public static final int et_search_text=2131297339;
        public static final int extend_menu=2131296889;
        public static final int extend_menu_container=2131296888;
        public static final int fab__container=2131296964;
        public static final int fab__content_top_margin=2131296965;
        public static final int fab__gradient=2131296961;
        public static final int fab__listview_background=2131296962;
        public static final int fab__scroll_view=2131296963;
        public static final int fl_error_item=2131296842;
        public static final int fl_gv_activity_filter=2131296417;
        public static final int fl_inner=2131297311;
        public static final int fl_registered_buyers=2131296634;
        public static final int floating_header=2131296903;
        public static final int forward=2131296954;
        public static final int gridView=2131296955;
        public static final int gridview=2131296256;
        public static final int gv_classify_screen=2131297071;
        public static final int gv_fragment_classify=2131296981;
        public static final int gv_pop_classfy_local_classify=2131297293;
        public static final int header=2131296856;
        public static final int ib_activity_order=2131296562;
        public static final int ib_activity_sales_order=2131296636;
        public static final int ib_fragment_home=2131296986;
        public static final int ic_fragment_home=2131296983;
        public static final int ic_right_arrow=2131296924;
        public static final int image=2131296823;
        public static final int imageView=2131296951;
        public static final int img_item_child_order_icon=2131297066;
        public static final int img_item_listview_activity_list_local=2131297122;
        public static final int img_item_listview_activity_list_specialty=2131297123;
        public static final int img_item_listview_activity_list_subsidies=2131297121;
        public static final int img_item_listview_proprietary=2131297118;
        public static final int img_item_nationwide_child_order_icon=2131297141;
        public static final int img_item_nationwide_order_product_icon=2131297153;
        public static final int img_item_nationwide_order_product_proprietary=2131297154;
        public static final int img_item_order_product_icon=2131297175;
        public static final int img_item_sales_order_icon=2131297204;
        public static final int img_item_shopcart_lv=2131297249;
        public static final int img_item_submit_order_proprietary=2131297267;
        public static final int img_set_user_icon=2131297005;
        public static final int indicator_view=2131296905;
        public static final int input_menu=2131296836;
        public static final int item_message_list_message=2131297140;
        public static final int iv_activity_bank=2131296302;
        public static final int iv_activity_buy_product_detail_logo=2131296331;
        public static final int iv_activity_list_price=2131296428;
        public static final int iv_activity_message_list_back=2131296455;
        public static final int iv_activity_message_list_setting=2131296457;
        public static final int iv_activity_new_message_center_back=2131296552;
        public static final int iv_activity_new_message_center_communicateicon=2131296557;
        public static final int iv_activity_new_message_center_systemicon=2131296554;
        public static final int iv_activity_order_detail=2131297192;
        public static final int iv_activity_order_detail_telephone=2131296572;
        public static final int iv_activity_order_submit_edit=2131296584;
        public static final int iv_activity_referrermarket_back=2131296622;
        public static final int iv_activity_referrermarket_qqgroup=2131296626;
        public static final int iv_activity_referrermarket_wechatnumber=2131296628;
        public static final int iv_activity_shop_list_head=2131296659;
        public static final int iv_activity_shop_screen_condation=2131296670;
        public static final int iv_activity_shop_screen_price=2131296668;
        public static final int iv_activity_talking_setting_avatar=2131296689;
        public static final int iv_activity_talking_setting_back=2131296687;
        public static final int iv_call_icon=2131296875;
        public static final int iv_check_logistics_image=2131296348;
        public static final int iv_dialog_edit_pay_delete=2131296769;
        public static final int iv_dialog_edit_pay_eyes=2131296770;
        public static final int iv_expression=2131296845;
        public static final int iv_face_checked=2131296899;
        public static final int iv_face_normal=2131296898;
        public static final int iv_fragment_home=2131296984;
        public static final int iv_fragment_new_shopcart_empty=2131296988;
        public static final int iv_fragment_new_shopcart_unlogin=2131296990;
        public static final int iv_fragment_shopcart=2131297047;
        public static final int iv_fragment_shopcart_nogood=2131297050;
        public static final int iv_handsfree=2131296942;
        public static final int iv_homefragment_pd_condation=2131296424;
        public static final int iv_icon=2131296883;
        public static final int iv_invoice_paper=2131296675;
        public static final int iv_item_bottom_girdview_activity_main=2131297060;
        public static final int iv_item_home_girdview=2131297073;
        public static final int iv_item_listview_activity_list=2131297117;
        public static final int iv_item_lv_activity_contact_child_order=2131297105;
        public static final int iv_item_lv_activity_contact_child_order_ben=2131297109;
        public static final int iv_item_lv_activity_contact_child_order_bu=2131297108;
        public static final int iv_item_lv_activity_contact_child_order_te=2131297110;
        public static final int iv_item_lv_activity_country_bu=2131297097;
        public static final int iv_item_lv_activity_country_te=2131297098;
        public static final int iv_item_lv_activity_list_ben=2131297087;
        public static final int iv_item_lv_activity_list_bu=2131297086;
        public static final int iv_item_lv_activity_list_te=2131297088;
        public static final int iv_item_lv_country_list_owen_seller=2131297120;
        public static final int iv_item_lv_shop=2131297126;
        public static final int iv_item_lv_shop_delete=2131297129;
        public static final int iv_item_message_list_pic=2131297134;
        public static final int iv_item_message_list_state=2131297138;
        public static final int iv_item_orderdetail_lv_ben=2131297197;
        public static final int iv_item_orderdetail_lv_bu=2131297196;
        public static final int iv_item_orderdetail_lv_te=2131297198;
        public static final int iv_item_shipping_address_check=2131297263;
        public static final int iv_item_shipping_address_delete=2131297215;
        public static final int iv_item_shipping_address_edit=2131297216;
        public static final int iv_item_shopcart_directproduct_delete=2131297223;
        public static final int iv_item_shopcart_directproduct_img=2131297221;
        public static final int iv_item_shopcart_lv_product_delete=2131297250;
        public static final int iv_item_shopcart_product_delete=2131297231;
        public static final int iv_item_shopcart_product_lv_ben=2131297255;
        public static final int iv_item_shopcart_product_lv_bu=2131297254;
        public static final int iv_item_shopcart_product_lv_te=2131297256;
        public static final int iv_item_shopcart_product_pic=2131297230;
        public static final int iv_item_submit_order=2131297266;
        public static final int iv_litem_listview_activity_country=2131297092;
        public static final int iv_litem_listview_activity_list=2131297081;
        public static final int iv_login_delete=2131297283;
        public static final int iv_login_eyes=2131297286;
        public static final int iv_login_register=2131297290;
        public static final int iv_logistics_icon=2131297102;
        public static final int iv_mute=2131296941;
        public static final int iv_my_more_toggleButton=2131296642;
        public static final int iv_order_payment_delete=2131296595;
        public static final int iv_order_payment_eyes=2131296596;
        public static final int iv_switch_close=2131296910;
        public static final int iv_switch_open=2131296909;
        public static final int iv_title_right_more=2131297337;
        public static final int iv_unread_voice=2131296878;
        public static final int iv_userhead=2131296859;
        public static final int iv_voice=2131296876;
        public static final int left_image=2131296913;
        public static final int left_layout=2131296912;
        public static final int lin_item_shopcart_directproduct_tag=2131297224;
        public static final int lin_item_shopcart_product_tag=2131297233;
        public static final int line=2131297296;
        public static final int list=2131296833;
        public static final int ll_activity_country_productdetail_buyprofit=2131296399;
        public static final int ll_activity_country_search=2131296408;
        public static final int ll_activity_filter=2131296412;
        public static final int ll_activity_list=2131296426;
        public static final int ll_activity_productdetail_location=2131296404;
        public static final int ll_activity_search=2131296637;
        public static final int ll_activity_vouchers_tab=2131296752;
        public static final int ll_bottom_container=2131296939;
        public static final int ll_btns=2131296927;
        public static final int ll_buy_product_detail_bottom=2131296309;
        public static final int ll_check_logistics_number=2131296353;
        public static final int ll_check_logistics_service=2131296355;
        public static final int ll_check_logistics_source=2131296351;
        public static final int ll_check_logistics_status=2131296349;
        public static final int ll_coming_call=2131296944;
        public static final int ll_container=2131296609;
        public static final int ll_dialog_order_query_num=2131296792;
        public static final int ll_dialog_order_query_time=2131296789;
        public static final int ll_face_container=2131296834;
        public static final int ll_fragment_bottom_classify=2131296971;
        public static final int ll_fragment_bottom_country=2131296969;
        public static final int ll_fragment_bottom_home=2131296973;
        public static final int ll_fragment_bottom_my=2131296978;
        public static final int ll_fragment_shopcart_settlement=2131297056;
        public static final int ll_item_listview_activity_country=2131297096;
        public static final int ll_item_listview_activity_list=2131297099;
        public static final int ll_item_listview_activity_list_list=2131297085;
        public static final int ll_item_shopcart_lv_add=2131297260;
        public static final int ll_item_shopcart_lv_reduction=2131297258;
        public static final int ll_item_shopcart_product_lv_benbu=2131297253;
        public static final int ll_loading=2131296868;
        public static final int ll_nationwide_child_order_check=2131296479;
        public static final int ll_nationwide_child_order_detail=2131296493;
        public static final int ll_nationwide_child_order_detail_state=2131296477;
        public static final int ll_nationwide_child_order_product_num=2131296483;
        public static final int ll_nationwide_child_order_product_total_price=2131296485;
        public static final int ll_nationwide_child_order_product_total_weight=2131296487;
        public static final int ll_shopping_currency_tab=2131297324;
        public static final int ll_surface_baseline=2131296938;
        public static final int ll_title=2131297334;
        public static final int ll_top_container=2131296928;
        public static final int ll_voice_control=2131296940;
        public static final int loading_layout=2131296825;
        public static final int local_surface=2131296937;
        public static final int lv_activity_classification=2131296366;
        public static final int lv_activity_list_message=2131296432;
        public static final int lv_activity_message_list=2131296461;
        public static final int lv_activity_order_owner_submit=2131297180;
        public static final int lv_activity_order_submit=2131296603;
        public static final int lv_activtiy_search_history=2131296638;
        public static final int lv_check_logistics=2131296358;
        public static final int lv_child_order_detail_product=2131296365;
        public static final int lv_contact_product=2131296372;
        public static final int lv_country_activity_search=2131296411;
        public static final int lv_dialog_prodetailactivity=2131296795;
        public static final int lv_faragment_all_bottom=2131296968;
        public static final int lv_fragment_new_shopcart_shopcar=2131296987;
        public static final int lv_help=2131297330;
        public static final int lv_item_order_list=2131297171;
        public static final int lv_item_shopcart_product=2131297247;
        public static final int lv_nationwide_total_order_detail_child_order=2131296544;
        public static final int lv_pop_local_screen=2131297294;
        public static final int lv_sales_order=2131296635;
        public static final int lv_total_order_detail_child_order=2131296728;
        public static final int lv_transaction=2131296736;
        public static final int lv_vouchers=2131296755;
        public static final int mVideoView=2131296956;
        public static final int main_detail_FrameLayout=2131296435;
        public static final int main_title_RelativeLayout=2131296433;
        public static final int mentioned=2131296854;
        public static final int message=2131296855;
        public static final int mic_image=2131296916;
        public static final int mlv_activity_order_detail=2131296573;
        public static final int mlv_activity_shop_list=2131296655;
        public static final int msg_state=2131296853;
        public static final int msg_status=2131296879;
        public static final int name=2131296851;
        public static final int none=2131296272;
        public static final int open=2131296271;
        public static final int opposite_surface=2131296926;
        public static final int page_iv=2131297291;
        public static final int pager_view=2131296904;
        public static final int pb_activity_message_list_progress=2131296460;
        public static final int pb_load_local=2131296824;
        public static final int percentage=2131296869;
        public static final int pgv_activity_list=2131296431;
        public static final int photograph=2131297295;
        public static final int primary_menu=2131296843;
        public static final int primary_menu_container=2131296887;
        public static final int progressBar=2131296826;
        public static final int progressBar1=2131297316;
        public static final int progress_bar=2131296862;
        public static final int pt_item_shopcart_account_total=2131297218;
        public static final int ptr_gv_activity_search=2131296663;
        public static final int ptrs_activity_shop_list=2131296654;
        public static final int pullDownFromTop=2131296262;
        public static final int pullFromEnd=2131296263;
        public static final int pullFromStart=2131296264;
        public static final int pullUpFromBottom=2131296265;
        public static final int pull_to_refresh_image=2131297312;
        public static final int pull_to_refresh_progress=2131297313;
        public static final int pull_to_refresh_sub_text=2131297315;
        public static final int pull_to_refresh_text=2131297314;
        public static final int query=2131296884;
        public static final int radioButton1=2131296706;
        public static final int radioButton2=2131296707;
        public static final int radioButton3=2131296708;
        public static final int radioButton4=2131296709;
        public static final int rb_gegistered_buyers_one=2131296632;
        public static final int rb_gegistered_buyers_two=2131296633;
        public static final int rb_invoice_company=2131296679;
        public static final int rb_invoice_detail=2131296684;
        public static final int rb_invoice_no=2131296682;
        public static final int rb_invoice_office=2131296683;
        public static final int rb_invoice_personal=2131296678;
        public static final int rbtn_address_edit_no=2131296291;
        public static final int rbtn_address_edit_yes=2131296290;
        public static final int rbtn_item_shipping_address_default=2131297261;
        public static final int recorder_start=2131296958;
        public static final int recorder_stop=2131296959;
        public static final int recording_hint=2131296917;
        public static final int rectangle=2131296273;
        public static final int relativeLayout1=2131297156;
        public static final int rg_address_edit_default_address_lable=2131296289;
        public static final int rg_invoice_content=2131296681;
        public static final int rg_invoice_head=2131296677;
        public static final int rg_registered_buyers=2131296631;
        public static final int right_image=2131296915;
        public static final int right_layout=2131296914;
        public static final int rl_activity_bank_bankname=2131296300;
        public static final int rl_activity_message_list_title=2131296454;
        public static final int rl_activity_message_sale_notread=2131296443;
        public static final int rl_activity_message_scale=2131296442;
        public static final int rl_activity_message_system=2131296436;
        public static final int rl_activity_message_system_notread=2131296437;
        public static final int rl_activity_message_toast=2131296448;
        public static final int rl_activity_message_toast_notread=2131296449;
        public static final int rl_activity_my_account_name=2131296463;
        public static final int rl_activity_my_accout_address_mannager=2131296471;
        public static final int rl_activity_my_accout_bank=2131296465;
        public static final int rl_activity_new_message_center_communicate=2131296556;
        public static final int rl_activity_new_message_center_notication=2131296553;
        public static final int rl_activity_productdetail_location=2131296403;
        public static final int rl_activity_referrermarket_title=2131296621;
        public static final int rl_activity_shop_screen_price=2131296666;
        public static final int rl_activity_shop_screen_screen=2131296669;
        public static final int rl_activity_talking_setting_nickname=2131296690;
        public static final int rl_activity_user_account_management_address=2131296740;
        public static final int rl_activity_user_account_management_personal_data=2131296737;
        public static final int rl_activity_version_version=2131296744;
        public static final int rl_bottom=2131296891;
        public static final int rl_consignee_address=2131296602;
        public static final int rl_face=2131296897;
        public static final int rl_fragment_bottom_shopcart=2131296975;
        public static final int rl_fragment_new_shopcart_unlogin=2131296989;
        public static final int rl_fragment_set_advice=2131297044;
        public static final int rl_fragment_set_follow=2131297043;
        public static final int rl_fragment_set_for_already=2131297035;
        public static final int rl_fragment_set_for_payment=2131297023;
        public static final int rl_fragment_set_for_waitting=2131297033;
        public static final int rl_fragment_set_gold=2131297038;
        public static final int rl_fragment_set_issue_orders=2131297029;
        public static final int rl_fragment_set_login=2131297003;
        public static final int rl_fragment_set_more=2131297045;
        public static final int rl_fragment_set_national_order=2131297022;
        public static final int rl_fragment_set_prb=2131297011;
        public static final int rl_fragment_set_rebate=2131297040;
        public static final int rl_fragment_set_shopping_currency=2131297013;
        public static final int rl_fragment_set_shopping_gold=2131297016;
        public static final int rl_fragment_set_shopping_subsidies=2131297019;
        public static final int rl_fragment_set_to_send_goods=2131297026;
        public static final int rl_fragment_set_transaction_records=2131297042;
        public static final int rl_fragment_shopcart_nogood=2131297049;
        public static final int rl_fragment_shopcart_notlogin=2131297046;
        public static final int rl_fragment_shopcart_total=2131297053;
        public static final int rl_home_item_listview=2131297116;
        public static final int rl_homefragment_pd_category=2131296422;
        public static final int rl_homefragment_pd_sale=2131296418;
        public static final int rl_homefragment_pd_screen=2131296420;
        public static final int rl_item_home_gridview=2131297072;
        public static final int rl_item_lv_country_list_title=2131297119;
        public static final int rl_item_lv_shop_title=2131297127;
        public static final int rl_item_nationwide_order_product_icon=2131297152;

    }

}
