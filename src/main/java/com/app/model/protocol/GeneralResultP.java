package com.app.model.protocol;

/**
 * A reply that carries only its error code and reason.
 */
public class GeneralResultP extends BaseProtocol {
}
