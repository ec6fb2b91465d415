package com.solravo.app.model.bean;

/**
 * The chosen section attached to a banner or icon entry; nothing reads its content yet.
 */
public class Chosen {
}
