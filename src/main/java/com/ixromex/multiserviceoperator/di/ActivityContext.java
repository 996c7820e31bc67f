package com.ixromex.multiserviceoperator.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : Marks a context that is injected as an activity's context
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
