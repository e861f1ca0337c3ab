package com.renlevik.plugin.love;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int anim_titles=0x7f040000;
    }
    public static final class attr {
        /**  Set the static background color of the ad in the #AARRGGBB format 
         * to be used as background of the default text that is shown in case 
         * there is no available ad to display. 
         * For example, setting backgroundColor="#FF7BB4" would result in a banner 
         * with a bright pink background. 

         * CAUTION: Set backgroundColor only if you are familiar with how to set proper 
         * colors to ensure the eye-friendliness of your application. Set this color 
         * deliberately and test your application for good readability. 
         */
        public static final int backgroundColor=0x7f010000;
        /**  Set the static text color of the ad in the #AARRGGBB format to be 
         * used as color of the default text that is shown in case there is no 
         * available ad to display. For example, setting textColor="#7BB4FF" would 
         * result in a banner with bright blue text.

         * CAUTION: Set textColor only if you are familiar with how to set proper 
         * colors to ensure the eye-friendliness of your application. Set this color 
         * deliberately and test your application for good readability. 
         */
        public static final int textColor=0x7f010001;
        /**  Set a comma-separated list of keywords that correspond to the content 
         * of your app. The list will be sent to our ad servers in order to serve ads 
         * related to your products or services. e.g. "lifestyle, people, arts
         */
        public static final int keywords=0x7f010002;
        /**  Set the interval (in seconds) that you want the banner to be refreshed. 
         * The supported range is from 30 to 120 seconds. Set the value to 0 if you 
         * do not want the ad to refresh automatically. If this attribute is not 
         * defined in the layout xml file or if it is set to a value between 1 and 29, 
         * refreshInterval will be set to 30 seconds, and if it is set to a value 
         * higher than 120, refreshInterval will be set to 120 seconds. 
         */
        public static final int refreshInterval=0x7f010003;
        /**  Set the AdView's visibility to GONE unless an ad has been found. 
         * Specifying true will prevent the advertisement text from displaying. 
         */
        public static final int isGoneWithoutAd=0x7f010004;
    }
    public static final class color {
        public static final int color_bkgrnd=0x7f050000;
        public static final int transparent_background=0x7f050001;
        public static final int white=0x7f050002;
    }
    public static final class drawable {
        public static final int bkg_lv_selected=0x7f020000;
        public static final int bkg_tab=0x7f020001;
        public static final int bkgrnd_dialog=0x7f020002;
        public static final int bt_left=0x7f020003;
        public static final int bt_right=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int img_back=0x7f020006;
        public static final int mask=0x7f020007;
        public static final int tab_empty_left_normal=0x7f020008;
        public static final int tab_empty_left_sel=0x7f020009;
        public static final int tab_empty_right_normal=0x7f02000a;
        public static final int tab_empty_right_sel=0x7f02000b;
    }
    public static final class id {
        public static final int anim_ad=0x7f090000;
        public static final int iv_anim=0x7f090001;
        public static final int total=0x7f090002;
        public static final int gv_anim=0x7f090003;
        public static final int main_layout=0x7f090004;
        public static final int iv_anim_bkgrnd=0x7f090005;
        public static final int iv_anim_show=0x7f090006;
        public static final int menu_sound=0x7f090007;
        public static final int menu_vibrate=0x7f090008;
        public static final int menu_more=0x7f090009;
    }
    public static final class layout {
        public static final int include_ad=0x7f030000;
        public static final int include_anim=0x7f030001;
        public static final int include_back=0x7f030002;
        public static final int layout_anim_list=0x7f030003;
        public static final int zlayout_anim_show=0x7f030004;
    }
    public static final class menu {
        public static final int settings=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060003;
        public static final int more=0x7f060007;
        public static final int no=0x7f060002;
        public static final int no_anim_found=0x7f060008;
        public static final int sayhi_not_installed=0x7f060000;
        public static final int sound=0x7f060005;
        public static final int title_anim_show=0x7f060004;
        public static final int vibrate=0x7f060006;
        public static final int yes=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070003;
        public static final int Theme=0x7f070000;
        public static final int Theme_Transparent=0x7f070001;
        public static final int listView=0x7f070002;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td> Set the static background color of the ad in the #AARRGGBB format 
to be used as background of the default text that is shown in case 
there is no available ad to display. 
For example, setting backgroundColor="#FF7BB4" would result in a banner 
with a bright pink background. 

CAUTION: Set backgroundColor only if you are familiar with how to set proper 
colors to ensure the eye-friendliness of your application. Set this color 
deliberately and test your application for good readability. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_textColor com.admob.android.ads:textColor}</code></td><td> Set the static text color of the ad in the #AARRGGBB format to be 
used as color of the default text that is shown in case there is no 
available ad to display. For example, setting textColor="#7BB4FF" would 
result in a banner with bright blue text.

CAUTION: Set textColor only if you are familiar with how to set proper 
colors to ensure the eye-friendliness of your application. Set this color 
deliberately and test your application for good readability. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td> Set a comma-separated list of keywords that correspond to the content 
of your app. The list will be sent to our ad servers in order to serve ads 
related to your products or services. e.g. "lifestyle, people, arts</td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td> Set the interval (in seconds) that you want the banner to be refreshed. 
The supported range is from 30 to 120 seconds. Set the value to 0 if you 
do not want the ad to refresh automatically. If this attribute is not 
defined in the layout xml file or if it is set to a value between 1 and 29, 
refreshInterval will be set to 30 seconds, and if it is set to a value 
higher than 120, refreshInterval will be set to 120 seconds. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_isGoneWithoutAd com.admob.android.ads:isGoneWithoutAd}</code></td><td> Set the AdView's visibility to GONE unless an ad has been found. 
Specifying true will prevent the advertisement text from displaying. </td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_textColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_isGoneWithoutAd
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.renlevik.plugin.love.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Set the static background color of the ad in the #AARRGGBB format 
to be used as background of the default text that is shown in case 
there is no available ad to display. 
For example, setting backgroundColor="#FF7BB4" would result in a banner 
with a bright pink background. 

CAUTION: Set backgroundColor only if you are familiar with how to set proper 
colors to ensure the eye-friendliness of your application. Set this color 
deliberately and test your application for good readability. 
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
                                "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          @attr name com.admob.android.ads:backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.renlevik.plugin.love.R.attr#textColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Set the static text color of the ad in the #AARRGGBB format to be 
used as color of the default text that is shown in case there is no 
available ad to display. For example, setting textColor="#7BB4FF" would 
result in a banner with bright blue text.

CAUTION: Set textColor only if you are familiar with how to set proper 
colors to ensure the eye-friendliness of your application. Set this color 
deliberately and test your application for good readability. 
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
                                "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          @attr name com.admob.android.ads:textColor
        */
        public static final int com_admob_android_ads_AdView_textColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.renlevik.plugin.love.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Set a comma-separated list of keywords that correspond to the content 
of your app. The list will be sent to our ad servers in order to serve ads 
related to your products or services. e.g. "lifestyle, people, arts
          @attr name com.admob.android.ads:keywords
        */
        public static final int com_admob_android_ads_AdView_keywords = 2;
        /**
          <p>This symbol is the offset where the {@link com.renlevik.plugin.love.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Set the interval (in seconds) that you want the banner to be refreshed. 
The supported range is from 30 to 120 seconds. Set the value to 0 if you 
do not want the ad to refresh automatically. If this attribute is not 
defined in the layout xml file or if it is set to a value between 1 and 29, 
refreshInterval will be set to 30 seconds, and if it is set to a value 
higher than 120, refreshInterval will be set to 120 seconds. 
          @attr name com.admob.android.ads:refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 3;
        /**
          <p>This symbol is the offset where the {@link com.renlevik.plugin.love.R.attr#isGoneWithoutAd}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Description: Set the AdView's visibility to GONE unless an ad has been found. 
Specifying true will prevent the advertisement text from displaying. 
          @attr name com.admob.android.ads:isGoneWithoutAd
        */
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd = 4;
    }
}
