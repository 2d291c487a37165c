package com.app.model.protocol;

/**
 * A reply that carries no more than its error code and reason.
 */
public class GeneralResultP extends BaseProtocol {
}
