/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.altevan.ungout.model.entity.user;

public class UserHealth {
}
