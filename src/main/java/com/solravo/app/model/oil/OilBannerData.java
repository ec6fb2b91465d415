package com.solravo.app.model.oil;

/**
 * The gas station list banner reply; nothing reads its content yet.
 */
public class OilBannerData {
}
