/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.solravo.app.model.cicle;

public class CicleBuyGoodsInfo {
}
