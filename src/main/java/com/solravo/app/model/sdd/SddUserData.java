package com.solravo.app.model.sdd;

/**
 * The giver's data on the send-more page; nothing reads its content yet.
 */
public class SddUserData {
}
