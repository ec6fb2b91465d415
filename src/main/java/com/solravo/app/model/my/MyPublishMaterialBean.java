/*
 * Declares no fields or methods, so its instances hold no data.
 */
package com.solravo.app.model.my;

public class MyPublishMaterialBean {
}
