package com.app.model.protocol;

import com.app.model.protocol.bean.Yf_QuestionB;

import java.util.List;

/**
 * The questions one may set as one's own, each with the answer already wished for (or -1); sent
 * also when an invitation finds that the inviter has set none.
 */
public class Yf_InvateQuetionP extends BaseProtocol {
	/**
	 * An entry's answer stays -1, its default, until an answer is wished for.
	 */
	private List<Yf_QuestionB> results;

	public List<Yf_QuestionB> getResults() {
		return results;
	}
}
