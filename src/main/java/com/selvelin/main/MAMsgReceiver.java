/*
 * MsgReceiver subclass that only exposes the base constructors, with or without a MessageObserver.
 */
package com.selvelin.main;

import com.app.msg.MsgReceiver;
import com.app.msg.MessageObserver;

public class MAMsgReceiver extends MsgReceiver {
	
	public MAMsgReceiver(MessageObserver observer){
		super(observer);
	}
	
	public MAMsgReceiver(){}

}
