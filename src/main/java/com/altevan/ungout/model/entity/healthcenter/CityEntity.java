package com.altevan.ungout.model.entity.healthcenter;

/**
 * City entry of the city picker; the picker only keeps an (unused) list of them.
 */
public class CityEntity {
}
