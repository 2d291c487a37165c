/*
 * Sends friend-moment requests to the DataManager and turns the replies into FriendMomentView
 * calls. Each action lazily builds a ResultCallback that lets checkResult vet the reply, compares
 * its error code with ErrorNone and reports success or the error reason. Paging state is the last
 * good MomentDetailsP: refresh sends null, while loadNextPage sends that page back or stops at the
 * last one. The presenter also caches users and photos in the app controller before opening chat
 * or the photo viewer.
 */
package com.app.friendmoment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.controller.DataStore;
import com.app.core.ResultCallback;
import com.app.model.form.AlbumForm;
import com.app.model.form.UserForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MomentDetailsP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendMomentPresenter extends BasePresenter{
	
	private FriendMomentView view;
    private DataManager repository;
    private ResultCallback<GeneralResultP> momentCallback = null;
    private ResultCallback<GreetP> greetCallback = null;
    private ResultCallback<MomentDetailsP> detailsCallback= null;
    private ResultCallback<GeneralResultP> likeCallback = null;
    private ResultCallback<GeneralResultP> collectCallback = null;
    private ResultCallback<GeneralResultP> deleteCallback = null;
    
    /**
     * Filled by greetUser with the View passed for each uid; a second greet for the same uid
     * replaces the entry, and clearViews empties it.
     */
    private HashMap<String, View> viewsByUid = null;
    /**
     * Only the first three successful greet replies report greetSuccess; from the fourth on,
     * greetLimitReached is reported. Nothing in this class resets greetCount, so the limit holds
     * for the presenter's lifetime.
     */
    private final int maxGreetCount = 3;
    private int greetCount = 0;
    private Handler handler;
    /**
     * Null until the first successful page arrives; it is replaced only on ErrorNone, so a failed
     * request leaves the previous page as the paging cursor.
     */
    private MomentDetailsP momentDetails =null;

    public FriendMomentPresenter(FriendMomentView friendmoment) {
        repository = AppCore.getDataManager();
        this.view = friendmoment;
        initDetailsCallback();
        // Bound to the thread that builds the presenter, so showNoMoreMoments runs there. Message 0 is
        // the only one handled.
        handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==0){
					view.showNoMoreMoments();
				}
			}
		};
    }
    
    @Override
	public void clearViews() {
		// The map is only created by the first greetUser call, hence the null check.
		if (viewsByUid != null) {
			viewsByUid.clear();
		}
	}

	@Override
	public BaseView getView() {
		return view;
	}
	
	public MomentDetailsP getMomentDetails() {
		return momentDetails;
	}
	
	public void refreshMomentDetails(){
		// Passes null rather than the stored page; only loadNextPage hands momentDetails back to
		// the repository.
		repository.getFriendMoments((MomentDetailsP)null, detailsCallback);
	}
	
	public void loadNextPage() {
		// With no page loaded yet, the request is made with null, just like a refresh.
		if(momentDetails!=null){
			// On the last page no request is made; the view is told so through the handler,
			// so it happens after this call returns.
			if( momentDetails.getCurrent_page()==momentDetails.getTotal_pages()){
				handler.sendEmptyMessage(0);
				return;
			}
		}
		repository.getFriendMoments(momentDetails, detailsCallback);
		
	}

	private void initDetailsCallback(){
		if(detailsCallback==null){
			detailsCallback = new ResultCallback<MomentDetailsP>() {

				@Override
				public void onResult(MomentDetailsP obj) {
					// The error code is examined only when checkResult accepts the reply.
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							momentDetails = obj;
							view.getDataSuccess();
						} else {
							view.requestDataFail(obj.getError_reason());
						}
					}
					// Called for every reply, accepted or not, so the view can always end its
					// loading state.
					view.requestDataFinish();
				}
			};
		}
		
	}
	public void openChat(MoMentDetalsB bean){
		MessageUserB operateUser = new MessageUserB();
		operateUser.setUid(bean.getUid());
		operateUser.setAvatar_url(bean.getAvatar_url());
		operateUser.setNickname(bean.getNickname());
		
		// The user is cached under its uid before the chat opens, built from the moment's
		// own fields.
		getAppController().putUser(operateUser.getUid(), operateUser);
		// The chat form carries only the uid; the avatar and nickname travel through the cached
		// user.
		UserForm form=new UserForm();
		form.setUid(operateUser.getUid()); //uid
		getAppController().getDataStore().openChat(form);
	}
	public void showMoreMenu(String uid){
		view.showMoreMenu(uid);
	}

	public DataStore getDataStore() {
		return getAppController().getDataStore();
	}
	
	/**
	 * Every image URL of the moment becomes an AlbumPhotoB with only its big URL set. The list is
	 * stored under the author's uid before showPhotos is called, and the form carries that uid and
	 * the tapped image's index.
	 */
	public void showMomentImages(MoMentDetalsB bean, int images_index){
		AlbumForm form = new AlbumForm();
		form.setIndex(0);
		form.setUid(bean.getUid());
		form.setIndex(images_index);
		List<AlbumPhotoB> lstPhotos = new ArrayList<AlbumPhotoB>();
		for (String str :  bean.getImages()) {
			AlbumPhotoB photo = new AlbumPhotoB();
			photo.setBig(str);
			lstPhotos.add(photo);
		}
		
		getAppController().putPhotos(bean.getUid(), lstPhotos);
		view.showPhotos(form);
	}
	
	/**
	 * 打招呼
	 */
	public void greetUser(String uid,View view){
		initGreetCallback();
		if(viewsByUid==null){
			viewsByUid = new HashMap<>();
		}
		viewsByUid.put(uid, view);
		repository.greet(uid, "",greetCallback);
	}
	private void initGreetCallback(){
		if(greetCallback ==null){
			greetCallback = new ResultCallback<GreetP>() {
				@Override
				public void onResult(GreetP obj) {
					// Unlike the like, collect and delete callbacks, a rejected or failed greet
					// never reaches requestDataFail; failures go to greetFail.
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							if (greetCount < maxGreetCount) {
								greetCount++; 
								view.greetSuccess(obj.getError_reason());
							} else {
								view.greetLimitReached(obj.getError_reason());
							}
						} else {
							view.greetFail(obj.getError_reason());
						}
					}
				}
			};
		}
	}
	
	/**
	 * 赞
	 */
	public void likeMoment(String moment_id){  
		// The like callback is built once and reused for every later like.
		view.startRequestData();
		initLikeCallback();
		repository.likeMoment(moment_id, likeCallback);
	}
	private void initLikeCallback(){
		if(likeCallback ==null){
			likeCallback = new ResultCallback<GeneralResultP>() {
				@Override
				public void onResult(GeneralResultP obj) {
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							view.likeSuccess(obj.getError_reason());
						} else {
							view.requestDataFail(obj.getError_reason());
						}
					}
				}
			};
		}
	}
	
	/**
	 * 收藏
	 */
	public void collectMoment(String uid){   
		// The given uid is passed on as the collect request's identifier.
		view.startRequestData();
		initCollectCallback();
		repository.collectMoment(uid, collectCallback);
	}
	private void initCollectCallback(){
		// A new callback is built on every call and replaces the previous one; delete does the
		// same.
		collectCallback = new ResultCallback<GeneralResultP>() {
			@Override
			public void onResult(GeneralResultP obj) {
				if (checkResult(obj, false)) {
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						view.collectSuccess(obj.getError_reason());
					} else {
						view.requestDataFail(obj.getError_reason());
					}
				}
			}
		};
	}
	
	/**
	 * 删除某一条动态
	 */
	public void deleteMoment(String moment_id){   
		view.startRequestData();
		initDeleteCallback();
		repository.deleteMoment(moment_id,deleteCallback);
	}
	private void initDeleteCallback(){
		deleteCallback = new ResultCallback<GeneralResultP>() {
			@Override
			public void onResult(GeneralResultP obj) {
				if (checkResult(obj, false)) {
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						view.deleteSuccess(obj.getError_reason());
					} else {
						view.requestDataFail(obj.getError_reason());
					}
				}
			}
		};
	}
}
