/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.altevan.ungout.model.event;

public class ErrorEvent {
}
