/*
 * Sends a new moment through the data manager and routes the server reply back to the view.
 * publishMoment first tells the view a request has started, then builds one reusable callback,
 * then passes the moment and the callback to the data manager. The callback maps the reply's error
 * code to one of four outcomes: success (plus an EventBus refresh post), one of three action
 * dialogs, or a toast. It tells the view the request finished after every reply.
 */
package com.app.momentwritewidget;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MomentInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.ui.BaseView;

import de.greenrobot.event.EventBus;

public class PublishMomentPresenter extends BasePresenter {

    private PublishMomentDisplay view;
    private DataManager momentApi;
    private UserDetailP userDetail;
    private ResultCallback<MomentInfoP> publishCallback;
    
	public PublishMomentPresenter(PublishMomentDisplay view) {
		this.view = view;
		momentApi = AppCore.getDataManager();
		userDetail = AppCore.getDataManager().getCurrentUser();
	}

	@Override
	public void onStart() {

	}

	@Override
	public BaseView getView() {
		return view;
	}
	
	public void prepareCallback(){
        // The callback is created on the first publish and reused by every later one.
        if (publishCallback == null) {
            publishCallback = new ResultCallback<MomentInfoP>() {

                @Override
                public void onResult(MomentInfoP momentInfoP) {
                        // The error code is only examined when checkResult accepts the reply, but
                        // requestDataFinish below runs either way.
                        if (checkResult(momentInfoP, false)) {
                            if(momentInfoP.getError() == BaseProtocol.Error.ErrorNone.getValue()){
                                view.onPublishSuccess(momentInfoP.getError_reason());
                                // tell subscribers to refresh the moment list
                                EventBus.getDefault().post("publish moment refresh my moment");
                            }else if(momentInfoP.getError() == BaseProtocol.Error.ErrorFeeGuide.getValue()){
                                // Action types 0, 1 and 2 stand for fee guide, avatar upload and
                                // phone binding, matching the cases in the widget's
                                // showActionDialog.
                                view.showActionDialog(
                                        momentInfoP.getError_reason(), 0);
                            }else if(momentInfoP.getError() ==
                                    BaseProtocol.Error.ErrorUploadAvatar.getValue()){
                                view.showActionDialog(
                                        momentInfoP.getError_reason(), 1);
                            }else if(momentInfoP.getError() == 
                                    BaseProtocol.Error.ErrorBindPhone.getValue()){
                                view.showActionDialog(
                                        momentInfoP.getError_reason(), 2);
                            }else{
                                view.showToast(momentInfoP.getError_reason());
                            }
                        }
                        view.requestDataFinish();
                }
            };
        }
    }
	
	public void publishMoment(MoMentDetalsB moment){
	    view.startRequestData();
	    prepareCallback();
	    momentApi.publishMoment(moment, null, publishCallback);
	}
}
