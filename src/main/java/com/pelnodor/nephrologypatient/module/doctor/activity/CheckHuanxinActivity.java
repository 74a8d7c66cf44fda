/*
 * Short-lived screen that makes sure a ChatClient session is logged in and then routes on the
 * message_to extra. If a session already exists it goes straight to toChatActivity. Otherwise it
 * builds an account from the stored phone number and calls login. A successful login routes
 * onward, and a failed one shows a toast and closes the screen. toChatActivity sends codes 2 and 4
 * to IllnessNameActivity with a state extra, code 5 to VideoCallActivity, and every other code to
 * ChatActivity through IntentBuilder, and each route finishes this activity.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelnodor.nephrologypatient.MessageHelper;
import com.pelnodor.nephrologypatient.module.user.activity.ChatActivity;
import com.pelnodor.nephrologypatient.module.user.activity.ConversationListActivity;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.vondear.rxtools.RxActivityUtils;

public class CheckHuanxinActivity extends Activity {

	private static final String TAG = "CheckHuanxinActivity";
	String account = "";

	private ProgressDialog progressDialog;
	/**
	 * Set to false when the dialog is cancelled; both login callbacks check it, so a cancelled
	 * wait neither routes onward nor shows the error.
	 */
	private boolean progressShow;
	/**
	 * Read from img_selected and passed unchanged to ChatActivity in its bundle.
	 */
	private int selectedIndex = 0;
	//目标类型
	private int messageToIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		selectedIndex = intent.getIntExtra("img_selected", 0);
		// Defaults to 0 when the extra is absent, which routes to ChatActivity with a null queue
		// name.
		messageToIndex = intent.getIntExtra("message_to", 0);
		if (ChatClient.getInstance().isLoggedInBefore()) {

			progressDialog = getProgressDialog();
			progressDialog.setMessage("正在连接，请稍等...");
			progressDialog.show();
			// The dialog must exist before this call because toChatActivity dismisses it.
			toChatActivity();
		} else {
			loginChatServer();
		}
	}

	/**
	 * 用保存的手机号生成账号并登录客服
	 */
	private void loginChatServer() {
		// A null phone value would concatenate to the account "hnull".
		account = "h"+ PreferenceUtils.getPrefString(this, "phone", null);
		progressDialog = getProgressDialog();
		progressDialog.setMessage("正在连接...");
		progressDialog.show();
		login(account, "PASSWORD_PLACEHOLDER");
	}

	/**
	 * Creates the dialog once and reuses it, so every setMessage and show acts on one dialog; its
	 * cancel listener is what clears progressShow.
	 */
	private ProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					progressShow = false;
				}
			});
		}
		return progressDialog;
	}

	private void login(String uname, String upwd) {
		progressShow = true;
		progressDialog = getProgressDialog();
		progressDialog.setMessage("正在联系客服，请稍等...");
		// Guarded because loginChatServer has already shown this same dialog; here only its
		// message changes.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// Both outcomes reach the views through runOnUiThread, and toChatActivity does this
		// itself, so neither callback touches views directly.
		ChatClient.getInstance().login(uname, upwd, new Callback() { // 回调
			@Override
			public void onSuccess() {
				Log.d(TAG, "demo login success!");
				if (progressShow) {
					toChatActivity();
				}

			}

			@Override
			public void onError(int code, String error) {
				Log.e(TAG, "login fail,code:" + code + ",error:" + error);
				if (progressShow) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();

							Toast.makeText(CheckHuanxinActivity.this, "联系客服失败:" + code + "," + error, Toast.LENGTH_SHORT)
									.show();
							finish();

						}
					});
				}
			}


			@Override
			public void onProgress(int progress, String status) {

			}
		});
	}

	private void toChatActivity() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (!isFinishing())
					progressDialog.dismiss();

				String queueName = null;
				// Only codes 1 and 2 pick a queue, and code 2 returns below, so code 1 is the only
				// one that reaches the chat intent with a named queue; other codes pass null to
				// createQueueIdentity.
				switch (messageToIndex){
					case 1:queueName = "shouqian"; break;
					case 2:queueName = "shouhou"; break;
				}
				if (messageToIndex == 2 ){
					// The extras cannot be null here because message_to was read from them; state
					// is chat for code 2 and history for code 4.
					Bundle bundle = getIntent().getExtras();
					bundle.putString("state", "chat");
					RxActivityUtils.skipActivityAndFinish(CheckHuanxinActivity.this,
							IllnessNameActivity.class,bundle);
					return;
				}
				if (messageToIndex == 4) {
					Bundle bundle = getIntent().getExtras();
					bundle.putString("state", "history");
					RxActivityUtils.skipActivityAndFinish(CheckHuanxinActivity.this,
							IllnessNameActivity.class,bundle);
					return;
				}



				if (messageToIndex == 4 ){	//消息跳转
					Bundle bundle = getIntent().getExtras();
					RxActivityUtils.skipActivityAndFinish(CheckHuanxinActivity.this,
							ConversationListActivity.class,bundle);
					return;
				}
				//视频咨询
				if (messageToIndex == 5) {
					Bundle bundle = getIntent().getExtras();
					RxActivityUtils.skipActivityAndFinish(CheckHuanxinActivity.this,
							VideoCallActivity.class,bundle);
					return;
				}


				// A new bundle carries only img_selected into ChatActivity, while the other routes
				// forward the whole incoming extras.
				Bundle bundle = new Bundle();
				bundle.putInt("img_selected", selectedIndex);
				Intent	intent = new IntentBuilder(CheckHuanxinActivity.this)
						.setTargetClass(ChatActivity.class)
						.setVisitorInfo(MessageHelper.createVisitorInfo())//获取访客信息
						.setServiceIMNumber("kefuchannelimid_000000") //指定客服IM号
						.setScheduleQueue(MessageHelper.createQueueIdentity(queueName))	//设置技能组
						.setShowUserNick(true)					//是否显示访客昵称
						.setBundle(bundle)						//添加自定义的arguments
						.build();
				startActivity(intent);
				CheckHuanxinActivity.this.finish();
			}
		});
	}

}
