package com.app.message.imageburn;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.MessageItemB;
import com.app.ui.BaseView;

/**
 * The burn-after-reading picture the chat handed over ("imgburn_msg"); once seen it is destroyed
 * on the server.
 */
public class ImageBurnPresenter extends BasePresenter {
	private final ImageBurnWidget view;
	private MessageItemB message;
	private boolean burnt = false;

	public ImageBurnPresenter(ImageBurnWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void onStart() {
		// This is null when nothing was handed over, and the widget then closes the screen.
		message = (MessageItemB) getAppController().getTempData("imgburn_msg");
	}

	public MessageItemB getMessage() {
		return message;
	}

	/** Destroys the picture, then closes the screen. */
	public void burn() {
		// The message is deleted on the server at most once per presenter, however often burn is
		// called.
		if (burnt) {
			return;
		}
		burnt = true;
		// The temp data is cleared before the delete, so a reopened screen finds nothing to show.
		getAppController().setTempData("imgburn_msg", null);
		getAppController().deleteMessage(message.getChat_id(), new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				checkResult(result, true);
				// The screen closes whether or not the delete succeeded.
				view.finish();
			}
		});
	}
}
