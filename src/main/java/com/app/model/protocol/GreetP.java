package com.app.model.protocol;

/**
 * The server's reply to a greeting.
 */
public class GreetP extends BaseProtocol {
}
