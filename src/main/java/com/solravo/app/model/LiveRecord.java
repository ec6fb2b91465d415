package com.solravo.app.model;

/**
 * Reply to a live record call; the caller only needs it to arrive.
 */
public class LiveRecord {
}
