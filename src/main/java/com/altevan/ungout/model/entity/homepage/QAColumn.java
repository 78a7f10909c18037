package com.altevan.ungout.model.entity.homepage;

/**
 * One question of a Q&A column.
 */
public class QAColumn extends QACollection {
}
