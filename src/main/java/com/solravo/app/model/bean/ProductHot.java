package com.solravo.app.model.bean;

/**
 * The hot products section of the home payload; nothing reads its content yet.
 */
public class ProductHot {
}
