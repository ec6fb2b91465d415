package com.solravo.app.model.bean;

/**
 * Reply of the mini program code call; nothing reads its content.
 */
public class ShareUrl {
}
