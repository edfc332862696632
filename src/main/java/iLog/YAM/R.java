package iLog.YAM;

public final class R {
    public static final class anim {
        public static final int popup_enter=0x7f040000;
        public static final int popup_exit=0x7f040001;
        public static final int slide_in=0x7f040002;
        public static final int slide_in_top=0x7f040003;
        public static final int slide_out=0x7f040004;
        public static final int slide_out_top=0x7f040005;
        public static final int trans1=0x7f040006;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060009;
        /**  Brown background color 
         */
        public static final int brown_background_color=0x7f060007;
        public static final int gColor=0x7f06000b;
        public static final int green_background_color=0x7f060005;
        public static final int light_yellow=0x7f060006;
        public static final int reaction_color_selected=0x7f06000e;
        public static final int semi_transparent_black=0x7f060000;
        public static final int semi_transparent_black2=0x7f060001;
        public static final int semi_transparent_white=0x7f060002;
        public static final int semi_transparent_white2=0x7f060003;
        public static final int sl_blue=0x7f060004;
        public static final int static_text_color=0x7f06000f;
        public static final int symptom_color_selected=0x7f06000d;
        public static final int transparent=0x7f06000a;
        public static final int white=0x7f060008;
        public static final int hColor=0x7f06000c;
        public static final int journal_entry_listitem_text_color=0x7f060010;
        public static final int note_text_disabled=0x7f060011;
    }
    public static final class drawable {
        public static final int bn=0x7f020000;
        public static final int donate=0x7f020001;
        public static final int dot=0x7f020002;
        public static final int dua=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ilogaboutus=0x7f020005;
        public static final int likeus=0x7f020006;
        public static final int mlines=0x7f020007;
        public static final int play=0x7f020008;
        public static final int rect_semiblack=0x7f020009;
        public static final int rect_semiwhite=0x7f02000a;
        public static final int rect_white=0x7f02000b;
        public static final int yamb3=0x7f02000c;
        public static final int yambg=0x7f02000d;
        public static final int yambg2=0x7f02000e;
        public static final int ym1=0x7f02000f;
        public static final int ym2=0x7f020010;
    }
    public static final class id {
        public static final int about=0x7f0a0021;
        public static final int bnln1=0x7f0a0001;
        public static final int checkBox1=0x7f0a0014;
        public static final int checkBox2=0x7f0a0016;
        public static final int donate=0x7f0a001f;
        public static final int imageView1=0x7f0a0000;
        public static final int imageView2=0x7f0a000c;
        public static final int imageView2a=0x7f0a000b;
        public static final int imageView3=0x7f0a0010;
        public static final int layoutYam=0x7f0a0009;
        public static final int likeus=0x7f0a0020;
        public static final int linearLayout1=0x7f0a0006;
        public static final int mscroll=0x7f0a0004;
        public static final int mtxtView=0x7f0a0003;
        public static final int mwebView=0x7f0a0005;
        public static final int play=0x7f0a001e;
        public static final int radio0=0x7f0a0019;
        public static final int radio1=0x7f0a001a;
        public static final int radio2=0x7f0a001b;
        public static final int radio3=0x7f0a001c;
        public static final int radioGroup1=0x7f0a0018;
        public static final int sigtitle=0x7f0a0007;
        public static final int tasbihtitle=0x7f0a000a;
        public static final int tableLayout1=0x7f0a000e;
        public static final int tableRow1=0x7f0a0013;
        public static final int tableRow2=0x7f0a0017;
        public static final int tableRow3=0x7f0a0015;
        public static final int tableRow4=0x7f0a000f;
        public static final int tableRow5=0x7f0a0012;
        public static final int textView1=0x7f0a0008;
        public static final int textView2=0x7f0a001d;
        public static final int txtSig=0x7f0a0011;
        public static final int txtopt=0x7f0a0002;
        public static final int vib=0x7f0a000d;
    }
    public static final class layout {
        public static final int benefits=0x7f030000;
        public static final int lstoptions=0x7f030001;
        public static final int moreapps=0x7f030002;
        public static final int sig=0x7f030003;
        public static final int yam=0x7f030004;
    }
    public static final class menu {
        public static final int menu=0x7f090000;
    }
    public static final class raw {
        public static final int nadalir=0x7f050000;
    }
    public static final class string {
        public static final int aboutus=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int sig=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f080001;
    }
}
