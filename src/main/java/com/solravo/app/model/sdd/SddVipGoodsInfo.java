package com.solravo.app.model.sdd;

/**
 * One VIP goods of the send-more list; nothing reads its content yet.
 */
public class SddVipGoodsInfo {
}
