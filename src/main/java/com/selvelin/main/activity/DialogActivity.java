/*
 * Shows a dialog-styled screen over a blurred background, sized to 80% of the screen width. Its
 * title, description and both button labels come from a NotifiesItemB that other code stores in
 * the app core's temp data under "payfaild". Each non-empty field replaces the layout's default
 * text. Either button closes the screen, and OK also opens the item's URL through the function
 * router. The back key is consumed, so the two buttons are the only way out.
 */
package com.selvelin.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.CircleImageHelper;
import com.selvelin.main.R;

public class DialogActivity extends Activity implements View.OnClickListener{
	private TextView tvTitle;//失败标题
	private TextView tvDes;//失败描述
	private TextView tvCancel;//取消
	private TextView tvOk;//确定
	
	private AppNavigator navigator;
	private NotifiesItemB dialogData;//从缓存中取得失败提示信息数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//背景模糊
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.activity_payfaild);
		
		//弹窗宽度为屏幕的80%
		setDialogWidth();

		tvTitle = (TextView)findViewById(R.id.tv_payfaild_title);
		tvDes = (TextView)findViewById(R.id.tv_payfaild_des);
		tvCancel = (TextView)findViewById(R.id.btn_pay_cancel);
		tvOk = (TextView)findViewById(R.id.btn_pay_ok);
		
		CircleImageHelper.applyClickEffect(tvCancel);
		CircleImageHelper.applyClickEffect(tvOk);
		
		tvCancel.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		
		//取值
		navigator = AppCore.getInstance();
		// If nothing is stored under this key, dialogData stays null. The layout's own texts are
		// then shown, and OK only closes the screen.
		dialogData = (NotifiesItemB)navigator.getTempData("payfaild", true);
		
		if(dialogData != null){
			// An empty or null field keeps the layout's default text, so the stored item can
			// override the labels one at a time.
			if(!TextUtils.isEmpty(dialogData.getTitle())){
				tvTitle.setText(dialogData.getTitle());
			}
			if(!TextUtils.isEmpty(dialogData.getDesc())){
				tvDes.setText(dialogData.getDesc());
			}
			if(!TextUtils.isEmpty(dialogData.getCancel())){
				tvCancel.setText(dialogData.getCancel());
			}
			if(!TextUtils.isEmpty(dialogData.getOk())){
				tvOk.setText(dialogData.getOk());
			}
		}
	}
	
	/**
	 * 设置弹窗的宽度为整个屏幕的80%
	 */
	private void setDialogWidth() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值  
		// For example, a display 1080 px wide gives (int)(1080 * 0.8) = 864 px. The cast truncates
		// any fraction.
		p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8  
		getWindow().setAttributes(p);     //设置生效 
	}

	@Override
	public void onClick(View v) {
		// finish only asks for the screen to close, so the switch below still runs and OK can open
		// the URL afterwards.
		finish();
		switch (v.getId()) {
		case R.id.btn_pay_cancel://取消
			break;
		case R.id.btn_pay_ok://确定
			if(dialogData != null){
				navigator.getFunctionRouter().openUrl(dialogData.getUrl());
			}
			break;
		}
	}
	//禁止返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int action = event.getAction();
		// Only the ACTION_DOWN of back is swallowed; other keys go to the superclass.
		if(action == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
