package com.altevan.ungout.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 作用域注解C
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BbsScope {
}
