package com.app.model.protocol;

import com.app.model.protocol.bean.Yf_UserB;
import com.app.model.protocol.bean.Yf_YuanFensB;

import java.util.List;

/**
 * The matches between the current user and another: the other user and each one's answer to the
 * other's question.
 */
public class Yf_YuanFensP extends BaseProtocol {
	private Yf_UserB user;
	/**
	 * Can hold both directions: the current user's answer to the other's question, and the other's
	 * answer to his.
	 */
	private List<Yf_YuanFensB> yuanfens;

	public Yf_UserB getUser() {
		return user;
	}

	public List<Yf_YuanFensB> getYuanfens() {
		return yuanfens;
	}
}
