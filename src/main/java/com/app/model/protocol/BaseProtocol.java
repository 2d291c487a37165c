package com.app.model.protocol;

/**
 * Fields every server reply carries: the error code, its reason and an optional url.
 */
public class BaseProtocol {
	public enum Error {
		ErrorNone(0), ErrorGeneral(-1), ErrorForbidden(-2), ErrorNet(-100),
		// Publishing a moment needs a payment, an avatar, a bound phone.
		ErrorFeeGuide(-10), ErrorUploadAvatar(-11), ErrorBindPhone(-12);

		private final int value;

		Error(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * 0 means no error. isErrorNone compares only against ErrorNone, so any other code, listed in
	 * Error or not, counts as an error.
	 */
	private int error;
	private String error_reason;
	private String error_url;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getError_reason() {
		return error_reason;
	}

	public void setError_reason(String error_reason) {
		this.error_reason = error_reason;
	}

	public String getError_url() {
		return error_url;
	}

	public void setError_url(String error_url) {
		this.error_url = error_url;
	}

	/**
	 * Callers such as MobileRegistWidget test this before trusting error_reason as a success
	 * message.
	 */
	public boolean isErrorNone() {
		return error == Error.ErrorNone.getValue();
	}
}
