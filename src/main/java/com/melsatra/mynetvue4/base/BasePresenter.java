/*
 * Generic presenter base holding the context, model and data-binding object passed to its
 * constructor in final fields, plus a logger named after the runtime subclass. Subclasses reach
 * the model and binding through protected getters, while the context getter is public.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.databinding.ViewDataBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class BasePresenter<C extends Context, M extends BaseModel, B extends ViewDataBinding> {
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());
    protected final C context;
    protected final M model;
    protected final B binding;

    public BasePresenter(C context, M model, B binding){
        this.context = context;
        this.model = model;
        this.binding = binding;
    }

    public C getContext(){
        return this.context;
    }

    protected M getModel(){
        return this.model;
    }

    protected B getBinding(){
        return this.binding;
    }
}
