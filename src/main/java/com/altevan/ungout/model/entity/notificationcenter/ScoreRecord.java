/*
 * Declares a public class ScoreRecord that has no fields, constructors or methods.
 */
package com.altevan.ungout.model.entity.notificationcenter;

public class ScoreRecord {

}
