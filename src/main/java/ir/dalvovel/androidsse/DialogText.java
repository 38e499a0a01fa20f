/*
 * Modal text-entry dialog. showWithText stores the starting value and shows the dialog, which
 * inflates the layout and wires the toolbar and buttons through PublicMember.Default.OtherDialog
 * before the text box is filled. Pressing the select button copies the edited text into value,
 * fires the optional clickEvent, then closes, so callers read the result through GetValue.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.annotation.NonNull;

public class DialogText extends CoreDialog implements View.OnClickListener,CellViewOnClickListener
{
    public CellView selectButton, returnButton;
    public YEditText editText;
    public String value;
    public YToolBar titleBar ;
    public ClickEvent clickEvent;
    public float textSize = 15;
    public DialogText(@NonNull Context context,float textSize )
    {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView runs
        // in onCreate; with cancel disabled, neither back nor an outside touch dismisses the
        // dialog.
        requestWindowFeature(1);
        setCancelable(false);
        this.textSize = textSize;
    }
    public String GetValue(){ return value;}
    public float ScreenDensity() { return getContext().getResources().getDisplayMetrics().density;}
    public void SetValue(String value){this.value = value;}
    public final void initViews()
    {
        PublicMember.Default.OtherDialog.Fill(findViewById(R.id.MainContainer_DialogValueText)); 
        titleBar =  (YToolBar)findViewById(R.id.DialogValueText_MainTitle);
        PublicMember.Default.OtherDialog.Inherit(titleBar);
        selectButton = (CellView)findViewById(R.id.DialogValueText_Select);
        PublicMember.Default.OtherDialog.InheritButton(selectButton,  this);
        returnButton = (CellView)findViewById(R.id.DialogValueText_Return);
        PublicMember.Default.OtherDialog.Inherit(returnButton, this);
        // The return button stays hidden, so the select button is the visible way to close.
        returnButton.setVisibility( View.INVISIBLE );
        editText = (YEditText)findViewById(R.id.DialogValueText_Text );
        editText.SetFont(14F);
    }

    public void showWithText(String text, int maxLength)
    {
        value = text  ;
        // show() runs onCreate on first display, which assigns editText; touching editText before
        // this line would hit null. The length filter is set before setText, so starting text
        // longer than maxLength is cut, e.g. maxLength 5 turns "abcdefgh" into "abcde", while
        // value keeps the full string.
        show();
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter( maxLength ) });
        editText.SetFont (textSize);
        editText.setText ( Convert.GetString( text ) );
    }

    @Override public void onClick (View view)
    {
        ((CellView)view).Push( this );
    }

    @Override public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dialog_value_text );
        initViews( );
    }

    @Override public void onClick (CellView view)
    {
        if ( view == returnButton ) {
            cancel();
        }
        else if ( view == selectButton )
        {
            SetValue( editText.getText().toString() );
            if ( clickEvent!=null )
                clickEvent.Click();
            cancel();
        }
    }
}
