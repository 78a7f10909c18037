/*
 * Runtime-retained injection scope: bindings marked with it get one instance per declaring
 * component.
 */
package com.altevan.ungout.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NewHomePageScope {
}
