/*
 * An empty class with no fields or methods; instances differ only by their type.
 */
package com.altevan.ungout.model.entity.bbs;

public class BbsAllTopic {
}
