/*
 * Runs the login request and manages the saved-account history for the login widget. login stores
 * the entered credentials, shows loading and sends the request. The result handler hides loading.
 * On success it saves the user together with those credentials, marks the session logged in and
 * starts the guide process supplied by the view. A forbidden result that carries a URL also raises
 * a forced update dialog.
 */
package com.app.login;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.bean.LoginB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter {

	private LoginAccountView view = null;
	/**
	 * Credentials of the request in flight, kept so the success handler can save them with the
	 * returned user.
	 */
	private LoginB pendingLogin = null;
	/**
	 * contact with data module
	 */
	DataManager dataManager = null;

	public LoginPresenter(LoginAccountView view) {
		super();
		this.view = view;
		dataManager = AppCore.getInstance();
	}

	public void loadSavedAccount() {
		UserDetailP loginData = dataManager.getCurrentUser();
		view.setAccount(loginData);
	}

	public void login(LoginB loginData) {
		pendingLogin = loginData;
		view.showLoading();
		dataManager.login(loginData, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				handleLoginResult(result);
			}
		});
	}

	private void handleLoginResult(UserDetailP result) {
		view.hideLoading();
		// checkResult(result, true) decides whether the result is handled at all. Error codes
		// other than the three below produce no message.
		if (checkResult(result, true)) {
			if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
				// success
				dataManager.saveLoginUser(result, pendingLogin);
				view.dismissAccountPopup();
				dataManager.markLoggedIn();
				view.showToast(result.getError_reason());
				runStartProcess();
			} else if (result.getError() == BaseProtocol.Error.ErrorGeneral
					.getValue()) {
				view.showError(result.getError_reason());
			} else if (result.getError() == BaseProtocol.Error.ErrorForbidden
					.getValue()) {
				// A forbidden result with a URL builds an update record whose single download link
				// is that URL and whose feature text is the error reason, marked forced and not
				// direct. Without a URL, only the error is shown.
				if (!TextUtils.isEmpty(result.getError_url())) {
					SoftVersionP softVersionP = new SoftVersionP();
					List<String> softs = new ArrayList<String>();
					softs.add(result.getError_url());
					softVersionP.setSofts(softs);
					softVersionP.setFeature(result.getError_reason());
					softVersionP.setForce_update(true);
					softVersionP.setUpdate_directly(false);
					ToastHelper.getInstance().showUpdateDialog(getAppController(), softVersionP);
				}
				view.showError(result.getError_reason());
			}

		}
	}

	public void loadUserList() {
		// 所有用户
		List<UserDetailP> userList = dataManager.getLoginHistory();
		// A null history shows nothing. An empty list is still passed on, and the widget answers
		// it with a toast.
		if (userList != null)
			view.showAccountList(userList);
	}

	/**
	 * 运行开始流程
	 */
	private void runStartProcess() {
		MaleGuide startProcess = view.getStartProcess();
		// setProcess is called even when the view supplies null; only a non-null process is
		// started.
		getAppController().setProcess(startProcess);
		if (startProcess != null) {
			startProcess.start();
		}
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void onStart() {

	}

	public void removeUser(UserDetailP user) {
		dataManager.removeUser(user);
	}

}
