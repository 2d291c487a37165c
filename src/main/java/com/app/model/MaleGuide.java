package com.app.model;

/**
 * A guide: a run of screens the user is led through. Each step reports back through one of the
 * on* calls; a guide reacts only to the steps it overrides.
 */
public abstract class MaleGuide {
	public enum ProcessType {
		EProcessMaleChat, EProcessRegister, EProcessRun, EProcessStart
	}

	public abstract boolean start();

	public abstract ProcessType getType();

	/**
	 * Each step is empty by default, so a guide ignores any step it does not override.
	 */
	public void onAnswered(int nRetCode) {
	}

	/**
	 * MobileRegistWidget calls this with 0 after a phone is bound successfully.
	 */
	public void onMobileRegistered(int nRetCode) {
	}

	public void onGotPK(int nRetCode) {
	}

	public void onNicknameEdited(int nRetCode) {
	}

	public void onAvatarUploaded(int nRetCode) {
	}

	public void onVoiceGreetFinished() {
	}
}
