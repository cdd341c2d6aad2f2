package com.dralania.model;

/** Marks where the detail's reply rows begin. */
public class PoliticsReplyHeader {
}
