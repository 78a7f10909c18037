/*
 * Declares a public class PurineShare that has no fields, constructors or methods.
 */
package com.altevan.ungout.model.entity.purine;

public class PurineShare {

}
