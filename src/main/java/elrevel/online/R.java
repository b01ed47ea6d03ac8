package elrevel.online;

public final class R {
    private R() {
    }
    public static final class color{
        private color() {}
        public static int colorAccent=0x7f06002f;
        public static int colorPrimary=0x7f060030;
        public static int colorPrimaryDark=0x7f060031;
        public static int desc=0x7f06003d;
    }
    public static final class drawable{
        private drawable() {}
        public static int dummy_my_location_button=0x7f0800a6;
        public static int dummy_mylocation_button_shadow=0x7f0800a7;
        public static int eurobus_logo=0x7f0800a9;
        public static int ic_access_time_black_24dp=0x7f0800b6;
        public static int ic_add_black_24dp=0x7f0800b7;
        public static int ic_add_green_24dp=0x7f0800b8;
        public static int ic_bus=0x7f0800ba;
        public static int ic_directions_bus_black_24dp=0x7f0800c4;
        public static int ic_exit_to_app_black_24dp=0x7f0800c5;
        public static int ic_keyboard_arrow_left_24dp=0x7f0800c9;
        public static int ic_keyboard_arrow_left_white_24dp=0x7f0800ca;
        public static int ic_keyboard_arrow_right_24dp=0x7f0800cb;
        public static int ic_launcher_background=0x7f0800cd;
        public static int ic_mode_edit_black_24dp=0x7f0800d2;
        public static int ic_outline_add_shopping_cart_24=0x7f0800d7;
        public static int ic_remove_black_24dp=0x7f0800d8;
        public static int icon_in_36x36=0x7f0800da;
        public static int icon_out_36x36=0x7f0800db;
        public static int pin_black_24dp=0x7f080129;
        public static int ripple=0x7f08012d;
        public static int ripple_blue=0x7f08012e;
        public static int ripple_orange=0x7f08012f;
        public static int ripple_red=0x7f080130;
        public static int rounded_border=0x7f080131;
        public static int rounded_emphasis=0x7f080132;
        public static int screen=0x7f080133;
    }

    public static final class id{
        private id() {}
        public static int back_btn=0x7f09006d;
        public static int border_view=0x7f090078;
        public static int choose_currency_textView=0x7f0900af;
        public static int city_from_textView=0x7f0900b5;
        public static int city_to_textView=0x7f0900b6;
        public static int connection_layout=0x7f0900c2;
        public static int constraintLayout=0x7f0900c4;
        public static int constraintLayout2=0x7f0900c5;
        public static int constraintLayout4=0x7f0900c6;
        public static int constraintLayout5=0x7f0900c7;
        public static int container=0x7f0900c8;
        public static int course_list_recycle_view=0x7f0900d3;
        public static int currency_btn=0x7f090101;
        public static int date_from_textView=0x7f090112;
        public static int date_info=0x7f090113;
        public static int date_textView=0x7f090115;
        public static int date_to_textView=0x7f090116;
        public static int descriptionTextView=0x7f09011f;
        public static int description_from_textView=0x7f090122;
        public static int description_to_textView=0x7f090123;
        public static int eurobus_recommends_layout=0x7f09015b;
        public static int go_to_result_btn=0x7f090185;
        public static int headerLayout=0x7f090192;
        public static int imageButton=0x7f0901ab;
        public static int imageView=0x7f0901ad;
        public static int imageView2=0x7f0901ae;
        public static int imageView3=0x7f0901af;
        public static int imageView4=0x7f0901b0;
        public static int imageView5=0x7f0901b1;
        public static int imageView6=0x7f0901b2;
        public static int layout=0x7f0901c6;
        public static int loading=0x7f0901d2;
        public static int mainImageView=0x7f0901d9;
        public static int next_date_textView=0x7f09023a;
        public static int no_courses_label=0x7f09023e;
        public static int no_result_for_day_lbl=0x7f09023f;
        public static int no_results_layout=0x7f090240;
        public static int open_layout=0x7f09024c;
        public static int open_textView=0x7f09025b;
        public static int paymentView=0x7f09027b;
        public static int payment_done=0x7f09027e;
        public static int payment_toolbar=0x7f09027f;
        public static int plus_button=0x7f090298;
        public static int prev_date_textView=0x7f0902a0;
        public static int price_textView=0x7f0902a1;
        public static int qrcode=0x7f0902b6;
        public static int qrcode_content=0x7f0902b7;
        public static int recommends_textView=0x7f0902be;
        public static int recycler_view=0x7f0902c0;
        public static int result_on_lbl=0x7f0902ca;
        public static int rightImageView=0x7f0902cd;
        public static int searchCourse_textView=0x7f0902e1;
        public static int section_recycle_view=0x7f0902ed;
        public static int section_title_textView=0x7f0902ee;
        public static int elrevel_appBar=0x7f0902fd;
        public static int time_layout=0x7f09034f;
        public static int titleTextView=0x7f090352;
        public static int travel_agent_textView=0x7f090364;
        public static int travel_time_textView=0x7f090365;
        public static int view=0x7f090374;
        public static int viewBackground=0x7f090375;
        public static int viewForeground=0x7f090376;
    }

    public static final class layout{
        private layout() {}
        public static int activity_choose_currency=0x7f0c001c;
        public static int activity_course_search=0x7f0c001d;
        public static int course_row_item=0x7f0c0020;
        public static int dummy_infowindow=0x7f0c0079;
        public static int fragment_course_list=0x7f0c007c;
        public static int qrcode_display=0x7f0c00c3;
        public static int row_item=0x7f0c00c4;
        public static int search_course_view_holder=0x7f0c00c5;
        public static int section_item=0x7f0c00c6;
        public static int sofort_payment_activity=0x7f0c00ca;
    }

    public static final class menu{
        private menu() {}
        public static int payment_menu=0x7f0e0001;
    }

    public static final class mipmap{
        private mipmap() {}
        public static int ic_launcher=0x7f0f0000;
    }

    public static final class string{
        private string() {}
        public static int action_settings=0x7f12001b;
        public static int activity_name=0x7f12001c;
        public static int app_name=0x7f12001e;
        public static int default_web_client_id=0x7f120048;
        public static int firebase_database_url=0x7f1200e2;
        public static int gcm_defaultSenderId=0x7f1200e3;
        public static int google_api_key=0x7f1200e4;
        public static int google_app_id=0x7f1200e5;
        public static int google_crash_reporting_api_key=0x7f1200e6;
        public static int google_storage_bucket=0x7f1200e9;
        public static int hello_world=0x7f1200eb;
        public static int launcher_name=0x7f1200ef;
        public static int pgm_api_key_error=0x7f120171;
        public static int pgm_can_not_get_location=0x7f120172;
        public static int pgm_google_close_button=0x7f120173;
        public static int pgm_google_play_developer_error=0x7f120174;
        public static int pgm_google_play_error=0x7f120175;
        public static int pgm_google_play_internal_error=0x7f120176;
        public static int pgm_google_play_invalid_account=0x7f120177;
        public static int pgm_google_play_license_check_failed=0x7f120178;
        public static int pgm_google_play_network_error=0x7f120179;
        public static int pgm_google_play_service_disabled=0x7f12017a;
        public static int pgm_google_play_service_invalid=0x7f12017b;
        public static int pgm_google_play_service_missing=0x7f12017c;
        public static int pgm_google_play_service_update_required=0x7f12017d;
        public static int pgm_google_play_sign_in_required=0x7f12017e;
        public static int pgm_location_rejected_by_user=0x7f12017f;
        public static int pgm_no_location_providers=0x7f120180;
        public static int pgm_no_location_service_is_disabled=0x7f120181;
        public static int project_id=0x7f120182;
        public static int title_activity_add_cards=0x7f12018a;
        public static int title_activity_example=0x7f12018b;
        public static int title_activity_history=0x7f12018c;
    }
    public static final class style {
        private style() {}
        public static int AppP24 = 0x7f13000b;
        public static int AppTheme = 0x7f13000c;
        public static int MainActivityTheme = 0x7f130145;
    }

    public static final class xml{
        private xml() {}
        public static int config=0x7f150000;
        public static int emailcomposer_provider_paths=0x7f150001;
        public static int opener_paths=0x7f150002;
    }

}
