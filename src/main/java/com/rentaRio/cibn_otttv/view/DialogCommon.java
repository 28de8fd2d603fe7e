/*
 * Dialog that inflates app_dialog, shows the message passed to the constructor, and uses the state
 * value to decide which buttons appear. The view fields are filled only in onCreate, so they are
 * null until the dialog has been created.
 */
package com.rentaRio.cibn_otttv.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;

public class DialogCommon extends Dialog implements View.OnClickListener {

	private Context mcontext;
	private String strMsg;
	private int istate = 0;
	private TextView mtextview;
	public View mYesView;
    public View mNoView;
	
	public DialogCommon(Context context, int theme, String strmsg,int state) {
		super(context, theme);
		mcontext = context;
		strMsg = strmsg;
		istate = state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_dialog);
		initView();
	}
	
	private void initView(){
		mYesView =  findViewById(R.id.exit_dialog_yes_button);
        mNoView = findViewById(R.id.exit_dialog_no_button);
        mtextview = (TextView)findViewById(R.id.dialogmsg);
        mtextview.setText(strMsg);
        // State 0 shows yes and no, state 1 shows only yes; any other value leaves the layout's
        // own visibility.
        switch(istate){
        case 0:
        	mYesView.setVisibility(View.VISIBLE);
        	mNoView.setVisibility(View.VISIBLE);
        	break;
        case 1:
        	mYesView.setVisibility(View.VISIBLE);
        	mNoView.setVisibility(View.GONE);
        	break;
        }
	}

	@Override
	public void onClick(View v) {
        // Any clicked view other than the yes button cancels the dialog; a yes click does nothing
        // here and is left to whatever listener is set on mYesView.
        if (v.getId() != mYesView.getId()) {
            this.cancel();
        }
	}
	
	@Override
	protected void onStop(){
		
	}

}
