/*
 * Time-picker dialog working on "HH:mm" strings. The constructor stores a start value; onCreate
 * inflates the layout, and initViews falls back to the first five characters of Calender.Time()
 * when that value is blank, then pushes it into a 24-hour TimePicker. GetValue rebuilds the string
 * from the picker on each call, so it only works after the dialog has been shown. The select
 * button fires clickEvent and closes without storing anything itself.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

public class DialogTime extends CoreDialog  implements View.OnClickListener,CellViewOnClickListener
{   
     public CellView selectButton,returnButton;
     public YToolBar titleBar ;
     public TimePicker timePicker;
     public String value = "";
     public ClickEvent clickEvent;
     public DialogTime(@NonNull Context context ){	this(  context ,"");}
     public DialogTime(@NonNull Context context,String value )
     {
         super( context );
         requestWindowFeature(1);
         setCancelable( true );
         this.value = value;
     }
     /**
      * Hour and minute go through Methods.SetZero with width 2 and are joined by ':', the same
      * layout SetValue parses; the result also overwrites value.
      */
     public String GetValue()
     {
         Integer hour = timePicker.getCurrentHour(),minute=timePicker.getCurrentMinute();
         value = Methods.SetZero(hour,2)+":"+Methods.SetZero(minute,2);
         return value;
     }
     /**
      * Needs at least five characters laid out as "HH:mm": characters 0–1 give the hour and 3–4
      * the minute, so "07:45" sets 7 and 45, and a shorter string throws
      * StringIndexOutOfBoundsException. It also needs timePicker, so initViews must have assigned
      * it first.
      */
     public void SetValue(String value)
     {
         this.value = value;
         timePicker.setCurrentHour(Convert.ToInt(value.substring(0,2)));
         timePicker.setCurrentMinute(Convert.ToInt(this.value.substring(3,5)));
     }
     public final void initViews()
     {
         PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_TypeTimeBox));
         titleBar = (YToolBar) findViewById(R.id.DialogTypeTime_MainTitle);
         PublicMember.Default.OtherDialog.Inherit(titleBar);
         selectButton = (CellView) findViewById(R.id.DialogTypeTime_Select);
         PublicMember.Default.OtherDialog.InheritButton(selectButton, this);
         returnButton = findViewById(R.id.DialogTypeTime_Return);
         PublicMember.Default.OtherDialog.Inherit(returnButton, this);
         if (value.trim().length() == 0 )
            value = Calender.Time().substring(0,5);
         timePicker = (TimePicker) findViewById(R.id.DialogTypeTime_TimePicker );
         timePicker.setIs24HourView(true);
         SetValue(value );
         adjustWindowSize();
     }
     /**
      * Width is set to the full screen width and height to 90% of the screen height, e.g. 2000 px
      * becomes 1800 px.
      */
     public final void adjustWindowSize()
     {
         Resources res = getContext().getResources();
         WindowManager.LayoutParams params = getWindow().getAttributes();
         params.width = res.getDisplayMetrics().widthPixels;
         params.height = Convert.ToInt(res.getDisplayMetrics().heightPixels * 0.9);
     }
     @Override public void onClick (View view)
     {
         ((CellView)view).Push(this);
     }

     @Override public void onCreate (Bundle savedInstanceState)
     {
         super.onCreate( savedInstanceState );
         setContentView( R.layout.dialog_type_time );
         initViews();
     }

     @Override public void onClick (CellView view)
     {
         if ( view == returnButton ){
            cancel();
         }
         else if ( view.equals( selectButton ) )
         { 
             if ( clickEvent!=null )
                clickEvent.Click();
            cancel();
         }
     }
}
