package com.app.model.protocol;

/**
 * The server's reply to publishing a moment.
 */
public class MomentInfoP extends BaseProtocol {
}
