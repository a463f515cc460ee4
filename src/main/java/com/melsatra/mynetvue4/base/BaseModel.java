package com.melsatra.mynetvue4.base;

/**
 * Base of the screen models that BasePresenter holds; state lives in the subclasses' observable
 * fields.
 */
public abstract class BaseModel {
    public BaseModel() {
    }
}
