package com.dralania.model;

/** Marks where the detail's progress rows begin. */
public class PoliticsProgressHeader {
}
