package com.solravo.app.model.my;

/**
 * The agent account reply; nothing reads its content.
 */
public class MyRemainMoneyAgentInfo {
}
