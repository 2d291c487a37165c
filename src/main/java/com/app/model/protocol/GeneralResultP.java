package com.app.model.protocol;

/**
 * The server's reply to an action that returns nothing but its result (like, delete, ...).
 */
public class GeneralResultP extends BaseProtocol {
}
