/*
 * Loads the user's moments page by page through the DataManager and reports each outcome to an
 * FMUserView. The last successful response is kept in momentDetails and serves as the paging
 * state: loadMoments sends no previous response, while loadMore sends the stored one, or posts to
 * a handler to signal the end when the last page is already held. Deleting asks the view for
 * confirmation first; deleteFeed then builds a callback bound to the row position. Tapping a
 * moment's images stores them as album photos under the author's uid before the form is shown.
 */
package com.app.friendmomentuserwidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.form.UserForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MomentDetailsP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class FMUserPresenter extends BasePresenter {
    private FMUserView view;
    /**
     * Created once in the constructor and shared by loadMoments and loadMore, so both kinds of
     * request update momentDetails the same way.
     */
    private ResultCallback<MomentDetailsP> detailsCallback = null;
    private ResultCallback<GeneralResultP> deleteCallback = null;
    /**
     * Null until the first successful response; each success replaces it with the newest page.
     */
    private MomentDetailsP momentDetails;
    private DataManager dataManager;
    private Handler handler;


    public FMUserPresenter(FMUserView iView) {
        view = iView;
         dataManager = AppCore.getDataManager();
        initDetailsCallback();
        // A Handler built with no Looper binds to the constructing thread's Looper; message what 0
        // means no more pages.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                 if (msg.what==0) {
                     view.showNoMoreData();
                 }
            }
        };


    }

    @Override
    public void onStart() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadMoments() {
        // Sends no previous response; the result reaches detailsCallback, which replaces
        // momentDetails on success.
        dataManager.getUserMoments((MomentDetailsP) null, detailsCallback);
    }

    public MomentDetailsP getMomentDetails() {
        return momentDetails;
    }

    public void loadMore() {
        // Example: current_page 3 and total_pages 3 post message 0 and send no request; with
        // momentDetails still null this requests with null, just like loadMoments.
        if (momentDetails != null && momentDetails.getCurrent_page() == momentDetails.getTotal_pages()) {
            handler.sendEmptyMessage(0);
        }else{
            dataManager.getUserMoments(momentDetails, detailsCallback);
        }
    }

    private void initDetailsCallback() {
        if (null == detailsCallback) {
            detailsCallback = new ResultCallback<MomentDetailsP>() {
                @Override
                public void onResult(MomentDetailsP obj) {
                     if (checkResult(obj,false)) {
                         if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                             momentDetails = obj;
                            // A successful response with zero entries still replaces momentDetails
                            // but shows the empty view instead of adding rows.
                            if ( obj.getTotal_entries()>0) {
                                view.getDataSuccess();
                            }else{
                                view.showEmptyView();
                            }
                         }   else{
                             view.showMessage(obj.getError_reason());
                         }
                     }
                  // Runs on every outcome, including a rejected result, so the pull indicator
                  // always stops.
                  view.finishRefresh();
                }
            };
        }

    }

    public void saveCurrentFeedId(String feed_id) {
        // Kept in the app controller's temp data under this key before the view is told.
        getAppController().setTempData("cureent user feed id",feed_id);
        view.setCurrentFeedId(feed_id);
    }

    public void deleteFeed(String feedID,final int position){
       initDeleteCallback(position);
        dataManager.deleteMoment(feedID,deleteCallback);
    }

    void initDeleteCallback(final int position){
        // recreated on every delete so the callback removes the requested position
        deleteCallback = new ResultCallback<GeneralResultP>() {
            @Override
            public void onResult(GeneralResultP obj) {
                if (obj != null) {

                    if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // The position was captured when the delete was requested; the response's
                        // error_reason is then passed to showError even on success.
                        view.removeItem(position);
                        view.showError(obj.getError_reason());

                    } else {
                        view.showMessage(obj.getError_reason());
                    }

                }
            }
        };
    }

    public void requestDelete(String id,int position){
        view.showDeleteDialog(id,position);
    }

    /***
     * builds a form for the moment's author and stores the moment images as album photos
     *
     * **/
    public void showMomentImages(MoMentDetalsB mb,int position){
        UserForm form = new UserForm();
        form.setIndex(0);
        form.setUid(mb.getUid());
        // This overwrites the 0 set above, so the form's index is the tapped position.
        form.setIndex(position);

        List<AlbumPhotoB> list = new ArrayList<>();
        AlbumPhotoB albumPhotoB ;
        // Each image string becomes an AlbumPhotoB with only its big value set; the list is stored
        // under the uid before showForm so the photos are in place when the form is shown.
        for (String image : mb.getImages()) {
            albumPhotoB = new AlbumPhotoB();
            albumPhotoB.setBig(image);
            list.add(albumPhotoB);
        }
        getAppController().putPhotos(mb.getUid(),list);
        view.showForm(form);

    }
}
