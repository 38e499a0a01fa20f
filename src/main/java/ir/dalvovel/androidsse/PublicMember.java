/*
 * Keeps the library's process-wide settings in static fields, so a value written through one call
 * is seen by every later reader in the app. Most settings are reached through overloaded pairs
 * that read with no argument and write with one. The only range check among the setters is the
 * opacity clamp. Per-widget and per-dialog defaults sit in nested classes under Default, whose
 * Inherit methods copy the stored values onto a widget instance at the moment they are called. The
 * icon table must be built by StartMap before AddMap or FindMap are used. AppShare and AppStar
 * launch store-related intents from the activity they are given.
 */
package ir.dalvovel.androidsse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class PublicMember {
    /**
     * Starts null and is set only through SSEMainActivity(Activity). PackageName() dereferences
     * it, so that setter must run before PackageName() is called.
     */
    public static Activity mainActivity;
    /**
     * Layout resource id. It stays 0 until SSEMainResource(int) stores one.
     */
    public static int mainResource;
    public static boolean appEffect=true;
    public static ContextEffect contextEffect=ContextEffect.None;
    public static String company="";
    public static String license="";
    public static boolean sseDialogType=true;
    /**
     * Declared as a raw List but filled with IconMap objects. It stays null until StartMap runs:
     * AddMap needs it non-null, while FindMap checks for null and IconMap() returns it as is.
     */
    public static List iconMaps;
    /**
     * A byte, so it holds values from -128 to 127 and starts at 0. Level(byte) stores its argument
     * unchanged.
     */
    public static byte level;
    /**
     * Starts empty. Path() reads it the first time it resolves a directory, so its value at that
     * moment is what gets cached.
     */
    public static String appId ="";
    /**
     * Initial value of the placeholder Path() checks for.
     */
    public static String path="?";
    /**
     * Starts null and stays null until Script(List) is called. Script() returns whatever reference
     * is stored, null included.
     */
    public static List script = null;
    public static PushMode pushMode= PushMode.SSE;
    public static boolean threePoint=true;
    public static String copied="Copied";
    public static boolean sqlDebugMode=false;
    /**
     * This field and the next are interface slots that start null. Nothing in this class calls
     * them.
     */
    public static IBeforeAllActivity BeforeActivity;
    public static IStoragePermission StoragePermission;
    /**
     * This field and ThreadError are public strings with no accessor pair. Both start empty.
     */
    public static String SQLError="";
    /**
     * A single SQL instance is created when PublicMember first initializes. SQL(SQL) swaps it for
     * every later caller, though code that already holds the old reference keeps using it.
     */
    public static SQL sql=new SQL();
    public static String ThreadError="";

    /**
     * Each setting is exposed as two overloads of one name: the no-argument form returns the
     * static field and the one-argument form overwrites it. The latest write from any caller wins.
     */
    public static SQL SQL(){
        return sql;
    }
    public static void SQL(SQL sql){
        PublicMember.sql=sql;
    }
    public static boolean SQLDebugMode(){
        return sqlDebugMode;
    }
    public static void SQLDebugMode(boolean sqlDebugMode){
        PublicMember.sqlDebugMode=sqlDebugMode;
    }
    public static String Company(){
        return company;
    }
    public static void Company(String company){
        PublicMember.company=company;
    }
    public static String License(){
        return license;
    }
    public static void License(String license){
        PublicMember.license=license;
    }
    public static byte Level(){
        return level;
    }
    public static void Level(byte level){
        PublicMember.level=level;
    }
    /**
     * Builds a License from the numeric code and stores the string its Get() returns. This
     * replaces whatever License(String) stored earlier. How a code turns into text is decided
     * inside License, not here.
     */
    public static void SetLicense(int licenseCode){
        License license=new License(licenseCode);
        License(license.Get());
    }
    /**
     * Resolves lazily: while path holds the placeholder, the directory is built from the app id
     * and stored. For example, appId "a.b" yields "/data/data/a.b". Later calls return the stored
     * value even if AppID changes afterwards. If AppID is still empty at the first call,
     * "/data/data/" is stored and kept, so set AppID(String) first or call Path(String) directly.
     * The equals call requires path to be non-null, so Path(null) followed by Path() throws
     * NullPointerException.
     */
    public static String Path(){
        // "?" marks a path that has not been resolved yet
        if(path.equals("?"))
			path="/data/data/"+AppID();
        return path;
    }
    public static void Path(String path){
        PublicMember.path=path;
    }
    public static String AppID(){
        return appId;
    }
    /**
     * Taken from the registered activity rather than from appId, so the two are not kept in step
     * by this class.
     */
    public static String PackageName(){
        return SSEMainActivity().getPackageName();
    }
    public static void AppID(String appId){
        PublicMember.appId=appId;
    }
    public static boolean AppEffect(){
        return appEffect;
    }
    public static void AppEffect(boolean appEffect){
        PublicMember.appEffect=appEffect;
    }
    public static ContextEffect ContextEffect(){
        return contextEffect;
    }
    public static void ContextEffect(ContextEffect contextEffect){
        PublicMember.contextEffect=contextEffect;
    }
    public static Activity SSEMainActivity(){
        return mainActivity;
    }
    public static void SSEMainActivity(Activity activity){
        mainActivity=activity;
    }
    @LayoutRes
    public static int SSEMainResource(){
        return mainResource;
    }
    public static void SSEMainResource(@LayoutRes int resource){
        mainResource=resource;
    }
    /**
     * This method and VersionDate return fixed literals. Nothing is read from the build or the
     * manifest.
     */
    public static String VersionID(){
        return "6.5.0";
    }
    public static String VersionDate(){
        return "1405/08/01";
    }
    public static boolean SSEDialogType(){
        return sseDialogType;
    }
    public static void SSEDialogType(boolean sseDialogType){
        PublicMember.sseDialogType=sseDialogType;
    }
    public static PushMode PushMode(){
        return pushMode;
    }
    public static void PushMode(PushMode pushMode){
        PublicMember.pushMode = pushMode;
    }
    /**
     * Returns the stored list reference itself, so changes a caller makes to it are visible to
     * every other reader.
     */
    public static List<String> Script(){
        return script;
    }
    /**
     * Stores the caller's list reference without copying it. Later changes the caller makes to
     * that list show through Script().
     */
    public static void Script(List<String> script){
        PublicMember.script=script;
    }
    /**
     * Opens the system share chooser with a plain-text body built from the text entries, each
     * followed by Methods.NewLine(), plus a store link chosen by marketType. For example, text
     * "Hi", "Try it" with a handled market gives "Hi"+NL+"Try it"+NL+link. With no text entries
     * the body is just the link, and with any other marketType value no link is added. Exceptions
     * from startActivity propagate to the caller.
     */
    public static void AppShare(Activity activity,MarketType marketType,String subject,String... text){
        // The package name comes from the activity passed in, not from mainActivity or appId.
        String packageName=activity.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String bodyText = "";
        // Every entry, the last one included, gets a trailing new line, so the appended link
        // always starts on its own line.
        for (int i=0;i<text.length;i++)
            bodyText=bodyText+text[i]+Methods.NewLine();
        // The chain has no else branch, so only these three MarketType values append a link.
        if(marketType==MarketType.Bazar)
            bodyText=bodyText + "https://cafebazaar.ir/app/" + packageName + "/?l=fa";
        else if(marketType==MarketType.MyKet)
            bodyText=bodyText + "https://myket.ir/app/" + packageName;
        else if(marketType==MarketType.IranApps)
            bodyText=bodyText + "http://iranapps.ir/app/" + packageName;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        // createChooser makes the system show its picker titled "Share" rather than jumping
        // straight to a default handler.
        activity.startActivity(Intent.createChooser(sharingIntent,"Share"));
        // Runs only after startActivity returns normally, so it is skipped when the launch throws.
        Methods.ActivityAnimation(activity);
    }
    /**
     * Opens this package's rating or comment page for the store named by marketType. Any launch
     * failure is caught and its message shown with Methods.Toast instead of propagating. A
     * marketType value outside the three handled ones does nothing.
     */
    public static void AppStar(Activity activity,MarketType marketType){
        String packageName=activity.getPackageName();
        try{
            if(marketType==MarketType.Bazar){
                // ACTION_EDIT together with setPackage limits resolution to the single app named
                // below. If that app is not installed, startActivity throws and the catch block
                // reports it.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=" + packageName));
                intent.setPackage("com.farsitel.bazaar");
                activity.startActivity(intent);
                Methods.ActivityAnimation(activity);
            }else if(marketType==MarketType.MyKet){
                // This branch and the next use ACTION_VIEW with no package set, so any installed
                // handler for the URI scheme or web link may open it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("myket://comment?id=" + packageName));
                activity.startActivity(intent);
                Methods.ActivityAnimation(activity);
            }else if(marketType==MarketType.IranApps){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://iranapps.ir/app/" + packageName + "?a=comment&r=5"));
                activity.startActivity(intent);
                Methods.ActivityAnimation(activity);
            }
        }catch(Exception e){
            // Reporting happens here instead of in the caller. Because the exception is thrown
            // before Methods.ActivityAnimation, no animation runs after a failed launch.
            Methods.Toast(e.getMessage());
        }
    }
    public static boolean ThreePoint(){
        return threePoint;
    }
    public static void ThreePoint(boolean threePoint){
        PublicMember.threePoint=threePoint;
    }
    public static String Copied(){
        return copied;
    }
    public static void Copied(String copied){
        PublicMember.copied=copied;
    }

    /**
     * Replaces iconMaps with a fresh list and fills it with fixed pairs, each linking a drawable
     * id to the one whose name adds a trailing underscore. A second call therefore rebuilds the
     * table instead of appending duplicates, and pairs added earlier through AddMap are discarded.
     * The order of the calls below is the order FindMap scans.
     */
    public static void StartMap(){
        // Assigning a new list before any AddMap call is what lets AddMap run without a null list.
        iconMaps =new ArrayList<IconMap>();
        PublicMember.AddMap(R.drawable.ssepdf, R.drawable.ssepdf_);
        PublicMember.AddMap(R.drawable.ssepdf2,R.drawable.ssepdf2_);
        PublicMember.AddMap(R.drawable.sseimage, R.drawable.sseimage_);
        PublicMember.AddMap(R.drawable.sseimage2,R.drawable.sseimage2_);
        PublicMember.AddMap(R.drawable.sseaudio,R.drawable.sseaudio_);
        PublicMember.AddMap(R.drawable.sseaudio2,R.drawable.sseaudio2_);
        PublicMember.AddMap(R.drawable.ssesheet,R.drawable.ssesheet_);
        PublicMember.AddMap(R.drawable.ssesheet2,R.drawable.ssesheet2_);
        PublicMember.AddMap(R.drawable.ssetext,R.drawable.ssetext_);
        PublicMember.AddMap(R.drawable.ssetext2,R.drawable.ssetext2_);
        PublicMember.AddMap(R.drawable.ssevideo,R.drawable.ssevideo_);
        PublicMember.AddMap(R.drawable.ssevideo2,R.drawable.ssevideo2_);
        PublicMember.AddMap(R.drawable.ssezip,R.drawable.ssezip_);
        PublicMember.AddMap(R.drawable.ssezip2,R.drawable.ssezip2_);
        PublicMember.AddMap(R.drawable.sserar,R.drawable.sserar_);
        PublicMember.AddMap(R.drawable.sserar2,R.drawable.sserar2_);
        PublicMember.AddMap(R.drawable.sseppt,R.drawable.sseppt_);
        PublicMember.AddMap(R.drawable.sseppt2,R.drawable.sseppt2_);
        PublicMember.AddMap(R.drawable.ssedoc,R.drawable.ssedoc_);
        PublicMember.AddMap(R.drawable.ssedoc2,R.drawable.ssedoc2_);
        PublicMember.AddMap(R.drawable.ssealarm,R.drawable.ssealarm_);
        PublicMember.AddMap(R.drawable.ssealarm2,R.drawable.ssealarm2_);
        PublicMember.AddMap(R.drawable.ssealigncenter,R.drawable.ssealigncenter_);
        PublicMember.AddMap(R.drawable.ssealigncenter2,R.drawable.ssealigncenter2_);
        PublicMember.AddMap(R.drawable.ssealignleft,R.drawable.ssealignleft_);
        PublicMember.AddMap(R.drawable.ssealignleft2,R.drawable.ssealignleft2_);
        PublicMember.AddMap(R.drawable.ssealignright,R.drawable.ssealignright_);
        PublicMember.AddMap(R.drawable.ssealignright2,R.drawable.ssealignright2_);
        PublicMember.AddMap(R.drawable.sseandroid,R.drawable.sseandroid_);
        PublicMember.AddMap(R.drawable.sseandroid2,R.drawable.sseandroid2_);
        PublicMember.AddMap(R.drawable.ssebackspace,R.drawable.ssebackspace_);
        PublicMember.AddMap(R.drawable.ssebackspace2,R.drawable.ssebackspace2_);
        PublicMember.AddMap(R.drawable.ssebarcode, R.drawable.ssebarcode_);
        PublicMember.AddMap(R.drawable.ssebarcode2,R.drawable.ssebarcode2_);
        PublicMember.AddMap(R.drawable.ssecancel,R.drawable.ssecancel_);
        PublicMember.AddMap(R.drawable.ssecancel2,R.drawable.ssecancel2_);
        PublicMember.AddMap(R.drawable.sseclose,R.drawable.sseclose_);
        PublicMember.AddMap(R.drawable.sseclose2, R.drawable.sseclose2_);
        PublicMember.AddMap(R.drawable.ssecollapse,R.drawable.ssecollapse_);
        PublicMember.AddMap(R.drawable.ssecollapse2,R.drawable.ssecollapse2_);
        PublicMember.AddMap(R.drawable.sseup,R.drawable.sseup_);
        PublicMember.AddMap(R.drawable.sseup2,R.drawable.sseup2_);
        PublicMember.AddMap(R.drawable.ssedown,R.drawable.ssedown_);
        PublicMember.AddMap(R.drawable.ssedown2,R.drawable.ssedown2_);
        PublicMember.AddMap(R.drawable.ssecopy,R.drawable.ssecopy_);
        PublicMember.AddMap(R.drawable.ssecopy2,R.drawable.ssecopy2_);
        PublicMember.AddMap(R.drawable.ssedevice, R.drawable.ssedevice_);
        PublicMember.AddMap(R.drawable.ssedevice2,R.drawable.ssedevice2_);
        PublicMember.AddMap(R.drawable.ssefile,R.drawable.ssefile_);
        PublicMember.AddMap(R.drawable.ssefile2,R.drawable.ssefile2_);
        PublicMember.AddMap(R.drawable.sselock,R.drawable.sselock_);
        PublicMember.AddMap(R.drawable.sselock2,R.drawable.sselock2_);
        PublicMember.AddMap(R.drawable.ssefolder,R.drawable.ssefolder_);
        PublicMember.AddMap(R.drawable.ssefolder2,R.drawable.ssefolder2_);
        PublicMember.AddMap(R.drawable.ssepaste,R.drawable.ssepaste_);
        PublicMember.AddMap(R.drawable.ssepaste2,R.drawable.ssepaste2_);
        // These four entries break the numbered naming of their neighbours, but they still map
        // each name to its underscore counterpart.
        PublicMember.AddMap(R.drawable.sseplayrecord_block,R.drawable.sseplayrecord_block_);
        PublicMember.AddMap(R.drawable.sseplayrecord_blue,R.drawable.sseplayrecord_blue_);
        PublicMember.AddMap(R.drawable.sseplayrecord_green,R.drawable.sseplayrecord_green_);
        PublicMember.AddMap(R.drawable.sseplayrecord_red,R.drawable.sseplayrecord_red_);
        PublicMember.AddMap(R.drawable.sseplus,R.drawable.sseplus_);
        PublicMember.AddMap(R.drawable.sseplus2,R.drawable.sseplus2_);
        PublicMember.AddMap(R.drawable.ssereportparam,R.drawable.ssereportparam_);
        PublicMember.AddMap(R.drawable.ssereportparam2,R.drawable.ssereportparam2_);
        PublicMember.AddMap(R.drawable.ssereturn,R.drawable.ssereturn_);
        PublicMember.AddMap(R.drawable.ssereturn2,R.drawable.ssereturn2_);
        PublicMember.AddMap(R.drawable.ssesearch,R.drawable.ssesearch_);
        PublicMember.AddMap(R.drawable.ssesearch2,R.drawable.ssesearch2_);
        PublicMember.AddMap(R.drawable.sseexpand, R.drawable.sseexpand_);
        PublicMember.AddMap(R.drawable.sseexpand2,R.drawable.sseexpand2_);
        PublicMember.AddMap(R.drawable.sseshare,R.drawable.sseshare_);
        PublicMember.AddMap(R.drawable.sseshare2,R.drawable.sseshare2_);
        PublicMember.AddMap(R.drawable.ssespeak,R.drawable.ssespeak_);
        PublicMember.AddMap(R.drawable.ssespeak2,R.drawable.ssespeak2_);
        PublicMember.AddMap(R.drawable.ssestar,R.drawable.ssestar_);
        PublicMember.AddMap(R.drawable.ssestar2,R.drawable.ssestar2_);
        PublicMember.AddMap(R.drawable.ssetick,R.drawable.ssetick_);
        PublicMember.AddMap(R.drawable.ssetick2,R.drawable.ssetick2_);
        PublicMember.AddMap(R.drawable.ssetoday,R.drawable.ssetoday_);
        PublicMember.AddMap(R.drawable.ssetoday2,R.drawable.ssetoday2_);
        PublicMember.AddMap(R.drawable.ssetotop,R.drawable.ssetotop_);
        PublicMember.AddMap(R.drawable.ssetotop2,R.drawable.ssetotop2_);
        PublicMember.AddMap(R.drawable.ssetobottom,R.drawable.ssetobottom_);
        PublicMember.AddMap(R.drawable.ssetobottom2,R.drawable.ssetobottom2_);
        PublicMember.AddMap(R.drawable.ssepagehome,R.drawable.ssepagehome_);
        PublicMember.AddMap(R.drawable.ssepagehome2,R.drawable.ssepagehome2_);
        PublicMember.AddMap(R.drawable.ssepagenext,R.drawable.ssepagenext_);
        PublicMember.AddMap(R.drawable.ssepagenext2,R.drawable.ssepagenext2_);
        PublicMember.AddMap(R.drawable.ssepageprevious,R.drawable.ssepageprevious_);
        PublicMember.AddMap(R.drawable.ssepageprevious2,R.drawable.ssepageprevious2_);
        PublicMember.AddMap(R.drawable.ssepageend, R.drawable.ssepageend_);
        PublicMember.AddMap(R.drawable.ssepageend2,R.drawable.ssepageend2_);
        PublicMember.AddMap(R.drawable.sseusb,R.drawable.sseusb_);
        PublicMember.AddMap(R.drawable.sseusb2,R.drawable.sseusb2_);
        PublicMember.AddMap(R.drawable.ssezoomn,R.drawable.ssezoomn_);
        PublicMember.AddMap(R.drawable.ssezoomn2,R.drawable.ssezoomn2_);
        PublicMember.AddMap(R.drawable.ssezoomp,R.drawable.ssezoomp_);
        PublicMember.AddMap(R.drawable.ssezoomp2,R.drawable.ssezoomp2_);
    }
    /**
     * Appends one pair after the existing ones. iconMaps must already exist, so StartMap has to
     * run first or this throws NullPointerException. Duplicates are not checked: if the same first
     * id is added twice, FindMap returns the pair added first.
     */
    public static void AddMap(@DrawableRes int newResourceIcon,@DrawableRes int oldResourceIcon){
        iconMaps.add(new IconMap(newResourceIcon,oldResourceIcon));
    }
    /**
     * Scans the pairs in insertion order and returns the second id of the first pair whose first
     * id equals the argument. For example, after StartMap, passing R.drawable.ssepdf returns
     * R.drawable.ssepdf_. It returns 0 when no table exists or nothing matches, so callers must
     * treat 0 as "no mapping". Only first ids are searched, so passing an underscore id also gives
     * 0.
     */
    @DrawableRes
    public static int FindMap(@DrawableRes int newResourceIcon){
        List<IconMap> iconMap= IconMap();
        // Covers the case where StartMap has never run. Without this check the loop would throw on
        // a null list.
        if(iconMap!=null){
            for(int index=0;index< iconMap.size();index++){
                IconMap item= iconMap.get(index);
                if(item.Rid()==newResourceIcon)
                    return item.OldRid();
            }
        }
        return 0;
    }
    /**
     * Returns the live list, not a copy, and returns null before StartMap.
     */
    public static List<IconMap> IconMap(){
        return iconMaps;
    }
    /**
     * Groups fallback values for the library's widgets and dialogs. Default's own fields
     * initialize when Default is first touched. Each nested class initializes separately on its
     * first use, reading the Default and OtherDialog values that hold at that moment.
     */
    public static class Default{
        /**
         * Several Font fields below are built from this value when their class first initializes.
         * For example, DialogTypeFarsiDate.ymdFont gets Font(14+4), that is Font(18). Changing
         * this field after those classes load does not alter fonts that are already built.
         */
        public static float DefaultFontSize=14;
        public static float DefaultFontZoom=1;
        /**
         * Starting value of DialogTypeDirFileList.body.
         */
        public static int NoneResource=-1;
        /**
         * Alpha is 0, so this color draws fully transparent. Its RGB part is non-zero, which keeps
         * the int distinct from 0.
         */
        public static int NoneColor=Color.argb(0,1,1,1);
        public static boolean speakSearch=true;
        public static boolean rightToLeft=true;
        public static ClickType clickType=ClickType.Click;
        public static boolean bodyMode=false;
        public static int foreColor=Colors.Black();
        public static int borderWidth=1;
        public static int round=20;
        public static int exitBorderColor= Colors.Gray();
        public static String fontName ="";
        public static boolean DrawUnderLineActive=false;
        public static int gap=10;
        /**
         * Starts at 15, inside the range the setter enforces.
         */
        public static int opacity=15;
        public static int enterBorderWidth=1;
        public static int enterBorderColor=Colors.Magenta();
        /**
         * This field and editTextLeave are drawable ids that start at 0 until their setters store
         * real resources.
         */
        public static int editTextEnter=0;
        public static int editTextLeave=0;
        public static boolean SpeakSearch(){
            return speakSearch;
        }
        public static boolean RightToLeft(){
            return rightToLeft;
        }
        public static void SpeakSearch(boolean speakSearch){
            Default.speakSearch =speakSearch;
        }
        public static void RightToLeft(boolean rightToLeft){
            Default.rightToLeft =rightToLeft;
        }
        public static ClickType ClickType(){
            return clickType;
        }
        public static void ClickType(ClickType clickType){
            Default.clickType = clickType;
        }
        public static boolean BodyMode(){
            return bodyMode;
        }
        public static void BodyMode(boolean bodyMode){
            Default.bodyMode = bodyMode;
        }
        @ColorInt
        public static int ForeColor(){
            return foreColor;
        }
        public static void ForeColor(@ColorInt int foreColor){
            Default.foreColor = foreColor;
        }
        public static int BorderWidth(){
            return borderWidth;
        }
        public static void BorderWidth(int borderWidth){
            Default.borderWidth = borderWidth;
        }
        public static int Round(){
            return round;
        }
        public static void Round(int round){
            Default.round = round;
        }
        @ColorInt
        public static int ExitBorderColor(){
            return exitBorderColor;
        }
        public static void ExitBorderColor(@ColorInt int borderColor){
            Default.exitBorderColor = borderColor;
        }
        public static String FontName(){
            return fontName;
        }
        public static void FontName(String fontName){
            Default.fontName = fontName;
        }
        public static int Gap(){
            return gap;
        }
        public static void Gap(int gap){
            Default.gap = gap;
        }
        public static int Opacity(){
            return opacity;
        }
        /**
         * Clamps into the 0..255 alpha range before storing: 300 becomes 255, -5 becomes 0 and 128
         * stays 128. Writing the public field directly skips this clamp.
         */
        public static void Opacity(int opacity){
            if(opacity<0)
                opacity=0;
            else if(opacity>255)
                opacity=255;
            Default.opacity = opacity;
        }
        public static int EnterBorderWidth(){
            return enterBorderWidth;
        }
        public static void EnterBorderWidth(int enterBorderWidth){
            Default.enterBorderWidth = enterBorderWidth;
        }
        @ColorInt
        public static int EnterBorderColor(){
            return enterBorderColor;
        }
        public static void EnterBorderColor(@ColorInt int borderColor){
            Default.enterBorderColor = borderColor;
        }
        @DrawableRes
        public static int EditTextEnter(){
            return editTextEnter;
        }
        @DrawableRes
        public static int EditTextLeave(){
            return editTextLeave;
        }
        public static void EditTextEnter(@DrawableRes int editTextEnter){
            Default.editTextEnter=editTextEnter;
        }
        public static void EditTextLeave(@DrawableRes int editTextLeave){
            Default.editTextLeave=editTextLeave;
        }
        /**
         * Inside Default this name hides the widget class ir.dalvovel.androidsse.CellView. That is
         * why the Inherit methods below spell the widget type with its full package.
         */
        public static class CellView{
            public static PushSpeed speed=PushSpeed.Medium;
            public static boolean select2=false;
            public static int shapeColor=Colors.Gray();
            public static boolean pushColorBlack=true;
            public static boolean okDrawLock=false;
            public static boolean OkDrawLock(){
                return okDrawLock;
            }
            public static void OkDrawLock(boolean okDrawLock){
                CellView.okDrawLock =okDrawLock;
            }
            public static boolean PushColorBlack(){
                return pushColorBlack;
            }
            public static void PushColorBlack(boolean pushColorBlack){
                CellView.pushColorBlack =pushColorBlack;
            }
            public static PushSpeed Speed(){
                return speed;
            }
            public static void Speed(PushSpeed speed){
                CellView.speed=speed;
            }
            public static boolean Select2(){
                return select2;
            }
            public static void Select2(boolean select2){
                CellView.select2=select2;
            }
            @ColorInt
            public static int ShapeColor(){
                return shapeColor;
            }
            public static void ShapeColor(@ColorInt int shapeColor){
                CellView.shapeColor=shapeColor;
            }
            /**
             * Passes a null listener, so any click listener already on the widget is left in
             * place.
             */
            public static void Inherit(ir.dalvovel.androidsse.CellView cellView){
                Inherit(cellView,null);
            }
            /**
             * Copies only the border width and exit border color from Default, read at call time.
             * The other values in this class, such as shapeColor or speed, are not applied here. A
             * null listener leaves the widget's existing listener untouched.
             */
            public static void Inherit(ir.dalvovel.androidsse.CellView cellView, View.OnClickListener onClickListener){
                cellView.BorderWidth(Default.BorderWidth());
                cellView.BorderColor(Default.ExitBorderColor());
                if(onClickListener!=null)
                    cellView.setOnClickListener(onClickListener);
            }
        }
        public static class Sheet {
            public static BackgroundStyle backStyle=BackgroundStyle.Style1;
            public static BackgroundStyle BackStyle(){
                return backStyle;
            }
            public static void BackStyle(BackgroundStyle backStyle){
                Sheet.backStyle=backStyle;
            }
            /**
             * Color.rgb always sets alpha to 255, so every default built with it below is opaque.
             */
            public static class SheetColors{
                public static int sheetHyperLink=Color.rgb(0,0,255);

                public static int sheetBackColor=Color.rgb(180,180,180);
                public static int sheetBorderColor= Colors.Gray();
                public static int sheetGotBackSelect=Color.rgb(100,149,237);
                public static int sheetGotForeSelect=Color.rgb(255,255,255);
                public static int sheetLostBackSelect= Colors.Khaki();
                public static int sheetLostForeSelect= Colors.Black();
                public static int sheetLightBackSelect=Color.rgb(240,240,240);
                public static int sheetSubTitleBackColor= Colors.LightGray();
                public static int sheetSubTitleForeColor= Colors.Black();
                public static int sheetTitleBackColor= Colors.LightGray();
                public static int sheetTitleForeColor= Colors.Black();
                public static int sheetHeaderBackColor= Colors.LightGray();
                public static int sheetHeaderForeColor= Colors.Black();
                public static int sheetDetailBackColor= Colors.White();
                public static int sheetDetailForeColor= Colors.Black();
                public static int sheetFooterBackColor= Colors.LightGray();
                public static int sheetFooterForeColor= Colors.Black();
                public static int sheetThreePointColor= Colors.Black();
                @ColorInt
                public static int SheetHyperLink(){
                    return sheetHyperLink;
                }
                public static void SheetHyperLink(@ColorInt int sheetHyperLink){
                    SheetColors.sheetHyperLink =sheetHyperLink;
                }
                @ColorInt
                public static int SheetBackColor(){
                    return sheetBackColor;
                }
                public static void SheetBackColor(@ColorInt int sheetBackColor){
                    SheetColors.sheetBackColor=sheetBackColor;
                }
                @ColorInt
                public static int SheetBorderColor(){
                    return sheetBorderColor;
                }
                public static void SheetBorderColor(@ColorInt int sheetBorderColor){
                    SheetColors.sheetBorderColor=sheetBorderColor;
                }
                @ColorInt
                public static int SheetGotBackSelect(){
                    return sheetGotBackSelect;
                }
                public static void SheetGotBackSelect(@ColorInt int sheetGotBackSelect){
                    SheetColors.sheetGotBackSelect=sheetGotBackSelect;
                }
                @ColorInt
                public static int SheetGotForeSelect(){
                    return sheetGotForeSelect;
                }
                public static void SheetGotForeSelect(@ColorInt int sheetGotForeSelect){
                    SheetColors.sheetGotForeSelect=sheetGotForeSelect;
                }
                @ColorInt
                public static int SheetLostBackSelect(){
                    return sheetLostBackSelect;
                }
                public static void SheetLostBackSelect(@ColorInt int sheetLostBackSelect){
                    SheetColors.sheetLostBackSelect=sheetLostBackSelect;
                }
                @ColorInt
                public static int SheetLostForeSelect(){
                    return sheetLostForeSelect;
                }
                public static void SheetLostForeSelect(@ColorInt int sheetLostForeSelect){
                    SheetColors.sheetLostForeSelect=sheetLostForeSelect;
                }
                @ColorInt
                public static int SheetLightBackSelect(){
                    return sheetLightBackSelect;
                }
                public static void SheetLightBackSelect(@ColorInt int sheetLightBackSelect){
                    SheetColors.sheetLightBackSelect=sheetLightBackSelect;
                }
                @ColorInt
                public static int SheetSubTitleBackColor(){
                    return sheetSubTitleBackColor;
                }
                public static void SheetSubTitleBackColor(@ColorInt int sheetSubTitleBackColor){
                    SheetColors.sheetSubTitleBackColor=sheetSubTitleBackColor;
                }
                @ColorInt
                public static int SheetSubTitleForeColor(){
                    return sheetSubTitleForeColor;
                }
                public static void SheetSubTitleForeColor(@ColorInt int sheetSubTitleForeColor){
                    SheetColors.sheetSubTitleForeColor=sheetSubTitleForeColor;
                }
                @ColorInt
                public static int SheetTitleBackColor(){
                    return sheetTitleBackColor;
                }
                public static void SheetTitleBackColor(@ColorInt int sheetTitleBackColor){
                    SheetColors.sheetTitleBackColor=sheetTitleBackColor;
                }
                @ColorInt
                public static int SheetTitleForeColor(){
                    return sheetTitleForeColor;
                }
                public static void SheetTitleForeColor(@ColorInt int sheetTitleForeColor){
                    SheetColors.sheetTitleForeColor=sheetTitleForeColor;
                }
                @ColorInt
                public static int SheetHeaderBackColor(){
                    return sheetHeaderBackColor;
                }
                public static void SheetHeaderBackColor(@ColorInt int sheetHeaderBackColor){
                    SheetColors.sheetHeaderBackColor=sheetHeaderBackColor;
                }
                @ColorInt
                public static int SheetHeaderForeColor(){
                    return sheetHeaderForeColor;
                }
                public static void SheetHeaderForeColor(@ColorInt int sheetHeaderForeColor){
                    SheetColors.sheetHeaderForeColor=sheetHeaderForeColor;
                }
                @ColorInt
                public static int SheetDetailBackColor(){
                    return sheetDetailBackColor;
                }
                public static void SheetDetailBackColor(@ColorInt int sheetDetailBackColor){
                    SheetColors.sheetDetailBackColor=sheetDetailBackColor;
                }
                @ColorInt
                public static int SheetDetailForeColor(){
                    return sheetDetailForeColor;
                }
                public static void SheetDetailForeColor(@ColorInt int sheetDetailForeColor){
                    SheetColors.sheetDetailForeColor=sheetDetailForeColor;
                }
                @ColorInt
                public static int SheetFooterBackColor(){
                    return sheetFooterBackColor;
                }
                public static void SheetFooterBackColor(@ColorInt int sheetFooterBackColor){
                    SheetColors.sheetFooterBackColor=sheetFooterBackColor;
                }
                @ColorInt
                public static int SheetFooterForeColor(){
                    return sheetFooterForeColor;
                }
                public static void SheetFooterForeColor(@ColorInt int sheetFooterForeColor){
                    SheetColors.sheetFooterForeColor=sheetFooterForeColor;
                }
                @ColorInt
                public static int SheetThreePointColor(){
                    return sheetThreePointColor;
                }
                /**
                 * Writes the same field the getter above returns, even though the parameter is
                 * named differently from its siblings.
                 */
                public static void SheetThreePointColor(@ColorInt int color){
                    sheetThreePointColor =color;
                }
            }
            /**
             * Each name starts empty. The setters store any string, and nothing here checks that a
             * name refers to an existing font.
             */
            public static class SheetFonts{
                public static String titleFontName ="";
                public static String subTitleFontName ="";
                public static String headerFontName ="";
                public static String detailFontName ="";
                public static String footerFontName ="";
                public static String TitleFontName(){
                    return titleFontName;
                }
                public static void TitleFontName(String titleFontName){
                    SheetFonts.titleFontName =titleFontName;
                }
                public static String SubTitleFontName(){
                    return subTitleFontName;
                }
                public static void SubTitleFontName(String subTitleFontName){
                    SheetFonts.subTitleFontName =subTitleFontName;
                }
                public static String HeaderFontName(){
                    return headerFontName;
                }
                public static void HeaderFontName(String headerFontName){
                    SheetFonts.headerFontName =headerFontName;
                }
                public static String DetailFontName(){
                    return detailFontName;
                }
                public static void DetailFontName(String detailFontName){
                    SheetFonts.detailFontName =detailFontName;
                }
                public static String FooterFontName(){
                    return footerFontName;
                }
                public static void FooterFontName(String footerFontName){
                    SheetFonts.footerFontName =footerFontName;
                }
            }
            /**
             * Size, margin and drawable for a sheet's plus icon. The setters take any float or id
             * without a range check.
             */
            public static class SheetPlus{
                public static float width=64;
                public static float height=64;
                public static float margin=24;
                /**
                 * Defaults to the same drawable that StartMap pairs with sseplus_.
                 */
                public static int rid=R.drawable.sseplus;
                @DrawableRes
                public static int Rid(){
                    return rid;
                }
                public static void Rid(@DrawableRes int resourceIcon){
                    rid =resourceIcon;
                }
                public static float Width(){
                    return width;
                }
                public static void Width(float w){
                    width =w;
                }
                public static float Height(){
                    return height;
                }
                public static void Height(float h){
                    height =h;
                }
                public static float Margin(){
                    return margin;
                }
                public static void Margin(float m){
                    margin =m;
                }
            }
        }
        /**
         * Toolbar defaults that Inherit copies onto a YToolBar. Values changed here reach only
         * toolbars that call Inherit afterwards.
         */
        public static class ToolBar{
            public static BackgroundStyle backStyle=BackgroundStyle.Style1;
            public static int backColor= Colors.LightGray();
            public static int borderWidth=1;
            public static int borderColor= Colors.Gray();
            public static boolean select2=false;
            public static BackgroundStyle BackStyle(){
                return backStyle;
            }
            public static void BackStyle(BackgroundStyle backStyle){
                ToolBar.backStyle=backStyle;
            }
            @ColorInt
            public static int BackColor(){
                return backColor;
            }
            public static void BackColor(@ColorInt int backColor){
                ToolBar.backColor=backColor;
            }
            public static int BorderWidth(){
                return borderWidth;
            }
            public static void BorderWidth(int borderWidth){
                ToolBar.borderWidth=borderWidth;
            }
            @ColorInt
            public static int BorderColor(){
                return borderColor;
            }
            public static void BorderColor(@ColorInt int borderColor){
                ToolBar.borderColor=borderColor;
            }
            public static boolean Select2(){
                return select2;
            }
            public static void Select2(boolean select2){
                ToolBar.select2=select2;
            }
            /**
             * Pushes the style, back color, border width and border color onto the toolbar in that
             * order. select2 is stored in this class but not applied by this method.
             */
            public static void Inherit(YToolBar yToolBar){
                yToolBar.BackStyle(BackStyle());
                yToolBar.BackColor(BackColor());
                yToolBar.BorderWidth(BorderWidth());
                yToolBar.BorderColor(BorderColor());
            }
        }
        public static class Linker{
            /**
             * This field and editBackground start null. The fill methods below substitute a
             * bundled drawable when given null.
             */
            public static Drawable captionBackground;
            public static Drawable editBackground;
            public static LinkerFillMode fillMode=LinkerFillMode.ToColumn;
            public static int captionForeColor= Colors.Black();
            public static int editForeColor= Colors.Black();
            public static int hintColor= Colors.LightGray();
            public static float percent=(float) 0.65;
            public static int height=60;
            public static int labelHeight=24;
            /**
             * Built once from DefaultFontSize when Linker first initializes. The same object is
             * handed to every caller until Font(Font) replaces it.
             */
            public static Font font=new Font(Default.DefaultFontSize);
            public static int iconSize=24;
            public static boolean select2=false;
            public static Drawable CaptionBackground(){
                return captionBackground;
            }
            public static void CaptionBackground(Drawable drawable){
                Linker.captionBackground =drawable;
            }
            public static Drawable EditBackground(){
                return editBackground;
            }
            public static void EditBackground(Drawable drawable){
                Linker.editBackground =drawable;
            }
            /**
             * Uses the drawable argument, not the stored captionBackground field. Passing null
             * selects the bundled ssedataentryback resource instead.
             */
            public static void FillCaptionBackground(View view,Drawable drawable){
                if(drawable==null)
                    Graphics.SetDrawableRes(view,R.drawable.ssedataentryback);
                else
                    Graphics.SetDrawableRes(view,drawable);
            }
            /**
             * Has the same logic and the same fallback resource as FillCaptionBackground. A null
             * caption drawable and a null edit drawable therefore give views the same background.
             */
            public static void FillEditBackground(View view,Drawable drawable){
                if(drawable==null)
                    Graphics.SetDrawableRes(view,R.drawable.ssedataentryback);
                else
                    Graphics.SetDrawableRes(view,drawable);
            }
            @ColorInt
            public static int CaptionForeColor(){
                return captionForeColor;
            }
            public static void CaptionForeColor(@ColorInt int captionForeColor){
                Linker.captionForeColor =captionForeColor;
            }
            @ColorInt
            public static int EditForeColor(){
                return editForeColor;
            }
            public static void EditForeColor(@ColorInt int editForeColor){
                Linker.editForeColor =editForeColor;
            }
            @ColorInt
            public static int HintColor(){
                return hintColor;
            }
            public static void HintColor(@ColorInt int hintColor){
                Linker.hintColor =hintColor;
            }
            public static LinkerFillMode FillMode(){
                return fillMode;
            }
            public static void FillMode(LinkerFillMode linkerFillMode){
                fillMode=linkerFillMode;
            }
            public static float Percent(){
                return percent;
            }
            /**
             * Stores any float with no range check.
             */
            public static void Percent(float p){
                percent =p;
            }
            public static int Height(){
                return height;
            }
            public static void Height(int h){
                height =h;
            }
            public static int LabelHeight(){
                return labelHeight;
            }
            public static void LabelHeight(int labelHeight){
                Linker.labelHeight =labelHeight;
            }
            public static Font Font(){
                return font;
            }
            public static void Font(Font fon){
                Linker.font =fon;
            }
            public static int IconSize(){
                return iconSize;
            }
            public static void IconSize(int iconSize){
                Linker.iconSize =iconSize;
            }
            public static boolean Select2(){
                return select2;
            }
            public static void Select2(boolean select2){
                Linker.select2 =select2;
            }
        }
        /**
         * Side menu defaults. drawable starts null, so Fill uses the bundled gradient until
         * Drawable(Drawable) sets one.
         */
        public static class SideMenu{
            public static Drawable drawable;
            public static int foreColor= Colors.Black();
            public static boolean select2=false;
            public static Drawable Drawable(){
                return drawable;
            }
            public static void Drawable(Drawable drawable){
                SideMenu.drawable =drawable;
            }
            /**
             * Unlike Linker's fill methods, this reads the stored drawable through Drawable().
             * While that is null the view gets ssemasterbackgrad, the same fallback used by
             * DialogMenu and OtherDialog.
             */
            public static void Fill(View view){
                if(Drawable()==null)
                    Graphics.SetDrawableRes(view,R.drawable.ssemasterbackgrad);
                else
                    Graphics.SetDrawableRes(view,Drawable());
            }
            @ColorInt
            public static int ForeColor(){
                return foreColor;
            }
            public static void ForeColor(@ColorInt int foreColor){
                SideMenu.foreColor =foreColor;
            }
            public static boolean Select2(){
                return select2;
            }
            public static void Select2(boolean select2){
                SideMenu.select2 =select2;
            }
        }
        /**
         * Dialog menu defaults. bodySelect2 and bodyForeColor are kept apart from select2 and
         * foreColor so the two can be set independently.
         */
        public static class DialogMenu{
            public static Drawable drawable;
            public static int backColor=Colors.Transparent();
            public static int foreColor= Colors.Black();
            public static boolean select2=false;
            public static int borderWidth=1;
            public static int borderColor= Colors.Gray();
            public static boolean bodySelect2=false;
            public static int bodyForeColor= Colors.Black();
            public static Drawable Drawable(){
                return drawable;
            }
            public static void Drawable(Drawable drawable){
                DialogMenu.drawable =drawable;
            }
            /**
             * Follows the same null fallback as SideMenu.Fill, but reads DialogMenu's own drawable
             * field.
             */
            public static void Fill(View view){
                if(Drawable()==null)
                    Graphics.SetDrawableRes(view,R.drawable.ssemasterbackgrad);
                else
                    Graphics.SetDrawableRes(view,Drawable());
            }
            @ColorInt
            public static int BackColor(){
                return backColor;
            }
            public static void BackColor(@ColorInt int backColor){
                DialogMenu.backColor =backColor;
            }
            @ColorInt
            public static int ForeColor(){
                return foreColor;
            }
            public static void ForeColor(@ColorInt int foreColor){
                DialogMenu.foreColor =foreColor;
            }
            public static boolean Select2(){
                return select2;
            }
            public static void Select2(boolean select2){
                DialogMenu.select2 =select2;
            }
            public static int BorderWidth(){
                return borderWidth;
            }
            public static void BorderWidth(int borderWidth){
                DialogMenu.borderWidth =borderWidth;
            }
            @ColorInt
            public static int BorderColor(){
                return borderColor;
            }
            public static void BorderColor(@ColorInt int borderColor){
                DialogMenu.borderColor =borderColor;
            }
            public static boolean BodySelect2(){
                return bodySelect2;
            }
            public static void BodySelect2(boolean select2){
                DialogMenu.bodySelect2 =select2;
            }
            @ColorInt
            public static int BodyForeColor(){
                return bodyForeColor;
            }
            public static void BodyForeColor(@ColorInt int foreColor){
                DialogMenu.bodyForeColor =foreColor;
            }
        }
        public static class PopupMenu{
            /**
             * Built with a fixed size of 9, not derived from DefaultFontSize, so changing the
             * default size never affects it.
             */
            public static Font font=new Font(9);
            public static Font Font(){
                return font;
            }
            public static void Font(Font fon){
                PopupMenu.font =fon;
            }
        }
        public static class Graph{
            public static String fontName="";
            public static String FontName(){
                return fontName;
            }
            public static void FontName(String fontName){
                Graph.fontName=fontName;
            }
        }
        /**
         * Holds separate default groups for a dialog box's message text and its buttons.
         */
        public static class DialogBox{
            public static class Message{
                public static int backColor=Colors.Transparent();
                /**
                 * Copied once, when Message initializes, from OtherDialog's fore color. A later
                 * OtherDialog.ForeColor(int) call does not update it. Reading OtherDialog here
                 * also initializes OtherDialog if it has not initialized yet.
                 */
                public static int foreColor=OtherDialog.ForeColor();
                public static Font font=new Font(DefaultFontSize);
                @ColorInt
                public static int BackColor(){
                    return backColor;
                }
                public static void BackColor(@ColorInt int backColor){
                    Message.backColor =backColor;
                }
                @ColorInt
                public static int ForeColor(){
                    return foreColor;
                }
                public static void ForeColor(@ColorInt int foreColor){
                    Message.foreColor =foreColor;
                }
                public static Font Font(){
                    return font;
                }
                public static void Font(Font fon){
                    Message.font =fon;
                }
            }
            public static class Button{
                /**
                 * Button corners default to 14, separate from Default.round, so changing one does
                 * not change the other.
                 */
                public static BorderType borderType=BorderType.Round;
                public static int round=14;
                public static Font font=new Font(DefaultFontSize);
                public static Font Font(){
                    return font;
                }
                public static void Font(Font fon){
                    Button.font =fon;
                }
                public static BorderType BorderType(){
                    return borderType;
                }
                public static void BorderType(BorderType bordType){
                    Button.borderType =bordType;
                }
                public static int Round(){
                    return round;
                }
                public static void Round(int r){
                    Button.round =r;
                }
                /**
                 * Styles a dialog button by combining this class's font, border type and radius
                 * with OtherDialog's button colors and general border width. The OtherDialog
                 * values are read at call time, so the latest setters apply. The listener is
                 * attached only when non-null.
                 */
                public static void Inherit(ir.dalvovel.androidsse.CellView cellView,View.OnClickListener onClickListener){
                    cellView.Font(Font());
                    cellView.BackColor(OtherDialog.ButtonBackColor());
                    cellView.ForeColor(OtherDialog.ButtonForeColor());
                    cellView.BorderWidth(OtherDialog.BorderWidth());
                    cellView.BorderColor(OtherDialog.ButtonBorderColor());
                    cellView.BorderType(BorderType());
                    cellView.Round(Round());
                    if(onClickListener!=null)
                        cellView.setOnClickListener(onClickListener);
                }
            }
        }
        /**
         * Shared palette for dialogs. DialogBox.Message, DialogTypeFarsiDate, DialogTypeList and
         * DialogTypeDirFileList copy some of these colors into their own fields when they first
         * initialize.
         */
        public static class OtherDialog{
            public static Drawable drawable;
            public static int backColor=Colors.Transparent();
            public static int backColor2=Colors.White();
            public static int foreColor= Colors.Black();
            public static int foreColor2=Colors.Black();
            public static int searchColor= Colors.Black();
            public static int hintColor= Colors.Black();
            public static int borderWidth=1;
            public static int borderColor= Colors.Gray();
            public static boolean bodySelect2=false;
            public static int bodyForeColor= Colors.Black();
            public static boolean select2=false;
            public static int hyperLinkColor= Colors.Blue();
            public static int buttonBackColor=Colors.White();
            public static int buttonForeColor=Colors.Black();
            public static int buttonBorderColor=Colors.Gray();
            public static Drawable Drawable(){
                return drawable;
            }
            public static void Drawable(Drawable drawable){
                OtherDialog.drawable =drawable;
            }
            /**
             * Same null fallback to ssemasterbackgrad as the menu fill methods, using this class's
             * drawable.
             */
            public static void Fill(View view){
                if(Drawable()==null)
                    Graphics.SetDrawableRes(view,R.drawable.ssemasterbackgrad);
                else
                    Graphics.SetDrawableRes(view,Drawable());
            }
            @ColorInt
            public static int BackColor(){
                return backColor;
            }
            public static void BackColor(@ColorInt int backColor){
                OtherDialog.backColor =backColor;
            }
            @ColorInt
            public static int BackColor2(){
                return backColor2;
            }
            public static void BackColor2(@ColorInt int backColor){
                OtherDialog.backColor2=backColor;
            }
            @ColorInt
            public static int ForeColor(){
                return foreColor;
            }
            public static void ForeColor(@ColorInt int foreColor){
                OtherDialog.foreColor =foreColor;
            }
            @ColorInt
            public static int ForeColor2(){
                return foreColor2;
            }
            public static void ForeColor2(@ColorInt int foreColor2){
                OtherDialog.foreColor2=foreColor2;
            }
            @ColorInt
            public static int SearchColor(){
                return searchColor;
            }
            public static void SearchColor(@ColorInt int searchColor){
                OtherDialog.searchColor =searchColor;
            }
            public static boolean Select2(){
                return select2;
            }
            public static void Select2(boolean select2){
                OtherDialog.select2 =select2;
            }
            @ColorInt
            public static int HyperLinkColor(){
                return hyperLinkColor;
            }
            public static void HyperLinkColor(@ColorInt int hyperLinkColor){
                OtherDialog.hyperLinkColor=hyperLinkColor;
            }
            public static int BorderWidth(){
                return borderWidth;
            }
            public static void BorderWidth(int borderWidth){
                OtherDialog.borderWidth =borderWidth;
            }
            @ColorInt
            public static int BorderColor(){
                return borderColor;
            }
            public static void BorderColor(@ColorInt int borderColor){
                OtherDialog.borderColor =borderColor;
            }
            public static boolean BodySelect2(){
                return bodySelect2;
            }
            public static void BodySelect2(boolean select2){
                OtherDialog.bodySelect2 =select2;
            }
            @ColorInt
            public static int BodyForeColor(){
                return bodyForeColor;
            }
            public static void BodyForeColor(@ColorInt int foreColor){
                OtherDialog.bodyForeColor =foreColor;
            }
            @ColorInt
            public static int ButtonBackColor(){
                return buttonBackColor;
            }
            public static void ButtonBackColor(@ColorInt int buttonBackColor){
                OtherDialog.buttonBackColor =buttonBackColor;
            }
            @ColorInt
            public static int ButtonForeColor(){
                return buttonForeColor;
            }
            public static void ButtonForeColor(@ColorInt int buttonForeColor){
                OtherDialog.buttonForeColor =buttonForeColor;
            }
            @ColorInt
            public static int ButtonBorderColor(){
                return buttonBorderColor;
            }
            public static void ButtonBorderColor(@ColorInt int buttonBorderColor){
                OtherDialog.buttonBorderColor=buttonBorderColor;
            }
            @ColorInt
            public static int HintColor(){
                return hintColor;
            }
            public static void HintColor(@ColorInt int hintColor){
                OtherDialog.hintColor =hintColor;
            }
            /**
             * Sets the style to BackgroundStyle.None instead of copying ToolBar's style, then
             * applies this class's back color and border settings. ToolBar.Inherit called
             * afterwards would overwrite all four values.
             */
            public static void Inherit(YToolBar yToolBar){
                yToolBar.BackStyle(BackgroundStyle.None);
                yToolBar.BackColor(BackColor());
                yToolBar.BorderWidth(BorderWidth());
                yToolBar.BorderColor(BorderColor());
            }
            public static void Inherit(ir.dalvovel.androidsse.CellView cellView){
                Inherit(cellView,null);
            }
            /**
             * Applies only the select2 flag and a BorderType.None border. The widget's colors and
             * font are left as they were.
             */
            public static void Inherit(ir.dalvovel.androidsse.CellView cellView, View.OnClickListener onClickListener){
                cellView.SelectRid2(Select2());
                cellView.BorderType(BorderType.None);
                if(onClickListener!=null)
                    cellView.setOnClickListener(onClickListener);
            }
            /**
             * Uses a rounded border with a fixed width of 2 instead of borderWidth, together with
             * the button back, fore and border colors. DialogBox.Button.Inherit reads borderWidth
             * instead, so the two give different widths once borderWidth changes.
             */
            public static void InheritButton(ir.dalvovel.androidsse.CellView cellView, View.OnClickListener onClickListener){
                cellView.SelectRid2(Select2());
                cellView.BackColor(ButtonBackColor());
                cellView.ForeColor(ButtonForeColor());
                cellView.BorderType(BorderType.Round);
                cellView.BorderWidth(2);
                cellView.BorderColor(ButtonBorderColor());
                if(onClickListener!=null)
                    cellView.setOnClickListener(onClickListener);
            }
            public static void InheritBody(ir.dalvovel.androidsse.CellView cellView){
                InheritBody(cellView,null);
            }
            /**
             * Differs from Inherit only in reading bodySelect2 instead of select2.
             */
            public static void InheritBody(ir.dalvovel.androidsse.CellView cellView, View.OnClickListener onClickListener){
                cellView.SelectRid2(BodySelect2());
                cellView.BorderType(BorderType.None);
                if(onClickListener!=null)
                    cellView.setOnClickListener(onClickListener);
            }
            /**
             * Reads bodySelect2 and draws a rounded border of fixed width 2 in the general border
             * color, not the button border color. Back and fore colors are not touched.
             */
            public static void InheritKey(ir.dalvovel.androidsse.CellView cellView, View.OnClickListener onClickListener){
                cellView.SelectRid2(BodySelect2());
                cellView.BorderType(BorderType.Round);
                cellView.BorderWidth(2);
                cellView.BorderColor(BorderColor());
                if(onClickListener!=null)
                    cellView.setOnClickListener(onClickListener);
            }
            /**
             * Same as InheritKey with a null listener, so the widget keeps any listener it already
             * has.
             */
            public static void InheritKeyNoClick(ir.dalvovel.androidsse.CellView cellView){
                InheritKey(cellView,null);
            }
            /**
             * Sets only the linker's edit fore color, taken from foreColor2 rather than foreColor.
             */
            public static void Inherit(ir.dalvovel.androidsse.Linker linker){
                linker.EditForeColor(ForeColor2());
            }
        }
        /**
         * The initializers copy OtherDialog's border, fore and body fore colors once, when this
         * class first loads. Later OtherDialog setters leave these copies unchanged, so change
         * them through this class's setters.
         */
        public static class DialogTypeFarsiDate{
            public static DialogFarsiYMDModel model=DialogFarsiYMDModel.Simple;
            public static Font textFont=new Font(DefaultFontSize);
            public static int borderColor=OtherDialog.BorderColor();
            public static int actionForeColor=OtherDialog.ForeColor();
            public static int actionBackColor=Colors.Transparent();
            public static int ymdForeColor=OtherDialog.BodyForeColor();
            public static int ymdBackColor=Colors.Transparent();
            /**
             * With the default size of 14 this is built as Font(18). cellFont below follows the
             * same rule and comes out as Font(17).
             */
            public static Font ymdFont=new Font(DefaultFontSize+4);
            /**
             * Color.argb with alpha 255 makes this and the other argb defaults here opaque.
             */
            public static int cellDateForeColor=Color.argb(255,100,100,255);
            public static int cellDateBackColor=Colors.Transparent();
            public static int endDateForeColor=Color.argb(255,255,0,0);
            public static int selectDateForeColor= Colors.Black();
            public static int selectDateBackColor=Color.argb(255,128,255,128);
            public static Font cellFont=new Font(DefaultFontSize+3);
            public static Font headFont=new Font(10);
            /**
             * The setter stores any int with no range check.
             */
            public static int maxYear=100;
            public static DialogFarsiYMDModel Model(){
                return model;
            }
            public static void Model(DialogFarsiYMDModel newModel){
                model =newModel;
            }
            public static Font TextFont(){
                return textFont;
            }
            public static void TextFont(Font textFon){
                textFont =textFon;
            }
            @ColorInt
            public static int BorderColor(){
                return borderColor;
            }
            public static void BorderColor(@ColorInt int bordColor){
                borderColor =bordColor;
            }
            @ColorInt
            public static int ActionForeColor(){
                return actionForeColor;
            }
            public static void ActionForeColor(@ColorInt int actForeColor){
                actionForeColor =actForeColor;
            }
            @ColorInt
            public static int ActionBackColor(){
                return actionBackColor;
            }
            public static void ActionBackColor(@ColorInt int actBackColor){
                actionBackColor =actBackColor;
            }
            public static int YMDForeColor(){
                return ymdForeColor;
            }
            public static void YMDForeColor(int ymdForeColor){
                DialogTypeFarsiDate.ymdForeColor =ymdForeColor;
            }
            @ColorInt
            public static int YMDBackColor(){
                return ymdBackColor;
            }
            public static void YMDBackColor(@ColorInt int ymdBackColor){
                DialogTypeFarsiDate.ymdBackColor =ymdBackColor;
            }
            public static Font YMDFont(){
                return ymdFont;
            }
            public static void YMDFont(Font ymdFon){
                ymdFont =ymdFon;
            }
            @ColorInt
            public static int CellDateForeColor(){
                return cellDateForeColor;
            }
            public static void CellDateForeColor(@ColorInt int dateForeColor){
                cellDateForeColor =dateForeColor;
            }
            @ColorInt
            public static int CellDateBackColor(){
                return cellDateBackColor;
            }
            public static void CellDateBackColor(@ColorInt int dateBackColor){
                cellDateBackColor =dateBackColor;
            }
            @ColorInt
            public static int EndDateForeColor(){
                return endDateForeColor;
            }
            public static void EndDateForeColor(@ColorInt int dateForeColor){
                endDateForeColor =dateForeColor;
            }
            @ColorInt
            public static int SelectDateForeColor(){
                return selectDateForeColor;
            }
            public static void SelectDateForeColor(@ColorInt int dateForeColor){
                selectDateForeColor =dateForeColor;
            }
            @ColorInt
            public static int SelectDateBackColor(){
                return selectDateBackColor;
            }
            public static void SelectDateBackColor(@ColorInt int dateBackColor){
                selectDateBackColor =dateBackColor;
            }
            public static Font CellFont(){
                return cellFont;
            }
            public static void CellFont(Font cellFon){
                cellFont =cellFon;
            }
            public static Font HeadFont(){
                return headFont;
            }
            public static void HeadFont(Font headFon){
                headFont =headFon;
            }
            public static int MaxYear(){
                return maxYear;
            }
            public static void MaxYear(int year){
                maxYear =year;
            }
        }
        /**
         * List dialog defaults. Its filterText default differs from DialogTypeDirFileList's, since
         * each dialog type keeps its own.
         */
        public static class DialogTypeList{
            public static Font filterFont=new Font(DefaultFontSize);
            public static String filterText="فیلتر هوشمند";
            public static Font textFont=new Font(DefaultFontSize);
            /**
             * Copied from OtherDialog's fore color when this class first initializes, not read
             * again afterwards.
             */
            public static int foreColor=OtherDialog.ForeColor();
            public static int height=48;
            public static int width=380;
            /**
             * The setter accepts any int, zero and negative values included.
             */
            public static int minFilterCount=10;
            public static Font FilterFont(){
                return filterFont;
            }
            public static void FilterFont(Font filterFont){
                DialogTypeList.filterFont =filterFont;
            }
            public static String FilterText(){
                return filterText;
            }
            public static void FilterText(String filterText){
                DialogTypeList.filterText =filterText;
            }
            public static Font TextFont(){
                return textFont;
            }
            public static void TextFont(Font textFon){
                DialogTypeList.textFont =textFon;
            }
            @ColorInt
            public static int ForeColor(){
                return foreColor;
            }
            public static void ForeColor(@ColorInt int foreColor){
                DialogTypeList.foreColor =foreColor;
            }
            public static int Height(){
                return height;
            }
            public static void Height(int height){
                DialogTypeList.height =height;
            }
            public static int Width(){
                return width;
            }
            public static void Width(int width){
                DialogTypeList.width =width;
            }
            public static int MinFilterCount(){
                return minFilterCount;
            }
            public static void MinFilterCount(int minFilterCount){
                DialogTypeList.minFilterCount =minFilterCount;
            }
        }
        public static class DialogTypeDirFileList{
            /**
             * Starts at NoneResource, which is -1, until Body(int) stores a layout id.
             */
            public static int body=NoneResource;
            public static Font filterFont=new Font(DefaultFontSize);
            public static String filterText="Filter";
            public static Font textFont=new Font(DefaultFontSize);
            /**
             * Copied from OtherDialog's fore color at this class's first initialization.
             */
            public static int foreColor=OtherDialog.ForeColor();
            /**
             * This field and lastSelectLevel are static, so one value is shared by every use of
             * this dialog type. Each lasts for the life of the process unless reset through its
             * setter.
             */
            public static String lastSelectPath="";
            public static int lastSelectLevel=0;
            /**
             * Starts empty. The setter stores any string without checking that the path exists.
             */
            public static String defaultPath="";
            public static int minFilterCount=10;
            @LayoutRes
            public static int Body(){
                return body;
            }
            public static void Body(@LayoutRes int body){
                DialogTypeDirFileList.body=body;
            }
            public static Font FilterFont(){
                return filterFont;
            }
            public static void FilterFont(Font filterFont){
                DialogTypeDirFileList.filterFont =filterFont;
            }
            public static String FilterText(){
                return filterText;
            }
            public static void FilterText(String filterText){
                DialogTypeDirFileList.filterText =filterText;
            }
            public static Font TextFont(){
                return textFont;
            }
            public static void TextFont(Font textFon){
                DialogTypeDirFileList.textFont =textFon;
            }
            @ColorInt
            public static int ForeColor(){
                return foreColor;
            }
            public static void ForeColor(@ColorInt int foreColor){
                DialogTypeDirFileList.foreColor=foreColor;
            }
            public static String LastSelectPath(){
                return lastSelectPath;
            }
            public static void LastSelectPath(String lastSelectPath){
                DialogTypeDirFileList.lastSelectPath =lastSelectPath;
            }
            public static int LastSelectLevel(){
                return lastSelectLevel;
            }
            public static void LastSelectLevel(int lastSelectLevel){
                DialogTypeDirFileList.lastSelectLevel =lastSelectLevel;
            }
            public static String DefaultPath(){
                return defaultPath;
            }
            public static void DefaultPath(String defaultPath){
                DialogTypeDirFileList.defaultPath =defaultPath;
            }
            public static int MinFilterCount(){
                return minFilterCount;
            }
            public static void MinFilterCount(int minFilterCount){
                DialogTypeDirFileList.minFilterCount =minFilterCount;
            }
        }
    }
}
